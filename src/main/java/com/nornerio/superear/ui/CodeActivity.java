/*
 * Logs a user in with a mobile number and an SMS verification code. The request button sends the
 * number and the region prefix through GetSecurityModel; when the /api/requestCode reply reaches
 * OnMessageResponse, the returned code is kept in the code field and the button is locked for a
 * 60-second countdown. The login button checks the entered code against the kept one on the
 * device, and calls LoginModel.login only on a match; a successful /api/login reply sets result
 * 666 and finishes. The region prefix starts as 86 and is replaced by RegionsActivity's reply in
 * onActivityResult.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.Utils.Utils;
import com.nornerio.Framework.model.BusinessResponse;
import com.nornerio.Framework.view.ToastView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.model.GetSecurityModel;
import com.nornerio.superear.model.LoginModel;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeActivity extends AppCompatActivity implements View.OnClickListener, BusinessResponse {

    private Button backButton;
    private Button registerButton;
    private Button requestButton;
    private Button infoButton;
    private Button loginButton;
    private Button weixin;
    private Button apple;
    private LinearLayout otherLayout;

    private EditText mobile;
    private EditText password;

    private LoginModel loginModel;
    private GetSecurityModel getSecurityModel;

    private int _status = 0;

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    /**
     * Holds the code from the last successful requestCode reply; while it is empty, every login
     * attempt fails the match check.
     */
    private String code;

    private TextView regionsTitle;
    private TextView regionsText;
    private TextView regionsLabel;
    private LinearLayout regionsLayout;
    /**
     * Dialling prefix without the plus sign; it is sent with the code request and joined to the
     * number by Utils.getMobileString at login.
     */
    private String regions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        backButton = (Button)findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        registerButton = (Button)findViewById(R.id.registerButton);
        registerButton.setOnClickListener(this);
        requestButton = (Button)findViewById(R.id.requestButton);
        requestButton.setOnClickListener(this);
        infoButton = (Button)findViewById(R.id.infoButton);
        infoButton.setOnClickListener(this);
        loginButton = (Button)findViewById(R.id.loginButton);
        loginButton.setOnClickListener(this);
        otherLayout = (LinearLayout)findViewById(R.id.otherLayout);
        otherLayout.setVisibility(View.GONE);
        weixin = (Button)findViewById(R.id.weixin);
        weixin.setOnClickListener(this);
        apple = (Button)findViewById(R.id.apple);
        apple.setOnClickListener(this);
        loginModel = new LoginModel(this);
        loginModel.addResponseListener(this);
        mobile = (EditText)findViewById(R.id.mobile);
        password = (EditText)findViewById(R.id.password);
        shared = getSharedPreferences("userInfo",MODE_PRIVATE);
        editor = shared.edit();
        // Starts empty, so login is refused until a code has been requested.
        code = "";

        regionsLayout = (LinearLayout)findViewById(R.id.regionsLayout);
        regionsLayout.setOnClickListener(this);
        // Default prefix, shown as +86 with the China label until a region is picked.
        regions = "86";
        regionsTitle = (TextView)findViewById(R.id.regionsTitle);
        regionsText = (TextView)findViewById(R.id.regionsText);
        regionsLabel = (TextView)findViewById(R.id.regionsLabel);

        regionsTitle.setText(R.string.regions_title);
        regionsText.setText(R.string.country_china);
        regionsLabel.setText("+"+regions);

        TextWatcher tw = new TextWatcher() {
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

        mobile.addTextChangedListener(tw);
        password.addTextChangedListener(tw);

        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Drops a repeated tap on the same view that CommonUtils reports as too fast.
        if (CommonUtils.isFastDoubleClick(v.getId())) {
            return;
        }

        if(v.getId() == R.id.backButton) {
            closeActivity();
        } else if(v.getId() == R.id.registerButton) {
            final Intent i = new Intent(this, RegisterActivity.class);
            startActivity(i);
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"),
                    MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));
        } else if(v.getId() == R.id.regionsLayout) {
            final Intent i = new Intent(this, RegionsActivity.class);
            // onActivityResult reads the reply only when the result code is 777.
            startActivityForResult(i, 777);
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"),
                    MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));
        } else if(v.getId() == R.id.infoButton) {
            ToastView toast = new ToastView(this, getString(R.string.valid_messages));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if(v.getId() == R.id.weixin || v.getId() == R.id.apple) {

        } else if(v.getId() == R.id.requestButton) {
            String mobileText = mobile.getText().toString();
            // An empty number shows a message instead of sending; otherwise a new GetSecurityModel
            // is created for each request, with this activity as its listener.
            if("".equals(mobileText)) {
                ToastView toast = new ToastView(this, getString(R.string.mobile_empty_data));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                //申请验证码
                getSecurityModel = new GetSecurityModel(this);
                getSecurityModel.addResponseListener(this);
                try {
                    // The 0 argument and the prefix go with the number; the reply is handled in
                    // OnMessageResponse under the /api/requestCode branch.
                    getSecurityModel.getSecurity(mobileText, 0, regions);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else if(v.getId() == R.id.loginButton) {
            String mobileText = mobile.getText().toString();
            String pwdText = password.getText().toString();

            // The entered code is compared with the stored one on the device before any network
            // call; with no stored code, or on a mismatch, only the code_valid message is shown.
            if(!"".equals(code) && pwdText.equals(code)) {
                if("".equals(mobileText)) {
                    ToastView toast = new ToastView(this, getString(R.string.mobile_empty_data));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if("".equals(pwdText)) {
                    ToastView toast = new ToastView(this, getString(R.string.forget_input_yanzheng));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    try {
                        // The number goes out with the region prefix applied, an empty second
                        // argument, the code as the third, the fixed values 2, and the
                        // application-wide authCode and deviceId.
                        loginModel.login(Utils.getMobileString(regions, mobileText), "", pwdText, 2,
                                SuperApplication.authCode, SuperApplication.deviceId, 2);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ToastView toast = new ToastView(this, getString(R.string.code_valid));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    private void closeActivity() {
        finish();
        overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"),
                MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Back closes the screen with the slide-left animation; other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 777 carries the regions and title extras; the new prefix updates both
        // the label and the value used by later requests.
        if(resultCode==777) {
            regions = data.getStringExtra("regions");
            String title = data.getStringExtra("title");
            regionsText.setText(title);
            regionsLabel.setText("+"+regions);
        }
    }

    private void showLoginFailed(Integer errorString) {
        Toast.makeText(getApplicationContext(), errorString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, String error_code) throws JSONException {
        // Replies with no JSON body are ignored; the rest are routed by URL suffix, and their
        // status is read from the matching model's responseStatus rather than from jo.
        if (jo==null){ return;}
        if (url.endsWith("/api/login")) {
            if (loginModel.responseStatus.errorCode == 0) {
                // Sets result code 666 for the screen that opened this one, then finishes with an
                // upward slide.
                setResult(666);
                finish();
                overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_up_in"),
                        MResource.getIdByName(getApplication(), "anim", "k_push_up_out"));
            } else {
                String error = getString(R.string.login_fail);
                // Errors 301 and 302 get their own messages; any other nonzero code shows the
                // generic login failure.
                if(loginModel.responseStatus.errorCode == 301) {
                    error = getString(R.string.login_password_error);
                } else if(loginModel.responseStatus.errorCode == 302) {
                    error = getString(R.string.login_no_account);
                }
                ToastView toast = new ToastView(this, error);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if(url.endsWith("/api/requestCode")) {
            if(getSecurityModel.responseStatus.errorCode == 0) {
                // Kept for the on-device comparison in the login branch of onClick.
                code = getSecurityModel.responseStatus.result;
                ToastView toast = new ToastView(this, getString(R.string.valid_send_code));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                requestButton.setEnabled(false);
                // Resetting the count before scheduling makes every new request count down from
                // 60.
                _timeCount = 60;
                // a cancelled Timer cannot be reused, so each countdown gets a fresh one
                timer.cancel();
                timer = new Timer();
                // A TimerTask can be scheduled only once, so each countdown wraps the shared task
                // in a new TimerTask that calls its run; the first tick fires at once and then
                // every 1000 ms.
                timer.schedule(new TimerTask() {
                    public void run() {
                        task.run();
                    }
                }, 0, 1000);
            } else {
                String err = getString(R.string.error_net);
                // 303 maps to the invalid-mobile message; any other failure shows the network
                // error.
                if(getSecurityModel.responseStatus.errorCode == 303) {
                    err = getString(R.string.error_mobile);
                }
                ToastView toast = new ToastView(this, err);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Seconds left before the request button is enabled again.
     */
    private int _timeCount = 60;
    Timer timer = new Timer();
    /**
     * Each tick runs on the UI thread because it changes the button. The count goes 59, 58 … 0; on
     * the tick where it drops to -1, about 60 seconds after the request, the timer is cancelled,
     * the button text is reset and the button is enabled.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    _timeCount--;
                    requestButton.setText(_timeCount+getString(R.string.valid_resend));
                    if (_timeCount < 0) {
                        timer.cancel();
                        requestButton.setText(R.string.forget_send_yanzhengma);
                        requestButton.setEnabled(true);
                    }
                }
            });
        }
    };
}
