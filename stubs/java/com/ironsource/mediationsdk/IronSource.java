/*
 * Stand-in for the ironSource ad SDK (no ad network here): loads succeed at once through the
 * listeners, a rewarded video is available from init on, shows report their whole course at once,
 * and nothing is capped.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
  private static final String TAG = "IronSource";
  private static boolean sInitialized = false;
  private static boolean sInterstitialReady = false;
  private static InterstitialListener sInterstitialListener = null;
  private static RewardedVideoListener sRewardedVideoListener = null;

  public static void init(Activity activity, String appKey) {
    Log.d(TAG, "init " + appKey);
    sInitialized = true;
    sInterstitialReady = false;
  }

  public static void setAdaptersDebug(boolean enabled) {
    Log.d(TAG, "setAdaptersDebug " + enabled);
  }

  public static void setInterstitialListener(InterstitialListener listener) {
    sInterstitialListener = listener;
  }

  public static void setRewardedVideoListener(RewardedVideoListener listener) {
    sRewardedVideoListener = listener;
    listener.onRewardedVideoAvailabilityChanged(isRewardedVideoAvailable());
  }

  public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
    return new IronSourceBannerLayout(activity, size);
  }

  public static void loadBanner(IronSourceBannerLayout banner) {
    Log.d(TAG, "loadBanner");
    banner.getBannerListener().onBannerAdLoaded();
  }

  public static boolean isInterstitialReady() {
    return sInterstitialReady;
  }

  public static void loadInterstitial() {
    Log.d(TAG, "loadInterstitial");
    sInterstitialReady = true;
    // This throws when no listener is set, whereas the SDK does not need one.
    sInterstitialListener.onInterstitialAdReady();
  }

  /**
   * The whole show runs even when nothing was loaded, whereas the SDK reports
   * onInterstitialAdShowFailed then.
   */
  public static void showInterstitial(String placementName) {
    Log.d(TAG, "showInterstitial " + placementName);
    sInterstitialReady = false;
    sInterstitialListener.onInterstitialAdOpened();
    sInterstitialListener.onInterstitialAdShowSucceeded();
    sInterstitialListener.onInterstitialAdClosed();
  }

  public static boolean isRewardedVideoAvailable() {
    return sInitialized;
  }

  public static boolean isRewardedVideoPlacementCapped(String placementName) {
    return false;
  }

  public static void showRewardedVideo(String placementName) {
    Log.d(TAG, "showRewardedVideo " + placementName);
    sRewardedVideoListener.onRewardedVideoAdOpened();
    sRewardedVideoListener.onRewardedVideoAdStarted();
    sRewardedVideoListener.onRewardedVideoAdEnded();
    // The placement carries only its name here, whereas the SDK's also has the reward name and
    // amount.
    sRewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
    sRewardedVideoListener.onRewardedVideoAdClosed();
  }
}
