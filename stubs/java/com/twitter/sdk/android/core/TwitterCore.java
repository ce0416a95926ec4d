/*
 * Stand-in for the Twitter SDK's core: holds the session store.
 */
package com.twitter.sdk.android.core;

public class TwitterCore {
  private static final TwitterCore sInstance = new TwitterCore();
  private final SessionManager mSessionManager = new SessionManager();

  /**
   * This works before Twitter.initialize, which the SDK requires first.
   */
  public static TwitterCore getInstance() {
    return sInstance;
  }

  public SessionManager getSessionManager() {
    return mSessionManager;
  }
}
