/*
 * Asks the server for a security code for a mobile number by posting mobile, smsType and smsReg as
 * JSON to "/api/requestCodeV2". A reply with error code 0 stores responseStatus.result in
 * securityCode. The listeners are then notified under the key "/api/requestCode". On network
 * failure a ConnectionFailureDialog appears. Its try-again button resends the same request, and
 * any other button notifies the listeners with a null object. The public getSecurity stores the
 * arguments and then runs the private sender, which builds a new progress dialog for each attempt.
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
import com.nornerio.superear.protocol.requestGetSecurity;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSecurityModel extends BaseModel {
	private requestGetSecurity request = new requestGetSecurity();
	/**
	 * Empty until a reply with error code 0 arrives, and afterwards holds the last such result.
	 */
	public String securityCode = "";

	public GetSecurityModel(Context context) {
		super(context);
	}

	private void getSecurity() throws UnsupportedEncodingException {
		String zString = null;
		try {
			zString = request.toJson().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// A new dialog is made on each attempt, so a retry gets its own dialog.
		final MyProgressDialog pd = new MyProgressDialog(mContext, mContext.getResources().getString(MResource.getIdByName(SuperApplication.mContext, "string", "hold_on")));
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.post(mContext, "http://api.server.example:6200/api/requestCodeV2", new StringEntity(zString, "utf-8"), "application/json", new AsyncHttpResponseHandler() {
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
					// callback uses the "/api/requestCodeV2" key, while the listeners below are
					// notified as "/api/requestCode".
					callback("/api/requestCodeV2", jsonObject, null);
					// Only error code 0 replaces securityCode, so a failed reply keeps the earlier
					// value.
					if (responseStatus.errorCode == 0) {
						securityCode = responseStatus.result;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					OnMessageResponse("/api/requestCode", jsonObject, null);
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
						// The button is matched by its resource id, looked up by name.
						if (view.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "btn_tryagin")) {
							cfd.dismiss();
							try {
								// A retry resends the request fields already set, so the caller
								// does not pass its arguments again.
								getSecurity();
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						} else {
							try {
								// Any button other than try-again ends the attempt and notifies
								// the listeners with null.
								OnMessageResponse("/api/requestCode", null, null);
							} catch (Exception e) {
							}
						}
					}
				});
				cfd.show();
			}

		});
	}

	public void getSecurity(String mobile, int smsType, String smsReg) throws UnsupportedEncodingException {
		request.smsType = smsType;
		request.mobile = mobile;
		request.smsReg = smsReg;
		// mobile and regions are fields inherited from BaseModel; they are set here next to the
		// request fields.
		this.mobile = mobile;
		this.regions = smsReg;
		getSecurity();
	}

}
