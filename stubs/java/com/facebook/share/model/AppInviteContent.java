/*
 * Stand-in for the Facebook SDK's app invite content.
 */
package com.facebook.share.model;

public class AppInviteContent extends ShareModel {
  public static class Builder {
    private final AppInviteContent mContent = new AppInviteContent();

    public Builder setApplinkUrl(String applinkUrl) {
      mContent.parameters.putString("app_link_url", applinkUrl);
      return this;
    }

    public Builder setPreviewImageUrl(String previewImageUrl) {
      mContent.parameters.putString("preview_image_url", previewImageUrl);
      return this;
    }

    /**
     * Returns the builder's own instance; the SDK builds a new one.
     */
    public AppInviteContent build() {
      return mContent;
    }
  }
}
