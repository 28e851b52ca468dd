/*
 * Stand-in for ExoPlayer 2's ExoPlaybackException (the served 2.14.2 lacks the classes
 * and constructors that the app calls). Nothing is decoded or streamed here.
 */
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
