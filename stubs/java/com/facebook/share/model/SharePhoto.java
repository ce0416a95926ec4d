/*
 * Stand-in for the Facebook SDK's shared photo.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
  Bitmap bitmap = null;

  public static class Builder {
    private final SharePhoto mPhoto = new SharePhoto();

    public Builder setBitmap(Bitmap bitmap) {
      mPhoto.bitmap = bitmap;
      return this;
    }

    /**
     * This gives back the same photo on each call, where the SDK builds a new one.
     */
    public SharePhoto build() {
      return mPhoto;
    }
  }
}
