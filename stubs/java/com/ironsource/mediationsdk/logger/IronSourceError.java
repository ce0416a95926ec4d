/*
 * Stand-in for the ironSource ad SDK's error.
 */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
  private final String mMessage;

  public IronSourceError(String message) {
    mMessage = message;
  }

  public String getErrorMessage() {
    return mMessage;
  }
}
