/*
 * Covers the main screen. It checks the toolbar, the three tabs and the offline path, then each
 * drawer row and the share permission flow. It also covers the exit dialog, the sleep timer dialog
 * and the dialogs driven by remote config values, plus AdMob and Facebook interstitials, radio
 * binding and the pager's paging switch. Remote values are set with putServerValue before the
 * screen starts. Tests that rely on a value being active start the screen twice, because the first
 * start's fetch only activates what the server holds.
 */
package com.norbeza.marathinewspaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norbeza.marathinewspaper.FavouriteFM.FavouriteFM_Activity;
import com.norbeza.marathinewspaper.NewsPaper.NewsPaper_Activity;
import com.norbeza.marathinewspaper.RadioManagerService.RadioService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class MainActivityTest extends AppTest {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.norbeza.marathinewspaper";

    /**
     * Reads the text of the dialog's standard message view, which AlertDialog uses for its
     * message.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void startsWithToolbarDrawerAndTabs() {
        MainActivity activity = startMain();
        assertSame(activity.toolbar, activity.findViewById(R.id.toolbar));
        assertNotNull(activity.drawerLayout);
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("Live Tv", activity.tabLayout.getTabAt(0).getText());
        assertEquals("FM", activity.tabLayout.getTabAt(1).getText());
        assertEquals("News Paper", activity.tabLayout.getTabAt(2).getText());
    }

    @Test
    public void offlineOnlyShowsTheToast() {
        goOffline();
        MainActivity activity = startMain();
        // Offline, the screen shows only a toast: the tabs are never built and the pager gets no
        // adapter.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(activity.tabLayout);
        assertNull(activity.viewPager.getAdapter());
    }

    @Test
    public void pushSwitchStoresTheFlagBothWays() {
        SwitchCompat push = (SwitchCompat) drawerRow(startMain(), R.id.swit);
        // The switch starts on. Each click writes the flag to the "push" preferences. Each read
        // uses the opposite default, so it fails if the click wrote nothing.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(app.getSharedPreferences("push", 0).getBoolean("push", true));
        push.performClick();
        assertTrue(app.getSharedPreferences("push", 0).getBoolean("push", false));
    }

    @Test
    public void drawerAndPopButtonOpenTheirScreens() {
        MainActivity activity = startMain();
        // The home row starts MainActivity again, and both the pop button and the newspaper row
        // open NewsPaper_Activity.
        drawerRow(activity, R.id.home_relative).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.pop).performClick();
        assertEquals(NewsPaper_Activity.class.getName(), nextStartedActivity().getComponent().getClassName());
        drawerRow(activity, R.id.newspaper_relative).performClick();
        assertEquals(NewsPaper_Activity.class.getName(), nextStartedActivity().getComponent().getClassName());
        drawerRow(activity, R.id.favourite_fm_relative).performClick();
        assertEquals(FavouriteFM_Activity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackStartsTheEmailIntent() {
        drawerRow(startMain(), R.id.holy_relative).performClick();
        Intent email = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject joins the Android release, the app version 1.3 and the device model, each in
        // angle brackets.
        assertEquals("Marathi News Feed back<" + Build.VERSION.RELEASE + "><1.3><" + Build.MODEL + ">",
                email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void ratingOpensTheStorePage() {
        drawerRow(startMain(), R.id.rating_relative).performClick();
        assertEquals(STORE_PAGE, nextStartedActivity().getDataString());
    }

    @Test
    public void shareAsksForStorageThenOpensTheChooserAndADenialShowsTheToast() {
        MainActivity activity = startMain();
        drawerRow(activity, R.id.audio_relative).performClick();
        // Asking for the permission starts an ACTION_REQUEST_PERMISSIONS activity, which is why
        // that start is consumed before the result is delivered.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStartedActivity().getAction());

        // A grant opens a chooser around a send intent. Its text holds the sharing string and the
        // store page address.
        activity.onRequestPermissionsResult(MainActivity.RequestPermissionCode, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(app.getString(R.string.sharing_txt)) && text.contains(STORE_PAGE));

        // A denial shows only the toast and starts nothing.
        activity.onRequestPermissionsResult(MainActivity.RequestPermissionCode, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please  allow  permission", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivity());
    }

    @Test
    public void backOpensTheExitDialogWhoseRateButtonOpensTheStorePage() {
        MainActivity activity = startMain();
        // Back does not finish the screen. It shows the exit dialog, whose positive button closes
        // the dialog and opens the store page.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(activity.isFinishing());
        exit.findViewById(R.id.positive).performClick();
        assertFalse(exit.isShowing());
        assertEquals(STORE_PAGE, nextStartedActivity().getDataString());
    }

    @Test
    public void sleepTimerShowsTheChosenTimeAndRefusesZero() {
        // Cleared first, so the later null check proves that a zero time scheduled no timer.
        MainActivity.closingTimer = null;
        drawerRow(startMain(), R.id.sleepTime_relative).performClick();
        Dialog timer = ShadowDialog.getLatestDialog();
        SeekBar seekBar = timer.findViewById(R.id.seekBar);
        // Progress is in minutes: 75 is shown as 1 hour and 15 minutes, each with two digits.
        seekBar.setProgress(75);
        assertEquals("01", ((TextView) timer.findViewById(R.id.setTimer_hours)).getText().toString());
        assertEquals("15", ((TextView) timer.findViewById(R.id.setTimer_Minutes)).getText().toString());

        // Zero is refused with a toast, no timer is made and the dialog stays open.
        seekBar.setProgress(0);
        timer.findViewById(R.id.txt_setTimer).performClick();
        assertEquals("Please set valid time", ShadowToast.getTextOfLatestToast());
        assertNull(MainActivity.closingTimer);
        assertTrue(timer.isShowing());
    }

    @Test
    public void aHigherRemoteVersionShowsTheUpdateDialog() {
        // A remote version equal to 1.3 shows no dialog, and 1.4 shows the update dialog.
        FirebaseRemoteConfig.getInstance().putServerValue("MarathiNews", "1.3");
        startMain();
        assertNull(ShadowDialog.getLatestDialog());

        FirebaseRemoteConfig.getInstance().putServerValue("MarathiNews", "1.4");
        startMain();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New Version Available on PlayStore Please Update", message(update));
        assertEquals("UPDATE", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void anotherRemotePackageShowsTheAlertWhoseDownloadOpensIt() {
        // The remote package name is written with underscores. The download button opens the
        // market page with dots in their place, so com_example_news becomes com.example.news.
        FirebaseRemoteConfig.getInstance().putServerValue("com_norbeza_marathinewspaper", "com_example_news");
        FirebaseRemoteConfig.getInstance().putServerValue("alertMessage", "We have moved");
        startMain();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("We have moved", message(alert));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.example.news", nextStartedActivity().getDataString());
    }

    @Test
    public void theFetchCopiesDeveloperKeyAndUserAgentToConstant() {
        // One start is enough here: after its fetch, the key and user agent values are in
        // Constant.
        FirebaseRemoteConfig.getInstance().putServerValue("key", "developer-key");
        FirebaseRemoteConfig.getInstance().putServerValue("userAgent", "MarathiNews/1.3");
        startMain();
        assertEquals("developer-key", Constant.developer_key);
        assertEquals("MarathiNews/1.3", Constant.userAgent);
    }

    @Test
    public void adMobInterstitialLoadsAndOnCloseStartsConstantIntentOnce() {
        FirebaseRemoteConfig.getInstance().putServerValue("adMob", "true");
        // Both starts load an interstitial once adMob is active. The loaded one is shown with
        // Constant.intent set.
        startAfterFetch();
        assertTrue(Constant.adMob);
        assertTrue(MainActivity.interstitialAdd.isLoaded());

        Intent paper = Constant.intent = new Intent(app, NewsPaper_Activity.class);
        MainActivity.interstitialAdd.show();
        // Set before the looper runs, so a load made after the show gets no fill. The second null
        // shows that Constant.intent is started only once.
        InterstitialAd.noFill = true;
        idle();
        assertSame(paper, nextStartedActivity());
        assertNull(nextStartedActivity());
    }

    @Test
    public void aFailedAdMobLoadStartsNothing() {
        FirebaseRemoteConfig.getInstance().putServerValue("adMob", "true");
        // With every load failing, nothing is started and the screen stays open.
        InterstitialAd.noFill = true;
        MainActivity activity = startAfterFetch();
        assertNull(nextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void facebookInterstitialShowsItselfWhenShowAdIsOn() {
        FirebaseRemoteConfig.getInstance().putServerValue("showAd", "true");
        // Reset so the test sees the Facebook ad being shown during this run.
        Constant.fbAdShown = false;
        MainActivity activity = startAfterFetch();
        assertFalse(Constant.adMob);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // The progress bar stays visible until the Facebook interstitial shows, which happens
        // within one second of looper time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(Constant.fbAdShown);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void resumeBindsTheRadioAndDestroyStopsItsServiceAndNotifications() {
        // Starting the screen binds one connection to the radio service.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // A notification posted by the test must also be gone after destroy, along with the stop
        // of RadioService.
        notifications.notify(1, new Notification());
        controller.destroy();
        assertEquals(RadioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void pagerIgnoresSwipesWhilePagingIsOff() {
        MainActivity activity = startMain();
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        // With paging on, the pager takes the down event. With paging off, both onTouchEvent and
        // onInterceptTouchEvent refuse it.
        assertTrue(activity.viewPager.onTouchEvent(down));
        activity.viewPager.setPagingEnabled(false);
        assertFalse(activity.viewPager.onTouchEvent(down));
        assertFalse(activity.viewPager.onInterceptTouchEvent(down));
    }
}
