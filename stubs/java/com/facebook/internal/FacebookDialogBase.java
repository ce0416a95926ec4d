/*
 * Stand-in for the Facebook SDK's dialogs: showing one starts the Facebook app's activity for a
 * result with the dialog's own request code and the content's parameters; the callback registered
 * for that code gets the result.
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareModel;

public abstract class FacebookDialogBase<CONTENT extends ShareModel, RESULT> {
  public static final String FACEBOOK_APP = "com.facebook.katana";

  private final Activity mActivity;
  private final String mAction;
  private final int mRequestCode;

  protected FacebookDialogBase(Activity activity, String action, int requestCode) {
    mActivity = activity;
    mAction = action;
    mRequestCode = requestCode;
  }

  protected abstract RESULT parseResult(Intent data);

  public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
    callbackManager.registerCallback(mRequestCode, callback, new CallbackManager.ResultParser<RESULT>() {
      @Override
      public RESULT parse(Intent data) {
        return parseResult(data);
      }
    });
  }

  /**
   * Always targets the Facebook app's package; the SDK's dialogs choose among native, web and
   * other modes instead.
   */
  public void show(CONTENT content) {
    Log.d("FacebookDialog", mAction + " " + content.getParameters());
    Intent intent = new Intent(mAction).setPackage(FACEBOOK_APP).putExtras(content.getParameters());
    mActivity.startActivityForResult(intent, mRequestCode);
  }
}
