// Stands in for okhttputils' com.zhy.http.okhttp.callback.StringCallback (com.zhy:okhttputils is not on Maven Central): receives a request's reply text or its error, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
