/*
 * Stand-in for the Facebook SDK's callback manager: hands an activity result to the callback
 * registered for its request code. RESULT_OK gives onSuccess, RESULT_CANCELED onCancel, anything
 * else onError.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public class CallbackManager {
  /**
   * Makes a dialog's or a login's result out of the data that the Facebook app returned.
   */
  public interface ResultParser<RESULT> {
    RESULT parse(Intent data);
  }

  private static class Registration<RESULT> {
    final FacebookCallback<RESULT> callback;
    final ResultParser<RESULT> parser;

    Registration(FacebookCallback<RESULT> callback, ResultParser<RESULT> parser) {
      this.callback = callback;
      this.parser = parser;
    }

    void deliver(int resultCode, Intent data) {
      if (resultCode == Activity.RESULT_OK)
        callback.onSuccess(parser.parse(data));
      else if (resultCode == Activity.RESULT_CANCELED)
        callback.onCancel();
      else
        callback.onError(new FacebookException("result code " + resultCode));
    }
  }

  private final HashMap<Integer, Registration<?>> mRegistrations = new HashMap<Integer, Registration<?>>();

  /**
   * The parser argument has no counterpart in the SDK, whose CallbackManager only takes results;
   * here each dialog or login supplies how its result is built.
   */
  public <RESULT> void registerCallback(int requestCode, FacebookCallback<RESULT> callback, ResultParser<RESULT> parser) {
    mRegistrations.put(requestCode, new Registration<RESULT>(callback, parser));
  }

  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    Registration<?> registration = mRegistrations.get(requestCode);
    if (registration == null)
      return false;
    registration.deliver(resultCode, data);
    return true;
  }

  public static class Factory {
    public static CallbackManager create() {
      return new CallbackManager();
    }
  }
}
