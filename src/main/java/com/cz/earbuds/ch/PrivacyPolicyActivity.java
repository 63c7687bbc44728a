/*
 * Shows the privacy policy screen: it inflates its layout, sets up the base activity's shared
 * components with argument 1, and sets the bar's title.
 */
package com.cz.earbuds.ch;

import android.os.Bundle;

public class PrivacyPolicyActivity extends BaseActivity {

    private static final String TAG = "PrivacyPolicyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy1);

        setupEssentialComponents(1);
        customTitleBar.setTitle(getString(R.string.privacy_policy_t));
    }

}
