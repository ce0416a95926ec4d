/*
 * Stand-in for the Facebook SDK's Graph request (no Graph server here): the /me request answers its
 * callback on the main looper with the one field it knows, the token's user id.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
  public interface GraphJSONObjectCallback {
    void onCompleted(JSONObject object, GraphResponse response);
  }

  private final AccessToken mToken;
  private final GraphJSONObjectCallback mCallback;
  private Bundle mParameters = new Bundle();

  private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
    mToken = token;
    mCallback = callback;
  }

  public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
    return new GraphRequest(token, callback);
  }

  public void setParameters(Bundle parameters) {
    mParameters = parameters;
  }

  /**
   * Parameters such as requested fields are only logged here; the SDK sends them to the Graph API
   * and returns those fields.
   */
  public void executeAsync() {
    Log.d("GraphRequest", "executeAsync /me " + mParameters);
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        JSONObject me = new JSONObject();
        try {
          me.put("id", mToken.getUserId());
        } catch (JSONException e) {
          throw new FacebookException(e.getMessage());
        }
        mCallback.onCompleted(me, new GraphResponse(me));
      }
    });
  }
}
