/*
 * Starts the game's Android side in one sentence's worth of steps: the engine activity comes up,
 * AdController is handed the package name and this activity, and every activity result also goes
 * to AdController's Facebook callback manager.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import com.lorsavik.adservice.AdController;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's start: the engine comes up first, then the bridge that the game's C++ side calls.
 */
public class AppActivity extends Cocos2dxActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AdController.PACKAGENAME = getPackageName();
    AdController.Init(this);
  }

  /**
   * The Facebook login and dialog callbacks fire only when their callback manager is handed the
   * result.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The engine's activity passes results on to its registered listeners, which is how an image
    // pick reaches AdController.
    super.onActivityResult(requestCode, resultCode, data);
    AdController.mFacebookCallback.onActivityResult(requestCode, resultCode, data);
  }
}
