/*
 * Stand-in for the Facebook SDK's share dialog.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareModel;

public class ShareDialog extends FacebookDialogBase<ShareModel, Sharer.Result> {
  public enum Mode { AUTOMATIC }

  public ShareDialog(Activity activity) {
    super(activity, "com.facebook.share", 0xface + 1);
  }

  /**
   * The mode is ignored here, unlike in the SDK.
   */
  public void show(ShareModel content, Mode mode) {
    show(content);
  }

  @Override
  protected Sharer.Result parseResult(Intent data) {
    return new Sharer.Result();
  }
}
