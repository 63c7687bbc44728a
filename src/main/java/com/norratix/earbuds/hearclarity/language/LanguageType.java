package com.norratix.earbuds.hearclarity.language;

/**
 * The type Language type.
 */
public class LanguageType {

    /**
     *   跟随系统.
     */
    public static final int LANGUAGE_FOLLOW_SYSTEM         = 0;
    /**
     *   简体中文.
     */
    public static final int LANGUAGE_CHINESE_SIMPLIFIED    = 1;
    /**
     *   繁体中文.
     */
    public static final int LANGUAGE_CHINESE_TRADITIONAL   = 2;
    /**
     *   英文.
     */
    public static final int LANGUAGE_EN                    = 3;

}
