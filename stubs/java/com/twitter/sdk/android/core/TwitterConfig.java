/*
 * Stand-in for the Twitter SDK's configuration.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {
  final Context context;
  final TwitterAuthConfig authConfig;

  private TwitterConfig(Context context, TwitterAuthConfig authConfig) {
    this.context = context;
    this.authConfig = authConfig;
  }

  public static class Builder {
    private final Context mContext;
    private TwitterAuthConfig mAuthConfig = null;

    public Builder(Context context) {
      mContext = context;
    }

    /**
     * A null config is kept here; Twitter Kit rejects it.
     */
    public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
      mAuthConfig = authConfig;
      return this;
    }

    public TwitterConfig build() {
      return new TwitterConfig(mContext, mAuthConfig);
    }
  }
}
