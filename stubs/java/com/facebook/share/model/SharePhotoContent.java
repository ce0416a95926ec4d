/*
 * Stand-in for the Facebook SDK's photo share content.
 */
package com.facebook.share.model;

public class SharePhotoContent extends ShareModel {
  public static class Builder {
    private final SharePhotoContent mContent = new SharePhotoContent();

    public Builder addPhoto(SharePhoto photo) {
      // A second photo replaces the first here, where the SDK keeps them all.
      mContent.parameters.putParcelable("photo", photo.bitmap);
      return this;
    }

    public SharePhotoContent build() {
      return mContent;
    }
  }
}
