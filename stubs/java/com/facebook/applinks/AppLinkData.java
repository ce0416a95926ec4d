/*
 * Stand-in for the Facebook SDK's deferred app links (no Facebook server here): there is never a
 * deferred link.
 */
package com.facebook.applinks;

import android.content.Context;
import android.util.Log;

public class AppLinkData {
  public interface CompletionHandler {
    void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
  }

  public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
    Log.d("AppLinkData", "fetchDeferredAppLinkData: none");
    // Answers at once; the SDK calls back later, off-thread.
    completionHandler.onDeferredAppLinkDataFetched(null);
  }
}
