/*
 * Stand-in for the Facebook SDK's login (no Facebook server here): a login starts the Facebook app's
 * activity for a result; a RESULT_OK carries the token and user id, which become the current token.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.FacebookDialogBase;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
  private static final int REQUEST_CODE = 0xface;
  private static final LoginManager sInstance = new LoginManager();

  public static LoginManager getInstance() {
    return sInstance;
  }

  public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
    callbackManager.registerCallback(REQUEST_CODE, callback, new CallbackManager.ResultParser<LoginResult>() {
      @Override
      public LoginResult parse(Intent data) {
        AccessToken token = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"));
        AccessToken.setCurrentAccessToken(token);
        return new LoginResult(token);
      }
    });
  }

  /**
   * Always sends to the Facebook app's package; the SDK falls back to a browser or web login when
   * that app is absent.
   */
  public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
    Log.d("LoginManager", "logInWithReadPermissions " + permissions);
    Intent intent = new Intent("com.facebook.login").setPackage(FacebookDialogBase.FACEBOOK_APP)
      .putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
    activity.startActivityForResult(intent, REQUEST_CODE);
  }
}
