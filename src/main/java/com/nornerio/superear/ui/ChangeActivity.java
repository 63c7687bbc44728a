/*
 * Collects a new password for a phone number whose region, number and code arrive in the launching
 * intent's bundle, and sends it as a password reset request. The tap handler checks the length,
 * builds a fresh request model and registers this activity for its reply. OnMessageResponse then
 * shows a confirmation dialog on success or a toast with the failure reason. Confirming sets
 * result 666 and closes with a slide animation.
 */
package com.nornerio.superear.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.Utils.Utils;
import com.nornerio.Framework.model.BusinessResponse;
import com.nornerio.Framework.view.ToastView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.model.ResetPasswordModel;
import com.nornerio.superear.ui.dialog.InfoDialog;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeActivity extends AppCompatActivity implements
        View.OnClickListener, BusinessResponse {

    private Button backButton;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    private TextView titleText;
    private EditText password;
    private ResetPasswordModel resetPasswordModel;
    private Button sureButton;
    /**
     * Filled only from the bundle; without one they stay null, and the title then shows the word
     * null in their place.
     */
    private String regions;
    private String mobile;
    private String code;
    private InfoDialog infoDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);

        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleText);

        password = (EditText) findViewById(R.id.password);
        sureButton = ((Button) findViewById(R.id.sureButton));
        sureButton.setOnClickListener(this);

        shared = getSharedPreferences("userInfo", MODE_PRIVATE);
        editor = shared.edit();

        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            regions = bundle.getString("regions");
            mobile = bundle.getString("mobile");
            code = bundle.getString("code");
        }

        // For example region 44 and number 7000 give the change_mobile text followed by " +44
        // 7000".
        titleText.setText(getString(R.string.change_mobile) + " +" + regions + " " + mobile);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.backButton) {
            closeActivity();
        } else if (v.getId() == R.id.sureButton) {
            String passwordStr = password.getText().toString();
            // Accepts lengths 6 to 16 inclusive: 5 characters shows the toast and stops, while 6
            // or 16 go through; the lower bound already rejects the empty string.
            if ("".equals(passwordStr) || (passwordStr.length() < 6 || passwordStr.length() > 16)) {
                ToastView toast = new ToastView(this,
                        getString(R.string.input_valid_password));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // A new model is made on every valid tap and the field points to the latest one, which
            // OnMessageResponse reads for the error code.
            resetPasswordModel = new ResetPasswordModel(this);
            resetPasswordModel.addResponseListener(this);
            try {
                resetPasswordModel.resetPassword(Utils.getMobileString(regions, mobile),
                        code, passwordStr);
            } catch (UnsupportedEncodingException e) {
                // On an encoding failure only the trace is printed and the user sees no message.
                e.printStackTrace();
            }
        }
    }

    private void closeActivity() {
        finish();
        overridePendingTransition(MResource.getIdByName(getApplication(),
                "anim", "k_push_left_in"), MResource.getIdByName(
                getApplication(), "anim", "k_push_left_out"));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, String status)
            throws JSONException {
        // Replies without a body, and replies whose URL does not end in /api/resetPassword, are
        // ignored.
        if (jo == null) {
            return;
        }
        if (url.endsWith("/api/resetPassword")) {
            if (resetPasswordModel.responseStatus.errorCode == 0) {
                // The dialog is kept in a field so its OK listener can dismiss it before setting
                // result 666 and closing.
                infoDialog = new InfoDialog(this, null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoDialog.dismiss();
                        setResult(666);
                        closeActivity();
                    }
                });

                infoDialog.show();
            } else {
                // Every nonzero code shows the network error text except 307, which shows the
                // no-user text instead.
                String status_info = getString(R.string.error_net);
                if (resetPasswordModel.responseStatus.errorCode == 307) {
                    status_info = getString(R.string.error_no_user);
                }
                ToastView toast = new ToastView(this, status_info);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
