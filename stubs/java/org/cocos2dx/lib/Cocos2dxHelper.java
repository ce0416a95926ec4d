/*
 * Stand-in for the cocos2d-x engine's helper: holds the running activity and the activity-result
 * listeners that Cocos2dxActivity calls. A new engine start drops the listeners of the one before.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.preference.PreferenceManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class Cocos2dxHelper {
  private static Activity sActivity = null;
  private static final Set<PreferenceManager.OnActivityResultListener> sListeners =
    new LinkedHashSet<PreferenceManager.OnActivityResultListener>();

  public static void init(Activity activity) {
    sActivity = activity;
    sListeners.clear();
  }

  public static Activity getActivity() {
    return sActivity;
  }

  public static void addOnActivityResultListener(PreferenceManager.OnActivityResultListener listener) {
    sListeners.add(listener);
  }

  public static Set<PreferenceManager.OnActivityResultListener> getOnActivityResultListeners() {
    return sListeners;
  }
}
