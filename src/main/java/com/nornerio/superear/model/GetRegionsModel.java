/*
 * Fetches the region list by posting an empty JSON-typed body to "/api/region" and hands the
 * parsed reply to the BaseModel listeners. Unlike the other models, it shows no progress dialog.
 * On network failure it still notifies the listeners, passing a null object, so callers are told
 * the request ended either way.
 */
package com.nornerio.superear.model;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nornerio.Framework.model.BaseModel;
import com.nornerio.Framework.view.ConnectionFailureDialog;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRegionsModel extends BaseModel {
	public GetRegionsModel(Context context) {
		super(context);
	}

	public void getRegions() throws UnsupportedEncodingException {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		// The request takes no parameters, so the body is an empty UTF-8 string.
		asyncHttpClient.post(mContext, "http://api.server.example:6200/api/region", new StringEntity("", "utf-8"), "application/json", new AsyncHttpResponseHandler() {
			ConnectionFailureDialog cfd;

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(String response) {
				JSONObject jsonObject = null;
				int result;
				try {
					jsonObject = new JSONObject(response);
					// BaseModel handles the reply before OnMessageResponse passes it on.
					callback("/api/region", jsonObject, null);
					result = responseStatus.errorCode;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// The listeners receive null here when the response was not valid JSON.
					OnMessageResponse("/api/region", jsonObject, null);
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String response) {
				try {
					// A null object here marks a failed request for the listeners; no toast or
					// dialog is shown.
					OnMessageResponse("/api/region", null, null);
				} catch (Exception e) {
				}
			}

		});
	}

}
