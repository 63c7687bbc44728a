/*
 * Handles the last step of sign-up: it checks the two password fields and sends a register request
 * to the server. onCreate reads the region, mobile number and code passed in by the launching
 * screen. onClick validates the input and starts RegisterModel with this activity as its response
 * listener. The server reply comes back through OnMessageResponse, which either shows a success
 * dialog that closes the screen with a result code, or shows a toast explaining the failure.
 */
package com.nornerio.superear.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.Utils.Utils;
import com.nornerio.Framework.model.BusinessResponse;
import com.nornerio.Framework.view.ToastView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.model.RegisterModel;
import com.nornerio.superear.ui.dialog.InfoDialog;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordActivity extends AppCompatActivity implements View.OnClickListener, BusinessResponse {

    private Button backButton;
    private EditText password;
    private EditText repassword;
    private Button sureButton;

    /**
     * Region, number and code are read from the intent's "bundle" extra in onCreate; each stays
     * null when that extra is absent.
     */
    private String regions;
    private String mobile;
    private String code;

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    private RegisterModel registerModel;
    private InfoDialog infoDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        backButton = (Button)findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        password = (EditText)findViewById(R.id.password);
        repassword = (EditText)findViewById(R.id.repassword);

        sureButton = (Button)findViewById(R.id.sureButton);
        sureButton.setOnClickListener(this);

        // Mode 0 is Context.MODE_PRIVATE, so only this app can open the "userInfo" preferences.
        shared = getSharedPreferences("userInfo", 0);
        editor = shared.edit();

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null) {
            regions = bundle.getString("regions");
            mobile = bundle.getString("mobile");
            code = bundle.getString("code");
        }
    }

    @Override
    public void onClick (View v) {
        // CommonUtils.isFastDoubleClick is given the view id, and when it reports a quick repeat
        // tap the tap is ignored, so one press cannot send two requests.
        if(CommonUtils.isFastDoubleClick(v.getId()))
            return;
        if(v.getId() == R.id.backButton) {
            closeActivity();
        } else if(v.getId() == R.id.sureButton) {
            String pwd = password.getText().toString();
            String repwd = repassword.getText().toString();
            // The password must be 6 to 16 characters, both ends included: 5 characters is
            // rejected, 6 and 16 are accepted, and 17 is rejected.
            if("".equals(pwd) || pwd.length() < 6 || pwd.length() > 16) {
                ToastView toast = new ToastView(PasswordActivity.this, getString(R.string.input_valid_password));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // Both fields must match exactly, case included; "abc123" against "ABC123" shows the
            // mismatch toast and stops.
            if(!repwd.equals(pwd)) {
                ToastView toast = new ToastView(PasswordActivity.this, getString(R.string.input_valid_repassword));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // A new model is built on each valid tap, and this activity is added as its listener
            // so the reply reaches OnMessageResponse.
            registerModel = new RegisterModel(this);
            registerModel.addResponseListener(this);
            try {
                registerModel.register(Utils.getMobileString(regions, mobile), pwd, code);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


    private void closeActivity() {
        // overridePendingTransition is called right after finish so the left-push animations
        // replace the default exit animation.
        finish();
        overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"), MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it exits through closeActivity with the same animation as the
        // on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, String message) throws JSONException {
        // A null JSON reply is dropped without any user feedback.
        if (jo == null) {
            return;
        }

        if (url.endsWith("/api/register")) {
            // errorCode 0 is the only success case; the status is read from the model rather than
            // from the JSON object passed in.
            if (registerModel.responseStatus.errorCode == 0) {
                infoDialog = new InfoDialog(PasswordActivity.this, null, getString(R.string.register_succuss), new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        infoDialog.dismiss();
                        // Result code 666 is set before closing so the screen that started this
                        // one can react to a finished registration.
                        PasswordActivity.this.setResult(666);
                        closeActivity();
                    }
                });
                infoDialog.show();
            } else {
                // The network-error text is the default; 304 and 305 swap in their own messages,
                // so an unknown code such as 500 shows the network-error text.
                String info = getString(R.string.error_net);
                if (registerModel.responseStatus.errorCode == 304) {
                    info = getString(R.string.error_register_replay);
                } else if (registerModel.responseStatus.errorCode == 305) {
                    info = getString(R.string.error_register_fail);
                }
                ToastView toast = new ToastView(PasswordActivity.this, info);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
