/*
 * Drives phone-number sign-up: the user picks a dialing region, requests an SMS code, types it
 * back, ticks the agreement box, and is then sent to PasswordActivity with the region, number and
 * code. GetSecurityModel performs the code request and calls back OnMessageResponse. That callback
 * stores the returned code in the field the register click later compares against, and starts a
 * one-second countdown that locks the request button. A result of 777 from the region picker
 * updates the region fields, and a result of 666 from the next screen finishes this one as well.
 */
package com.nornerio.superear.ui;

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
import com.nornerio.Framework.activity.Html5Activity;
import com.nornerio.Framework.model.BusinessResponse;
import com.nornerio.Framework.view.ToastView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.model.GetSecurityModel;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, BusinessResponse{
    private Button backButton, registerButton, infoButton, requestButton, checkButton, userInfo, usrPro;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    private EditText mobile;
    private EditText password;
    private GetSecurityModel getSecurityModel;
    /**
     * code holds the value returned by the last successful code request and stays null until then,
     * so register is refused before any request succeeds; regions holds the dialing code without
     * the plus sign.
     */
    private String code, regions;
    /**
     * Whether the agreement box is ticked; starts false and is flipped by each checkButton click.
     */
    private boolean check;
    /**
     * Drives the resend countdown and is replaced for every successful code request.
     */
    Timer timer = new Timer();
    /**
     * Seconds left before the request button is re-enabled; reset to 60 on each successful
     * request.
     */
    private int _timeCount = 60;

    private LinearLayout regionsLayout;
    private TextView regionsTitle, regionsText, regionsLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        registerButton = (Button) findViewById(R.id.register);
        registerButton.setOnClickListener(this);
        infoButton = (Button) findViewById(R.id.infoButton);
        infoButton.setOnClickListener(this);
        requestButton = (Button) findViewById(R.id.requestButton);
        requestButton.setOnClickListener(this);
        checkButton = (Button) findViewById(R.id.checkButton);
        checkButton.setOnClickListener(this);
        userInfo = (Button) findViewById(R.id.userInfo);
        userInfo.setOnClickListener(this);
        usrPro = (Button) findViewById(R.id.usrPro);
        usrPro.setOnClickListener(this);

        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);

        shared = getSharedPreferences("userInfo", MODE_PRIVATE);
        editor = shared.edit();

        regionsLayout = (LinearLayout) findViewById(R.id.regionsLayout);
        regionsLayout.setOnClickListener(this);

        // Default region before the user picks one; the label then reads "+86".
        regions = "86";
        regionsTitle =(TextView) findViewById(R.id.regionsTitle);
        regionsText =(TextView) findViewById(R.id.regionsText);
        regionsLabel =(TextView) findViewById(R.id.regionsLabel);

        regionsTitle.setText(R.string.regions_title);
        regionsText.setText(R.string.country_china);
        regionsLabel.setText("+" + regions);

        // The listener must be registered before any request, otherwise responses never reach
        // OnMessageResponse.
        getSecurityModel = new GetSecurityModel(this);
        getSecurityModel.addResponseListener(this);

        check = false;

    }

    @Override
    public void onClick(View v) {
        // 防止重复点击控件而发生错误
        if (CommonUtils.isFastDoubleClick(v.getId())){
            return;
        }
        if(v.getId()==R.id.backButton){
            closeActivity();
        } else if(v.getId()==R.id.register) {
            String mobie = mobile.getText().toString();
            String pass = password.getText().toString();
            // Checks run in order: empty number first, then the code, then the agreement, and only
            // the first failing one is reported.
            if("".equals(mobie)) {
                ToastView toastView = new ToastView(this, getString(R.string.mobile_empty_data));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
            }else if("".equals(pass) || code == null || code.length() == 0 || !pass.equals(code)) {
                ToastView toastView = new ToastView(this, getString(R.string.valid_input_code));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
            }else if(!check) {
                ToastView toastView = new ToastView(this, getString(R.string.check_agree_agreement));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
            }else{
                Intent intent = new Intent(RegisterActivity.this, PasswordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("regions", regions);
                bundle.putString("mobile", mobie);
                bundle.putString("code", code);
                intent.putExtra("bundle", bundle);
                // PasswordActivity is expected to answer with result code 666, which makes
                // onActivityResult finish this screen too.
                startActivityForResult(intent, 666);
                overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));

            }
        } else if (v.getId()==R.id.infoButton) {
            ToastView toastView = new ToastView(this, getString(R.string.valid_messages));
            toastView.setGravity(Gravity.CENTER, 0, 0);
            toastView.show();
        } else if(v.getId()==R.id.requestButton) {
            String mobie = mobile.getText().toString();
            if("".equals(mobie)){
                ToastView toastView = new ToastView(this, getString(R.string.mobile_empty_data));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
            }else {
                try {
                    // Success or failure comes back asynchronously through OnMessageResponse; an
                    // encoding exception only prints a stack trace and shows the user nothing.
                    getSecurityModel.getSecurity(mobie, 1, regions);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else if (v.getId()==R.id.checkButton) {
            // Flips the agreement flag, then redraws the box so the picture matches the flag.
            if(check){
                check = false;
            }else{
                check = true;
            }
            updateCheckStauts();

        } else if (v.getId()==R.id.userInfo) {
            Intent intent = new Intent(RegisterActivity.this, Html5Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.vendor.example");
            intent.putExtra("bundle",bundle);
            startActivity(intent);
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));
        } else if (v.getId()==R.id.usrPro) {
            Intent intent = new Intent(RegisterActivity.this, Html5Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.title_do7));
            bundle.putString("url", getString(R.string.app_privacy_policy));
            intent.putExtra("bundle",bundle);
            startActivity(intent);
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));
        } else if(v.getId() == R.id.regionsLayout) {
            Intent intent = new Intent(RegisterActivity.this, RegionsActivity.class);
            // The region picker is expected to return result code 777 with "regions" and "title"
            // extras.
            startActivityForResult(intent, 777);
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));
        }
    }

    private void updateCheckStauts(){
        if(check){
            checkButton.setBackgroundResource(R.drawable.checked);
        }else{
            checkButton.setBackgroundResource(R.drawable.check);
        }
    }

    private void closeActivity(){
        finish();
        overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"), MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //按下的如果是BACK
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, not the request code, so any child returning 666 closes
        // this screen.
        if (resultCode == 666) {
            finish();
        } else if(resultCode == 777) {
            // A 777 result must carry data with both extras; the stored regions value is what
            // later requests and the PasswordActivity bundle use.
            regions = data.getStringExtra("regions");
            regionsText.setText(data.getStringExtra("title"));
            regionsLabel.setText("+" + regions);
        }
    }

    /**
     * Never scheduled itself: each countdown's wrapper TimerTask calls its run, so this one
     * instance serves every countdown, and it hops to the UI thread because it touches views.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    // The decrement happens before display, so the first tick shows 59; on the
                    // 61st tick the count reaches -1, which cancels the timer, restores the label
                    // and re-enables the button about 60 seconds after the first tick.
                    _timeCount--;
                    requestButton.setText(_timeCount + getString(R.string.valid_resend));
                    if (_timeCount < 0) {
                        timer.cancel();
                        requestButton.setText(getString(R.string.forget_send_yanzhengma));
                        requestButton.setEnabled(true);
                    }
                }
            });
        }
    };

    @Override
    public void OnMessageResponse(String url, JSONObject jo, String protocol) throws JSONException {
        // Responses with no body are ignored, and only the code-request URL is handled here.
        if (jo == null) {
            return;
        }
        if (url.endsWith("/api/requestCode")) {
            if (getSecurityModel.responseStatus.errorCode==0) {
               // This stored value is what the register click compares the typed input against.
               code = getSecurityModel.responseStatus.result;
                ToastView toastView = new ToastView(this, getString(R.string.valid_send_code));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                // Stays disabled until the countdown drops below zero.
                requestButton.setEnabled(false);
                _timeCount = 60;
                // a cancelled Timer cannot be reused, so each countdown gets a fresh one
                timer.cancel();
                timer = new Timer();
                // A TimerTask can be scheduled only once, so a fresh wrapper is created each time
                // to run the shared task at delay 0 and then every 1000 ms.
                timer.schedule(new TimerTask() {
                    public void run() {
                        task.run();
                    }
                }, 0, 1000);
            } else {
                String msg = getString(R.string.error_net);
                // Error code 303 gets the mobile-number message; every other non-zero code shows
                // the generic network error.
                if (getSecurityModel.responseStatus.errorCode==303){
                    msg = getString(R.string.error_mobile);
                }
                ToastView toastView = new ToastView(this, msg);
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
            }
        }
    }
}
