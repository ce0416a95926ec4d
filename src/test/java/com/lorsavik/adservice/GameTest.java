package com.lorsavik.adservice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as the launcher does before each test, and reads what the stand-ins logged.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
  protected AppActivity activity;

  @Before
  public void launch() {
    ShadowLog.clear();
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The messages logged under a tag; under "Game", each call the game's native side received. */
  protected static List<String> log(String tag) {
    List<String> messages = new ArrayList<String>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
      messages.add(item.msg);
    return messages;
  }
}
