package com.norbeza.marathinewspaper.FavouriteFM;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norbeza.marathinewspaper.AppTest;
import com.norbeza.marathinewspaper.MainActivity;
import com.norbeza.marathinewspaper.R;
import com.norbeza.marathinewspaper.RadioManagerService.RadioService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class RadioTest extends AppTest {
    private static final String STREAM = "https://radio.example.com/pune.mp3";
    private RadioService service;
    private NotificationManager notifications;

    /** The host's part: the stream that the shadow player plays, and the service that binding reaches. */
    @Before
    public void setUpRadio() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(60000, 0));
        service = Robolectric.setupService(RadioService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class), service.onBind(null));
        notifications = app.getSystemService(NotificationManager.class);
    }

    private String playingTitle() {
        Notification[] all = shadowOf(notifications).getAllNotifications().toArray(new Notification[0]);
        return all.length == 0 ? null : all[0].extras.getString(Notification.EXTRA_TITLE);
    }

    /**
     * The host's part: on a device the system's media session service hands a controller's stop
     * to the session's callback binder; Robolectric has no such service, so the test hands it on.
     */
    private void relayStopToSession() {
        Object session = ReflectionHelpers.getField(service, "mediaSession");
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(session, "mCbStub"), "onStop",
                ClassParameter.from(String.class, app.getPackageName()), ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0));
    }

    @Test
    public void tapPlaysStationWithNotificationAndSecondTapPauses() {
        MainActivity main = startMain();
        RecyclerView stations = list(main, NewFmRadioFragment.class);
        assertEquals("आकाशवाणी पुणे", itemName(stations, 0));

        item(stations, 0).performClick();
        idle();
        assertEquals("आकाशवाणी पुणे", playingTitle());

        item(stations, 0).performClick();
        idle();
        assertNull(playingTitle());
    }

    @Test
    public void drawerFavouriteFmOpensTheStations() {
        drawerRow(startMain(), R.id.favourite_fm_relative).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(FavouriteFM_Activity.class.getName(), intent.getComponent().getClassName());
        FavouriteFM_Activity screen = Robolectric.buildActivity(FavouriteFM_Activity.class, intent).setup().get();
        idle();
        assertEquals("रेडिओ मिरची मराठी", itemName(list(screen, NewFmRadioFragment.class), 2));
    }

    @Test
    public void transportControlsStopEndsPlayback() {
        MainActivity main = startMain();
        item(list(main, NewFmRadioFragment.class), 0).performClick();
        idle();
        assertNotNull(playingTitle());

        RadioService.transportControls.stop();
        relayStopToSession();
        idle();
        assertNull(playingTitle());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
