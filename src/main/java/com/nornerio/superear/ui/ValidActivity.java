/*
 * Handles the verification-code step for a phone number passed in as "regions" and "mobile" inside
 * the "bundle" extra. The request button asks GetSecurityModel for a code. The reply arrives in
 * OnMessageResponse, which stores the returned code, disables the button and runs a per-second
 * countdown on a Timer. The confirm button compares the typed text with that stored code on the
 * device and, on a match, opens ChangeActivity with request code 666. When a child screen returns
 * result code 666, this screen returns 666 to its caller and finishes.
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

import androidx.appcompat.app.AppCompatActivity;

import com.nornerio.Framework.Utils.CommonUtils;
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

public class ValidActivity extends AppCompatActivity implements View.OnClickListener,BusinessResponse
{
    private String regions;
    private String mobile;
    private String code;

    private Button backButton;
    private Button requestButton;
    private Button infoButton;
    private Button sureButton;
    private EditText password;

    private GetSecurityModel getSecurityModel;

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    /**
     * Replaced on every successful code request. The first reply cancels this initial instance,
     * which never had a task scheduled.
     */
    Timer timer = new Timer();

    private int _timeCount = 60;
    /**
     * This task is never scheduled itself, because a TimerTask can be scheduled only once.
     * Instead, each countdown schedules a fresh wrapper that calls this run. The body runs on the
     * timer thread and moves to the UI thread because it touches requestButton.
     */
    TimerTask task = new TimerTask()
    {
        @Override
        public void run()
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The decrement happens before the display, so starting from 60 the first tick
                    // shows 59. The tick that drops the count to -1 cancels the timer and restores
                    // the button, about 61 ticks after the start.
                    _timeCount--;
                    requestButton.setText(_timeCount + getString(R.string.valid_resend));
                    if(_timeCount < 0)
                    {
                        // Reads the timer field at this moment, so it cancels whichever Timer is
                        // running the current countdown.
                        timer.cancel();
                        requestButton.setText(R.string.forget_send_yanzhengma);
                        requestButton.setEnabled(true);
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_valid);

        backButton = (Button)findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        requestButton = (Button)findViewById(R.id.requestButton);
        requestButton.setOnClickListener(this);

        infoButton = (Button)findViewById(R.id.infoButton);
        infoButton.setOnClickListener(this);

        password = (EditText)findViewById(R.id.password);

        sureButton = (Button)findViewById(R.id.sureButton);
        sureButton.setOnClickListener(this);

        shared = getSharedPreferences("userInfo",MODE_PRIVATE);
        editor = shared.edit();

        Bundle extras = getIntent().getBundleExtra("bundle");
        if (extras != null)
        {
            regions = extras.getString("regions");
            mobile = extras.getString("mobile");
        }
    }

    @Override
    public void onClick(View v)
    {
        if (CommonUtils.isFastDoubleClick(v.getId()))
            return;

        if(v.getId() == R.id.backButton)
        {
            closeActivity();
        }
        else if(v.getId() == R.id.infoButton)
        {

        }
        else if(v.getId() == R.id.requestButton)
        {
            // Each press builds a new model and registers this activity as its response listener.
            getSecurityModel = new GetSecurityModel(this);
            getSecurityModel.addResponseListener(this);

            try
            {
                getSecurityModel.getSecurity(mobile,2,regions);
            }
            catch (UnsupportedEncodingException e)
            {
                // An encoding failure is only logged: no toast is shown and the button stays
                // enabled.
                e.printStackTrace();
            }
        }
        else if(v.getId() == R.id.sureButton)
        {
            String _str = password.getText().toString();
            // Rejects the input when it is empty, when no code has arrived yet, or when it differs
            // from the code in any character. The comparison is exact and case-sensitive.
            if("".equals(_str) || code == null || code.length() == 0 || !(_str.equals(code)))
            {
                ToastView toast = new ToastView(this,getString(R.string.valid_input_code));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            // The code is passed on with regions and mobile, so ChangeActivity receives all three.
            Intent intent = new Intent(ValidActivity.this, ChangeActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("regions", regions);
            bundle.putString("mobile", mobile);
            bundle.putString("code", code);

            intent.putExtra("bundle",bundle);
            startActivityForResult(intent,666);

            overridePendingTransition(MResource.getIdByName(getApplication(),"anim","k_push_right_in"),
                    MResource.getIdByName(getApplication(),"anim","k_push_right_out"));
        }
    }

    private void closeActivity()
    {
        finish();
        this.overridePendingTransition(MResource.getIdByName(this.getApplication(),"anim","k_push_left_in"),
                MResource.getIdByName(this.getApplication(),"anim","k_push_left_out"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);
        // Only resultCode is checked, not requestCode, so any child screen returning 666 also
        // closes this one.
        if(resultCode == 666)
        {
            setResult(666);
            finish();
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, String tag) throws JSONException
    {
        // A null reply is ignored with no message to the user.
        if(jo == null)
        {
            return;
        }

        if(url.endsWith("/api/requestCode"))
        {
            // errorCode 0 means success. The code taken from responseStatus.result is what
            // sureButton later compares against.
            if (getSecurityModel.responseStatus.errorCode == 0)
            {
                code = getSecurityModel.responseStatus.result;
                ToastView toast = new ToastView(this,getString(R.string.valid_send_code));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                requestButton.setEnabled(false);
                // Resetting the count lets a second request restart from 60 instead of continuing
                // from where the last countdown stopped.
                _timeCount = 60;
                // a cancelled Timer cannot be reused, so each countdown gets a fresh one
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        task.run();
                    }
                },0,1000);
            }
            else
            {
                String _str = getString(R.string.error_net);
                // Error 303 selects the error_mobile text; any other non-zero code falls back to
                // error_net.
                if (getSecurityModel.responseStatus.errorCode == 303)
                    _str = getString(R.string.error_mobile);

                ToastView toast = new ToastView(this,_str);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
