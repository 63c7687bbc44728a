// Stands in for okhttputils' com.zhy.http.okhttp.OkHttpUtils (com.zhy:okhttputils is not on Maven Central): request builders that hand on to one shared okhttp3 client.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder(CLIENT);
    }
}
