/*
 * Stand-in for the Twitter SDK's signed-in session.
 */
package com.twitter.sdk.android.core;

public class TwitterSession {
  private final TwitterAuthToken mAuthToken;

  public TwitterSession(TwitterAuthToken authToken) {
    mAuthToken = authToken;
  }

  public TwitterAuthToken getAuthToken() {
    return mAuthToken;
  }
}
