/*
 * Fetches the audio data for a user by posting mobile and token as JSON to "/api/getAudioData".
 * The parsed reply goes first to callback and then to the BaseModel listeners, with no further
 * handling here. getAudioData fills the reused request and calls reConnection, which does the
 * serialising and posting. A single progress dialog made in the constructor is shown while the
 * request runs. A network failure shows a toast and does not notify the listeners.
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
import com.nornerio.superear.protocol.requestGetAudioData;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAudioDataModel extends BaseModel {
	/**
	 * Keeps the last mobile and token, so reConnection can repeat the fetch without arguments.
	 */
	private requestGetAudioData request = new requestGetAudioData();
	final MyProgressDialog pd;

	public GetAudioDataModel(Context context) {
		super(context);
		pd = new MyProgressDialog(mContext, mContext.getResources().getString(
				MResource.getIdByName(SuperApplication.mContext, "string", "hold_on")));
	}

	@Override
	public void reConnection() throws UnsupportedEncodingException {
		String zString = null;
		try {
			zString = request.toJson().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		// The post runs asynchronously, and its result is handled only in the callbacks below.
		asyncHttpClient.post(mContext, "http://api.server.example:6200/api/getAudioData", new StringEntity(zString, "utf-8"),
				"application/json", new AsyncHttpResponseHandler() {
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
						int result;
						try {
							jsonObject = new JSONObject(response);
							// Called before the listeners are notified, so BaseModel has the reply
							// first.
							callback("/api/getAudioData", jsonObject, null);
							result = responseStatus.errorCode;
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							// The listeners get a null object if the response text could not be
							// parsed, and their exceptions are dropped.
							OnMessageResponse("/api/getAudioData", jsonObject,
									null);
						} catch (Exception e) {
						}
						pd.dismiss();
					}

					@Override
					public void onFailure(Throwable error, String response) {
						pd.dismiss();
						// 網絡不給力，請重試
						Utils.toast(mContext, "网络问题，请重试!");
					}

				});
	}

	/**
	 * Copies the credentials into the request object, which reConnection serialises.
	 */
	public void getAudioData(String mobile, String token) throws UnsupportedEncodingException {
		request.mobile = mobile;
		request.token = token;
		reConnection();
	}

}
