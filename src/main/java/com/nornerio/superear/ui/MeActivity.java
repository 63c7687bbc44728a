/*
 * Shows the user's profile as a list and lets the user edit it. Tapping row 0, 2 or 3 opens a
 * text, choice or date dialog. When the confirmed value differs from the one held in
 * SuperApplication.userInfo, that dialog sends an update through a newly made model.
 * OnMessageResponse takes each successful reply, writes the server's value back into userInfo,
 * calls writeRefreshValue and redraws the list. Rows 4 and 5 open further screens, and Back and
 * the back button both leave with a left-push animation.
 */
package com.nornerio.superear.ui;

import android.content.Intent;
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
import com.nornerio.superear.model.UpdateUserBirthdayModel;
import com.nornerio.superear.model.UpdateUserNameModel;
import com.nornerio.superear.model.UpdateUserSexModel;
import com.nornerio.superear.ui.adapter.MeAdapter;
import com.nornerio.superear.ui.dialog.DateDialog;
import com.nornerio.superear.ui.dialog.InputDialog;
import com.nornerio.superear.ui.dialog.SelectDialog;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as the back button's click listener, the list's item listener and the
 * response listener of every update model.
 */
public class MeActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BusinessResponse {
    private Button backButton;
    private ListView meListView;
    /**
     * notifyDataSetChanged on this adapter redraws the rows after a successful update changes
     * userInfo.
     */
    private MeAdapter itemAdapter;
    /**
     * A new model is created for each confirmed change. OnMessageResponse reads the status of
     * whatever model the field holds, which is the one from the latest request of that kind.
     */
    private UpdateUserNameModel updateUserNameModel;
    private UpdateUserSexModel updateUserSexModel;
    private UpdateUserBirthdayModel updateUserBirthdayModel;
    private InputDialog inputDialog;
    private SelectDialog selectDialog;
    private DateDialog dateDialog;

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);

        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        shared = getSharedPreferences("userInfo", MODE_PRIVATE);
        editor = shared.edit();

        // The list's id is looked up by its resource name at run time.
        meListView = (ListView) findViewById(MResource.getIdByName(getApplication(), "id", "meListView"));
        itemAdapter = new MeAdapter(this);
        meListView.setAdapter(itemAdapter);
        meListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps on the same view id are ignored.
        if (CommonUtils.isFastDoubleClick(v.getId())) {
            return;
        }

        if (v.getId() == R.id.backButton) {
            closeActivity();
        }
    }

    private void closeActivity() {
        finish();
        overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"), MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through closeActivity so it plays the same left-push animation as the back
        // button; other keys are passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 edits the name, 2 the sex, 3 the birthday, 4 opens the address screen and 5 opens
        // the info screen. Any other position, row 1 included, does nothing.
        if (position == 0) {
            inputDialog = new InputDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog passes every button tap to this listener. Only the view whose id
                    // matches "sureButton" commits the value, and any other view just closes the
                    // dialog.
                    if (v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
                        inputDialog.dismiss();
                        String userName = inputDialog.inputText.getText().toString();
                        // An unchanged name sends no request. The dialog has already closed either
                        // way.
                        if (!SuperApplication.userInfo.userName.equals(userName)) {
                            updateUserNameModel = new UpdateUserNameModel(MeActivity.this);
                            updateUserNameModel.addResponseListener(MeActivity.this);
                            try {
                                updateUserNameModel.updateUserName(SuperApplication.mobile, SuperApplication.token, userName);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        inputDialog.dismiss();
                    }
                }
            });
            inputDialog.show();
        } else if (position == 2) {
            int defaultSex = 0;
            // The stored sex is the option index plus one. For example, a stored 2 preselects
            // index 1 (female), and a stored 0 or 1 preselects index 0 (male).
            if (SuperApplication.userInfo.sex > 1) { // 性别存储值为选项下标加一
                defaultSex = SuperApplication.userInfo.sex - 1;
            }
            selectDialog = new SelectDialog(this, null, new String[]{getString(R.string.me_sex_male), getString(R.string.me_sex_female)}, defaultSex, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
                        selectDialog.dismiss();
                        // Converts the chosen index back to the stored form, so index 0 becomes 1
                        // and index 1 becomes 2.
                        int newSex = selectDialog.selectedIndex + 1;
                        if (SuperApplication.userInfo.sex != newSex) {
                            updateUserSexModel = new UpdateUserSexModel(MeActivity.this);
                            updateUserSexModel.addResponseListener(MeActivity.this);
                            try {
                                updateUserSexModel.updateUserName(SuperApplication.mobile, SuperApplication.token, newSex);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        selectDialog.dismiss();
                    }
                }
            });
            selectDialog.show();
        } else if (position == 3) {
            dateDialog = new DateDialog(this, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
                        dateDialog.dismiss();
                        // DatePicker months count from zero, hence the +1. Year 2000, month 0, day
                        // 5 becomes "2000/1/5" with no zero padding, and it is compared with the
                        // stored birthday as plain text.
                        String newBirthday = dateDialog.datePicker.getYear() + "/" + (dateDialog.datePicker.getMonth() + 1) + "/" + dateDialog.datePicker.getDayOfMonth();
                        if (!SuperApplication.userInfo.birthday.equals(newBirthday)) {
                            updateUserBirthdayModel = new UpdateUserBirthdayModel(MeActivity.this);
                            updateUserBirthdayModel.addResponseListener(MeActivity.this);
                            try {
                                updateUserBirthdayModel.updateUserBirthday(SuperApplication.mobile, SuperApplication.token, newBirthday);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        dateDialog.dismiss();
                    }
                }
            });
            dateDialog.show();
        } else if (position == 4) {
            // Rows 4 and 5 open new screens with the right-push animations.
            startActivity(new Intent(this, AddressActivity.class));
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));
        } else if (position == 5) {
            startActivity(new Intent(this, InfoActivity.class));
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, String text) throws JSONException {
        // Replies with no JSON body are ignored, so userInfo and the list stay unchanged.
        if (jo == null) {
            return;
        }

        if (url.endsWith("/api/updateUserName")) {
            if (updateUserNameModel.responseStatus.errorCode == 0) {
                // Setting the status to -1 after a success means it no longer reads 0, so the same
                // result is not applied again.
                updateUserNameModel.responseStatus.errorCode = -1;
                // The name is taken from the server's result, not from the text typed in the
                // dialog.
                SuperApplication.userInfo.userName = updateUserNameModel.responseStatus.result;
                ((SuperApplication) SuperApplication.getMyApplication()).writeRefreshValue();
                itemAdapter.notifyDataSetChanged();
            }
        } else if (url.endsWith("/api/updateUserSex")) {
            if (updateUserSexModel.responseStatus.errorCode == 0) {
                updateUserSexModel.responseStatus.errorCode = -1;
                // The result has to be a numeric string. Anything else makes Integer.parseInt
                // throw NumberFormatException out of this method before userInfo changes.
                SuperApplication.userInfo.sex = Integer.parseInt(updateUserSexModel.responseStatus.result);
                ((SuperApplication) SuperApplication.getMyApplication()).writeRefreshValue();
                itemAdapter.notifyDataSetChanged();
            }
        } else if (url.endsWith("/api/updateUserBirthday")) {
            if (updateUserBirthdayModel.responseStatus.errorCode == 0) {
                updateUserBirthdayModel.responseStatus.errorCode = -1;
                // The stored birthday is the server's result string, and later date dialogs
                // compare their formatted value against it.
                SuperApplication.userInfo.birthday = updateUserBirthdayModel.responseStatus.result;
                ((SuperApplication) SuperApplication.getMyApplication()).writeRefreshValue();
                itemAdapter.notifyDataSetChanged();
            }
        }
    }
}
