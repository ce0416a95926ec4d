/*
 * Holds static final string constants that other code reads by name, plus a log tag and a boolean
 * debug switch; every field is a constant, so nothing changes at runtime.
 */
package com.lorsavik.application;

public final class AppGlobals {
    public static final String AdjustAppKey = "YOUR_ADJUST_APP_KEY";

    public static final String IronSourceKey = "YOUR_IRONSOURCE_KEY";

    public static final String AdMobAppId = "YOUR_ADMOB_APP_ID";
    public static final String AdMobBannerUnit = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String AdMobInterstitialUnit = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String AdMobRewardUnit = "YOUR_ADMOB_REWARD_UNIT_ID";
    public static final String AdMobSuspendUnit = "YOUR_ADMOB_SUSPEND_UNIT_ID";

    public static final String TwitterConsumerKey = "YOUR_TWITTER_CONSUMER_KEY";
    public static final String TwitterConsumerSecret = "YOUR_TWITTER_CONSUMER_SECRET";

    public static final String TAG = "BitFreeApp";
    /**
     * As a compile-time constant, false lets javac omit code guarded by this flag.
     */
    public static final boolean DEBUG = false;
}
