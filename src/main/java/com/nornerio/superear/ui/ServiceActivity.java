/*
 * Lets the user phone the service number or send a text message through SubmitMessageModel. If
 * SuperApplication.login is false when the screen opens, a LoginActivity launch is posted on a
 * handler one second later. closeActivity clears that handler so the delayed launch cannot fire
 * after the screen is gone. A successful submit shows a confirmation dialog whose button sets
 * result 101 and closes the screen, while a failed one toasts the server's error message.
 */
package com.nornerio.superear.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.model.BusinessResponse;
import com.nornerio.Framework.view.ToastView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.model.SubmitMessageModel;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceActivity extends AppCompatActivity implements View.OnClickListener, BusinessResponse {
    private Button backButton, callButton, submitButton;
    private EditText messageText;
    private SubmitMessageModel submitMessageModel;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    /**
     * Created in onCreate on the main thread; its only posted work is the delayed login launch.
     */
    private Handler handler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        callButton = (Button) findViewById(R.id.callButton);
        callButton.setOnClickListener(this);
        messageText = (EditText) findViewById(R.id.messageText);
        submitButton = (Button) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);
        shared = getSharedPreferences("userInfo", MODE_PRIVATE);
        editor = shared.edit();

        handler = new Handler();
        if(!SuperApplication.login){
            // The 1000 ms delay lets this screen appear before LoginActivity slides up from the
            // bottom.
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(ServiceActivity.this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(MResource.getIdByName(getApplication(),"anim","k_push_buttom_in"), MResource.getIdByName(getApplication(), "anim", "k_no_anim"));
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        // 防止重复点击控件而发生错误
        if (CommonUtils.isFastDoubleClick(v.getId())){
            return;
        }
        if(v.getId()==R.id.backButton){
            closeActivity();
        } else if(v.getId()==R.id.callButton) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            callPhone(SuperApplication.serviceTel);
        } else if(v.getId()==R.id.submitButton){
            String message = messageText.getText().toString();
            // Only an exactly empty message is rejected; whitespace-only text is submitted.
            if("".equals(message)) {
                ToastView toastView = new ToastView(this, "信息不能为空");
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
            }else{
                // A new model is built for every submit and its listener is registered before the
                // request; the field keeps the latest one, whose status OnMessageResponse reads.
                submitMessageModel = new SubmitMessageModel(this);
                submitMessageModel.addResponseListener(this);
                try {
                    submitMessageModel.submitMessage(SuperApplication.authCode, message);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void closeActivity(){
        // A null token removes every pending callback and message, including the delayed login
        // launch if it has not run yet.
        handler.removeCallbacksAndMessages(null);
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

    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, String protocol) throws JSONException {
        // Responses with no body are ignored, and only the submit URL is handled.
        if (jo == null) {
            return;
        }
        if (url.endsWith("/api/SubmitMessage")) {
            if (submitMessageModel.responseStatus.errorCode==0) {
                AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
                alertbBuilder.setMessage("提交成功");
                alertbBuilder.setTitle("提示");
                alertbBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Result code 101 tells the opening screen that the message was submitted
                        // before this one closes.
                        setResult(101);
                        closeActivity();
                    }
                });
                alertbBuilder.create().show();
            } else {
                // Any non-zero error code shows the server's own errorMessage text.
                ToastView toastView = new ToastView(this, submitMessageModel.responseStatus.errorMessage);
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
            }
        }
    }
}
