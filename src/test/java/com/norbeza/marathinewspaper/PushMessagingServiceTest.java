/*
 * Checks through Robolectric that PushMessagingService posts a received push message as a
 * notification with its title and body. It then checks that, after the switch row in the main
 * activity's drawer is clicked, a second message posts no notification.
 */
package com.norbeza.marathinewspaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushMessagingServiceTest extends AppTest {

    /**
     * Builds a message that arrives from a topic, with the title and body under the gcm.n keys
     * that the service is expected to show.
     */
    private RemoteMessage message(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/Marathi_News");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    @Test
    public void aMessageIsShownOnlyWhileTheDrawerSwitchIsOn() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        service.onMessageReceived(message("ताज्या बातम्या", "Evening bulletin"));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("ताज्या बातम्या", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Evening bulletin", shown.extras.getString(Notification.EXTRA_TEXT));

        drawerRow(startMain(), R.id.swit).performClick();
        // Clearing the first notification here makes the empty list below prove that the second
        // message posted nothing.
        notifications.cancelAll();
        service.onMessageReceived(message("Second", "Not shown"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
