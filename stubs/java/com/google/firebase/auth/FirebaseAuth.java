/*
 * Stand-in for Firebase Authentication (no sign-in server here): signing in with a credential
 * completes at once and makes its user the current one.
 */
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
  private static final FirebaseAuth sInstance = new FirebaseAuth();
  private FirebaseUser mCurrentUser = null;

  public static FirebaseAuth getInstance() {
    return sInstance;
  }

  /**
   * Every credential succeeds here, whereas Firebase checks it and its task can fail.
   */
  public Task<AuthResult> signInWithCredential(AuthCredential credential) {
    Log.d("FirebaseAuth", "signInWithCredential " + credential.provider + " " + credential.token);
    mCurrentUser = new FirebaseUser();
    return Tasks.forResult(new AuthResult());
  }

  public FirebaseUser getCurrentUser() {
    return mCurrentUser;
  }
}
