/*
 * Stand-in for ExoPlayer 2's SimpleExoPlayerView (the served 2.14.2 lacks the classes and
 * constructors that the app calls). No video is drawn: the view is a black panel. As the
 * library's controller does, it binds its children with the ids exo_play and exo_pause to the
 * player, and shows the play control while the player is paused and the pause control while it
 * plays.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayer(final SimpleExoPlayer player) {
        final View play = control("exo_play", player, true);
        final View pause = control("exo_pause", player, false);
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                boolean playing = playWhenReady && playbackState != ExoPlayer.STATE_IDLE
                        && playbackState != ExoPlayer.STATE_ENDED;
                if (play != null && pause != null) {
                    play.setVisibility(playing ? GONE : VISIBLE);
                    pause.setVisibility(playing ? VISIBLE : GONE);
                }
            }
        });
    }

    private View control(String name, final SimpleExoPlayer player, final boolean playWhenReady) {
        View control = findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
        if (control != null) {
            control.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    player.setPlayWhenReady(playWhenReady);
                }
            });
        }
        return control;
    }
}
