/*
 * Stand-in for the Facebook SDK's web dialog: a plain dialog.
 */
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;

public class WebDialog extends Dialog {
  public interface OnCompleteListener {
    void onComplete(Bundle values, FacebookException error);
  }

  public WebDialog(Context context) {
    super(context);
  }

  public static class Builder {
    private final Context mContext;

    /**
     * Action, parameters and listener are ignored here, so no completion ever arrives.
     */
    public Builder(Context context, String action, Bundle parameters) {
      mContext = context;
    }

    public Builder setOnCompleteListener(OnCompleteListener listener) {
      return this;
    }

    public WebDialog build() {
      return new WebDialog(mContext);
    }
  }
}
