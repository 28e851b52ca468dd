/*
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the library is not
 * served): the outcomes that the stand-in player reports.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    DEVELOPER_KEY_INVALID
}
