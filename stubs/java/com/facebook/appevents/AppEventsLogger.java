/*
 * Stand-in for the Facebook SDK's analytics logger (no analytics server here): each event is logged
 * with its bundle.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
  /**
   * Ignores the context, which the SDK's logger uses.
   */
  public static AppEventsLogger newLogger(Context context) {
    return new AppEventsLogger();
  }

  public void logEvent(String eventName, Bundle parameters) {
    Log.d("AppEventsLogger", "logEvent " + eventName + " " + parameters);
  }
}
