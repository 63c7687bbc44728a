/*
 * Registers a user by posting a JSON request and, when the server reports success, saving the
 * returned login in shared preferences and in SuperApplication's static state. The public
 * register(mobile, password, code) fills the shared request object and then calls the private
 * register(), which serializes it and sends it asynchronously while a progress dialog is shown.
 * Each parsed reply goes first to callback and then to OnMessageResponse. On a connection failure,
 * a ConnectionFailureDialog lets the user resend the same request or report the failure with a
 * null result.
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
import com.nornerio.superear.protocol.requestRegister;
import com.nornerio.superear.protocol.responseLogin;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterModel extends BaseModel {

	/**
	 * Public and reused across calls, so a retry sends whatever these fields hold at that moment.
	 */
	public requestRegister request = new requestRegister();

	public RegisterModel(Context mContext) {
		super(mContext);
	}



	private void register() throws UnsupportedEncodingException {
		String jsonString = null;

		try {
			jsonString = request.toJson().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON text is sent as a UTF-8 body with content type application/json.
		StringEntity stringEntity
		= new StringEntity(jsonString,"utf-8");
		// A new dialog is built on each send, and the handler captures it as final, so each
		// request shows and dismisses its own dialog.
		final MyProgressDialog pd =new MyProgressDialog(mContext,
				mContext.getResources().getString(MResource.getIdByName(SuperApplication.mContext, "string", "hold_on")));
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(mContext, "http://api.example:6200/api/register", stringEntity,"application/json",
				new AsyncHttpResponseHandler() {
			// Kept as a handler field so the click listener created inside onFailure can dismiss
			// the dialog it belongs to.
			ConnectionFailureDialog cfd = null;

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
					// responseStatus is checked right after this call, so the check sees whatever
					// state callback leaves for this reply.
					callback("/api/register", object, null);

					// Only errorCode 0 writes login state; any other code just passes the reply on
					// to OnMessageResponse.
					if(responseStatus.errorCode==0){
						responseLogin user = new responseLogin();
						// A missing "result" object throws JSONException here, which skips the
						// rest of the login update and jumps to the catch.
						user.fromJson(object.getJSONObject("result"));
						editor.putString("mobile", user.mobile);
						editor.putString("token", user.token);
						// commit stores mobile and token on disk before the in-memory static
						// fields are set.
						editor.commit();						
						SuperApplication.mobile = user.mobile;
						SuperApplication.token = user.token;
						SuperApplication.login = true;
						// The same "result" object is parsed a second time to fill the shared
						// userInfo.
						SuperApplication.userInfo.fromJson(object.getJSONObject("result"));
						((SuperApplication) SuperApplication.getMyApplication()).writeRefreshValue();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// Runs even after a parse failure, in which case object is still null;
					// exceptions thrown by the listener are ignored.
					OnMessageResponse("/api/register", object, null);
				} catch (Exception e) {
				}
				pd.dismiss();
			}

			@Override
			public void onFailure(Throwable arg0, String arg1) {
				pd.dismiss();
				cfd = new ConnectionFailureDialog(mContext,new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// "Try again" resends the request; any other button reports the failure with no result
						if(v.getId()==MResource.getIdByName(SuperApplication.mContext,"id","btn_tryagin")){
							cfd.dismiss();
							try {
								// Resends through the private register(), so the earlier mobile,
								// password and code are reused unchanged.
								register();
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}else{
							try {
								// A null object tells the listener that the request ended without
								// any reply.
								OnMessageResponse("/api/register", null, null);
							} catch (Exception e) {
							}
						}
					}
				});
				cfd.show();
			}
		});
	}
	/**注册
	 * Title: register
	 * @param mobile
	 * @param password
	 * @param code
	 * @throws UnsupportedEncodingException 
	 */
	public void register(String mobile,String password,String code) throws UnsupportedEncodingException {
		// All three fields must be set first, because the private register() serializes request at
		// the moment it is called.
		request.mobile = mobile;
		request.password = password;
		request.code = code;
		register();
	}


}
