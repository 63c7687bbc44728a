package com.norratix.earbuds.hearclarity.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Keeps the app language chosen in SetLanguageActivity (LanguageType, saved as "save_language" in
 * CommSharedUtil) and applies it to contexts and resources.
 */
public class MultiLanguageUtil {

    private static final String SAVE_LANGUAGE = "save_language";

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static MultiLanguageUtil instance;

    /**
     * The device language, for LANGUAGE_FOLLOW_SYSTEM. Null until saveSystemCurrentLanguage runs;
     * the system resources' locale is used then.
     */
    private Locale systemCurrentLocale;

    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            instance = new MultiLanguageUtil();
        }
        return instance;
    }

    /**
     * Wraps an activity's base context in one whose configuration carries the chosen locale, so
     * the screen's resources load in that language.
     */
    public static Context attachBaseContext(Context context) {
        Locale locale = getInstance().getLanguageLocale(context);
        // The configuration is copied, so the original context's configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // A one-entry list replaces the device's locale list, so resources resolve against the
        // chosen locale alone.
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    /**
     * Must be called before the app's locale is applied, so it records the device setting.
     */
    public void saveSystemCurrentLanguage(Context context) {
        // get(0) is the device's top-preference locale.
        systemCurrentLocale = context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Applies the chosen locale to the resources of the given context.
     */
    public void setConfiguration(Context context) {
        Locale locale = getLanguageLocale(context);
        Resources resources = context.getResources();
        // Unlike attachBaseContext, this changes the resources' own configuration object in place.
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * One of the LanguageType constants; simplified Chinese when nothing is saved, as the other
     * readers of "save_language" expect.
     */
    public int getLanguageType(Context context) {
        return CommSharedUtil.getInstance(context).getInt(SAVE_LANGUAGE, LanguageType.LANGUAGE_CHINESE_SIMPLIFIED);
    }

    public Locale getLanguageLocale(Context context) {
        switch (getLanguageType(context)) {
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                return Locale.SIMPLIFIED_CHINESE;
            case LanguageType.LANGUAGE_CHINESE_TRADITIONAL:
                return Locale.TRADITIONAL_CHINESE;
            case LanguageType.LANGUAGE_EN:
                return Locale.ENGLISH;
            // Covers LANGUAGE_FOLLOW_SYSTEM and any other stored value not listed above.
            default:
                return getSystemLocale();
        }
    }

    /**
     * Saves the choice, applies it to the context's resources and posts OnChangeLanguageEvent.
     * Screens already open keep their language until they are created again.
     */
    public void updateLanguage(Context context, int languageType) {
        // The choice is saved first because setConfiguration reads the stored type back.
        CommSharedUtil.getInstance(context).putInt(SAVE_LANGUAGE, languageType);
        setConfiguration(context);
        // Posted after the resources are updated, so subscribers already see the new locale on
        // this context.
        EventBus.getDefault().post(new OnChangeLanguageEvent(languageType));
    }

    private Locale getSystemLocale() {
        if (systemCurrentLocale != null) {
            return systemCurrentLocale;
        }
        // The system resources reflect the device setting, which setConfiguration on app resources
        // does not change.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }
}
