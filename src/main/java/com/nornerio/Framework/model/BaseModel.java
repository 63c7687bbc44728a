/*
 * Base for data models that share the "userInfo" preferences and fan server responses out to
 * registered listeners. Listeners sit in a list that ignores duplicates, and OnMessageResponse
 * forwards each reply to them in the order they were added. callback parses the status part of a
 * reply into responseStatus. The no-argument constructor leaves the context, preferences and
 * editor null.
 */
package com.nornerio.Framework.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.nornerio.superear.protocol.structure.STATUS;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel implements BusinessResponse {
    protected String regions;
    protected String mobile;
    protected String authCode;
    protected SharedPreferences shared;
    protected SharedPreferences.Editor editor;
    public STATUS responseStatus = new STATUS();
    protected Context mContext;
    protected ArrayList<BusinessResponse> businessResponseArrayList = new ArrayList<BusinessResponse>();

    public BaseModel() {

    }

    public BaseModel(Context ctx) {
        mContext = ctx;
        shared = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = shared.edit();
    }

    public void addResponseListener(BusinessResponse businessResponse) {
        // contains() compares with equals, so adding the same listener twice keeps a single entry.
        if (!businessResponseArrayList.contains(businessResponse)) {
            businessResponseArrayList.add(businessResponse);
        }
    }

    public void removeResponseListener(BusinessResponse businessResponse) {
        businessResponseArrayList.remove(businessResponse);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject json, String optionalData) throws JSONException, UnsupportedEncodingException {
        // An exception thrown by one listener propagates out and skips the listeners after it.
        for (BusinessResponse response : businessResponseArrayList) {
            response.OnMessageResponse(url, json, optionalData);
        }
    }

    public void callback(String url, JSONObject json, String action) {
        // A null reply leaves the previous responseStatus as it was.
        if (json == null) {
            return;
        }
        try {
            // A fresh STATUS keeps fields from an earlier reply from carrying over. If parsing
            // fails, the partly filled status stays in place and the error is only printed.
            responseStatus = new STATUS(); // 必须先实例化才能解析
            responseStatus.fromJson(json);
            if (responseStatus.errorCode != -2) {
                int errorCode = responseStatus.errorCode;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void saveCache() {

    }

    protected void cleanCache() {

    }

    public void reConnection() throws UnsupportedEncodingException {
    }
}
