/*
 * Logs a user in by posting mobile, password, code, type, authCode, deviceId and deviceType as
 * JSON to "/api/login". The public login stores the arguments in the request object, commits the
 * inherited editor, and then calls the private sender. A reply with error code 0 fills global
 * SuperApplication state: mobile, token, the login flag and userInfo from the reply's "result"
 * object. It then asks the application to write its refresh value. On network failure a
 * ConnectionFailureDialog offers a retry of the same request or notifies the listeners with null.
 */
package com.nornerio.superear.model;

import android.content.Context;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nornerio.Framework.model.BaseModel;
import com.nornerio.Framework.view.ConnectionFailureDialog;
import com.nornerio.Framework.view.MyProgressDialog;
import com.nornerio.superear.MResource;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.protocol.requestLogin;
import com.nornerio.superear.protocol.responseLogin;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel extends BaseModel {
	/**
	 * Public, and it keeps every login field after the call, so a retry sends exactly what was
	 * stored.
	 */
	public requestLogin request = new requestLogin();

	public LoginModel(Context context) {
		super(context);
	}

	/**
	 * 登錄操作
	 * 
	 * @throws UnsupportedEncodingException 
	 */
	public void login(String mobile, String password, String code, int type, String authCode, String deviceId,int deviceType)
			throws UnsupportedEncodingException {
		this.request.mobile = mobile;
		this.request.password = password;
		this.request.code = code;
		this.request.type = type;
		this.request.authCode = authCode;
		this.request.deviceId = deviceId;
		this.request.deviceType = deviceType;
		// The inherited editor is committed before the request is sent, so whatever it holds is
		// saved even if the login fails.
		editor.commit();
		login();
	}

	private void login() throws UnsupportedEncodingException {
		String zString = null;
		try {
			zString = request.toJson().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A new progress dialog is made for each attempt, including retries from the failure
		// dialog.
		final MyProgressDialog pd = new MyProgressDialog(mContext, mContext.getResources().getString(MResource.getIdByName(SuperApplication.mContext, "string", "hold_on")));
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.post(mContext, "http://api.server.example:6200/api/login", new StringEntity(zString, "utf-8"), "application/json", new AsyncHttpResponseHandler() {
			ConnectionFailureDialog cfd;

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
					callback("/api/login", jsonObject, null);
					// Global session state changes only when the error code is 0.
					if (responseStatus.errorCode == 0) {
						responseLogin responseLogin = new responseLogin();
						// The mobile and token are read from the reply, not from the request that
						// was sent.
						responseLogin.fromJson(jsonObject);
						SuperApplication.mobile = responseLogin.mobile;
						SuperApplication.token = responseLogin.token;
						SuperApplication.login = true;
						// getJSONObject throws if "result" is missing. The catch below then skips
						// writeRefreshValue, but mobile, token and the login flag are already set.
						SuperApplication.userInfo.fromJson(jsonObject.getJSONObject("result"));
						((SuperApplication) SuperApplication.getMyApplication()).writeRefreshValue();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// The listeners are notified whatever the error code, and with null if the
					// body failed to parse.
					OnMessageResponse("/api/login", jsonObject, null);
				} catch (Exception e) {
				}
				pd.dismiss();
			}

			@Override
			public void onFailure(Throwable error, String response) {
				pd.dismiss();
				cfd = new ConnectionFailureDialog(mContext, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The try-again button is identified by its resource id, looked up by
						// name.
						if (view.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "btn_tryagin")) {
							cfd.dismiss();
							try {
								// Resends the stored request without asking for the credentials
								// again.
								login();
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						} else {
							try {
								// Closing the dialog another way reports a null reply to the
								// listeners.
								OnMessageResponse("/api/login", null, null);
							} catch (Exception e) {
							}
						}
					}
				});
				cfd.show();
			}

		});
	}

}
