/*
 * Stand-in for ExoPlayer 2's AdaptiveTrackSelection (the served 2.14.2 lacks the classes
 * and constructors that the app calls). Nothing is decoded or streamed here.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {
    public static class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
