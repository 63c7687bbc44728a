/*
 * Shows the app's current version name and starts an update check through AutoUpdater, handing it
 * messageLabel. The back button and the back key both finish the screen with the left-push
 * animations.
 */
package com.nornerio.superear.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.Utils.Utils;
import com.nornerio.superear.AutoUpdater;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;

public class VersionActivity extends AppCompatActivity implements View.OnClickListener
{
    private Button backButton;

    private TextView versionLabel;
    private TextView messageLabel;

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_version);

        backButton = (Button)findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        shared = getSharedPreferences("userInfo",MODE_PRIVATE);
        editor = shared.edit();

        versionLabel = (TextView)findViewById(R.id.versionLabel);
        // The version name is appended directly after the current_version text; no separator is
        // added here.
        versionLabel.setText(getString(R.string.current_version) + Utils.getAppVersionName(this));

        messageLabel = (TextView)findViewById(R.id.messageLabel);

        AutoUpdater updater = new AutoUpdater(this);
        // Runs during onCreate, so a new check starts each time the screen is created.
        updater.CheckUpdate(messageLabel);
    }

    @Override
    public void onClick(View v)
    {
        // Repeated taps that CommonUtils.isFastDoubleClick reports for the same id are ignored.
        if (CommonUtils.isFastDoubleClick(v.getId()))
            return;

        if(v.getId() == R.id.backButton)
        {
            closeActivity(false);
        }
    }

    private void closeActivity(boolean _open)
    {
        finish();
        // Called right after finish, so the closing screen uses the left-push pair, the opposite
        // direction of the right-push pair used when screens open.
        this.overridePendingTransition(MResource.getIdByName(this.getApplication(),"anim","k_push_left_in"),
                MResource.getIdByName(this.getApplication(),"anim","k_push_left_out"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            closeActivity(false);
            // Consumes the back key, so the default handling does not also finish the screen
            // without the custom animation.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
