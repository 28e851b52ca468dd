/*
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity (the library is not served).
 * The player is not rebuilt here: this is the plain Activity that hosts a YouTubePlayerView.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
