/*
 * Shows the connected earbud's name and firmware or customer-info string, and offers a restore-all
 * action behind a confirmation sheet. onCreate fills the name at once and sends the device a
 * channel-settings query and two customer-info requests. The answers come back as
 * GeneralNotifyEvent posts on the main thread, and onNotify routes them by header bytes to two
 * parsers. Both parsers write the shared _customer_info_left/_customer_info_right fields and
 * refresh versionLabel. The activity registers on EventBus in onCreate and unregisters in
 * onDestroy, and a DeviceDisconnectedEvent closes the screen.
 */
package com.nornerio.superear.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.DeviceDisconnectedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.GeneralNotifyEvent;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.tuning.CommandOperator;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.Utils.Utils;
import com.nornerio.Framework.view.ActionSheet;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceActivity extends BaseActivity implements View.OnClickListener {
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private Button backButton, resetButton;
	private TextView nameLabel, versionLabel;
	private ActionSheet restoreSheet;
	private CommandOperator commandOperator;


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.activity_device);		
		// getDevice runs before the device null check below, so it has to come first.
		getDevice(getIntent());
		EventBus.getDefault().register(this);
		backButton = (Button)findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE); 
		editor = shared.edit();
		nameLabel = (TextView)findViewById(R.id.nameLabel);
		versionLabel = (TextView)findViewById(R.id.versionLabel);
		resetButton = (Button)findViewById(R.id.resetButton);
		resetButton.setOnClickListener(this);
		if(device != null) {
			resetButton.setVisibility(View.GONE);
			String device_name = device.getDeviceName();			
			// A positive index from the helper cuts the name at that point; zero or a negative
			// result keeps the whole name.
			int idx = Utils.getRangeOfString("-", device_name, 3);
			if(idx > 0)
				device_name = device_name.substring(0, idx);
			nameLabel.setText(getString(R.string.device_names)+device_name);
			// Any failure here is swallowed, such as a short channel reply or a send error, so the
			// screen still opens with the name shown.
			try{
				BluetoothDeviceManager dev = BluetoothDeviceManager.getInstance(this, false);
				boolean _is_stereo = false;
				byte[] channelResult = dev.sendCommand("GET_DEVICE_CHANNEL_SETTINGS", false, 
						(byte) 0, (byte) 0x07);
				// Byte 3 of the channel reply being 0 marks the device as stereo; the flag is only
				// logged.
				if (channelResult[3] == (byte)0) _is_stereo = true;
				Log.i("TAG", "_is_stereo=" + _is_stereo);	
				// These requests get no direct result; the replies arrive later through onNotify.
				dev.sendPayLoad("GET_CUSTOMER_INFO", Constants.GetCommandBaseOnCommandType(CommandType.GET_CUSTOMER_INFO));
				dev.sendPayLoad("GET_CUSTOMER_INFO_R", Constants.GetCommandBaseOnCommandType(CommandType.GET_CUSTOMER_INFO_R));
				
			}catch(Exception ex){
			}
			
		}else{
			resetButton.setVisibility(View.GONE);
			nameLabel.setText(R.string.device_connect);
			versionLabel.setText("");	
		}		
		
	}

	/**
	 * Written by the notify parsers; only the left value is ever shown in versionLabel.
	 */
	String _customer_info_left= "";
	String _customer_info_right= "";
	public void onClick(View v) {
		if(CommonUtils.isFastDoubleClick(v.getId()))
			return;
		if(v.getId() == R.id.backButton){
			closeActivity(false);
		}else if(v.getId() == R.id.resetButton){
			showRestoreSheet();
		} 
		
	}
	
	
	private void showRestoreSheet(){
		// The sheet is rebuilt on every tap, and the field keeps it so both listeners can dismiss
		// it.
		restoreSheet = new ActionSheet.DialogBuilder(this) 
			.setTitle(getString(R.string.restore_all_info))
			.setInfo("")
			.setCancel(getString(R.string.cancel))
			.setTitleTextColor(R.color.text_grey)
			.setCancelTextColor(R.color.text_grey)
			.setSheetTextColor(Color.parseColor("#ff0000"))
			.addSheet(getString(R.string.ok),new View.OnClickListener(){  
			     @Override  
			     public void onClick(View v) {  
			    	 restoreSheet.dismiss();
			    	 // After SET_RESTORE_ALL is sent, SuperApplication.current_id is set to -1; a
			    	 // send failure is ignored and leaves current_id untouched.
			    	 try{
			    		 BluetoothDeviceManager dev = BluetoothDeviceManager.getInstance(DeviceActivity.this, false);
			    		 dev.sendPayLoad("SET_RESTORE_ALL", Constants.GetCommandBaseOnCommandType(CommandType.SET_RESTORE_ALL));			    		 
			    		 SuperApplication.current_id = -1;
			    	 }catch(Exception ex){
			    	 }
			     }})
			.addCancelListener(new View.OnClickListener(){
			    	@Override  
					public void onClick(View v) {  
			    		restoreSheet.dismiss();
			    	}})			    
			.create();		
	}
	
	
	
	private void closeActivity(boolean animate){
		finish();
		// The exit animations are looked up by resource name at run time rather than through
		// R.anim.
		overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"), MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));	
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity(false);
			return true;
	    }
		// Only back is consumed; other keys go to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	//断开 监听。。
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeviceDisconnectedEvent(DeviceDisconnectedEvent event) {
		closeActivity(false);
	}
		
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNotify(GeneralNotifyEvent notifyEvent) {	
		try {
			byte[] values = notifyEvent.getNodifyData();
			// Only the low four bits of byte 0 pick the group, so a header byte of 0x12 is routed
			// as group 0x02.
			byte commandGroup = (byte) (values[0] & 0x0f);
			if (commandGroup == (byte) 0x00) {
				if (values[1] == (byte)0x0C)
					onNotify_GET_SUB_IMAGE_VER(values); // Version
			} else if (commandGroup == (byte) 0x02) {
				if ((values[1] == (byte)0x26)||(values[1] == (byte)0x16)||(values[1] == (byte)0x27)) // customer info
					onNotify_GET_HA_CUSTOMER_INFO(values);
			} else if (commandGroup == (byte) 0x03) {
				Log.d("TAG", "do_nothing");
			}
		}catch (Exception ex) {
			// A notification shorter than a parser expects throws here and is only logged.
			Log.e("TAG", ex.getMessage(), ex);
		}
	}
	
	void onNotify_GET_HA_CUSTOMER_INFO(byte[] values) {
		// The reply must hold at least 36 bytes: 32 bytes are copied starting at offset 4.
		byte[] subVersion = new byte[32];
		System.arraycopy(values, 4, subVersion, 0, 32);
		// trim strips the NUL or space padding at the end of the fixed 32-byte field.
		String subVer = new String(subVersion).trim();
		// Byte 3 equal to 1 stores the text as the right side; any other value stores it as the
		// left.
		if (values[3] == 1) {
			_customer_info_right = subVer;	
			Log.i("TAG", "customer_info_right=" + _customer_info_right);				
		}
		else {
			_customer_info_left = subVer;	
			Log.i("TAG", "customer_info=" + _customer_info_left);			
		}
		// Events come in on the main thread, so this runs at once; the label always shows the left
		// value, even after a right-side update.
		runOnUiThread(() -> {
			versionLabel.setText(getString(R.string.device_version)+ _customer_info_left);
		});
	}
	
	void onNotify_GET_SUB_IMAGE_VER(byte[] values) {
		// The first 5 bytes are header; a 5-byte message gives an empty version string.
		int iVerLen = (int) values.length - 5;
		if (iVerLen < 0)
			return;

		byte[] subVersion = new byte[iVerLen];
		System.arraycopy(values, 5, subVersion, 0, iVerLen);
		String subVer = "";
		for (int i = 0; i < iVerLen; i++) {
			if (i != 0)
				subVer += ".";
			// Each byte keeps its sign, so the bytes {1, 2, 0xFF} become "1.2.-1".
			subVer += Integer.toString((short) subVersion[i]);
		}
		
		// Both sides get the same version, which replaces any customer-info text received earlier.
		_customer_info_left = subVer;	
		_customer_info_right = subVer;
		
		runOnUiThread(() -> {
        	try {
        		versionLabel.setText(getString(R.string.device_version)+ _customer_info_left);
		
        	} catch (Exception ex) {
        		Log.e("TAG", ex.getMessage(), ex);
        	}
		});
		
	}
	
}
