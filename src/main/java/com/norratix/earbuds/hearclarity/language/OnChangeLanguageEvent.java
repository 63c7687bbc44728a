package com.norratix.earbuds.hearclarity.language;

/**
 * The type On change language event.
 */
public class OnChangeLanguageEvent {

    /**
     * One of the LanguageType constants, from 0 to 3.
     */
    public int languageType;

    /**
     *
     * @param languageType 语言类型.
     */
    public OnChangeLanguageEvent(int languageType) {
        this.languageType = languageType;
    }
}
