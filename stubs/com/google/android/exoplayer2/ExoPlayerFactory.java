/*
 * Stand-in for ExoPlayer 2's ExoPlayerFactory (the served 2.14.2 lacks the classes and
 * constructors that the app calls). Nothing is decoded or streamed here.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}
