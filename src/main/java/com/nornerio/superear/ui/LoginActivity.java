/*
 * Runs a phone-number and password sign-in screen. onCreate wires every button and the region row
 * to onClick, sets the dialing code to 86, and registers this activity as the response listener of
 * a LoginModel. onClick ignores fast repeat taps and then either opens a register, code, region or
 * forgot-password screen, or checks the two fields and sends the login through the model. The
 * server reply comes back in OnMessageResponse, which closes the screen on success and otherwise
 * shows a toast. Results from the code and region screens come back in onActivityResult.
 */
package com.nornerio.superear.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.model.LoginModel;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so that one instance handles every click on the screen and
 * also receives the LoginModel replies.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, BusinessResponse {
    private Button backButton;
    private Button registerButton;
    private Button mobileButton;
    private LinearLayout regionsLayout;
    private TextView regionsTitle;
    private TextView regionsText;
    private TextView regionsLabel;
    private LinearLayout otherLogin;
    private Button forgetButton;
    private Button loginButton;
    private Button apple;
    private EditText mobile;
    private EditText password;
    private LoginModel loginModel = null;
    private Button weixin;

    private int _status = 0;
    /**
     * Dialing code without the plus sign. It is set to "86" in onCreate, can be replaced by the
     * region screen's result, and is combined with the typed number when the login is sent.
     */
    private String regions;

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    /**
     * Marks the decor view and all of its descendants as not important for autofill, so autofill
     * services neither offer nor save values for the mobile and password fields.
     */
    private void disableAutoFill() {
        getWindow().getDecorView().setImportantForAutofill(
                View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Runs after setContentView so that the flag on the decor view covers the whole inflated
        // layout.
        disableAutoFill();

        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        // onKeyDown consumes the Back key, so this button is one of the few ways off the screen.
        backButton.setVisibility(View.VISIBLE);

        registerButton = (Button) findViewById(R.id.registerButton);
        registerButton.setOnClickListener(this);
        mobileButton = (Button) findViewById(R.id.mobileButton);
        mobileButton.setOnClickListener(this);
        forgetButton = (Button) findViewById(R.id.forgetButton);
        forgetButton.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.loginButton);
        loginButton.setOnClickListener(this);
        weixin = (Button) findViewById(R.id.weixin);
        weixin.setOnClickListener(this);
        apple = (Button) findViewById(R.id.apple);
        apple.setOnClickListener(this);

        regionsLayout = (LinearLayout) findViewById(R.id.regionsLayout);
        regionsLayout.setOnClickListener(this);

        otherLogin = (LinearLayout) findViewById(R.id.otherLogin);
        otherLogin.setVisibility(View.GONE);

        regions = "86";
        regionsTitle = (TextView) findViewById(R.id.regionsTitle);
        regionsText = (TextView) findViewById(R.id.regionsText);
        regionsLabel = (TextView) findViewById(R.id.regionsLabel);
        regionsTitle.setText(R.string.regions_title);
        regionsText.setText(R.string.country_china);
        // With the default code the label reads "+86".
        regionsLabel.setText("+" + regions);

        // The model is created and the listener registered before any view can trigger a login, so
        // every login reply reaches OnMessageResponse.
        loginModel = new LoginModel(this);
        loginModel.addResponseListener(this);

        mobile = (EditText) findViewById(R.id.mobile);
        password = (EditText) findViewById(R.id.password);

        shared = getSharedPreferences("userInfo", MODE_PRIVATE);
        editor = shared.edit();

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };

        mobile.addTextChangedListener(watcher);
        password.addTextChangedListener(watcher);

        // 设置软键盘回车按钮监听
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action unconsumed, so the system's default
                // handling for the keyboard action still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The check is keyed by view id. A second tap inside its window is dropped, which avoids
        // sending two logins or stacking two copies of the same screen.
        if (CommonUtils.isFastDoubleClick(v.getId())) {
            return;
        }

        if (v.getId() == R.id.backButton) {
            closeActivity();
        } else if (v.getId() == R.id.registerButton) {
            startActivity(new Intent(this, RegisterActivity.class));
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim",
                    "k_push_right_in"), MResource.getIdByName(getApplication(), "anim",
                    "k_push_right_out"));
        } else if (v.getId() == R.id.mobileButton) {
            // onActivityResult compares the result code, not this request code, against 666. A 666
            // result from any launched screen closes this one.
            startActivityForResult(new Intent(this, CodeActivity.class), 666);
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim",
                    "k_push_right_in"), MResource.getIdByName(getApplication(), "anim",
                    "k_push_right_out"));
        } else if (v.getId() == R.id.regionsLayout) {
            // A 777 result carries the "regions" and "title" extras that onActivityResult reads.
            startActivityForResult(new Intent(this, RegionsActivity.class), 777);
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim",
                    "k_push_right_in"), MResource.getIdByName(getApplication(), "anim",
                    "k_push_right_out"));
        } else if (v.getId() == R.id.forgetButton) {
            startActivity(new Intent(this, ForgetActivity.class));
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim",
                    "k_push_right_in"), MResource.getIdByName(getApplication(), "anim",
                    "k_push_right_out"));
        } else if (v.getId() == R.id.weixin) {
            // third-party login does nothing here
        } else if (v.getId() == R.id.apple) {
            // third-party login does nothing here
        } else if (v.getId() == R.id.loginButton) {
            String mobileStr = mobile.getText().toString();
            String passwordStr = password.getText().toString();
            // Only an exactly empty string is rejected here. A value made only of spaces passes
            // and is sent.
            if ("".equals(mobileStr)) {
                ToastView toastView = new ToastView(this, getString(R.string.mobile_empty_data));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();

                return;
            }

            if ("".equals(passwordStr)) {
                ToastView toastView = new ToastView(this, getString(R.string.login_password));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();

                return;
            }

            try {
                // Utils.getMobileString joins the region code and the typed number. The reply
                // arrives through OnMessageResponse, not as a return value.
                loginModel.login(Utils.getMobileString(regions, mobileStr), passwordStr, "", 1,
                        SuperApplication.authCode, SuperApplication.deviceId, 2);
            } catch (UnsupportedEncodingException e) {
                // On an encoding failure the trace is printed and nothing is shown, so the screen
                // simply stays open.
                e.printStackTrace();
            }
        }
    }

    private void closeActivity() {
        // overridePendingTransition is called right after finish so the push-up animations apply
        // to this closing transition.
        finish();
        overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_up_in"),
                MResource.getIdByName(getApplication(), "anim", "k_push_up_out"));
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, String text) throws JSONException {
        // A reply with no JSON body produces no toast and leaves the screen as it is.
        if (jo == null) {
            return;
        }

        if (url.endsWith("/api/login")) {
            // The outcome is read from the model's responseStatus, not from jo. Error code 0 means
            // success.
            if (loginModel.responseStatus.errorCode == 0) {
                closeActivity();
            } else {
                String msg = getString(R.string.login_fail);
                // 301 shows the wrong-password text, 302 shows the no-account text, and any other
                // non-zero code keeps the generic failure text.
                if (loginModel.responseStatus.errorCode == 301) {
                    msg = getString(R.string.login_password_error);
                } else if (loginModel.responseStatus.errorCode == 302) {
                    msg = getString(R.string.login_no_account);
                }
                ToastView toastView = new ToastView(this, msg);
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 closes this screen as well. 777 takes the new code, so a returned "1" makes the
        // label "+1", and the region title replaces the country text.
        if (resultCode == 666) {
            finish();
        } else if (resultCode == 777) {
            regions = data.getStringExtra("regions");
            regionsText.setText(data.getStringExtra("title"));
            regionsLabel.setText("+" + regions);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so this screen can only be left through backButton, a successful login
        // or a 666 result. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
