/*
 * Stand-in for ExoPlayer 2's TrackSelector (the served 2.14.2 lacks the classes
 * and constructors that the app calls). Nothing is decoded or streamed here.
 */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
