/*
 * Stand-in for the Adjust attribution SDK (no attribution server here): tracking an event logs its
 * token, revenue and currency.
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
  public static void trackEvent(AdjustEvent event) {
    Log.d("Adjust", "trackEvent " + event.eventToken + " revenue=" + event.revenue + " currency=" + event.currency);
  }
}
