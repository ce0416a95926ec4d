/*
 * Stand-in for the cocos2d-x engine's activity: keeps the context, hands itself to Cocos2dxHelper,
 * loads the game's native library (stubs/native) and shows a plain full-screen view where the engine
 * would draw. Activity results go to the listeners that Cocos2dxHelper holds.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
  private static final String TAG = "Cocos2dxActivity";
  private static Context sContext = null;

  public static Context getContext() {
    return sContext;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sContext = this;
    Cocos2dxHelper.init(this);
    // The library name is fixed as game, whereas the engine reads it from the manifest's
    // android.app.lib_name meta-data.
    System.loadLibrary("game");
    Log.d(TAG, "game library loaded");
    setContentView(new FrameLayout(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    for (PreferenceManager.OnActivityResultListener listener : Cocos2dxHelper.getOnActivityResultListeners())
      listener.onActivityResult(requestCode, resultCode, data);
  }
}
