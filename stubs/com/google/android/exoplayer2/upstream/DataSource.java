/*
 * Stand-in for ExoPlayer 2's DataSource (the served 2.14.2 lacks the classes
 * and constructors that the app calls). Nothing is decoded or streamed here.
 */
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
