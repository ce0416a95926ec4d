/*
 * Stand-in for the Facebook SDK's game request dialog: a RESULT_OK carries the request id.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {
  public static class Result {
    private final String mRequestId;

    Result(String requestId) {
      mRequestId = requestId;
    }

    public String getRequestId() {
      return mRequestId;
    }
  }

  public GameRequestDialog(Activity activity) {
    super(activity, "com.facebook.gamerequest", 0xface + 3);
  }

  @Override
  protected Result parseResult(Intent data) {
    return new Result(data.getStringExtra("request_id"));
  }
}
