/*
 * Stand-in for the Facebook SDK's access token (no Facebook server here): a login result's token
 * becomes the current one.
 */
package com.facebook;

public class AccessToken {
  private static AccessToken sCurrent = null;

  private final String mToken;
  private final String mUserId;

  public AccessToken(String token, String userId) {
    mToken = token;
    mUserId = userId;
  }

  public static AccessToken getCurrentAccessToken() {
    return sCurrent;
  }

  /**
   * Kept only in memory here; the SDK also persists it.
   */
  public static void setCurrentAccessToken(AccessToken token) {
    sCurrent = token;
  }

  public String getToken() {
    return mToken;
  }

  public String getUserId() {
    return mUserId;
  }
}
