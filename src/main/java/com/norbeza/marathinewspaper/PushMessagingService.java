/*
 * Turns each incoming FCM message into a notification unless the push preference is off. The title
 * and body come from the notification payload when present and from the data payload otherwise,
 * and the channel is created before each post.
 */
package com.norbeza.marathinewspaper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Shows the messages of the topic that MainActivity subscribes to as notifications that open the
 * app, while the drawer's push switch is on ("push" in the "push" preferences, on by default).
 */
public class PushMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID = "push";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // A missing preference counts as on, so notifications show until the switch is first
        // turned off.
        if (!getSharedPreferences("push", MODE_PRIVATE).getBoolean("push", true)) {
            return;
        }
        RemoteMessage.Notification notification = message.getNotification();
        // Data-only messages carry no Notification object; their "title" and "body" keys are used
        // instead, and either may be null.
        String title = notification != null ? notification.getTitle() : message.getData().get("title");
        String body = notification != null ? notification.getBody() : message.getData().get("body");
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O; creating one that already exists only updates
            // it, so this runs on every message.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "News", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent openApp = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        // The clock-based id changes from message to message, so a new message adds a notification
        // rather than replacing the last one.
        manager.notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build());
    }
}
