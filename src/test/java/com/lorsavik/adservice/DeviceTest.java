/*
 * Checks AdController's device helpers against Robolectric's shadows: a scheduled local
 * notification and what it posts, analytics fanned out to three SDKs, images picked from the album
 * or camera and saved as PNG, opening a link, and decoding an image URI.
 */
package com.lorsavik.adservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorsavik.wordselect.R;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

public class DeviceTest extends GameTest {
  @Test
  public void notificationAlarmPostsNotification() {
    // Taken before scheduling; the trigger check below allows a minute either way.
    long now = Calendar.getInstance().getTimeInMillis();
    AdController.PushNotification(1, "t", "m", 3600);
    ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
    assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
    assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
    // The delay is in seconds: 3600 becomes 3,600,000 ms after now, give or take 60,000 ms.
    assertEquals(now + 3600 * 1000, alarm.getTriggerAtMs(), 60 * 1000);

    alarms.fireAlarm(alarm);
    idle();
    Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
      .getNotification(0);
    // Title, text and ticker come from string resources, not from the arguments passed above.
    assertEquals(activity.getString(R.string.notify_title), notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(activity.getString(R.string.notify_msg), notification.extras.getString(Notification.EXTRA_TEXT));
    assertEquals(activity.getString(R.string.notify_ticker), notification.tickerText.toString());
    assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
    // The sound URI carries the numeric resource id; the next line checks that this id names
    // raw/notify, so renumbered resources break both lines.
    assertEquals("android.resource://com.lorsavik.wordselect/2131099648", notification.sound.toString());
    assertEquals("raw/notify", activity.getResources().getResourceName(2131099648).split(":")[1]);
    Intent open = shadowOf(notification.contentIntent).getSavedIntent();
    // Tapping the notification opens the game's activity.
    assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());
  }

  @Test
  public void analyticsReachEachService() {
    // Parameters arrive as one tab-separated string of alternating keys and values.
    AdController.Analytics_LogEvent("level_up", "level\t3\tmode\thard");
    String event = log("AppEventsLogger").get(0);
    // Bundle order is not fixed, so each pair is checked with contains.
    assertTrue(event.startsWith("logEvent level_up ") && event.contains("level=3") && event.contains("mode=hard"));
    // Firebase logs the very same line, so both services got the same bundle.
    assertEquals(Arrays.asList(event), log("FirebaseAnalytics"));

    AdController.Analytics_LogProperties("a\t1\tb\t2");
    // Each pair becomes its own user property; index 0 is the event logged above.
    assertEquals(Arrays.asList("setUserProperty a=1", "setUserProperty b=2"), log("FirebaseAnalytics").subList(1, 3));

    AdController.Analytics_LogAttribution("buy", "revenue\t1.99\tcurrency\tUSD");
    AdController.Analytics_LogAttribution("buy", "revenue\t1.99");
    AdController.Analytics_LogAttribution("buy", "currency\tEUR\trevenue");
    // Revenue is set only with a currency beside it: both pairs give 1.99 USD, revenue alone sets
    // neither, and a trailing key with no value reads as revenue 0.0 next to EUR.
    assertEquals(Arrays.asList("trackEvent buy revenue=1.99 currency=USD", "trackEvent buy revenue=null currency=null",
      "trackEvent buy revenue=0.0 currency=EUR"), log("Adjust"));
  }

  @Test
  public void albumImageIsSavedAsPng() throws Exception {
    File picked = png(new File(activity.getFilesDir(), "picked.png"), 5, 4);
    File saved = new File(activity.getFilesDir(), "album.png");
    AdController.GetLibraryImage(saved.getPath());
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    // The album picker starts with request code 1889; the camera test expects 1888.
    assertEquals(1889, started.requestCode);
    assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    assertNotNull(BitmapFactory.decodeFile(saved.getPath()));

    AdController.GetLibraryImage(saved.getPath());
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    // The native side hears GameCallback 2 with 1 for a saved image and 0 for a cancelled pick.
    assertEquals(Arrays.asList("GameCallback 2 1", "GameCallback 2 0"), log("Game"));
  }

  @Test
  public void cameraImageIsSavedAsPng() {
    File saved = new File(activity.getFilesDir(), "camera.png");
    AdController.GetPhotoImage(saved.getPath());
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(1888, started.requestCode);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
    Bitmap photo = Bitmap.createBitmap(7, 3, Bitmap.Config.ARGB_8888);
    // The camera returns its image as a Bitmap in the "data" extra, not as a file.
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    assertEquals(7, BitmapFactory.decodeFile(saved.getPath()).getWidth());
    assertEquals(Arrays.asList("GameCallback 2 1"), log("Game"));
  }

  @Test
  public void openUrlStartsViewOrAnswersFalse() {
    assertTrue(AdController.OpenURL("https://example.org/"));
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("https://example.org/", view.getDataString());

    // With activity checking on, starting an intent nothing can handle throws, and OpenURL answers
    // false instead of passing the error on.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    assertFalse(AdController.OpenURL("https://example.org/"));
  }

  @Test
  public void uriToBitmapDecodesOrAnswersNull() throws Exception {
    File image = png(new File(activity.getFilesDir(), "image.png"), 9, 2);
    assertEquals(9, AdController.UriToBitmap(activity, Uri.fromFile(image)).getWidth());
    // A file that does not exist gives null, not an exception.
    assertNull(AdController.UriToBitmap(activity, Uri.fromFile(new File(activity.getFilesDir(), "none.png"))));
  }
}
