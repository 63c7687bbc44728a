// Stands in for okhttputils' com.zhy.http.okhttp.request.RequestCall (com.zhy:okhttputils is not on Maven Central): runs a built request on okhttp3 and reports to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A reply that is not 2xx counts as an error, as a failed connection does. The callback id is 0. */
public class RequestCall {
    private final OkHttpClient client;
    private final Request request;

    public RequestCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /**
     * A null callback throws here on the main thread; okhttputils takes null as a callback that
     * does nothing.
     */
    public void execute(StringCallback callback) {
        final int id = 0;
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("request failed, response code is: " + response.code());
                        main.post(() -> callback.onError(call, e, id));
                        return;
                    }
                    String body = response.body().string();
                    main.post(() -> callback.onResponse(body, id));
                } catch (IOException e) {
                    main.post(() -> callback.onError(call, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }
}
