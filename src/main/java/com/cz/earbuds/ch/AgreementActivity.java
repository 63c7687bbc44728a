package com.cz.earbuds.ch;

import android.os.Bundle;

/**
 * Static screen showing the user agreement text under a titled bar.
 */
public class AgreementActivity extends BaseActivity {

    private static final String TAG = "AgreementActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement1);

        // Must run after setContentView, because it sets up customTitleBar, which is used on the
        // next line.
        setupEssentialComponents(1);
        // getString reads the localized resource, so the title follows the current device
        // language.
        customTitleBar.setTitle(getString(R.string.user_agreement));
    }

}
