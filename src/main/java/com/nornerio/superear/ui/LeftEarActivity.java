/*
 * Collects seven left-ear hearing levels, one per text field, and passes them on to
 * RightEarActivity together with the device record. Next validates every field in order, stopping
 * with a toast at the first one that is not numeric, and clamps each value to 0 to 100. The levels
 * travel in a nested Bundle and the next screen is started for result. A result code of 666 coming
 * back closes this screen as well, so the two screens leave together.
 */
package com.nornerio.superear.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norratix.earbuds.hearclarity.BaseActivity;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.Utils.Utils;
import com.nornerio.Framework.view.ToastView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;

/**
 * 填写左耳听力
 */
public class LeftEarActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private EditText editText1, editText2, editText3, editText4, editText5, editText6, editText7;
	private Button nextButton;
	
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	
	/**
	 * Seven slots matching editText1 to editText7 in order. The array is created once in onCreate
	 * and overwritten field by field on each Next, so after a failed attempt the slots before the
	 * bad field already hold new values.
	 */
	private int[] leftList;// 左耳数组
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leftear);
		// The launching intent is handed to the base class's getDevice; the inherited device field
		// is what Next forwards.
		getDevice(getIntent());
		
		backButton = findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		
		shared = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		editor = shared.edit();
		
		editText1 = findViewById(R.id.editText1);
		editText2 = findViewById(R.id.editText2);
		editText3 = findViewById(R.id.editText3);
		editText4 = findViewById(R.id.editText4);
		editText5 = findViewById(R.id.editText5);
		editText6 = findViewById(R.id.editText6);
		editText7 = findViewById(R.id.editText7);
		
		nextButton = findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
		leftList = new int[7];
	}
	
	@Override
	public void onClick(View v) {
		if(CommonUtils.isFastDoubleClick(v.getId())) return;
		
		if (v.getId() == R.id.backButton) {
			closeActivity();
		} else if (v.getId() == R.id.nextButton) {
			// Each field is checked with Utils.isNumeric before parsing, then clamped, so "120" is
			// stored as 100. The first field that fails shows a centered toast and returns, so
			// later fields are not read and nothing is started.
			if(editText1.getText() != null && Utils.isNumeric(editText1.getText().toString())) {
				int level = Integer.parseInt(editText1.getText().toString());
				if(level < 0) level = 0;
				else if(level > 100) level = 100;
				leftList[0] = level;
			} else {
				ToastView toast = new ToastView(LeftEarActivity.this, getString(R.string.add_data_valid));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			
			if(editText2.getText() != null && Utils.isNumeric(editText2.getText().toString())) {
				int level = Integer.parseInt(editText2.getText().toString());
				if(level < 0) level = 0;
				else if(level > 100) level = 100;
				leftList[1] = level;
			} else {
				ToastView toast = new ToastView(LeftEarActivity.this, getString(R.string.add_data_valid));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			
			if(editText3.getText() != null && Utils.isNumeric(editText3.getText().toString())) {
				int level = Integer.parseInt(editText3.getText().toString());
				if(level < 0) level = 0;
				else if(level > 100) level = 100;
				leftList[2] = level;
			} else {
				ToastView toast = new ToastView(LeftEarActivity.this, getString(R.string.add_data_valid));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			
			if(editText4.getText() != null && Utils.isNumeric(editText4.getText().toString())) {
				int level = Integer.parseInt(editText4.getText().toString());
				if(level < 0) level = 0;
				else if(level > 100) level = 100;
				leftList[3] = level;
			} else {
				ToastView toast = new ToastView(LeftEarActivity.this, getString(R.string.add_data_valid));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			
			if(editText5.getText() != null && Utils.isNumeric(editText5.getText().toString())) {
				int level = Integer.parseInt(editText5.getText().toString());
				if(level < 0) level = 0;
				else if(level > 100) level = 100;
				leftList[4] = level;
			} else {
				ToastView toast = new ToastView(LeftEarActivity.this, getString(R.string.add_data_valid));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			
			if(editText6.getText() != null && Utils.isNumeric(editText6.getText().toString())) {
				int level = Integer.parseInt(editText6.getText().toString());
				if(level < 0) level = 0;
				else if(level > 100) level = 100;
				leftList[5] = level;
			} else {
				ToastView toast = new ToastView(LeftEarActivity.this, getString(R.string.add_data_valid));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			
			// The seventh field is the last check; only when all seven pass does the code reach
			// the navigation below.
			if(editText7.getText() != null && Utils.isNumeric(editText7.getText().toString())) {
				int level = Integer.parseInt(editText7.getText().toString());
				if(level < 0) level = 0;
				else if(level > 100) level = 100;
				leftList[6] = level;
			} else {
				ToastView toast = new ToastView(LeftEarActivity.this, getString(R.string.add_data_valid));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			
			Intent intent;
			intent = new Intent(LeftEarActivity.this, RightEarActivity.class);
			// 传递设备信息
			intent.putExtra("key_device_info", (Parcelable) device);
			Bundle bundle = new Bundle();
			// The array sits inside a Bundle under "leftEar", and that Bundle sits under the extra
			// "bundle", so the receiver must read both keys in that order.
			bundle.putIntArray("leftEar", leftList);
			intent.putExtra("bundle", bundle);
			// Started for result so the next screen can close this one; onActivityResult tests the
			// result code, which must also be 666.
			startActivityForResult(intent, 666);
			// Slide-right animations mark forward navigation, matching the slide-left used by
			// closeActivity.
			overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));
		}
		
	}
	
	private void closeActivity() {
		finish();
		overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"), MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));
	}
	
	/**
	 * 手机中的实体返回键触发的函数
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return true;// 拦截操作
		}
		// Only Back is consumed; it closes with the push-left animation. Other keys pass on.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 从下一级Activity返回会触发此函数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 666 from the next screen finishes this one directly, skipping
		// closeActivity's slide; any other code, including a cancel, leaves this screen open with
		// its fields as typed.
		if (resultCode == 666) {
			finish();
			return;
		}
	}
	
}
