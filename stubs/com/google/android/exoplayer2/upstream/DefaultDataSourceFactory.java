/*
 * Stand-in for ExoPlayer 2's DefaultDataSourceFactory (the served 2.14.2 lacks the classes
 * and constructors that the app calls). Nothing is decoded or streamed here.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent, BandwidthMeter bandwidthMeter) {
    }
}
