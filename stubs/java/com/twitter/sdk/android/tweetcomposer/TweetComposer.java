/*
 * Stand-in for the Twitter SDK's tweet composer: shows a send intent with the text, the URL and the
 * image.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.net.URL;

public class TweetComposer {
  public static class Builder {
    private final Context mContext;
    private String mText = "";
    private Uri mImage = null;
    private URL mUrl = null;

    public Builder(Context context) {
      mContext = context;
    }

    public Builder text(String text) {
      mText = text;
      return this;
    }

    public Builder image(Uri image) {
      mImage = image;
      return this;
    }

    public Builder url(URL url) {
      mUrl = url;
      return this;
    }

    /**
     * This sends a generic share intent to any app, whereas the SDK opens the Twitter app or falls
     * back to a web intent.
     */
    public void show() {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_TEXT, mUrl == null ? mText : mText + " " + mUrl);
      if (mImage != null) {
        intent.putExtra(Intent.EXTRA_STREAM, mImage);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      } else
        intent.setType("text/plain");
      Log.d("TweetComposer", "show " + intent.getExtras());
      mContext.startActivity(intent);
    }
  }
}
