/*
 * Posts a new user name to the server and, when the reply reports success, stores the returned
 * name in the app-wide user info. updateUserName fills the reused request object and calls
 * reConnection. reConnection serializes the object, shows a progress dialog while the POST runs,
 * then hands the parsed reply to callback and OnMessageResponse. A transport failure dismisses the
 * dialog and shows a retry toast.
 */
package com.nornerio.superear.model;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nornerio.Framework.Utils.Utils;
import com.nornerio.Framework.model.BaseModel;
import com.nornerio.Framework.view.MyProgressDialog;
import com.nornerio.superear.MResource;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.protocol.requestUpdateUserName;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserNameModel extends BaseModel {

    /**
     * Shared by updateUserName and reConnection; reConnection serializes whatever values were last
     * assigned.
     */
    private requestUpdateUserName request = new requestUpdateUserName();
    /**
     * Built during field initialization, after the base constructor has run, using the mContext it
     * leaves.
     */
    final MyProgressDialog pd = new MyProgressDialog(mContext, mContext.getResources().getString(MResource.getIdByName(SuperApplication.mContext, "string", "hold_on")));

    public UpdateUserNameModel(Context context) {
        super(context);
    }

    @Override
    public void reConnection() throws UnsupportedEncodingException {
        String body = null;

        try {
            body = request.toJson().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        // The body is sent as UTF-8 JSON; the StringEntity constructor is the source of the
        // declared UnsupportedEncodingException.
        client.post(mContext, "http://api.server.example:6200/api/updateUserName", new StringEntity(body, "utf-8"), "application/json", new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                pd.show();
            }

            @Override
            public void onFinish() {
                pd.dismiss();
            }

            @Override
            public void onSuccess(String response) {
                JSONObject obj = null;
                try {
                    // Invalid JSON skips both callback and the cache update and leaves obj null.
                    obj = new JSONObject(response);
                    callback("/api/updateUserName", obj, null);
                    // responseStatus is read just after callback returns, and only an error code
                    // of 0 updates the cached name from the reply's result key. A missing result
                    // gives an empty string from optString, which replaces the old name.
                    if (0 == responseStatus.errorCode) {
                        SuperApplication.userInfo.userName = obj.optString("result");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse failure, then with a null object; exceptions from it are
                // swallowed.
                try {
                    OnMessageResponse("/api/updateUserName", obj, null);
                } catch (Exception ex) {

                }
                pd.dismiss();
            }

            @Override
            public void onFailure(Throwable error, String content) {
                pd.dismiss();
                Utils.toast(mContext, "网络问题，请重试!");
            }
        });
    }

    /**
     * Overwrites all three request fields before sending, so no value from an earlier call
     * survives.
     */
    public void updateUserName(String mobile,
                               String token,
                               String userName) throws UnsupportedEncodingException {
        request.mobile = mobile;
        request.token = token;
        request.userName = userName;
        reConnection();
    }
}
