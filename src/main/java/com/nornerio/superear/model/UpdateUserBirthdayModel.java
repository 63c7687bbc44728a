/*
 * Updates a user's birthday by posting mobile, token and the birthday string as JSON.
 * updateUserBirthday fills the request object and then calls reConnection, which serializes the
 * request and sends it asynchronously. A progress dialog built with the model is shown while the
 * request runs. The reply goes first to callback and then to OnMessageResponse. If the connection
 * fails, only a toast is shown.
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
import com.nornerio.superear.protocol.requestUpdateUserBirthday;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserBirthdayModel extends BaseModel{
	/**
	 * Holds the last birthday request; reConnection resends these values.
	 */
	private requestUpdateUserBirthday request = new requestUpdateUserBirthday();
	/**
	 * Created after super(mContext) has run, and shared by every send.
	 */
	final MyProgressDialog pd =new MyProgressDialog(mContext,
			mContext.getResources().getString(MResource.getIdByName(SuperApplication.mContext, "string", "hold_on")));

	public UpdateUserBirthdayModel(Context mContext) {
		super(mContext);
	}

	@Override
	public void reConnection() throws UnsupportedEncodingException {
		// The body is built from request when this method is called.
		String jsonString = null;
		try {
			jsonString = request.toJson().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity stringEntity
		= new StringEntity(jsonString,"utf-8");
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(mContext, "http://api.example:6200/api/updateUserBirthday", stringEntity,"application/json",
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
					// callback processes the reply before the listener sees it.
					callback("/api/updateUserBirthday", object, null);
					int status = responseStatus.errorCode;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// Reached even when parsing failed, with object still null; listener
					// exceptions are ignored.
					OnMessageResponse("/api/updateUserBirthday", object, null);
				} catch (Exception e) {
				}
				pd.dismiss();
			}

			@Override
			public void onFailure(Throwable arg0, String arg1) {
				pd.dismiss();
				// Failure leads only to a toast, with no listener call.
				Utils.toast(mContext, "网络问题，请重试!");
			}
		});
	}
	/**
	 * 修改生日
	 * Title: updateUserBirthday
	 * @param mobile
	 * @param token
	 * @param birthday
	 * @throws UnsupportedEncodingException 
	 */
	public void updateUserBirthday(String mobile,String token, String birthday) throws UnsupportedEncodingException {
		// The birthday string is stored as given and serialized unchanged.
		request.mobile = mobile;
		request.token = token;
		request.birthday = birthday;
		reConnection();
	}
}
