/*
 * Checks the server's newest version against the installed version code and writes the outcome
 * into a TextView. CheckUpdate stores the label, then reConnection posts a JSON body to the
 * version endpoint with AsyncHttpClient. The progress dialog is shown on start and dismissed on
 * finish, success and failure. On success the reply goes to the inherited callback, and the
 * inherited responseStatus.errorCode decides whether the version is shown.
 */
package com.nornerio.superear;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nornerio.Framework.Utils.Utils;
import com.nornerio.Framework.model.BaseModel;
import com.nornerio.Framework.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the app server for the newest app version and tells whether the installed one is current.
 * The reply's result is {versionCode, versionName}.
 */
public class AutoUpdater extends BaseModel {
	private final MyProgressDialog pd;
	private TextView statusLabel;

	public AutoUpdater(Context context) {
		super(context);
		// The wait message is resolved by resource name through MResource.
		pd = new MyProgressDialog(mContext, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "hold_on")));
	}

	/**
	 * Writes into statusLabel whether a newer version exists once the server answers.
	 */
	public void CheckUpdate(TextView statusLabel) {
		this.statusLabel = statusLabel;
		try {
			// The only checked failure is building the UTF-8 request body; it is printed and no
			// request is sent.
			reConnection();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reConnection() throws UnsupportedEncodingException {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		// The body is an empty JSON object, "{}", sent as application/json in UTF-8.
		asyncHttpClient.post(mContext, "http://api.server.example:6200/api/getAppVersion", new StringEntity(new JSONObject().toString(), "utf-8"), "application/json", new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				pd.show();
			}

			@Override
			public void onFinish() {
				pd.dismiss();
			}

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					callback("/api/getAppVersion", jsonObject, null);
					JSONObject result = jsonObject.optJSONObject("result");
					// The label changes only for errorCode 0 with a result object; any other reply
					// leaves its old text.
					if (responseStatus.errorCode == 0 && result != null) {
						// optLong gives 0 for a missing versionCode, which never exceeds the
						// installed code, so the up-to-date text is shown.
						showVersion(result.optLong("versionCode"), result.optString("versionName"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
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

	private void showVersion(long newestCode, String newestName) {
		// Example: server code 12 against installed 11 shows the new-version text with
		// versionName; 11 against 11 shows up to date.
		if (newestCode > getInstalledVersionCode()) {
			statusLabel.setText("发现新版本 V" + newestName);
		} else {
			statusLabel.setText("已是最新版本");
		}
	}

	@SuppressWarnings("deprecation")
	private long getInstalledVersionCode() {
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			// getLongVersionCode exists from API 28 (P); older systems only have the int
			// versionCode field.
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, 0 is returned, so any positive server code counts as
			// newer.
			return 0;
		}
	}
}
