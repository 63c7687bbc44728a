/*
 * Updates one of six numbered health values for a user as a JSON POST and, on success, copies the
 * server's result into the matching field of SuperApplication.userInfo. updateUserHealth records
 * the index on the model and in the request, then calls reConnection to send it. The index field
 * is read when the reply arrives, not when the request is sent. A connection failure shows only a
 * toast.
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
import com.nornerio.superear.protocol.requestUpdateUserHealth;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserHealthModel extends BaseModel{
	/**
	 * Holds mobile, token, health and index; reConnection resends these.
	 */
	private requestUpdateUserHealth request = new requestUpdateUserHealth();
	/**
	 * Built after super(mContext) returns, and reused for every send.
	 */
	final MyProgressDialog pd =new MyProgressDialog(mContext,
			mContext.getResources().getString(MResource.getIdByName(SuperApplication.mContext, "string", "hold_on")));
	public UpdateUserHealthModel(Context mContext) {
		super(mContext);
	}

	@Override
	public void reConnection() throws UnsupportedEncodingException {
		// Serializes request at call time, so a resend repeats the last health update.
		String jsonString = null;
		try {
			jsonString = request.toJson().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity stringEntity
		= new StringEntity(jsonString,"utf-8");
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(mContext, "http://api.example:6200/api/updateUserHealth", stringEntity,"application/json",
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
					callback("/api/updateUserHealth", object, null);
					int status = responseStatus.errorCode;
					// The userInfo slot is updated only when errorCode is 0.
					if (status == 0) {
						// Store the returned value in the health slot that was updated
						if (index == 1) {
							// optInt returns 0 when "result" is missing or not a number. For
							// example, with index 3 and a result of 85, health3 becomes 85.
							SuperApplication.userInfo.health1 = object
									.optInt("result");
						} else if (index == 2) {
							SuperApplication.userInfo.health2 = object
									.optInt("result");
						} else if (index == 3) {
							SuperApplication.userInfo.health3 = object
									.optInt("result");
						} else if (index == 4) {
							SuperApplication.userInfo.health4 = object
									.optInt("result");
						} else if (index == 5) {
							SuperApplication.userInfo.health5 = object
									.optInt("result");
						} else if (index == 6) {
							SuperApplication.userInfo.health6 = object
									.optInt("result");
						}


					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// Called even after a parse failure, with a null object.
					OnMessageResponse("/api/updateUserHealth", object, null);
				} catch (Exception e) {
				}
				pd.dismiss();
			}

			@Override
			public void onFailure(Throwable arg0, String arg1) {
				pd.dismiss();
				// Failure only shows a toast; userInfo and listeners are left unchanged.
				Utils.toast(mContext, "网络问题，请重试!");
			}
		});
	}
	/**
	 * Starts at 0, which matches no slot, so a success reply before any updateUserHealth call
	 * changes nothing in userInfo.
	 */
	public int index = 0;
	/**
	 * 修改能力指数
	 * Title: updateUserHealth
	 * @param mobile
	 * @param token
	 * @param health
	 * @param index
	 * @throws UnsupportedEncodingException 
	 */
	public void updateUserHealth(String mobile,String token, int health, int index) throws UnsupportedEncodingException {
		// Stored here so that onSuccess knows which userInfo slot the reply belongs to.
		this.index = index;
		request.mobile = mobile;
		request.token = token;
		request.health = health;
		request.index = index;
		reConnection();
	}
}
