/*
 * Stand-in for the Facebook SDK's app invite dialog: it can show when the Facebook app is installed.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog extends FacebookDialogBase<AppInviteContent, AppInviteDialog.Result> {
  public static class Result {
  }

  public AppInviteDialog(Activity activity) {
    super(activity, "com.facebook.appinvite", 0xface + 2);
  }

  public static boolean canShow() {
    try {
      ActivityThread.currentApplication().getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * The activity argument is ignored, whereas the SDK's static show builds a dialog on it.
   */
  public void show(Activity activity, AppInviteContent content) {
    show(content);
  }

  @Override
  protected Result parseResult(Intent data) {
    return new Result();
  }
}
