/*
 * Base for the Robolectric tests: every test starts from a freshly launched AppActivity with an
 * empty log, and reads back, per tag, the lines the SDK classes and the native bridge logged.
 */
package com.lorsavik.adservice;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
    // Cleared before launching, so lines logged during launch, such as SDK set-up calls, stay
    // visible to the test.
    ShadowLog.clear();
    // setup() takes the activity through create, start and resume, so AdController.Init has
    // already run.
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
  }

  protected static void idle() {
    // Runs everything posted to the main looper, such as ad loads and the Graph request's answer.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A PNG image of the given size. */
  protected static File png(File file, int width, int height) throws IOException {
    FileOutputStream out = new FileOutputStream(file);
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    out.close();
    return file;
  }

  /** The messages logged under a tag; under "Game", each call the game's native side received. */
  protected static List<String> log(String tag) {
    List<String> messages = new ArrayList<String>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
      messages.add(item.msg);
    return messages;
  }
}
