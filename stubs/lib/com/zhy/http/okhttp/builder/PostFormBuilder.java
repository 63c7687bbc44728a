// Stands in for okhttputils' com.zhy.http.okhttp.builder.PostFormBuilder (com.zhy:okhttputils is not on Maven Central): collects the url, form fields and files of a POST.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The body is multipart/form-data, its parts in call order. */
public class PostFormBuilder {
    private final OkHttpClient client;
    /**
     * Always multipart here, even with no file; okhttputils sends a form with no files
     * url-encoded.
     */
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private String url;

    public PostFormBuilder(OkHttpClient client) {
        this.client = client;
    }

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        body.addFormDataPart(key, val);
        return this;
    }

    /** The part's content type is guessed from the file name. */
    public PostFormBuilder addFile(String name, String filename, File file) {
        String type = URLConnection.guessContentTypeFromName(filename);
        body.addFormDataPart(name, filename, RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        return this;
    }

    public RequestCall build() {
        return new RequestCall(client, new Request.Builder().url(url).post(body.build()).build());
    }
}
