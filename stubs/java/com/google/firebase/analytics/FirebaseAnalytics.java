/*
 * Stand-in for Firebase Analytics (no analytics server here): events and user properties are logged.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";

  /**
   * This makes a new object on each call, whereas Firebase returns one shared instance.
   */
  public static FirebaseAnalytics getInstance(Context context) {
    return new FirebaseAnalytics();
  }

  public void logEvent(String name, Bundle params) {
    Log.d(TAG, "logEvent " + name + " " + params);
  }

  public void setUserProperty(String name, String value) {
    Log.d(TAG, "setUserProperty " + name + "=" + value);
  }
}
