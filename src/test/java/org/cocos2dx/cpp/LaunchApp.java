/*
 * Checks nothing: it only drives AppActivity through create, start and resume.
 */
package org.cocos2dx.cpp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The launcher's part: starts the game's activity under Robolectric and prints the log. Run it with
 * the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
  @Test
  public void launch() {
    // Set before setup so launch-time messages reach the console too.
    ShadowLog.stream = System.out;
    Robolectric.buildActivity(AppActivity.class).setup();
  }
}
