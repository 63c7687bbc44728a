/*
 * Lists the user's saved hearing-test records from the server, and lets the user apply one to the
 * connected device or delete it. GetAudioDataModel requests are sent from onCreate, from
 * pull-to-refresh and after a successful delete. Their answers land in OnMessageResponse, which
 * rebuilds the shared SuperApplication.audioLists and notifies the adapter. Applying a record
 * writes its comma-separated ear values into SuperApplication.leftEar/rightEar and computes levels
 * and gains with LocalComputeEQ. It then stores those results in Constants and queues two commands
 * on BluetoothDeviceManager. Row buttons carry their AUDIOITEM as the view tag, and onClick reads
 * the record from there.
 */
package com.nornerio.superear.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.heartest.LocalComputeEQ;
import com.external.maxwin.view.XListView;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.model.BusinessResponse;
import com.nornerio.Framework.view.MyListView;
import com.nornerio.Framework.view.ToastView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.model.DeleteAudioDataModel;
import com.nornerio.superear.model.GetAudioDataModel;
import com.nornerio.superear.protocol.structure.AUDIOITEM;
import com.nornerio.superear.ui.adapter.AudioAdapter;
import com.nornerio.superear.ui.dialog.PopupDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileActivity extends BaseActivity implements View.OnClickListener,BusinessResponse,XListView.IXListViewListener{
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private Button backButton;
	private MyListView fileListView;
	private GetAudioDataModel getAudioDataModel;
	private DeleteAudioDataModel deleteAudioDataModel;
	private AudioAdapter audioAdapter;
	private PopupDialog popupDialog;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.activity_file);	
		getDevice(getIntent());
		backButton = (Button)findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE); 
		editor = shared.edit();
		fileListView = (MyListView)findViewById(R.id.fileListView);
		// Only pull-to-refresh is enabled, which is why onLoadMore is left empty.
		fileListView.setPullLoadEnable(false);
		fileListView.setPullRefreshEnable(true);
		fileListView.setDividerHeight(0);
		fileListView.setXListViewListener(this, 0);
		fileListView.setRefreshTime();
		audioAdapter = new AudioAdapter(FileActivity.this);
		fileListView.setAdapter(audioAdapter);
		
		getAudioDataModel = new GetAudioDataModel(this);
		getAudioDataModel.addResponseListener(this);	
		try{
			// The request is asynchronous; the list stays empty until OnMessageResponse handles
			// "/api/getAudioData".
			getAudioDataModel.getAudioData(SuperApplication.mobile, SuperApplication.token);
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		
	}
	
	public void onClick(View v) {
		if(CommonUtils.isFastDoubleClick(v.getId()))
			return;
		if(v.getId() == R.id.backButton){
			closeActivity();
		}else if(v.getId() == R.id.useButton){
			if(device == null){
				ToastView view = new ToastView(FileActivity.this, getString(R.string.device_connect));
				view.setGravity(Gravity.CENTER, 0, 0);
				view.show(); 
				return;
			}
			// The use and delete buttons both come from list rows and rely on the adapter having
			// set the record as the tag.
			AUDIOITEM audio = (AUDIOITEM)v.getTag();
			String[] left = null;
			String[] right = null;
			// Values overwrite the shared lists by position, and any extra values are dropped:
			// "10,20,30" against a two-entry leftEar sets only the first two. Fewer values leave
			// the remaining entries as they were. Each entry must be integer text for parseInt.
			if(!audio.leftEar.isEmpty()){
				left = audio.leftEar.split(",");
				for(int i=0;i<left.length;i++){
					if(i < SuperApplication.leftEar.size())
						SuperApplication.leftEar.set(i, Integer.parseInt(left[i]));
				}
			}
			if(!audio.rightEar.isEmpty()){
				right = audio.rightEar.split(",");
				for(int i=0;i<right.length;i++){
					if(i < SuperApplication.rightEar.size())
						SuperApplication.rightEar.set(i, Integer.parseInt(right[i]));
				}
			}

			int[] test_data_left = new int[SuperApplication.leftEar.size()];
			for (int idx = 0; idx < SuperApplication.leftEar.size(); idx++){
				Integer val = SuperApplication.leftEar.get(idx);
				// A null entry in the shared list stays 0 in the array.
				if(val != null) test_data_left[idx] = val;
			}	
			int[] test_data_right = new int[SuperApplication.rightEar.size()];
			for (int idx = 0; idx < SuperApplication.rightEar.size(); idx++){
				Integer val = SuperApplication.rightEar.get(idx);
				if(val != null) test_data_right[idx] = val;
			}			
			LocalComputeEQ localComputeEQ_left = new LocalComputeEQ(test_data_left);
			LocalComputeEQ localComputeEQ_right = new LocalComputeEQ(test_data_right);
			int level_left = localComputeEQ_left.getLevel();
			int level_right = localComputeEQ_right.getLevel();
			
			int[] gains_left = localComputeEQ_left.getGainsComputed();
			int[] gains_right = localComputeEQ_right.getGainsComputed();
			byte[] left_user_gain = new byte[16];
			byte[] right_user_gain = new byte[16];

			// Only the first 16 computed gains are used, so each gains array needs at least 16
			// entries; the byte cast keeps the low 8 bits, turning 200 into -56.
			for (byte i = 0; i < 16; i++)
				left_user_gain[i] = (byte) gains_left[i];
			for (byte i = 0; i < 16; i++)
				right_user_gain[i] = (byte) gains_right[i];
						
			// The levels and gains go into Constants before the commands are queued; the Command
			// objects themselves hold only the device and the command type.
			Constants.SetHALevel((byte)level_left, (byte)level_right);
			Constants.SetHaUserGainLeft(left_user_gain);
			Constants.SetHaUserGainRight(right_user_gain);

			List<Command> list = new ArrayList<Command>();
			Command comlev = new Command();
			comlev.device = device;
			comlev.commandType = CommandType.SET_HA_LEVEL_INDEX;
			Command comeq = new Command();
			comeq.device = device;
			comeq.commandType = CommandType.SET_HA_USEREQ_GAIN;
			// The level command is added before the gain command, fixing the order in which they
			// are handed to setCommandList.
			list.add(comlev);
			list.add(comeq);

			BluetoothDeviceManager dev = BluetoothDeviceManager.getInstance(this, false);
			dev.setCommandList(list);
			// The applied record's id is stored as current_id, writeCurrentValue is called, and
			// the rows are redrawn.
			SuperApplication.current_id = audio.id;
			((SuperApplication)SuperApplication.getMyApplication()).writeCurrentValue();
			ToastView view = new ToastView(FileActivity.this, getString(R.string.data_use_success));
			view.setGravity(Gravity.CENTER, 0, 0);
			view.show(); 
			audioAdapter.notifyDataSetChanged();
			
		}else if(v.getId() == R.id.deleteButton){
			final AUDIOITEM item = (AUDIOITEM)v.getTag();
			// The dialog's listener runs for any of its buttons; it always dismisses, and it
			// deletes only when the clicked view's id matches "sureButton" looked up by name.
			popupDialog	= new PopupDialog(this, null, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupDialog.dismiss();
					if(v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")){
						// A new model per delete keeps deleteAudioDataModel pointing at the
						// request whose response OnMessageResponse checks.
						deleteAudioDataModel = new DeleteAudioDataModel(FileActivity.this);
						deleteAudioDataModel.addResponseListener(FileActivity.this);
						try{
							deleteAudioDataModel.deleteAudioData(item.id, SuperApplication.mobile, SuperApplication.token);
						}catch(UnsupportedEncodingException e){
							e.printStackTrace();
						}
					}					
				}
			});
			popupDialog.show();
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
	public void OnMessageResponse(String url, JSONObject jo, String resStatus)throws JSONException {
		if(url.endsWith("/api/getAudioData"))
			fileListView.stopRefresh();
		if(jo == null)
			return;
		if(url.endsWith("/api/getAudioData")){
			// Only a zero error code replaces the list; on any other code the previous entries
			// stay on screen.
			if(getAudioDataModel.responseStatus.errorCode == 0){//成功
				JSONArray jsonArray = jo.optJSONArray("result");
				// The shared list is cleared before a missing "result" array is checked, so that
				// case shows an empty list.
				SuperApplication.audioLists.clear();
				if(jsonArray != null){
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject arrJo = jsonArray.getJSONObject(i);
						AUDIOITEM audio = new AUDIOITEM();
						audio.fromJson(arrJo);
						SuperApplication.audioLists.add(audio);
					}						
				}
				audioAdapter.notifyDataSetChanged();
			}
		}else if(url.endsWith("/api/deleteAudioData")){
			if(deleteAudioDataModel.responseStatus.errorCode == 0){
				// A successful delete refetches the whole list instead of removing the row
				// locally.
				getAudioDataModel = new GetAudioDataModel(FileActivity.this);
				getAudioDataModel.addResponseListener(FileActivity.this);	
				try{
					getAudioDataModel.getAudioData(SuperApplication.mobile, SuperApplication.token);
				}catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}		
			}
		}
		
	}

	@Override
	public void onRefresh(int page) {				
		// The page argument is ignored; every refresh reloads the full list.
		getAudioDataModel = new GetAudioDataModel(FileActivity.this);
		getAudioDataModel.addResponseListener(FileActivity.this);	
		try{
			getAudioDataModel.getAudioData(SuperApplication.mobile, SuperApplication.token);
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
	}

	@Override
	public void onLoadMore(int page) {
		
	}	
	
}
