package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norratix.earbuds.hearclarity.language.LanguageType;
import com.norratix.earbuds.hearclarity.language.MultiLanguageUtil;
import com.nornerio.superear.databinding.ActivitySetLanguageBinding;

/**
 * Language choice: follow the system, simplified Chinese, traditional Chinese or English. The
 * saved choice is ticked; picking one saves it and restarts the app so every screen takes it.
 */
public class SetLanguageActivity extends BaseActivity {

    private ActivitySetLanguageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetLanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The tick shows the choice already saved, before any click can change it.
        showSelected(MultiLanguageUtil.getInstance().getLanguageType(this));

        // Going back leaves the language unchanged and does not restart.
        binding.backButton.setOnClickListener(view -> finish());
        binding.rlFollowsytem.setOnClickListener(view -> setLanguage(LanguageType.LANGUAGE_FOLLOW_SYSTEM));
        binding.rlSimplifiedChinese.setOnClickListener(view -> setLanguage(LanguageType.LANGUAGE_CHINESE_SIMPLIFIED));
        binding.rlTraditionalChinese.setOnClickListener(view -> setLanguage(LanguageType.LANGUAGE_CHINESE_TRADITIONAL));
        binding.rlEnglish.setOnClickListener(view -> setLanguage(LanguageType.LANGUAGE_EN));
    }

    private void showSelected(int languageType) {
        binding.ivFollowsystem.setVisibility(languageType == LanguageType.LANGUAGE_FOLLOW_SYSTEM ? View.VISIBLE : View.GONE);
        binding.ivSimplifiedChinese.setVisibility(languageType == LanguageType.LANGUAGE_CHINESE_SIMPLIFIED ? View.VISIBLE : View.GONE);
        binding.ivTraditionalChinese.setVisibility(languageType == LanguageType.LANGUAGE_CHINESE_TRADITIONAL ? View.VISIBLE : View.GONE);
        binding.ivEnglish.setVisibility(languageType == LanguageType.LANGUAGE_EN ? View.VISIBLE : View.GONE);
    }

    /**
     * Screens already created keep their old texts, so the task is cleared and the app starts again
     * from its launcher screen in the new language.
     */
    private void setLanguage(int languageType) {
        showSelected(languageType);
        // The choice is saved before the restart, so the new task starts in the chosen language.
        MultiLanguageUtil.getInstance().updateLanguage(getApplicationContext(), languageType);

        // The package must have a launcher activity. Otherwise getLaunchIntentForPackage returns
        // null and addFlags throws.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // CLEAR_TASK works only together with NEW_TASK. It removes every activity in the task,
        // including this one, before the launcher screen opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
