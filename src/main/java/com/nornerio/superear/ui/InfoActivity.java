/*
 * Lets the user review and change six health answers shown in a list. Tapping rows 0 to 5 opens a
 * SelectDialog preloaded with the matching stored value from SuperApplication.userInfo (health1 to
 * health6). Confirming a different choice sends it to the server through a new
 * UpdateUserHealthModel tagged with a field number from 1 to 6. The reply comes back through a
 * per-request wrapper that points the shared model field at the model that answered.
 * OnMessageResponse then writes the server's result into the field with that number, persists it
 * and refreshes the list.
 */
package com.nornerio.superear.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.model.BusinessResponse;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.model.UpdateUserHealthModel;
import com.nornerio.superear.ui.adapter.InfoAdapter;
import com.nornerio.superear.ui.dialog.SelectDialog;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BusinessResponse {
	private ListView	infoListView;
	private InfoAdapter infoAdapter;
	private Button		backButton;
	
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	
	/**
	 * Holds the dialog being built or shown; each row tap replaces it before show, and the button
	 * listeners read this field rather than a local, so they act on the latest dialog.
	 */
	private SelectDialog selectDialog;
	
	/**
	 * Reassigned for every request, and again by the responseFor wrapper just before each reply is
	 * handled, so OnMessageResponse reads the model that produced that reply.
	 */
	private UpdateUserHealthModel updateUserHealthModel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		
		backButton = findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		
		shared = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		editor = shared.edit();
		
		// The list view's id is looked up by resource name through MResource; the item click
		// listener set below is what opens the edit dialogs.
		infoListView = findViewById(MResource.getIdByName(getApplication(), "id", "infoListView"));
		infoAdapter = new InfoAdapter(this);
		infoListView.setAdapter(infoAdapter);
		infoListView.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Returns early when CommonUtils reports a fast repeat click for this view id.
		if(CommonUtils.isFastDoubleClick(v.getId())) return;
		
		if (v.getId() == R.id.backButton) {
			closeActivity();
		}
		
	}
	
	private void closeActivity() {
		finish();
		// Must follow finish so the named slide-left animations replace the default exit
		// transition; both animation ids are resolved by resource name.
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
		// Only Back is consumed; volume and other keys are passed on to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each row 0 to 5 follows the same pattern with its own title, option list and stored
		// field, and the chosen option's array index is the value sent. For example, row 0 offers
		// four choices, so its selectable values are 0 to 3. Positions above 5 open nothing.
		if(position == 0) {
			String[] data = new String[]{getString(R.string.me_info_none), getString(R.string.me_info_twoyear), getString(R.string.me_info_oneyear), getString(R.string.me_info_halfyear)};
			// The stored health1 is passed as the initially selected index, so the dialog opens on
			// the current answer.
			selectDialog = new SelectDialog(this, getString(R.string.me_info_hearing), data, SuperApplication.userInfo.health1,
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the confirm button, looked up by the name sureButton, can trigger an
					// update; any other click in the dialog just dismisses it.
					if (v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
						selectDialog.dismiss();
						// A request goes out only when the choice differs: if health1 is 2 and the
						// user confirms index 2, nothing is sent; confirming index 3 sends value 3
						// with field number 1.
						if(SuperApplication.userInfo.health1 != selectDialog.selectedIndex) {
							updateUserHealthModel = new UpdateUserHealthModel(InfoActivity.this);
							// The listener is bound to this exact model instance, so its reply is
							// matched to this request even if a later tap creates another model.
							updateUserHealthModel.addResponseListener(responseFor(updateUserHealthModel));
							try {
								updateUserHealthModel.updateUserHealth(SuperApplication.mobile, SuperApplication.token, selectDialog.selectedIndex, 1);
							} catch(UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					} else {
						selectDialog.dismiss();
					}
				}
			});
			selectDialog.show();
		} else if(position == 1) {
			// Two-option rows such as this one allow only the values 0 and 1.
			String[] data = new String[]{getString(R.string.me_info_none), getString(R.string.me_info_have)};
			selectDialog = new SelectDialog(this, getString(R.string.me_info_family), data, SuperApplication.userInfo.health2,
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
						selectDialog.dismiss();
						if(SuperApplication.userInfo.health2 != selectDialog.selectedIndex) {
							updateUserHealthModel = new UpdateUserHealthModel(InfoActivity.this);
							updateUserHealthModel.addResponseListener(responseFor(updateUserHealthModel));
							try {
								updateUserHealthModel.updateUserHealth(SuperApplication.mobile, SuperApplication.token, selectDialog.selectedIndex, 2);
							} catch(UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					} else {
						selectDialog.dismiss();
					}
				}
			});
			selectDialog.show();
		} else if(position == 2) {
			String[] data = new String[]{getString(R.string.me_info_none), getString(R.string.me_info_dryness), getString(R.string.me_info_oiliness), getString(R.string.me_info_surgical)};
			selectDialog = new SelectDialog(this, getString(R.string.me_info_leftear), data, SuperApplication.userInfo.health3,
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
						selectDialog.dismiss();
						if(SuperApplication.userInfo.health3 != selectDialog.selectedIndex) {
							updateUserHealthModel = new UpdateUserHealthModel(InfoActivity.this);
							updateUserHealthModel.addResponseListener(responseFor(updateUserHealthModel));
							try {
								// Field number 3 is the left-ear answer; the next row uses the
								// same four options but sends field number 4.
								updateUserHealthModel.updateUserHealth(SuperApplication.mobile, SuperApplication.token, selectDialog.selectedIndex, 3);
							} catch(UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					} else {
						selectDialog.dismiss();
					}
				}
			});
			selectDialog.show();
		} else if(position == 3) {
			String[] data = new String[]{getString(R.string.me_info_none), getString(R.string.me_info_dryness), getString(R.string.me_info_oiliness), getString(R.string.me_info_surgical)};
			selectDialog = new SelectDialog(this, getString(R.string.me_info_rightear), data, SuperApplication.userInfo.health4,
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
						selectDialog.dismiss();
						if(SuperApplication.userInfo.health4 != selectDialog.selectedIndex) {
							updateUserHealthModel = new UpdateUserHealthModel(InfoActivity.this);
							updateUserHealthModel.addResponseListener(responseFor(updateUserHealthModel));
							try {
								updateUserHealthModel.updateUserHealth(SuperApplication.mobile, SuperApplication.token, selectDialog.selectedIndex, 4);
							} catch(UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					} else {
						selectDialog.dismiss();
					}
				}
			});
			selectDialog.show();
		}  else if(position == 4) {
			String[] data = new String[]{getString(R.string.me_info_none), getString(R.string.me_info_diabetes), getString(R.string.me_info_hypertension), getString(R.string.me_info_hyperlipidemia)};
			selectDialog = new SelectDialog(this, getString(R.string.me_info_body), data, SuperApplication.userInfo.health5,
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
						selectDialog.dismiss();
						if(SuperApplication.userInfo.health5 != selectDialog.selectedIndex) {
							updateUserHealthModel = new UpdateUserHealthModel(InfoActivity.this);
							updateUserHealthModel.addResponseListener(responseFor(updateUserHealthModel));
							try {
								updateUserHealthModel.updateUserHealth(SuperApplication.mobile, SuperApplication.token, selectDialog.selectedIndex, 5);
							} catch(UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					} else {
						selectDialog.dismiss();
					}
				}
			});
			selectDialog.show();
		}  else if(position == 5) {
			String[] data = new String[]{getString(R.string.me_info_none), getString(R.string.me_info_have)};
			selectDialog = new SelectDialog(this, getString(R.string.me_info_complications), data, SuperApplication.userInfo.health6,
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
						selectDialog.dismiss();
						if(SuperApplication.userInfo.health6 != selectDialog.selectedIndex) {
							updateUserHealthModel = new UpdateUserHealthModel(InfoActivity.this);
							updateUserHealthModel.addResponseListener(responseFor(updateUserHealthModel));
							try {
								updateUserHealthModel.updateUserHealth(SuperApplication.mobile, SuperApplication.token, selectDialog.selectedIndex, 6);
							} catch(UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					} else {
						selectDialog.dismiss();
					}
				}
			});
			selectDialog.show();
		}
	}
	
	/**
	 * Wraps the activity as a listener for one model: on reply it first restores
	 * updateUserHealthModel to that model, then delegates, so the shared handler reads the
	 * matching index and status.
	 */
	private BusinessResponse responseFor(final UpdateUserHealthModel model) {
		return new BusinessResponse() {
			public void OnMessageResponse(String url, JSONObject jo, String businessFlag) throws JSONException {
				updateUserHealthModel = model;
				InfoActivity.this.OnMessageResponse(url, jo, businessFlag);
			}
		};
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, String  businessFlag) throws JSONException {
		// A null body is ignored, and only replies whose URL ends with the update path are handled
		// here.
		if(jo == null) return;
		
		if (url.endsWith("/api/updateUserHealth")) {
			// Error code 0 marks success; resetting it to -1 right away means a second delivery of
			// the same reply to this model is skipped instead of applied twice.
			if(updateUserHealthModel.responseStatus.errorCode == 0) {// 请求成功
				updateUserHealthModel.responseStatus.errorCode = -1;
				
				// The model's index chooses the field, using the same numbers 1 to 6 the dialogs
				// send, and the result string is parsed as the new value. For example, index 3
				// with result "2" sets health3 to 2. Any other index changes no field but still
				// reaches the save and refresh below.
				if(updateUserHealthModel.index == 1) {
					SuperApplication.userInfo.health1 = Integer.parseInt(updateUserHealthModel.responseStatus.result);
				} else if(updateUserHealthModel.index == 2) {
					SuperApplication.userInfo.health2 = Integer.parseInt(updateUserHealthModel.responseStatus.result);
				} else if(updateUserHealthModel.index == 3) {
					SuperApplication.userInfo.health3 = Integer.parseInt(updateUserHealthModel.responseStatus.result);
				} else if(updateUserHealthModel.index == 4) {
					SuperApplication.userInfo.health4 = Integer.parseInt(updateUserHealthModel.responseStatus.result);
				} else if(updateUserHealthModel.index == 5) {
					SuperApplication.userInfo.health5 = Integer.parseInt(updateUserHealthModel.responseStatus.result);
				} else if(updateUserHealthModel.index == 6) {
					SuperApplication.userInfo.health6 = Integer.parseInt(updateUserHealthModel.responseStatus.result);
				}
				
				((SuperApplication) SuperApplication.getMyApplication()).writeRefreshValue();
				// Runs after the shared userInfo is updated and writeRefreshValue is called, so
				// the list redraws with the new answer.
				infoAdapter.notifyDataSetChanged();
			}
		}
	}
}
