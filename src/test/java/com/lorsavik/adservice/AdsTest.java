/*
 * Drives ad slots through AdController by type number and tag, running posted work with idle(),
 * and checks the states GetAdState reports, the ad SDK's log lines and the calls the game's native
 * side receives.
 */
package com.lorsavik.adservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import java.util.Arrays;

public class AdsTest extends GameTest {
  /**
   * The numbers GetAdState answers for a known tag; an unknown tag gives -2.
   */
  private static final int NONE = 0, FETCHING = 1, AVAILABLE = 2, SHOWING = 3;

  @Test
  public void bannerLoadsShowsAndHides() {
    AdController.FetchAd(0, "b");
    // FETCHING comes at once; the load completes only when idle() runs the posted work.
    assertEquals(FETCHING, AdController.GetAdState(0, "b"));
    idle();
    assertEquals(AVAILABLE, AdController.GetAdState(0, "b"));

    AdController.ShowBanner("b", false);
    idle();
    View banner = AdController.mBannerAd;
    assertEquals(SHOWING, AdController.GetAdState(0, "b"));
    assertTrue(AdController.IsBannerShowing());
    assertEquals(View.VISIBLE, banner.getVisibility());
    float density = activity.getResources().getDisplayMetrics().density;
    // 50 dp in pixels: at a density of 2 that is 100.
    assertEquals(Math.round(50 * density), banner.getHeight());
    assertTrue(banner.getTop() > 0);
    assertEquals(banner.getLeft() + " " + banner.getTop() + " " + banner.getWidth() + " " + banner.getHeight(),
      AdController.GetBannerDimensions());

    banner.performClick();
    // A click reaches the native side as AdCallback 0 0.
    assertEquals(Arrays.asList("AdCallback 0 0"), log("Game"));

    AdController.HideBanner();
    idle();
    assertEquals(View.GONE, banner.getVisibility());
    assertFalse(AdController.IsBannerShowing());
    // Hiding falls back to AVAILABLE, not NONE, so showing again needs no new fetch.
    assertEquals(AVAILABLE, AdController.GetAdState(0, "b"));
  }

  @Test
  public void interstitialAndVideoMoveTogether() {
    AdController.FetchAd(3, "v");
    idle();
    assertEquals(AVAILABLE, AdController.GetAdState(3, "v"));
    AdController.FetchAd(2, "i");
    idle();
    assertEquals(AVAILABLE, AdController.GetAdState(2, "i"));

    AdController.ShowAd(3, "v");
    // Types 2 and 3 share one state: showing the video already marks the interstitial SHOWING, and
    // once shown both read NONE.
    assertEquals(SHOWING, AdController.GetAdState(2, "i"));
    idle();
    assertTrue(log("IronSource").contains("showInterstitial v"));
    assertEquals(NONE, AdController.GetAdState(2, "i"));
    assertEquals(NONE, AdController.GetAdState(3, "v"));

    AdController.FetchAd(3, "v");
    idle();
    assertEquals(AVAILABLE, AdController.GetAdState(3, "v"));
    assertEquals(AVAILABLE, AdController.GetAdState(2, "i"));
  }

  @Test
  public void rewardIsCreditedOnceToItsTag() {
    AdController.FetchAd(4, "r");
    idle();
    assertEquals(AVAILABLE, AdController.GetAdState(4, "r"));

    AdController.ShowAd(4, "r");
    idle();
    assertTrue(log("IronSource").contains("showRewardedVideo r"));
    assertEquals(0, AdController.GetRewardResult("other"));
    // The reward is read once per tag: the first read answers 1, the next 0, and any other tag 0.
    assertEquals(1, AdController.GetRewardResult("r"));
    assertEquals(0, AdController.GetRewardResult("r"));
  }

  @Test
  public void showBeforeFetchChangesNothing() {
    AdController.FetchAd(2, "i");
    idle();
    AdController.ShowAd(2, "never");
    AdController.ShowBanner("never", false);
    idle();
    assertEquals(-2, AdController.GetAdState(2, "never"));
    assertEquals(AVAILABLE, AdController.GetAdState(2, "i"));
    assertFalse(log("IronSource").contains("showInterstitial never"));
  }
}
