/*
 * Shows the settings screen with three actions: open language settings in SetLanguageActivity, go
 * back by finishing, or open the privacy page in Html5Activity.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;

import com.boinhear.www.R;
import com.nornerio.Framework.activity.Html5Activity;
import com.nornerio.superear.MResource;

public class SettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        setTitle(R.string.setting);

        findViewById(R.id.atvLanguageSettings).setOnClickListener(
                view -> startActivity(new Intent(SettingActivity.this, SetLanguageActivity.class))
        );

        findViewById(R.id.backButton).setOnClickListener(
                view -> finish()
        );

        findViewById(R.id.atvPrivacy).setOnClickListener(
                view -> {
                    // Html5Activity receives its title and page address inside a nested Bundle
                    // stored under the extra key bundle, not as top-level extras.
                    Intent intent = new Intent(SettingActivity.this, Html5Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.title_do7));
                    bundle.putString("url", "https://www.earbud-vendor.example/secret.html");
                    intent.putExtra("bundle", bundle);

                    startActivity(intent);

                    // Custom slide-in and slide-out animations replace the default transition;
                    // their ids are looked up by resource name through MResource rather than
                    // through R.
                    overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"),
                            MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));
                }
        );
    }
}
