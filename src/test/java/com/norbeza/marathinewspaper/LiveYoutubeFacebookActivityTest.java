/*
 * Runs every PlayerScreenTest case against LiveYoutubeFacebookActivity.
 */
package com.norbeza.marathinewspaper;

import android.app.Activity;

import com.norbeza.marathinewspaper.FacebookAdActivity.LiveYoutubeFacebookActivity;

public class LiveYoutubeFacebookActivityTest extends PlayerScreenTest {
    @Override
    Class<? extends Activity> playerClass() {
        return LiveYoutubeFacebookActivity.class;
    }
}
