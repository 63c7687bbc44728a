/*
 * Checks a mobile number with the server before passing it on to ValidActivity. The user picks a
 * calling region through RegionsActivity, which starts as "86" with the China label, and enters a
 * number. Tapping sureButton sends a checkMobile request with both. OnMessageResponse then opens
 * ValidActivity or shows an error toast, and onActivityResult reacts to result codes from either
 * child screen.
 */
package com.nornerio.superear.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.Utils.Utils;
import com.nornerio.Framework.model.BusinessResponse;
import com.nornerio.Framework.view.ToastView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.model.CheckMobileModel;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends AppCompatActivity implements View.OnClickListener,BusinessResponse{
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private Button backButton,sureButton;
	private EditText mobile;
	private CheckMobileModel checkMobileModel;
	private TextView regionsTitle,regionsText,regionsLabel;
	private LinearLayout regionsLayout;
	/**
	 * Region code without the "+", which is added only for display in regionsLabel.
	 */
	private String regions;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.activity_forget);
		backButton = (Button)findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		mobile = (EditText)findViewById(R.id.mobile);
		sureButton = (Button)findViewById(R.id.sureButton);
		sureButton.setOnClickListener(this);
		shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE); 
		editor = shared.edit();
		regionsLayout = (LinearLayout)findViewById(R.id.regionsLayout);
		regionsLayout.setOnClickListener(this);
		regions = "86";
		regionsTitle = (TextView)findViewById(R.id.regionsTitle);
		regionsText = (TextView)findViewById(R.id.regionsText);
		regionsLabel = (TextView)findViewById(R.id.regionsLabel);
		regionsTitle.setText(R.string.regions_title);
		regionsText.setText(R.string.country_china);
		regionsLabel.setText("+"+regions);
		
	}
	@Override
	public void onClick(View v) {
		if(CommonUtils.isFastDoubleClick(v.getId()))
			return;
		if(v.getId() == R.id.backButton){
			closeActivity();
		}else if(v.getId() == R.id.regionsLayout){
			Intent intent = new Intent(ForgetActivity.this,RegionsActivity.class);
			// RegionsActivity reports a chosen region with result code 777, which onActivityResult
			// handles.
			startActivityForResult(intent,777);
			overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));	
		}else if(v.getId() == R.id.sureButton){
			String mobileStr = mobile.getText().toString();
			// Only a fully empty field is rejected here; a number made of spaces is still sent to
			// the server.
			if("".equals(mobileStr)){
				ToastView view = new ToastView(ForgetActivity.this, getString(R.string.mobile_empty_data));
				view.setGravity(Gravity.CENTER, 0, 0);
				view.show(); 
				return;
			}
			checkMobileModel = new CheckMobileModel(this);
			checkMobileModel.addResponseListener(this);	
			try{
				// Utils.getMobileString combines the region code with the typed number to build
				// the value that is checked.
				checkMobileModel.checkMobile(Utils.getMobileString(regions, mobileStr));
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}	
		}
	}
	
	private void closeActivity(){
		finish();
		overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"), MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return true;
	    }
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This branches on resultCode, not on requestCode, so a 666 from either child closes this
		// screen as well.
		if(resultCode == 666){//退出
			finish();
		}else if(resultCode == 777){//修改国家
			// This reads extras from data without a null check, so a 777 result must come with an
			// intent holding "regions" and "title".
			regions = data.getStringExtra("regions");
			regionsText.setText(data.getStringExtra("title"));		
			regionsLabel.setText("+"+regions);
		}
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, String resStatus)throws JSONException {
		// A response without JSON returns with no toast, leaving the user on the form.
		if(jo == null)
			return;
		if(url.endsWith("/api/checkMobile")){
			if(checkMobileModel.responseStatus.errorCode == 0){//检查成功
				Intent intent = new Intent(ForgetActivity.this,ValidActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("regions",regions);
				// The model's mobile value is forwarded rather than the text field, so
				// ValidActivity receives the number that was checked.
				bundle.putString("mobile", checkMobileModel.mobile);
				intent.putExtra("bundle", bundle);				
				// Request code 666 pairs with the 666 result handled in onActivityResult, so
				// ValidActivity can close this screen on its way out.
				startActivityForResult(intent,666);
				overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));	
			}else{
				String str = getString(R.string.error_net);
				// Error code 306 gets the not-registered message; every other non-zero code falls
				// back to the network error text.
				if(checkMobileModel.responseStatus.errorCode == 306)
					str = getString(R.string.error_no_register);
				ToastView view = new ToastView(ForgetActivity.this,str);
				view.setGravity(Gravity.CENTER, 0, 0);
				view.show(); 
				
			}
		}
		
	}


	
}
