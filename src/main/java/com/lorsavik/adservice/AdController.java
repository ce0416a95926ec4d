/*
 * Bridges a Cocos2d-x game to Android SDKs through static methods. It tracks ad readiness per tag
 * for IronSource banners, interstitials and rewarded videos; runs Facebook and Twitter login,
 * sharing and requests; logs analytics to Facebook, Firebase and Adjust; picks user images; and
 * schedules notification alarms. Init must run first, because it builds the shared tag map, the
 * handler, the listeners and the banner view that later calls read. Game calls move tag states to
 * Fetching or Showing and post SDK work to the handler. SDK listener callbacks then set the state
 * of every tag of a type through SetAdState, and the game reads the result back with GetAdState
 * and GetRewardResult. Social and image results go back to native code through SocialCallback and
 * GameCallback.
 */
package com.lorsavik.adservice;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bolts.AppLinks;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.applovin.sdk.AppLovinSdk;
import com.lorsavik.application.AppGlobals;
import com.lorsavik.wordselect.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.internal.WebDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

/**
 * All state is static, so one tag map, one banner and one set of listeners serve the whole
 * process; constructing an instance only sets mContext.
 */
public class AdController {

  /**
   * Read by NotifyCallback to build the sound URI; AppActivity sets it at start.
   */
  public static String PACKAGENAME;

  public static final String TAG = "BitFreeApp";
  /**
   * Set by Init from the Cocos2dx context, not from the activity passed in, and used for system
   * services, content resolvers and starting activities.
   */
  public static Context mContext = null;
  /**
   * The activity that owns the banner view and the Facebook dialogs; Init replaces it each time it
   * runs.
   */
  public static Activity mActivity = null;
  /**
   * Maps each tag chosen by the game to its ad type and state. It is null until Init, so ad calls
   * made before Init throw NullPointerException.
   */
  private static HashMap<String,AdMap> mAdMap = null;
  private static int mRewardedState = 0;
  /**
   * Tag of the rewarded ad last asked for. On a reward the listener appends this value to
   * mRewardSuccess, so the reward is credited to whichever tag was stored last.
   */
  private static String mRewardedTag = "";
  /**
   * Holds one entry per reward earned and not yet collected. A tag rewarded twice appears twice,
   * and GetRewardResult removes one entry per call.
   */
  private static ArrayList<String> mRewardSuccess = new ArrayList<String>();
  /**
   * Written by ShowBanner before it posts and read later inside the posted runnable, so the last
   * ShowBanner call decides the alignment.
   */
  private static boolean mBannerOnTop = false;
  /**
   * Banner bounds in the pixels of the parent layout, read after layout. It starts empty, so
   * GetBannerDimensions returns "0 0 0 0" until the banner has first been shown and laid out.
   */
  private static Rect mBannerRect = new Rect(0,0,0,0);
  /**
   * Window-filling overlay that CreateBanner adds over the game view and that holds the banner.
   */
  public static RelativeLayout mBannerLayout = null;
  public static PxsInterstitialListener mInterstitialListener = null;
  public static PxsRewardedVideoListener mRewardedAdListener = null;
  public static PxsBannerListener mBannerListener = null;
  /**
   * Bound to the looper of the thread that runs Init. Ad SDK calls and banner view changes are
   * posted here so they run on that thread and not on the calling game thread.
   */
  public static Handler mAdHandler = null;
  /**
   * The single banner view that every banner tag shares; loading, showing and hiding all act on
   * this one view.
   */
  public static IronSourceBannerLayout mBannerAd = null;
  public static Bundle mVungleExtras = null;
  /**
   * Request codes passed to startActivityForResult and matched in UserImageListener; other result
   * listeners must not claim the same values.
   */
  private final static int CAMERA_REQUEST = 1888;
  private final static int ALBUM_REQUEST = 1889;
  private static UserImageListener mImageListener = null;
  /**
   * Set by GetLibraryImage or GetPhotoImage before the picker opens; UserImageListener writes the
   * chosen image there as a PNG.
   */
  private static String mUserImageFilePath = null;
  /**
   * Shared CallbackManager on which the login, share, invite and game request callbacks are
   * registered.
   */
  public static CallbackManager mFacebookCallback = null;
  public static ShareDialog mFacebookShare = null;
  public static GameRequestDialog mFacebookDialog = null;
  public static TwitterAuthClient mTwitterAuth = null;
  public static AppEventsLogger mFacebookAnalytics = null;
  public static FirebaseAnalytics mFirebaseAnalytics = null;
   private static FirebaseAuth mFirebaseAuth = null;

  /**
   * Values for GameCallback: type UserImage is sent with Enable once an image is saved and with
   * Disable when a pick is cancelled or the save fails.
   */
  public static final int GameCallback_Disable = 0;
  public static final int GameCallback_Enable = 1;
  public static final int GameCallback_UserImage = 2;

  /**
   * Only records the context; ad and social setup happens in the static Init.
   */
  public AdController(Activity activity, Context context) {

    mContext = context;
    Log.d(TAG,"AdController Created");
  }

  public static void Init()
  {
    // Uses the activity that Cocos2dx currently holds.
    Init(Cocos2dxHelper.getActivity());
  }

  /**
   * Must run before any other method. A second call replaces the tag map, which drops the state of
   * every tag, and it creates another banner view on the current activity.
   */
  public static void Init(Activity activity)
  {
    // A different activity only causes a log line; it still replaces the old one for all later
    // calls.
    if (mActivity != null && mActivity != activity)
      Log.d(TAG,"Activity already started - new activity has been created");
    mActivity = activity;
    mContext = Cocos2dxActivity.getContext();
    mAdMap = new HashMap<String,AdMap>();
    mAdHandler = new Handler();
    Log.d(TAG,"mActivity = "+mActivity);




    AppLovinSdk.initializeSdk(mContext);

    // IronSource Init
    IronSource.init(mActivity, "YOUR_IRONSOURCE_APP_KEY");
    IronSource.setAdaptersDebug(false);

     // The listeners are kept in static fields and are set on IronSource before any fetch, so
     // every load result reaches SetAdState.
     mInterstitialListener = new PxsInterstitialListener();
     mRewardedAdListener = new PxsRewardedVideoListener();

    IronSource.setInterstitialListener(mInterstitialListener);
    IronSource.setRewardedVideoListener(mRewardedAdListener);

    // Depends on mActivity and mContext, which are assigned above.
    CreateBanner();

    mImageListener = new UserImageListener();
    // Registers with Cocos2dx so that camera and album results reach UserImageListener.
    Cocos2dxHelper.addOnActivityResultListener(mImageListener);

    // Facebook Analytics
    mFacebookAnalytics = AppEventsLogger.newLogger(mActivity);
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);

