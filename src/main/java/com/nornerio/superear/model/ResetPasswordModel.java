/*
 * Sends a password-reset request as a JSON POST and passes the reply to the listeners set up in
 * BaseModel. resetPassword stores mobile, code and password in the request object and then calls
 * reConnection. That method overrides the base hook, so calling it again resends the last request.
 * A single progress dialog, built when the model is constructed, is shared by every send. A
 * connection failure shows only a toast and does not notify any listener.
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
import com.nornerio.superear.protocol.requestResetPassword;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordModel extends BaseModel {
	/**
	 * Holds the last reset request's fields; reConnection always sends these.
	 */
	private requestResetPassword request = new requestResetPassword();
	/**
	 * Field initializers run after the super(mContext) call, so this reads mContext as the
	 * BaseModel constructor left it.
	 */
	final MyProgressDialog pd =new MyProgressDialog(mContext,
			mContext.getResources().getString(MResource.getIdByName(SuperApplication.mContext, "string", "hold_on")));

	public ResetPasswordModel(Context mContext) {
		super(mContext);
	}

	@Override
	public void reConnection() throws UnsupportedEncodingException {
		// Serializes request at call time, so changes made to it before a resend are included.
		String jsonString = null;
		try {
			jsonString = request.toJson().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity stringEntity
		= new StringEntity(jsonString,"utf-8");
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(mContext, "http://api.example:6200/api/resetPassword", stringEntity,"application/json",
				new AsyncHttpResponseHandler() {

			@Override
			public void onStart()
			{
				pd.show();
			}
			@Override
			public void onFinish() {
				pd.dismiss();
			}

			@Override
			public void onSuccess(String arg0) {
				JSONObject object = null;
				try {
					object = new JSONObject(arg0);
					// callback sees the parsed reply before OnMessageResponse does.
					callback("/api/resetPassword", object, null);
					int status = responseStatus.errorCode;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// Called even when parsing failed, with a null object; exceptions thrown by
					// the listener are ignored.
					OnMessageResponse("/api/resetPassword", object, null);
				} catch (Exception e) {
				}
				pd.dismiss();
			}

			@Override
			public void onFailure(Throwable arg0, String arg1) {
				pd.dismiss();
				// Failure only shows a fixed toast, so callers get no OnMessageResponse for this
				// request.
				Utils.toast(mContext, "网络问题，请重试!");
			}
		});

	}
	/**
	 * 重置密码
	 * Title: resetPassword
	 * @param mobile
	 * @param code
	 * @param password
	 * @throws UnsupportedEncodingException 
	 */
	public void resetPassword(String mobile,String code,String password) throws UnsupportedEncodingException {
		// Set before reConnection, which reads these fields when it builds the body.
		request.mobile = mobile;
		request.code = code;
		request.password = password;
		reConnection();
	}

}
