/*
 * Ends a session on the server by posting mobile, token and authCode as JSON to "/api/logout". The
 * parsed reply is passed to the BaseModel listeners, and no local session state is cleared in this
 * class. A progress dialog made per call covers the request. On network failure the listeners are
 * notified with a null object. The encoding exception from building the body is caught inside the
 * private logout, so neither logout method declares it.
 */
package com.nornerio.superear.model;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nornerio.Framework.model.BaseModel;
import com.nornerio.Framework.view.MyProgressDialog;
import com.nornerio.superear.MResource;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.protocol.requestToken;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class LogoutModel extends BaseModel {
	/**
	 * Public and reused, so its fields keep the last values given to logout.
	 */
	public requestToken request = new requestToken();

	public LogoutModel(Context context) {
		super(context);
	}

	public void logout(String mobile, String token, String authCode) {
		this.request.mobile = mobile;
		this.request.token = token;
		this.request.authCode = authCode;
		logout();
	}

	private void logout() {
		String zString = null;
		try {
			zString = request.toJson().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final MyProgressDialog pd = new MyProgressDialog(mContext, mContext.getResources().getString(MResource.getIdByName(SuperApplication.mContext, "string", "hold_on")));
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		// The try covers only the StringEntity construction's UnsupportedEncodingException; the
		// post itself is asynchronous.
		try {
			asyncHttpClient.post(mContext, "http://api.server.example:6200/api/logout", new StringEntity(zString, "utf-8"), "application/json", new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					pd.show();
				}

				@Override
				public void onFinish() {
					pd.dismiss();
				}

				@SuppressWarnings("unchecked")
				@Override
				public void onSuccess(String response) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(response);
						// BaseModel receives the reply before the listeners do.
						callback("/api/logout", jsonObject, null);
						int result = responseStatus.errorCode;
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						// The listeners receive the reply regardless of the error code, or null if
						// parsing failed.
						OnMessageResponse("/api/logout", jsonObject, null);
					} catch (Exception e) {
					}
					pd.dismiss();
				}

				@Override
				public void onFailure(Throwable error, String response) {
					pd.dismiss();
					try {
						// A failed request reaches the listeners as a null object, with no toast
						// or retry dialog.
						OnMessageResponse("/api/logout", null, null);
					} catch (Exception e) {
					}
				}

			});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
