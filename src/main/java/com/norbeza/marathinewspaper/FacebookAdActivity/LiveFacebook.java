package com.norbeza.marathinewspaper.FacebookAdActivity;

import android.app.Activity;

import com.norbeza.marathinewspaper.Live;

/**
 * The Live Tv tab when the Facebook network serves the ads: channels play in
 * LiveYoutubeFacebookActivity.
 */
public class LiveFacebook extends Live {
    @Override
    protected Class<? extends Activity> playerActivity() {
        return LiveYoutubeFacebookActivity.class;
    }
}
