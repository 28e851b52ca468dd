/*
 * Owns radio playback. playOrPause either toggles the loaded stream or releases it and prepares a
 * new MediaPlayer asynchronously; onPrepared then starts playback and posts the ongoing
 * notification. onError, or a stop sent through the media session, releases the player. The
 * service is bound through RadioManager and also started on first play, so it keeps running
 * between screens. transportControls is set in onCreate and cleared in onDestroy, so callers must
 * check it for null.
 */
package com.norbeza.marathinewspaper.RadioManagerService;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.norbeza.marathinewspaper.MainActivity;

import java.io.IOException;

/**
 * Plays an FM stream with MediaPlayer and shows a notification with the station's name while it
 * plays. Its media session's transport controls are the static transportControls, through which
 * the screens and the sleep timer stop the radio.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    /**
     * Null whenever no instance exists; only stop has an effect, since the session callback
     * overrides onStop alone.
     */
    public static MediaController.TransportControls transportControls;
    private static final String TAG = "RadioService";
    private static final String CHANNEL_ID = "radio";
    private static final int NOTIFICATION_ID = 1;
    private final IBinder binder = new LocalBinder();
    private MediaSession mediaSession;
    private MediaPlayer mediaPlayer;
    private String streamUrl;
    /**
     * stationName titles the notification; streamUrl is cleared on every release, so a later call
     * with the same URL loads it anew.
     */
    private String stationName;

    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSession(this, TAG);
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onStop() {
                stop();
            }
        });
        mediaSession.setActive(true);
        transportControls = mediaSession.getController().getTransportControls();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Plays the stream, or pauses and resumes it when it is the one already loaded.
     */
    public void playOrPause(String url, String name) {
        // The same URL with a live player toggles: a playing stream pauses and drops its
        // notification, and a paused one resumes.
        if (mediaPlayer != null && url.equals(streamUrl)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                notificationManager().cancel(NOTIFICATION_ID);
            } else {
                mediaPlayer.start();
                showNotification();
            }
            return;
        }
        // A different station, or the first one, releases the old player first, so only one player
        // exists at a time.
        releasePlayer();
        streamUrl = url;
        stationName = name;
        // Started as well as bound, so the radio plays on while no screen is bound.
        startService(new Intent(this, RadioService.class));
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; playback and the notification begin in onPrepared,
            // once the stream is ready.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "Cannot play " + url, e);
            // A bad URL fails here in setDataSource; releasing the player also clears streamUrl,
            // so a retry reloads.
            releasePlayer();
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
        showNotification();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Log.e(TAG, "Playback error " + what + " for " + streamUrl);
        releasePlayer();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        return true;
    }

    /**
     * Ends playback, its notification and the service.
     */
    private void stop() {
        releasePlayer();
        // stopSelf ends the started state; while RadioManager still holds a binding, the service
        // stays alive without a player.
        stopSelf();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        streamUrl = null;
        notificationManager().cancel(NOTIFICATION_ID);
    }

    private void showNotification() {
        NotificationManager manager = notificationManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "FM radio", NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent openApp = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        // The fixed id makes each post replace the previous one; setOngoing keeps the user from
        // swiping it away while the stream plays.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(stationName)
                .setContentText("Playing")
                .setContentIntent(openApp)
                .setOngoing(true)
                .build());
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        mediaSession.release();
        // Cleared so callers cannot drive the released session.
        transportControls = null;
        super.onDestroy();
    }
}