    // Firebase
    mFirebaseAuth = FirebaseAuth.getInstance();

    // Facebook
    mFacebookCallback = CallbackManager.Factory.create();
    // On success the handler fetches the profile with a Graph "me" request. When that request
    // completes, it reports Login Success to native code and signs in to Firebase with the same
    // access token. Cancel and error report Cancel and Failure.
    LoginManager.getInstance().registerCallback(mFacebookCallback,
      new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(final LoginResult loginResults) {
          GraphRequest request = GraphRequest.newMeRequest(
            loginResults.getAccessToken(),
            new GraphRequest.GraphJSONObjectCallback() {
              @Override
              public void onCompleted(
                JSONObject object,
                GraphResponse response) {
                Log.d(TAG, "Facebook.LoginManager " + response.toString());
                // Success reaches native code as soon as the profile request completes, before the
                // Firebase sign-in below has a result, so the game is not told whether Firebase
                // succeeded.
                SocialCallback(SocialProcess_Login, SocialResponse_Success);

                AuthCredential credential = FacebookAuthProvider.getCredential(loginResults.getAccessToken().getToken());
                mFirebaseAuth.signInWithCredential(credential)
                  .addOnCompleteListener(mActivity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                      if (task.isSuccessful()) {
                        Log.d(TAG, "signInWithCredential:success");
                        mFirebaseAuth.getCurrentUser();
                      }
                      else
                        Log.d(TAG, "signInWithCredential:failure", task.getException());
                    }
                  });
              }
            });
          Bundle parameters = new Bundle();
          // Limits the "me" request to the id, name and email fields.
          parameters.putString("fields", "id,name,email");
          request.setParameters(parameters);
          request.executeAsync();
        }

        @Override
        public void onCancel() {
          Log.d(TAG,"facebook login canceled");
          SocialCallback(SocialProcess_Login, SocialResponse_Cancel);
        }

        @Override
        public void onError(FacebookException e) {
          Log.d(TAG,"facebook login failed error");
          SocialCallback(SocialProcess_Login, SocialResponse_Failure);
        }
      }
    );
    // One share dialog and one game request dialog are created per Init and reused by SocialShare.
    // The request callback is registered once here, while a share callback is registered on every
    // Facebook share.
    mFacebookShare = new ShareDialog(mActivity);
    mFacebookDialog = new GameRequestDialog(mActivity);
      mFacebookDialog.registerCallback(mFacebookCallback,
        new FacebookCallback<GameRequestDialog.Result>()
        {
          @Override
          public void onSuccess(GameRequestDialog.Result result) {
            SocialCallback(SocialProcess_Request, SocialResponse_Success);
          }

          @Override
          public void onCancel() {
            SocialCallback(SocialProcess_Request, SocialResponse_Cancel);
          }

          @Override
          public void onError(FacebookException error) {
            SocialCallback(SocialProcess_Request, SocialResponse_Failure);
          }
        });

    // Looks for an app link in the launch intent. When there is none, it asks Facebook for
    // deferred app link data, and that result is only logged.
    Uri targetUrl =
      AppLinks.getTargetUrlFromInboundIntent(mContext, mActivity.getIntent());
      if (targetUrl != null)
        Log.d(TAG, "App Link Target URL: " + targetUrl.toString());
      else
          AppLinkData.fetchDeferredAppLinkData(activity,
            new AppLinkData.CompletionHandler(){
                  @Override
                  public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                    Log.d(TAG,"onDeferredAppLinkDataFetched");
                  }
          });

    // Twitter
    TwitterConfig config = new TwitterConfig.Builder(mActivity)
      .twitterAuthConfig(new TwitterAuthConfig(AppGlobals.TwitterConsumerKey, AppGlobals.TwitterConsumerSecret))
      .build();
      // Twitter is set up with the consumer key and secret from AppGlobals.
      Twitter.initialize(config);
      mTwitterAuth = new TwitterAuthClient();
  }

   //----------------------------------------------
    // Create and Load banner
    //----------------------------------------------
    public static synchronized void CreateBanner(){
      // ironSource Banner Ad
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

      // The view is created here but not loaded; the first FetchAd with a banner tag posts the
      // load.
      mBannerAd = IronSource.createBanner(mActivity, ISBannerSize.BANNER);
      mBannerAd.setBannerListener(new PxsBannerListener());
      mBannerLayout = new RelativeLayout(mContext);
      mBannerLayout.addView(mBannerAd, layoutParams);
      // The overlay is added on top of the existing content and sized to fill the window, so the
      // banner's alignment rules place it relative to the whole screen.
      mActivity.getWindow().addContentView(mBannerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    //----------------------------------------------
    // Fetch ads
    //----------------------------------------------
    public static synchronized void FetchAd(int _type, String _tag) {
      Log.d(TAG,"FetchAd: "+_type+" "+_tag);
      if (mAdMap.containsKey(_tag) == false) {
        Log.d(TAG,"  - First fetch");
        AdMap map = new AdMap(_tag,_type);
        // The first entry found in hash order wins. ShowBanner changes one banner entry only, so
        // banner tags can disagree, and the copied state then depends on that order.
        for (AdMap iter : mAdMap.values())
          if (iter.type == _type) {
            // Copy previous ad's state if available
            map.state = iter.state;
            break;
          }
        mAdMap.put(_tag, map);
      }

      AdMap map = mAdMap.get(_tag);
      // Every banner tag is marked Fetching before the load is posted, so further fetches are
      // ignored until onBannerAdLoaded or onBannerAdLoadFailed sets Available or None.
      if (_type == AdType.Banner) {
        if (map.state != AdState.Fetching && map.state != AdState.Showing) {
          SetAdState(AdType.Banner, AdState.Fetching);
          // Load the banner on the ad handler's thread
          mAdHandler.post(new AdRunnable(_tag) { public void run() {
            IronSource.loadBanner(mBannerAd);
          }});
        }

      } else if (_type == AdType.Interstitial || _type == AdType.Video) {
        if (map.state != AdState.Fetching && map.state != AdState.Showing) {
          SetAdState(AdType.Interstitial, AdState.Fetching);
          SetAdState(AdType.Video, AdState.Fetching);
          mAdHandler.post(new AdRunnable(_tag) { public void run() {
            if (IronSource.isInterstitialReady()) {
              SetAdState(AdType.Interstitial, AdState.Available);
              SetAdState(AdType.Video, AdState.Available);
            } else
              IronSource.loadInterstitial();
          }});
        }

      } else if (_type == AdType.Reward) {
        // No load call is made for rewarded video. Every reward tag becomes Available only if
        // IronSource already reports a video; otherwise they stay Fetching until
        // onRewardedVideoAvailabilityChanged sets their state.
        if (map.state != AdState.Fetching && map.state != AdState.Showing) {
          SetAdState(AdType.Reward, AdState.Fetching);
          mAdHandler.post(new AdRunnable(_tag) { public void run() {
              if (IronSource.isRewardedVideoAvailable())
                SetAdState(AdType.Reward, AdState.Available);
              else
                // Store the tag but don't try to load
                mRewardedTag = adTag;
          }});
        }
      }
    }

    //----------------------------------------------
    // Show ads
    //----------------------------------------------
    public static synchronized void ShowAd(int _type, String _tag) {
      Log.d(TAG,"ShowAd: "+_type+" "+_tag);
      if (mAdMap.containsKey(_tag) == false) {
        Log.d(TAG,"  - was not first fetched");
      } else {
        AdMap map = mAdMap.get(_tag);
        // Both interstitial types go to Showing before the post, so repeated calls are ignored. A
        // close or a show failure later returns them to None. The tag is passed to
        // showInterstitial as the placement name.
        if (_type == AdType.Interstitial || _type == AdType.Video) {
            if (map.state != AdState.Fetching && map.state != AdState.Showing) {
              SetAdState(AdType.Interstitial, AdState.Showing);
              SetAdState(AdType.Video, AdState.Showing);
              mAdHandler.post(new AdRunnable(_tag) { public void run() {
                if (IronSource.isInterstitialReady())
                  IronSource.showInterstitial(adTag);
                else {
                  SetAdState(AdType.Interstitial, AdState.None);
                  SetAdState(AdType.Video, AdState.None);
                }
              }});
            }
        } else if (_type == AdType.Reward) {
          // A capped placement puts every reward tag back to Available without showing anything.
          // mRewardedTag is set just before the show so that the reward callback credits this tag.
          if (map.state != AdState.Fetching && map.state != AdState.Showing) {
            SetAdState(AdType.Reward, AdState.Showing);
            mAdHandler.post(new AdRunnable(_tag) { public void run() {
                if (IronSource.isRewardedVideoAvailable()) {
                  if (IronSource.isRewardedVideoPlacementCapped(adTag) == false) {
                    mRewardedTag = adTag;
                    IronSource.showRewardedVideo(adTag);
                  } else {
                    SetAdState(AdType.Reward, AdState.Available);
                  }
                } else
                  SetAdState(AdType.Reward, AdState.None);
            }});
          }
        } else if (_type == AdType.Banner)
          Log.d(TAG,"ShowAd - use ShowBanner() for AdType=Banner");
      }
    }

    //----------------------------------------------
    // Set ad state
    //----------------------------------------------
    public static synchronized void SetAdState(int type, int state) {
      for (AdMap map : mAdMap.values())
        if (map.type == type)
          map.state = state;
    }
     //----------------------------------------------
    // Get ad state
    //----------------------------------------------
    public static synchronized int GetAdState(int _type, String _tag) {
      AdMap map = mAdMap.get(_tag);
      if (map == null)
        return AdState.InvalidTag;
      if (map.type == AdType.Reward) {
        // Return none if rewarded is capped, else return the tag's state
        if (IronSource.isRewardedVideoPlacementCapped(_tag))
          return AdState.None;
        else
          return map.state;
      } else
        return map.state;
    }

    /**
     * Returns 1 and removes one occurrence if the tag has an uncollected reward, and 0 otherwise.
     * Example: with mRewardSuccess holding [x, x], three calls for x return 1, 1, 0.
     */
    public static synchronized int GetRewardResult(String _tag) {
      Log.d(TAG,"GetRewardResult "+_tag+"="+mRewardSuccess);
        int reward = mRewardSuccess.indexOf(_tag);
        if (reward >= 0) {
          mRewardSuccess.remove(reward);
          return 1;
        }
        return 0;
    }

  public static synchronized void ShowMediationDialog() {
    Log.d(TAG,"Show mediation dialog");
  }

  //----------------------------------------------
  // Show/Hide banner
  //----------------------------------------------
  public static void ShowBanner(String strTag, boolean bOnTop) {
    AdMap map = mAdMap.get(strTag);
    if (map != null && map.state == AdState.Available) {
      mBannerOnTop = bOnTop;
      map.state = AdState.Showing;
      mAdHandler.post(new AdRunnable(strTag) { public void run() {
        // The rules are changed on the banner's existing params, and a value of 0 clears a rule,
        // so exactly one of top and bottom alignment remains.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mBannerAd.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, mBannerOnTop ? RelativeLayout.TRUE : 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, mBannerOnTop ? 0 : RelativeLayout.TRUE);
        mBannerAd.setLayoutParams(params);
        mBannerAd.setVisibility(View.VISIBLE);
        // The bounds are read after the layout pass that the change asks for, so until then
        // GetBannerDimensions reports the previous bounds, or zeros the first time.
        mBannerAd.post(new Runnable() { public void run() {
          mBannerRect = new Rect(mBannerAd.getLeft(), mBannerAd.getTop(), mBannerAd.getRight(), mBannerAd.getBottom());
        }});
      }});
    }
  }

  /**
   * True if any banner tag is Showing. ShowBanner sets that state before the view is made visible
   * on the handler thread, so this can be true slightly early.
   */
  public static boolean IsBannerShowing()
  {
    for (AdMap map : mAdMap.values())
      if (map.type == AdType.Banner && map.state == AdState.Showing)
        return true;
    return false;
  }

  /**
   * Moves every Showing banner tag back to Available rather than None, so ShowBanner can show the
   * loaded banner again without a new fetch. The view is hidden only if some tag was Showing.
   */
  public static void HideBanner() {
    boolean bShowing = false;
    for (AdMap map : mAdMap.values())
      if (map.type == AdType.Banner && map.state == AdState.Showing) {
        bShowing = true;
        map.state = AdState.Available;
      }
    if (bShowing) {
      mAdHandler.post(new Runnable() { public void run() {
          mBannerAd.setVisibility(View.GONE);
      }});
    }
  }

  /**
   * Only hides the banner; the view and its overlay stay in the window and can be shown again.
   */
  public static void DestroyBanner() { HideBanner(); }

   /**
    * Returns left, top, width and height separated by spaces. Example: a rect from (40, 1800) to
    * (1040, 1950) gives "40 1800 1000 150".
    */
   public static String GetBannerDimensions() {
      return ""+mBannerRect.left+" "+mBannerRect.top+" "+mBannerRect.width()+" "+mBannerRect.height();
   }


    //----------------------------------------------
    // Callback
    //----------------------------------------------
    static private native void AdCallback(int adType, int adEvent);
    static private native void SocialCallback(int process,int response);
    public static native void GameCallback(int type, int value);

    /**
     * Type codes shared with native code. CrossPromo has no branch in FetchAd or ShowAd, so a
     * CrossPromo tag is registered but nothing is loaded or shown for it.
     */
    private static class AdType {
        static final int Banner = 0;
        static final int CrossPromo = 1;
        static final int Interstitial = 2;
        static final int Video = 3;
        static final int Reward = 4;
    };

    /**
     * State codes shared with native code. InvalidTag is only returned by GetAdState for an
     * unknown tag and is not stored in an entry.
     */
    private static class AdState {
        static final int None = 0;
        static final int Fetching = 1;
        static final int Available = 2;
        static final int Showing = 3;
        static final int Complete = 4;
        static final int FetchFailed = -1;
        static final int InvalidTag = -2;
    };

     /**
      * One per tag. The type is fixed at the first FetchAd, so a later FetchAd with another type
      * for the same tag follows the new type's branch, but SetAdState by that type does not touch
      * this entry.
      */
     private static class AdMap {
      public String tag = null;
      public Integer type = AdType.Interstitial;
      public Integer state = AdState.None;
      public AdMap(String _tag, Integer _type) {
        tag = new String(_tag);
        type = _type;
      }
    };



    /**
     * Moves Interstitial and Video entries together, as they share the one interstitial.
     */
    private static class PxsInterstitialListener implements InterstitialListener {

      /**
       * Invoked when Interstitial Ad is ready to be shown after load function was called.
       */
      @Override
      public void onInterstitialAdReady() {
        Log.d(TAG,"onInterstitialAdReady");
        // Sets every interstitial and video tag to Available, including tags whose own FetchAd did
        // not start this load.
        SetAdState(AdType.Interstitial, AdState.Available);
        SetAdState(AdType.Video, AdState.Available);
      }

      /**
       @param error - A "IronSourceError" which indicates the reason of no ad availability
       * Invoked when there is no Interstitial Ad available after calling load function.
       */
      @Override
      public void onInterstitialAdLoadFailed(IronSourceError error) {
        Log.d(TAG,"onInterstitialAdLoadFailed - "+error.getErrorMessage());
        // None after a failed load, so the next FetchAd passes its state check and asks for a new
        // load.
        SetAdState(AdType.Interstitial, AdState.None);
        SetAdState(AdType.Video, AdState.None);
      }

      /**
       * Invoked when the Interstitial Ad Unit has opened, and user left the application screen.
       * This is the impression indication.
       */
      @Override
      public void onInterstitialAdOpened() {
        Log.d(TAG,"onInterstitialAdOpened");
        SetAdState(AdType.Interstitial, AdState.Showing);
        SetAdState(AdType.Video, AdState.Showing);
      }

      /**
       * Invoked when the Interstitial is Closed.
       */
      @Override
      public void onInterstitialAdClosed() {
        Log.d(TAG,"onInterstitialAdClosed");
        // None after closing; nothing here starts the next load, so the game must call FetchAd
        // again.
        SetAdState(AdType.Interstitial, AdState.None);
        SetAdState(AdType.Video, AdState.None);
      }

      /**
       * Invoked when the ad was opened and shown successfully.
       */
      @Override
      public void onInterstitialAdShowSucceeded() {
          Log.d(TAG, "onInterstitialAdShowSucceeded");
      }

      /**
       @param error - A "IronSourceError" which indicates the reason of no ad availability
       *Invoked when the Interstitial ad failed to show.
       */
      @Override
      public void onInterstitialAdShowFailed(IronSourceError error) {
          Log.d(TAG, "onInterstitialAdShowFailed - "+error.getErrorMessage());
        SetAdState(AdType.Interstitial, AdState.None);
        SetAdState(AdType.Video, AdState.None);
      }


      /**
       * Invoked when end user clicked on the interstitial ad
       */
      @Override
      public void onInterstitialAdClicked() {
        Log.d(TAG,"onInterstitialAdClicked");
        AdCallback(0, 2);
      }
    }

      /**
       * Reward tags move together like the interstitial ones. The only per-tag data is
       * mRewardedTag, which decides which tag is credited with a reward.
       */
      public static class PxsRewardedVideoListener implements RewardedVideoListener {

        @Override
        public void onRewardedVideoAdOpened() {
            Log.d(TAG, "onRewardedVideoAdOpened "+mRewardedTag);
            SetAdState(AdType.Reward, AdState.Showing);
        }

        @Override
        public void onRewardedVideoAdClosed() {
          Log.d(TAG, "onRewardedVideoAdClosed "+mRewardedTag);
          // None on close, so GetAdState reports no video until onRewardedVideoAvailabilityChanged
          // next fires.
          SetAdState(AdType.Reward, AdState.None);
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
          Log.d(TAG, "onRewardedVideoAvailabilityChanged");
          // An answer of false maps to Fetching rather than None, so FetchAd and ShowAd ignore
          // reward tags until availability turns true.
          SetAdState(AdType.Reward, available ? AdState.Available : AdState.Fetching);
        }

        @Override
        public void onRewardedVideoAdStarted() {
          Log.d(TAG, "onRewardedVideoAdStarted "+mRewardedTag);
        }

        @Override
        public void onRewardedVideoAdEnded() {
          Log.d(TAG, "onRewardedVideoAdEnded "+mRewardedTag);
        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
          Log.d(TAG, "onRewardedVideoAdRewarded "+mRewardedTag);
          // Locks on the class so that the list does not change while the synchronized
          // GetRewardResult is reading it.
          synchronized (AdController.class) {
            mRewardSuccess.add(mRewardedTag);
          }
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError error) {
          Log.d(TAG, "onRewardedVideoAdShowFailed "+mRewardedTag+" - "+error.getErrorMessage());
          SetAdState(AdType.Reward, AdState.None);
        }

        /**
         * Invoked when the end user clicked on the RewardedVideo ad
         */
        @Override
        public void onRewardedVideoAdClicked(Placement placement) {

         Log.d(TAG,"onRewardedVideoAdClicked "+mRewardedTag);

         AdCallback(0, 3);

        }
      }


     /**
      * Only load results change state; clicks go to native code, and the screen callbacks only
      * log.
      */
     private static class PxsBannerListener implements BannerListener {

      public PxsBannerListener() {}

      @Override
      public void onBannerAdLoaded() {
        // called after successful loading of banner ad
        Log.d(TAG,"onBannerAdLoaded");
       // Sets every banner tag, whatever state it was in.
       SetAdState(AdType.Banner,AdState.Available);
      }

      @Override
      public void onBannerAdLoadFailed(IronSourceError error) {
        // called after unsuccessful loading of banner ad (error code is supplied for diagnostics)
        Log.d(TAG,"onBannerAdLoadFailed "+error.getErrorMessage());
        SetAdState(AdType.Banner,AdState.None);

      }

      @Override
      public void onBannerAdClicked() {
        // called after banner is pressed (action is about to happen)
        Log.d(TAG,"onBannerAdClicked");
        AdCallback(0, 0);
      }

      @Override
      public void onBannerAdScreenPresented() {
        // called after full screen banner (after above click) is shown to user
        Log.d(TAG,"onBannerAdScreenPresented");
      }

      @Override
      public void onBannerAdScreenDismissed() {
        // called after full screen banner (after above click) loses modality (is no longer shown to user) and control returned to your app
        Log.d(TAG,"onBannerAdScreenDismissed");
      }

      @Override
      public void onBannerAdLeftApplication() {
        // called after full screen banner causes some other application (Market, Phone, SMS, etc.) to go to foreground - leaving your app
        Log.d(TAG,"onBannerAdLeftApplication");
      }
    }

  /**
   * Builds a Facebook web dialog for the given action and parameters, makes its window full screen
   * so the status bar is hidden, and ignores the result.
   */
  private static void showDialogWithoutNotificationBar(String action, Bundle params) {
    WebDialog dialog = new WebDialog.Builder(mActivity, action, params)
      .setOnCompleteListener(new WebDialog.OnCompleteListener() {
        @Override
        public void onComplete(Bundle values, FacebookException error) {
        }
      })
      .build();

    Window dialog_window = dialog.getWindow();
    dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    dialog.show();
  }

  /**
   * Returns true only for the camera and album request codes, leaving other results to other
   * listeners. A cancelled pick or a failed save sends Disable.
   */
  public static class UserImageListener implements PreferenceManager.OnActivityResultListener {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      if(requestCode == CAMERA_REQUEST) {
        Log.d(TAG,"CAMERA_REQUEST = "+resultCode);
        if (resultCode == Activity.RESULT_OK ) {
          Log.d(TAG,"Saving to "+mUserImageFilePath);
          // The camera returns only a small bitmap in the "data" extra, because GetPhotoImage
          // gives no output URI.
          Bitmap photo = (Bitmap)data.getExtras().get("data");
          try {
            FileOutputStream fs = new FileOutputStream(mUserImageFilePath);
            // PNG is lossless, so the quality value of 100 has no effect; any existing file at the
            // path is overwritten.
            photo.compress(Bitmap.CompressFormat.PNG, 100, fs);
            fs.close();
            // Enable is sent only after the stream is closed, so native code reads a complete
            // file.
            GameCallback(GameCallback_UserImage,GameCallback_Enable);
          } catch (FileNotFoundException e) {
            Log.d(TAG,"Could create/save file");
            GameCallback(GameCallback_UserImage,GameCallback_Disable);
          } catch (IOException e) {
            Log.d(TAG,"Save failed");
            GameCallback(GameCallback_UserImage,GameCallback_Disable);
          }
        } else
            GameCallback(GameCallback_UserImage,GameCallback_Disable);
        return true;
      } else if (requestCode == ALBUM_REQUEST) {
        Log.d(TAG,"ALBUM_REQUEST = "+resultCode);
        if (resultCode == Activity.RESULT_OK ) {
          Log.d(TAG,"Saving to "+mUserImageFilePath);
          Uri photoUri = data.getData();
          try {
            // Decodes the full image from the content URI that the picker returned, then saves it
            // the same way as the camera path.
            Bitmap photo = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), photoUri);
            FileOutputStream fs = new FileOutputStream(mUserImageFilePath);
            photo.compress(Bitmap.CompressFormat.PNG, 100, fs);
            fs.close();
            GameCallback(GameCallback_UserImage,GameCallback_Enable);
          } catch (FileNotFoundException e) {
            Log.d(TAG,"Could create/save file");
            GameCallback(GameCallback_UserImage,GameCallback_Disable);
          } catch (IOException e) {
            Log.d(TAG,"Save failed");
            GameCallback(GameCallback_UserImage,GameCallback_Disable);
          }
        } else
          GameCallback(GameCallback_UserImage,GameCallback_Disable);
        return true;
      }
      return false;
    }
  }

  /**
   * Carries the tag into the anonymous subclasses posted by FetchAd, ShowAd and ShowBanner, which
   * override run and read adTag; the base run does nothing.
   */
  public static class AdRunnable implements Runnable {
    public String adTag;
    public AdRunnable(String tag) { adTag = tag; }
    @Override
    public void run() { }
  }

  public static class NotifyCallback extends BroadcastReceiver {
    @Override
    public void onReceive(Context context , Intent intent) {
      // Tapping the notification opens AppActivity as a launcher start.
      Intent notificationIntent = new Intent(context, AppActivity.class);
      notificationIntent.setAction(Intent.ACTION_MAIN);
      notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
      // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification.
      PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The title, text and ticker come from string resources, so every notification shown here
        // reads the same.
        String title = context.getResources().getString(R.string.notify_title);
        String msg = context.getResources().getString(R.string.notify_msg);
        String ticker = context.getResources().getString(R.string.notify_ticker);
        Notification notification = builder.setContentTitle(title)
          .setContentText(msg)
          .setTicker(ticker)
          .setSmallIcon(R.drawable.icon)
          .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))
          .setSound(Uri.parse("android.resource://" + PACKAGENAME + "/" + R.raw.notify))
          .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
          .setPriority(NotificationCompat.PRIORITY_HIGH)
          .setContentIntent(pendingIntent)
          .build();
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 0 means each new notification replaces the one already shown.
        notificationManager.notify(0 , notification);
        }
   }

  /**
   * Network codes shared with native code; SocialLogin answers every network except Facebook and
   * Twitter with Failure.
   */
  static final int SocialNetwork_Facebook = 0;
  static final int SocialNetwork_Twitter = 1;
  static final int SocialNetwork_Google = 2;
  static final int SocialNetwork_ShareSheet = 3;

  static final int SocialProcess_Login = 0;
  static final int SocialProcess_Share = 1;
  static final int SocialProcess_Like = 2;
  static final int SocialProcess_Review = 3;
  static final int SocialProcess_Invite = 4;
  static final int SocialProcess_Request = 5;

  static final int SocialResponse_AlreadyLoggedIn = 0;
  static final int SocialResponse_NotLoggedIn = 1;
  static final int SocialResponse_Success = 2;
  static final int SocialResponse_Cancel = 3;
  static final int SocialResponse_Failure = 4;
  static final int SocialResponse_NoNativeLogin = 5;

  /**
   * Gson target for the JSON passed to SocialShare; fields missing from the JSON stay null. Shares
   * need imagePath, and requests need objectId, which may be empty but not missing.
   */
  public class ShareInfo {
    public String url;
    public String desc;
    public String title;
    public String imagePath;
    public String objectId;
  }

  /**
   * Returns null when the stream can't be opened or decoded; errors are printed rather than
   * thrown.
   */
  public static Bitmap UriToBitmap(Context context, Uri sendUri) {
    Bitmap bitmap = null;
    try {
      InputStream image_stream;
      try {
        image_stream = context.getContentResolver().openInputStream(sendUri);
        bitmap = BitmapFactory.decodeStream(image_stream);
        image_stream.close();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  /**
   * Parses strDoc as JSON into ShareInfo and branches on process. Shares copy the image into the
   * cache "images" folder and expose it through a FileProvider content URI; invites and requests
   * use Facebook dialogs. Results go to native code through SocialCallback, either at once or from
   * the dialog callbacks.
   */
  public static void SocialShare(int network, int process, String strDoc) {
    Log.d(TAG, "Sharing: " + strDoc);
    Gson gson = new GsonBuilder().create();
    ShareInfo info = gson.fromJson(strDoc,ShareInfo.class);
    if (process == SocialProcess_Share) {
      URL url = null;
      try {
        // A malformed or empty url leaves url null, and that decides between a photo share and a
        // link share below.
        url = new URL(info.url);
      } catch (MalformedURLException e) { }
      Uri contentUri = null;

      File snapFile = new File(info.imagePath);
      // The copy is served under the authority of the package name plus ".fileprovider";
      // getUriForFile throws IllegalArgumentException if the folder is not among that provider's
      // configured paths.
      if (snapFile.exists()) {
        Log.d(TAG,"Snapshot found: "+snapFile.getAbsolutePath());
        File imagePath = new File(mContext.getCacheDir(), "images");
        imagePath.mkdirs();
        File newFile = new File(imagePath, snapFile.getName());
        Log.d(TAG,"Cache: "+newFile.getAbsolutePath());
        InputStream inStream = null;
        OutputStream outStream = null;
        try {
          inStream = new FileInputStream(snapFile.getAbsolutePath());
          outStream = new FileOutputStream(newFile.getAbsolutePath());

          byte[] buffer = new byte[2048];
          int length;
          // Copies in chunks of 2048 bytes until read returns -1 at the end of the file.
          while((length = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, length);
          }
        } catch (IOException e) {
          Log.e(TAG, "Failed to copy file", e);
        } finally {
          if (inStream != null) {
            try {
              inStream.close();
            } catch (IOException e) {
              Log.e(TAG, "inStream.close()", e);
            }
          }
          if (outStream != null) {
            try {
              outStream.close();
            } catch (IOException e) {
              Log.e(TAG, "outStream.close()", e);
            }
          }
        }

        Log.d(TAG,"FileProvider.getUriForFile: "+mContext.getPackageName());
        contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", newFile);
      }

      if (network == SocialNetwork_Facebook) {
        // A new share callback is registered on the shared dialog at every Facebook share.
        mFacebookShare.registerCallback(mFacebookCallback,
          new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
              SocialCallback(SocialProcess_Share, SocialResponse_Success);
            }

            @Override
            public void onCancel() {
              SocialCallback(SocialProcess_Share, SocialResponse_Cancel);
            }

            @Override
            public void onError(FacebookException error) {
              SocialCallback(SocialProcess_Share, SocialResponse_Failure);
            }
          }
        );

        // A photo share happens only when there is an image and no valid url. A valid url makes a
        // link share even if an image exists, and having neither sends Failure.
        if (contentUri != null && url == null) {
          Bitmap bitmap = UriToBitmap(mContext,contentUri);
          SharePhoto photo = new SharePhoto.Builder()
            .setBitmap(bitmap)
            .build();
          SharePhotoContent content = new SharePhotoContent.Builder()
            .addPhoto(photo)
            .build();
          mFacebookShare.show(content, ShareDialog.Mode.AUTOMATIC);
        } else if (url != null) {
          ShareLinkContent content = new ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(info.url))
            .build();
          mFacebookShare.show(content, ShareDialog.Mode.AUTOMATIC);
        } else
          SocialCallback(SocialProcess_Share, SocialResponse_Failure);
      } else if (network == SocialNetwork_Twitter) {
        final TweetComposer.Builder builder = new TweetComposer.Builder(mContext).text(info.desc);
        if (contentUri != null)
          builder.image(contentUri);
        if (url != null)
          builder.url(url);
        builder.show();
        // Success is sent once the composer opens, without waiting for the user to post.
        SocialCallback(SocialProcess_Share, SocialResponse_Success);
      } else if (network == SocialNetwork_ShareSheet) {
        // The share sheet needs the image. The read grant lets the chosen app open the content
        // URI, and Success is sent when the chooser opens.
        if (contentUri != null) {
          Intent shareIntent = new Intent();
          shareIntent.setAction(Intent.ACTION_SEND);
          shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          shareIntent.setDataAndType(contentUri,mContext.getContentResolver().getType(contentUri));
          shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
          shareIntent.putExtra(Intent.EXTRA_TEXT, info.desc);
          mContext.startActivity(Intent.createChooser(shareIntent , "Choose an app"));
          SocialCallback(SocialProcess_Share,SocialResponse_Success);
        } else
          SocialCallback(SocialProcess_Share,SocialResponse_Failure);
      }
    } else if (process == SocialProcess_Invite) {
      if (AppInviteDialog.canShow()) {
        // The invite uses url as the app link and imagePath as the preview image URL, not as a
        // file. NoNativeLogin is sent when the invite dialog can't be shown.
        AppInviteContent content = new AppInviteContent.Builder().setApplinkUrl(info.url).setPreviewImageUrl(info.imagePath).build();
        AppInviteDialog appInviteDialog = new AppInviteDialog(mActivity);
        appInviteDialog.registerCallback(mFacebookCallback, new FacebookCallback<AppInviteDialog.Result>() {
          @Override
          public void onSuccess(AppInviteDialog.Result result) {
            SocialCallback(SocialProcess_Invite, SocialResponse_Success);
          }

          @Override
          public void onCancel() {
              SocialCallback(SocialProcess_Invite, SocialResponse_Cancel);
          }

          @Override
          public void onError(FacebookException e) {
              SocialCallback(SocialProcess_Invite, SocialResponse_Failure);
          }
        });
        appInviteDialog.show(mActivity,content);
      } else
        SocialCallback(SocialProcess_Invite, SocialResponse_NoNativeLogin);
    } else if (process == SocialProcess_Request) {
      GameRequestContent.Builder builder = new GameRequestContent.Builder();
      builder.setTitle(info.title);
      builder.setMessage(info.desc);
      // An empty objectId sends the request without an object.
      if (info.objectId.length() > 0)
        builder.setObjectId(info.objectId);
      GameRequestContent content = builder.build();
      // The result arrives through the callback registered on this dialog in Init.
      mFacebookDialog.show(content);
    }
  }

  /**
   * Only Facebook and Twitter are handled; every other network gets Failure. Their app counts as
   * installed when getPackageInfo finds it. Facebook then starts a login that asks for email, and
   * its result comes to the Init callback. Twitter reports Success at once without signing in.
   */
  public static synchronized void SocialLogin(int network) {
    if (network == SocialNetwork_Facebook || network == SocialNetwork_Twitter) {
      String packageName;
      if (network == SocialNetwork_Facebook)
        packageName = "com.facebook.katana";
      else
        packageName = "com.twitter.android";
      PackageManager pkManager = mActivity.getPackageManager();
      boolean bHasApp = false;
      try {
        PackageInfo pkgInfo = pkManager.getPackageInfo(packageName,0);
        if (pkgInfo.toString().contains(packageName))
          bHasApp = true;
      } catch (PackageManager.NameNotFoundException e) {}

      if (network == SocialNetwork_Facebook) {
        if (bHasApp) {
          Log.d(TAG, "Javass.SocialLogin : Facebook");
          List<String> permissions = Arrays.asList("email");
          LoginManager.getInstance().logInWithReadPermissions(mActivity, permissions);
          Log.d(TAG, "Javass.SocialLogin : Facebook - waiting");
        } else
          SocialCallback(SocialProcess_Login, SocialResponse_NoNativeLogin);
      } else if (network == SocialNetwork_Twitter) {
        if (!bHasApp)
          SocialCallback(SocialProcess_Login, SocialResponse_NoNativeLogin);
        else
          SocialCallback(SocialProcess_Login, SocialResponse_Success);
      } else if (network == SocialNetwork_ShareSheet)
        SocialCallback(SocialProcess_Login, SocialResponse_Success);
    } else
        SocialCallback(SocialProcess_Login, SocialResponse_Failure);
  }

  /**
   * True for Facebook when a current access token exists, and for Twitter when the active session
   * has a token; any other network gives false.
   */
  public static synchronized boolean IsSocialAuthenticated(int network) {
      boolean status = false;
      if (network == SocialNetwork_Facebook) {
          Log.d(TAG, "Javass.IsSocialAuthenticated : Facebook");
          if (AccessToken.getCurrentAccessToken() == null)
            status = false;
          else
            status=true;
      } else if (network == SocialNetwork_Twitter) {
          Log.d(TAG, "Javass.IsSocialAuthenticated : Twitter");
          TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (session != null) {
            TwitterAuthToken authToken = session.getAuthToken();
            if (authToken == null || authToken.token == null)
                status = false;
            else
                status = true;
        } else
          status = false;
      }
      return status;
  }

  /**
   * Schedules one wake-up alarm delay seconds from now that broadcasts the DISPLAY_NOTIFICATION
   * action; for example, a delay of 3600 fires an hour later. The intent carries only the action
   * and category, none of the arguments.
   */
  public static void PushNotification(int notifyId, String title, String msg, int delay) {

    AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);

    Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
    notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);

    // The fixed request code 100 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each
    // call, so a new call replaces the pending alarm instead of adding a second one.
    PendingIntent broadcast = PendingIntent.getBroadcast(mActivity, 100, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    Calendar cal = Calendar.getInstance();
    cal.add(Calendar.SECOND,delay);

    // setExact is used from KitKat on because set may deliver the alarm late there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
      alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
    else
      alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
  }

  /**
   * strDoc holds name and value pairs joined by tabs; for example, "level\t3\tmode\thard" gives
   * level=3 and mode=hard, all as strings. An odd count of tokens makes the second nextToken throw
   * NoSuchElementException. Consecutive tabs count as one separator, so an empty value can't be
   * sent.
   */
  public static void Analytics_LogEvent(String eventName, String strDoc) {
    Bundle bundle = new Bundle();

    StringTokenizer st = new StringTokenizer(strDoc,"\t");
    while (st.hasMoreElements()) {
      String name = st.nextToken();
      String value = st.nextToken();
      bundle.putString(name,value);
    }
    mFacebookAnalytics.logEvent(eventName, bundle);
    mFirebaseAnalytics.logEvent(eventName, bundle);
  }

  /**
   * Uses the same tab pairing rules as Analytics_LogEvent, but sets each pair as a Firebase user
   * property, one at a time.
   */
  public static void Analytics_LogProperties(String strDoc) {
    StringTokenizer st = new StringTokenizer(strDoc,"\t");
    while (st.hasMoreElements()) {
      String name = st.nextToken();
      String value = st.nextToken();
      mFirebaseAnalytics.setUserProperty(name,value);
    }
  }

  /**
   * Pairs tokens as above, but a trailing unpaired token is dropped. Only the revenue and currency
   * names are read. Example: "revenue\t0.99\tcurrency\tUSD" tracks the event with 0.99 USD, and
   * without a currency the event is tracked with no revenue. A revenue that isn't a number throws
   * NumberFormatException.
   */
  public static void Analytics_LogAttribution(String eventName, String strDoc) {
    StringTokenizer st = new StringTokenizer(strDoc,"\t");
    ArrayList<String> tokens = new ArrayList<String>();
    while (st.hasMoreElements())
      tokens.add(st.nextToken());
    double revenue = 0;
    String currency = new String();
    for (int i = 0; i < tokens.size()-1; i += 2) {
      String name = tokens.get(i);
      String value = tokens.get(i+1);
      if (name.equals("revenue")) {
        revenue = Double.parseDouble(value);
      } else if (name.equals("currency")) {
        currency = value;
          }
    }
    AdjustEvent event = new AdjustEvent(eventName);
    if (currency.length() > 0)
      event.setRevenue(revenue, currency);
    Adjust.trackEvent(event);
  }

  /**
   * Stores savePath for UserImageListener, then opens a chooser of GET_CONTENT apps with the
   * gallery PICK intent added; the result arrives under ALBUM_REQUEST.
   */
  public static void GetLibraryImage(String savePath) {
    Log.d(TAG,"GetLibraryImage > "+savePath);
    mUserImageFilePath = new String(savePath);
    Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
    getIntent.setType("image/*");

    Intent pickIntent = new Intent(Intent.ACTION_PICK , MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    pickIntent.setType("image/*");

    Intent chooserIntent = Intent.createChooser(getIntent , "Select Image");
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS  , new Intent[]{ pickIntent });

    Cocos2dxHelper.getActivity().startActivityForResult(chooserIntent, ALBUM_REQUEST);
  }

  /**
   * Stores savePath and opens the camera; the result arrives under CAMERA_REQUEST.
   */
  public static void GetPhotoImage(String savePath) {
    Log.d(TAG,"GetPhotoImage > "+savePath);
    mUserImageFilePath = new String(savePath);
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    Cocos2dxHelper.getActivity().startActivityForResult(cameraIntent, CAMERA_REQUEST);
  }

  /**
   * Uses its own CallbackManager, separate from mFacebookCallback, and its callbacks only log;
   * nothing is sent to native code.
   */
  public static void InviteFriends()
  {
      Log.d(TAG,"InviteFriends - Create Content");
      GameRequestContent content = new GameRequestContent.Builder()
      .setMessage("Play 21 Stack with me!")
      .setTitle("Invite friends to 21 Stack")
      .build();

      Log.d(TAG,"InviteFriends - Create Dialog");
      GameRequestDialog requestDialog = new GameRequestDialog(mActivity);

      Log.d(TAG,"InviteFriends - Register callback");
      CallbackManager callbackManager = CallbackManager.Factory.create();
      requestDialog.registerCallback(callbackManager,
          new FacebookCallback<GameRequestDialog.Result>()
          {
              @Override
              public void onSuccess(GameRequestDialog.Result result) {
                  Log.d(TAG,"FB Response:?");
              }
              @Override
              public void onCancel() {
                  Log.d(TAG,"InviteFriends - Cancel");
              }

              @Override
              public void onError(FacebookException error) {
                  Log.d(TAG, "InviteFriends - Error");
              }
          });
      requestDialog.show(content);
      Log.d(TAG,"InviteFriends - Complete");
  }

  /**
   * Returns false instead of throwing when no app can handle the intent.
   */
  private static boolean StartActivity(Intent aIntent)
  {
    boolean bStarted = false;
    try {
        mContext.startActivity(aIntent);
        bStarted = true;
    } catch (android.content.ActivityNotFoundException ex) {
    }
    return bStarted;
  }

  /**
   * Opens the url in whatever app handles ACTION_VIEW for it, started from mContext, and reports
   * whether an app was found.
   */
  public static boolean OpenURL(String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    boolean bStarted = StartActivity(intent);
    if (bStarted)
      Log.d(TAG,"OpenURL: "+url);
    else
      Log.d(TAG,"OpenURL FAILED: "+url);
    return bStarted;
  }

  /**
   * Blocks on a DNS lookup; any exception during it, including a failed lookup, makes the result
   * false.
   */
  public static boolean IsNetworkAvailable() {
    boolean available = false;
    try {
      if (! InetAddress.getByName("google.com").equals(""))
        available = true;
    } catch (Exception e) {}
    return available;
  }
}
