/*
 * Checks what launching leaves in AdController: the package name, the activity, the banner inside
 * the window, the image listener registration and the SDK set-up calls.
 */
package com.lorsavik.adservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;

public class StartTest extends GameTest {
  @Test
  public void launchRunsInit() {
    assertEquals("com.lorsavik.wordselect", AdController.PACKAGENAME);
    assertSame(activity, AdController.mActivity);
    // The banner layout hangs in the activity's window and holds the banner view.
    assertSame(activity.getWindow().getDecorView(), AdController.mBannerLayout.getRootView());
    assertSame(AdController.mBannerLayout, AdController.mBannerAd.getParent());
    assertTrue(Cocos2dxHelper.getOnActivityResultListeners().iterator().next() instanceof AdController.UserImageListener);
    assertTrue(log("IronSource").contains("init YOUR_IRONSOURCE_APP_KEY"));
    assertEquals(1, log("AppLinkData").size());
    assertEquals("[initialize YOUR_TWITTER_CONSUMER_KEY]", log("Twitter").toString());
  }
}
