/*
 * Stand-in for the Twitter SDK (no Twitter server here): setting it up keeps and logs the config.
 */
package com.twitter.sdk.android.core;

import android.util.Log;

public class Twitter {
  private static TwitterConfig sConfig = null;

  public static void initialize(TwitterConfig config) {
    sConfig = config;
    Log.d("Twitter", "initialize " + config.authConfig.consumerKey);
  }
}
