/*
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (the served 2.14.2 lacks the classes and
 * constructors that the app calls). Nothing is decoded or streamed: prepare reports buffering at
 * once and ready on the next turn of the main thread, to every listener; stop and release end it.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        report(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playbackState == STATE_BUFFERING) {
                    report(STATE_READY);
                }
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        report(playbackState);
    }

    public void stop() {
        report(STATE_IDLE);
    }

    public void release() {
        stop();
        listeners.clear();
    }

    private void report(int state) {
        playbackState = state;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
