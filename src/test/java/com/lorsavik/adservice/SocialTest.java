/*
 * Checks social login, sign-in state and sharing through AdController per network number, using
 * Robolectric to mark apps installed and to answer the activities the Facebook classes start; each
 * case checks the SocialCallback the native side gets, action first and result code second (2
 * done, 3 cancelled, 4 not possible, 5 app missing).
 */
package com.lorsavik.adservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.AccessToken;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

public class SocialTest extends GameTest {
  private void install(String packageName) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    // Lets the package manager report the app as installed, which login and invite look for first.
    shadowOf(activity.getPackageManager()).installPackage(info);
  }

  /** The Facebook app's activity that was started, answered as the system would. */
  private Intent answer(int resultCode, Intent data) {
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    shadowOf(activity).receiveResult(started.intent, resultCode, data);
    // Runs callbacks posted after the result, such as the Graph answer that follows a login.
    idle();
    return started.intent;
  }

  private static String json(String url, String imagePath) {
    return "{\"url\":\"" + url + "\",\"desc\":\"Try it\",\"title\":\"Play\",\"imagePath\":\"" + imagePath
      + "\",\"objectId\":\"obj1\"}";
  }

  @Test
  public void facebookLoginReachesGameAndFirebase() {
    // The current token is static, so one left by another test is cleared first.
    AccessToken.setCurrentAccessToken(null);
    install("com.facebook.katana");
    AdController.SocialLogin(0);
    // The token returned here is what Firebase receives as the Facebook credential.
    Intent login = answer(Activity.RESULT_OK, new Intent().putExtra("access_token", "tok1").putExtra("user_id", "42"));
    assertEquals("com.facebook.katana", login.getPackage());
    // Result 2 is success; the cancelled login below gives 3.
    assertEquals(Arrays.asList("SocialCallback 0 2"), log("Game"));
    assertEquals(Arrays.asList("signInWithCredential facebook.com tok1"), log("FirebaseAuth"));
    assertTrue(log(AdController.TAG).contains("signInWithCredential:success"));
    assertTrue(AdController.IsSocialAuthenticated(0));

    AdController.SocialLogin(0);
    answer(Activity.RESULT_CANCELED, null);
    assertEquals("SocialCallback 0 3", log("Game").get(1));
  }

  @Test
  public void loginWithoutAppOrOnOtherNetworks() {
    AdController.SocialLogin(0);
    AdController.SocialLogin(1);
    install("com.twitter.android");
    AdController.SocialLogin(1);
    AdController.SocialLogin(2);
    // Without the app, Facebook and Twitter logins answer 5; once Twitter is installed its login
    // answers 2 at once; network 2 answers 4. The first number stays 0 for every network.
    assertEquals(Arrays.asList("SocialCallback 0 5", "SocialCallback 0 5", "SocialCallback 0 2", "SocialCallback 0 4"),
      log("Game"));
  }

  @Test
  public void signedInChecks() {
    AccessToken.setCurrentAccessToken(null);
    assertFalse(AdController.IsSocialAuthenticated(0));
    AccessToken.setCurrentAccessToken(new AccessToken("tok1", "42"));
    assertTrue(AdController.IsSocialAuthenticated(0));
    assertFalse(AdController.IsSocialAuthenticated(1));
    TwitterCore.getInstance().getSessionManager().setActiveSession(new TwitterSession(new TwitterAuthToken(null, null)));
    // A session whose token and secret are null counts as signed out.
    assertFalse(AdController.IsSocialAuthenticated(1));
    TwitterCore.getInstance().getSessionManager().setActiveSession(new TwitterSession(new TwitterAuthToken("t", "s")));
    assertTrue(AdController.IsSocialAuthenticated(1));
    TwitterCore.getInstance().getSessionManager().setActiveSession(null);
    assertFalse(AdController.IsSocialAuthenticated(2));
  }

  /** One test, as FileProvider keeps the first test's cache folder for the rest of the run. */
  @Test
  public void shareOnEachNetwork() throws Exception {
    File image = png(new File(activity.getFilesDir(), "snap.png"), 8, 6);
    AdController.SocialShare(0, 1, json("https://example.org/page", image.getPath()));
    Intent share = answer(Activity.RESULT_OK, null);
    // A valid URL is shared as a link and answers 2 once the dialog returns OK.
    assertEquals("https://example.org/page", share.getStringExtra("link"));
    assertEquals(Arrays.asList("SocialCallback 1 2"), log("Game"));

    AdController.SocialShare(0, 1, json("not a url", image.getPath()));
    // Text that is not a URL turns the share into a photo of the image, first copied into the
    // cache's images folder; cancelling answers 3.
    Bitmap photo = answer(Activity.RESULT_CANCELED, null).getParcelableExtra("photo");
    assertEquals(8, photo.getWidth());
    assertTrue(new File(activity.getCacheDir(), "images/snap.png").exists());
    assertEquals("SocialCallback 1 3", log("Game").get(1));

    AdController.SocialShare(0, 1, json("not a url", "/no/such.png"));
    // A missing image answers 4 without starting any activity.
    assertEquals("SocialCallback 1 4", log("Game").get(2));

    AdController.SocialShare(1, 1, json("https://example.org/page", image.getPath()));
    Intent tweet = shadowOf(activity).getNextStartedActivity();
    // Twitter gets the description and URL joined by a space, and the image as a FileProvider
    // content URI.
    assertEquals("Try it https://example.org/page", tweet.getStringExtra(Intent.EXTRA_TEXT));
    Uri content = tweet.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content://com.lorsavik.wordselect.fileprovider/images/snap.png", content.toString());

    AdController.SocialShare(3, 1, json("", image.getPath()));
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals(content, send.getParcelableExtra(Intent.EXTRA_STREAM));
    // With an empty URL the shared text is the description alone.
    assertEquals("Try it", send.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("image/png", send.getType());
    // The read grant lets the chosen app open the content URI.
    assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

    AdController.SocialShare(3, 1, json("", "/no/such.png"));
    // The Twitter and chooser shares answer 2 as soon as they start; a missing image again answers
    // 4.
    assertEquals(Arrays.asList("SocialCallback 1 2", "SocialCallback 1 2", "SocialCallback 1 4"), log("Game").subList(3, 6));
  }

  @Test
  public void inviteShowsWhenItCan() {
    AdController.SocialShare(0, 4, json("https://example.org/app", "https://example.org/preview.png"));
    install("com.facebook.katana");
    AdController.SocialShare(0, 4, json("https://example.org/app", "https://example.org/preview.png"));
    Intent invite = answer(Activity.RESULT_OK, null);
    assertEquals("https://example.org/app", invite.getStringExtra("app_link_url"));
    // Without the Facebook app the invite answers 5 and nothing starts; with it, OK answers 2.
    assertEquals(Arrays.asList("SocialCallback 4 5", "SocialCallback 4 2"), log("Game"));
  }

  @Test
  public void gameRequestReachesGameThroughInitsCallback() {
    AdController.SocialShare(0, 5, json("", ""));
    Intent request = answer(Activity.RESULT_OK, null);
    assertEquals("Play", request.getStringExtra("title"));
    assertEquals("Try it", request.getStringExtra("message"));
    // The request takes title, description as message, and object id from the JSON.
    assertEquals("obj1", request.getStringExtra("object_id"));
    assertEquals(Arrays.asList("SocialCallback 5 2"), log("Game"));
  }

  @Test
  public void inviteFriendsShowsRequestDialog() {
    AdController.InviteFriends();
    Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals("com.facebook.gamerequest", request.getAction());
    // The invite request's title is fixed, not taken from any argument.
    assertEquals("Invite friends to 21 Stack", request.getStringExtra("title"));
  }
}
