/*
 * Stand-in for the Facebook SDK's link share content.
 */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent extends ShareModel {
  public static class Builder {
    private final ShareLinkContent mContent = new ShareLinkContent();

    public Builder setContentUrl(Uri contentUrl) {
      // A null URL throws here, where the SDK accepts one.
      mContent.parameters.putString("link", contentUrl.toString());
      return this;
    }

    public ShareLinkContent build() {
      return mContent;
    }
  }
}
