/*
 * Runs the personal tab of MainActivity. It shows the login state, opens the settings and info
 * screens, logs the user out, and resets a connected hearing device. The shared session lives in
 * static fields of SuperApplication (login, mobile, token, userInfo), and the connected device is
 * read from the host MainActivity. refreshUser redraws the header from those fields and runs on
 * every onResume, so returning from login or logout updates it. Screens that need an account send
 * a guest to LoginActivity. The restore action sends Bluetooth commands through
 * BluetoothDeviceManager and then writes the level indexes it reads back into SuperApplication.
 */
package com.nornerio.superear.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.Utils.Utils;
import com.nornerio.Framework.activity.Html5Activity;
import com.nornerio.Framework.model.BusinessResponse;
import com.nornerio.Framework.view.ActionSheet;
import com.nornerio.Framework.view.ToastView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.MainActivity;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.model.LogoutModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalFragment extends Fragment implements View.OnClickListener, BusinessResponse {

    private RoundedImageView headImageView;
    private TextView titleText;
    private TextView infoText;
    private LinearLayout headLayout;
    private Button loginButton;
    private LogoutModel logoutModel;
    /**
     * Set in onCreateView by casting the host activity, so the fragment works only inside
     * MainActivity; any other host throws ClassCastException.
     */
    private MainActivity mainActivity;
    private ActionSheet restoreSheet;
    private LinearLayout fileButton; // 文件管理
    private LinearLayout meButton; // 我的
    private LinearLayout accountButton; // 账号安全
    private LinearLayout serviceButton; // 服务
    private LinearLayout aboutButton; // 关于
    private LinearLayout guideButton; // 使用指南
    private LinearLayout privateButton; // 隐私协议
    private LinearLayout deviceButton; // 设备连接
    private LinearLayout checkButton; // 检测
    private LinearLayout updateButton; // 初始化
    private TextView textView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // The host is captured here because later click branches read its device field.
        mainActivity = (MainActivity)getActivity();
        headLayout = (LinearLayout)view.findViewById(R.id.headLayout);
        headImageView = (RoundedImageView)view.findViewById(R.id.headImageView);
        titleText = (TextView)view.findViewById(R.id.titleText);
        infoText = (TextView)view.findViewById(R.id.infoText);
        loginButton = (Button)view.findViewById(R.id.loginButton);
        loginButton.setOnClickListener(this);
        fileButton = (LinearLayout)view.findViewById(R.id.fileButton);
        fileButton.setOnClickListener(this);
        meButton = (LinearLayout)view.findViewById(R.id.meButton);
        meButton.setOnClickListener(this);
        accountButton = (LinearLayout)view.findViewById(R.id.accountButton);
        accountButton.setOnClickListener(this);
        serviceButton = (LinearLayout)view.findViewById(R.id.serviceButton);
        serviceButton.setOnClickListener(this);
        aboutButton = (LinearLayout)view.findViewById(R.id.aboutButton);
        aboutButton.setOnClickListener(this);
        guideButton = (LinearLayout)view.findViewById(R.id.guideButton);
        guideButton.setOnClickListener(this);
        privateButton = (LinearLayout)view.findViewById(R.id.privateButton);
        privateButton.setOnClickListener(this);
        deviceButton = (LinearLayout)view.findViewById(R.id.deviceButton);
        deviceButton.setOnClickListener(this);
        checkButton = (LinearLayout)view.findViewById(R.id.checkButton);
        checkButton.setOnClickListener(this);
        updateButton = (LinearLayout)view.findViewById(R.id.updateButton);
        updateButton.setOnClickListener(this);
        textView = (TextView)view.findViewById(R.id.textView);
        // The footer shows the copy string followed by " V" and the version name from
        // Utils.getAppVersionName.
        textView.setText(getString(R.string.current_copy) + " V" + Utils.getAppVersionName(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUser();
    }

    public void refreshUser() {
        // The header shows the logged-in user only when SuperApplication.login is set; otherwise
        // it falls back to the guest texts and the default avatar.
        if(SuperApplication.login) {
            // set head image
            if (SuperApplication.userInfo.headImgUrl != null && SuperApplication.userInfo.headImgUrl.length() > 0) {
                // The stored avatar path is added to a fixed server prefix, so headImgUrl is
                // expected to be a relative path on that host.
                String url = "http://www.hearing-service.example:6200" + SuperApplication.userInfo.headImgUrl;
                // If Utils.isUrlValid rejects the joined URL, the default avatar is shown instead
                // of a failed load.
                if (Utils.isUrlValid(url)) {
                    ImageLoader.getInstance().displayImage(url, headImageView);
                } else {
                    headImageView.setImageDrawable(getResources().getDrawable(R.drawable.default_head));
                }
            } else {
                headImageView.setImageDrawable(getResources().getDrawable(R.drawable.default_head));
            }
            // Numbers longer than 10 characters are masked: characters 0 to 2 are kept, "****" is
            // inserted, and the text from index 7 on is kept, so "12345678901" becomes
            // "123****8901". Shorter or null numbers are shown as stored.
            if(SuperApplication.mobile != null && SuperApplication.mobile.length() > 10) {
                String title = SuperApplication.mobile.substring(0, 3) + "****" + SuperApplication.mobile.substring(7, SuperApplication.mobile.length());
                titleText.setText(title);
            } else {
                titleText.setText(SuperApplication.mobile);
            }
            infoText.setText(getString(R.string.welcome_user_info));
            // When logged in, the same button acts as the logout button, and onClick checks
            // SuperApplication.login to choose which action to run.
            loginButton.setText(getString(R.string.login_exit));
        } else {
            headImageView.setImageDrawable(getResources().getDrawable(R.drawable.default_head));
            titleText.setText(getString(R.string.welcome_login_user));
            infoText.setText(getString(R.string.welcome_not_login));
            loginButton.setText(getString(R.string.login_btn));
        }
    }

    /**
     * The login screen enters from the bottom while this screen does not move.
     */
    private void launchLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_buttom_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_no_anim"));
    }

    @Override
    public void onClick(View v) {
        // Taps that CommonUtils.isFastDoubleClick reports as quick repeats on the same view id are
        // ignored, so one press opens a single screen.
        if(CommonUtils.isFastDoubleClick(v.getId()))
            return;
        if(v.getId() == R.id.fileButton) {
            // File management, profile and account screens need an account; a guest is sent to the
            // login screen instead.
            if (SuperApplication.login) {
                Intent intent = new Intent(getActivity(), FileActivity.class);
                // When no device is connected, null is still placed under "key_device_info", so
                // FileActivity always receives the key; the app type sent is 1.
                if (mainActivity.device == null) {
                    intent.putExtra("key_device_info", (Parcelable) null);
                } else {
                    intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
                }
                intent.putExtra("key_app_type", 1);
                startActivity(intent);
                getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
            } else {
                launchLoginActivity();
            }
        } else  if(v.getId() == R.id.meButton) {
            if (SuperApplication.login) {
                Intent intent = new Intent(getActivity(), MeActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
            } else {
                launchLoginActivity();
            }
        } else  if(v.getId() == R.id.accountButton) {
            if (SuperApplication.login) {
                Intent intent = new Intent(getActivity(), AccountActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
            } else {
                launchLoginActivity();
            }
        } else  if(v.getId() == R.id.serviceButton) {
            // Service, about, guide, privacy, device and version screens open whether or not the
            // user is logged in.
            Intent intent = new Intent(getActivity(), ServiceActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
        } else  if(v.getId() == R.id.aboutButton) {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
        } else  if(v.getId() == R.id.guideButton) {
            Intent intent = new Intent(getActivity(), HelpActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
        } else  if(v.getId() == R.id.privateButton) {
            Intent intent = new Intent(getActivity(), Html5Activity.class);
            Bundle bundle = new Bundle();
            // Html5Activity reads its page address and title from a "bundle" extra, and both come
            // from string resources.
            bundle.putString("url", getString(R.string.app_privacy_policy));
            bundle.putString("title", getString(R.string.privacy_title));
            intent.putExtra("bundle", bundle);
            startActivity(intent);
            getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
        } else  if(v.getId() == R.id.deviceButton) {
            Intent intent = new Intent(getActivity(), DeviceActivity.class);
            // The host is cast again here, and the device is passed as it is, which can be null
            // when nothing is connected.
            intent.putExtra("key_device_info", (Parcelable) ((MainActivity)getActivity()).device);
            startActivity(intent);
            getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
        } else  if(v.getId() == R.id.checkButton) {
            Intent intent = new Intent(getActivity(), VersionActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
        } else  if(v.getId() == R.id.loginButton) {
            if(SuperApplication.login) {
                // The logout request carries the stored number, token and auth code, and this
                // fragment is its response listener.
                logoutModel = new LogoutModel(getContext());
                logoutModel.addResponseListener(this);
                logoutModel.logout(SuperApplication.mobile, SuperApplication.token, SuperApplication.authCode);
                SuperApplication myApplication = (SuperApplication) SuperApplication.getMyApplication();
                try {
                    // Local session data is cleared by SuperApplication.logout right after the
                    // request is started; a JSONException there is only printed.
                    myApplication.logout();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // refreshUser runs before the login screen opens so the header already shows the
                // guest state behind it.
                refreshUser();
                launchLoginActivity();
            } else {
                launchLoginActivity();
            }
        } else  if(v.getId() == R.id.updateButton) {
            // Restoring settings needs a connected device; without one, a toast asks the user to
            // connect and nothing else happens.
            if (mainActivity.device == null) {
                ToastView toast = new ToastView(getActivity(), getString(R.string.device_connect));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // The confirm option uses red text so the reset stands out; the sheet is built here
            // through ActionSheet.DialogBuilder.create.
            restoreSheet = new ActionSheet.DialogBuilder(getActivity())
                    .setTitle(getString(R.string.restore_all_title))
                    .setInfo(getString(R.string.restore_all_info))
                    .setCancel(getString(R.string.cancel))
                    .setTitleTextColor(R.color.text_grey)
                    .setCancelTextColor(R.color.text_grey)
                    .setSheetTextColor(Color.parseColor("#ff0000"))
                    .addSheet(getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            restoreSheet.dismiss();
                            try {
                                BluetoothDeviceManager ble_manager = BluetoothDeviceManager.getInstance(getActivity(), false);
                                // The restore command is sent first. current_id is then set to -1
                                // so the next screen does not reuse a cached selection made before
                                // the reset.
                                ble_manager.sendCommand("SET_HA_RESTORE_SETTING", true, (byte) 2, (byte) 19, (byte) 0);
                                SuperApplication.current_id = -1;
                                // After the reset, bytes 4 and 5 of the level reply become the
                                // left and right indexes.
                                byte[] data = ble_manager.sendCommand("GET_HA_LEVEL_INDEX", false, (byte) 2, (byte) 1);
                                SuperApplication._level_index_left = data[4];
                                SuperApplication._level_index_right = data[5];
                                // When _device_index is 1, bytes 4 and 5 of the volume reply
                                // overwrite the level values just stored.
                                if (SuperApplication._device_index == 1) {
                                    byte[] volumeData = ble_manager.sendCommand("GET_HA_VOLUME_INDEX", false, (byte) 2, (byte) 29);
                                    SuperApplication._level_index_left = volumeData[4];
                                    SuperApplication._level_index_right = volumeData[5];
                                }
                            } catch (Exception e) {

                            }
                        }
                    })
                    .addCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            restoreSheet.dismiss();
                        }
                    })
                    .create();
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, String message) throws JSONException {
        // A null reply is ignored; among replies, only URLs ending in "/api/logout" are matched.
        if (jo == null) {
            return;
        }

        if (url.endsWith("/api/logout")) {
        }
    }
}
