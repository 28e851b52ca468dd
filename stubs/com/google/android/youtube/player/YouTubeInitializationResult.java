/*
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the library is not
 * served): the failure that the stand-in player reports.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID
}
