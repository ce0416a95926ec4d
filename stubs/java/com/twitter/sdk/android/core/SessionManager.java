/*
 * Stand-in for the Twitter SDK's session store: no session until one is set.
 */
package com.twitter.sdk.android.core;

public class SessionManager {
  private TwitterSession mActiveSession = null;

  /**
   * Sessions are kept in memory only, whereas the SDK persists them.
   */
  public TwitterSession getActiveSession() {
    return mActiveSession;
  }

  public void setActiveSession(TwitterSession session) {
    mActiveSession = session;
  }
}
