/*
 * Uploads an image file as a multipart form POST, together with token and authCode form fields,
 * and passes the server's JSON reply to the base model's listeners. Each call to upload builds its
 * own progress dialog and request. It shows the dialog before execution and dismisses it in both
 * the error and the response callbacks.
 */
package com.nornerio.superear.model;

import android.content.Context;

import com.nornerio.Framework.Utils.Utils;
import com.nornerio.Framework.model.BaseModel;
import com.nornerio.Framework.view.MyProgressDialog;
import com.nornerio.superear.MResource;
import com.nornerio.superear.SuperApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadModel extends BaseModel {

    public UploadModel(Context context) {
        super(context);
    }

    public void upload(final String path, final String token, final String authCode) throws FileNotFoundException, InterruptedException {
        // Created per call, so overlapping uploads each own a dialog, unlike the update models
        // that share one field.
        final MyProgressDialog pd = new MyProgressDialog(mContext, mContext.getResources().getString(MResource.getIdByName(SuperApplication.mContext, "string", "hold_on")));

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("http://api.server.example:6200/api/uploadImage")
                .addParams("token", token)
                .addParams("authCode", authCode);


        File file = new File(path);
        // The form part is named file and carries the file's last path segment as its file name.
        builder.addFile("file", file.getName(), file);

        // Shown before execute so the dialog is already up when the network call starts; each
        // callback below dismisses it.
        pd.show();

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pd.dismiss();
                // An error shows the same retry toast as the update models and skips callback and
                // OnMessageResponse.
                Utils.toast(mContext, "网络问题，请重试!");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject obj = null;
                try {
                    // A parse failure skips callback and leaves obj null for OnMessageResponse.
                    obj = new JSONObject(response);
                    callback("/api/uploadImage", obj, null);
                    if (0 == responseStatus.errorCode) {
                        obj.optString("result");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Runs even after a parse failure; any exception it throws is swallowed.
                    OnMessageResponse("/api/uploadImage", obj, null);
                } catch (Exception ex) {

                }
                pd.dismiss();
            }
        });
    }
}
