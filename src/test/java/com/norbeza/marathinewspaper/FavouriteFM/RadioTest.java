/*
 * These tests drive the radio from a station tap through to a stop. Each one starts the main
 * screen and taps a station in the radio list, then checks the media notification. The setup sends
 * binding to a running RadioService and gives the shadow player a stream it can play. It also
 * wires the session controller's stop call to the session's own callback. A helper reads the title
 * of the first posted notification, and two helpers reach into the sleep timer's queue to find the
 * scheduled stop task and its remaining delay.
 */
package com.norbeza.marathinewspaper.FavouriteFM;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.session.ISessionController;
import android.media.session.MediaSession;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.norbeza.marathinewspaper.AppTest;
import com.norbeza.marathinewspaper.MainActivity;
import com.norbeza.marathinewspaper.R;
import com.norbeza.marathinewspaper.RadioManagerService.RadioService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class RadioTest extends AppTest {
    private static final String STREAM = "https://radio.example.com/pune.mp3";
    private RadioService service;
    private NotificationManager notifications;

    /**
     * The host's part: the stream that the shadow player plays, the service that binding reaches,
     * and the system's media session service, which hands a controller's stop to the session's
     * callback binder (Robolectric has none).
     */
    @Before
    public void setUpRadio() {
        // Registers the stream as a 60 s medium with no preparation delay, so a prepare on this
        // address completes and playback starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(60000, 0));
        service = Robolectric.setupService(RadioService.class);
        // Any bindService call for RadioService now receives the binder of this same service
        // instance, so the activity and the test share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class), service.onBind(null));
        notifications = app.getSystemService(NotificationManager.class);

        MediaSession session = ReflectionHelpers.getField(service, "mediaSession");
        final Object callback = ReflectionHelpers.getField(session, "mCbStub");
        // Only "stop" is relayed; every other controller call returns null. args[0] is handed to
        // onStop as its String argument, with 0 for both ints.
        Object relay = Proxy.newProxyInstance(ISessionController.class.getClassLoader(), new Class<?>[]{ISessionController.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("stop")) {
                        ReflectionHelpers.callInstanceMethod(callback, "onStop", ClassParameter.from(String.class, args[0]),
                                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
                    }
                    return null;
                });
        // Swapping the controller's binder makes RadioService.transportControls.stop() end up in
        // the session callback, as the system service would do on a device.
        ReflectionHelpers.setField(session.getController(), "mSessionBinder", relay);
    }

    /**
     * A null result means no notification is posted, which these tests read as nothing playing.
     * Otherwise it is the title of the first notification.
     */
    private String playingTitle() {
        Notification[] all = shadowOf(notifications).getAllNotifications().toArray(new Notification[0]);
        return all.length == 0 ? null : all[0].extras.getString(Notification.EXTRA_TITLE);
    }

    private MainActivity startPlaying() {
        MainActivity main = startMain();
        // The first station of the radio list is the one whose name the notification title must
        // show.
        item(list(main, NewFmRadioFragment.class), 0).performClick();
        idle();
        assertEquals("आकाशवाणी पुणे", playingTitle());
        return main;
    }

    @Test
    public void tapPlaysStationWithNotificationAndSecondTapPauses() {
        RecyclerView stations = list(startPlaying(), NewFmRadioFragment.class);
        // A second tap on the playing station removes the notification. A third tap on the same
        // row posts it again with the same title.
        item(stations, 0).performClick();
        idle();
        assertNull(playingTitle());
        item(stations, 0).performClick();
        idle();
        assertEquals("आकाशवाणी पुणे", playingTitle());
    }

    @Test
    public void drawerFavouriteFmOpensTheStations() {
        // The drawer row only starts the activity, so the test builds FavouriteFM_Activity from
        // the recorded intent to check its list.
        drawerRow(startMain(), R.id.favourite_fm_relative).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(FavouriteFM_Activity.class.getName(), intent.getComponent().getClassName());
        FavouriteFM_Activity screen = Robolectric.buildActivity(FavouriteFM_Activity.class, intent).setup().get();
        idle();
        assertEquals("रेडिओ मिरची मराठी", itemName(list(screen, NewFmRadioFragment.class), 2));
    }

    @Test
    public void transportControlsStopEndsPlaybackNotificationAndService() {
        startPlaying();
        // The stop travels through the relay set up in setUpRadio to the session callback. It must
        // both clear the notification and make the service stop itself.
        RadioService.transportControls.stop();
        idle();
        assertNull(playingTitle());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * The timer's task queue keeps a 1-based heap, so slot 1 holds the task that runs soonest.
     */
    private static TimerTask scheduledTask() {
        Object queue = ReflectionHelpers.getField(MainActivity.closingTimer, "queue");
        return ((TimerTask[]) ReflectionHelpers.getField(queue, "queue"))[1];
    }

    /**
     * Remaining milliseconds until the task runs. The tests compare this to the chosen minutes
     * with a 5 s tolerance.
     */
    private static long delay(TimerTask task) {
        return (long) ReflectionHelpers.getField(task, "nextExecutionTime") - System.currentTimeMillis();
    }

    @Test
    public void theSleepTimersTaskStopsTheRadioAfterTheChosenMinutes() {
        MainActivity main = startPlaying();
        drawerRow(main, R.id.sleepTime_relative).performClick();
        Dialog timer = ShadowDialog.getLatestDialog();
        ((SeekBar) timer.findViewById(R.id.seekBar)).setProgress(45);
        timer.findViewById(R.id.txt_setTimer).performClick();
        // Seek bar progress 45 schedules a stop 45 minutes ahead, which is 2 700 000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(45), delay(scheduledTask()), 5000);

        drawerRow(main, R.id.sleepTime_relative).performClick();
        // The dialog is opened again and set without moving the seek bar, and the asserted delay
        // is 30 minutes.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_setTimer).performClick();
        TimerTask task = scheduledTask();
        assertEquals(TimeUnit.MINUTES.toMillis(30), delay(task), 5000);
        // Cancelling the timer keeps it from firing on its own. The task is then run by hand, and
        // it must stop playback and the service.
        MainActivity.closingTimer.cancel();

        task.run();
        idle();
        assertNull(playingTitle());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
