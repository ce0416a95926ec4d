/*
 * Stand-in for the Facebook SDK's game request dialog.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

/**
 * Results here lack the SDK's request id and recipients.
 */
public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {
  public static class Result {
  }

  public GameRequestDialog(Activity activity) {
    super(activity, "com.facebook.gamerequest", 0xface + 3);
  }

  @Override
  protected Result parseResult(Intent data) {
    return new Result();
  }
}
