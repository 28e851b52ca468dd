/*
 * Runs the shared player-screen cases against LiveYoutube, and adds a check that with showAd on, a
 * channel tap inside the player shows the loaded AdMob interstitial.
 */
package com.norbeza.marathinewspaper;

import static org.junit.Assert.*;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

public class LiveYoutubeTest extends PlayerScreenTest {
    @Override
    Class<? extends Activity> playerClass() {
        return LiveYoutube.class;
    }

    @Test
    public void withShowAdTheSecondChannelTapShowsTheLoadedInterstitial() {
        Constant.showAd = true;
        // Counts interstitial openings through its listener. An array is used so the anonymous
        // class can change it.
        final int[] opened = {0};
        MainActivity.interstitialAdd = new InterstitialAd(app);
        MainActivity.interstitialAdd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                opened[0]++;
            }
        });
        MainActivity.interstitialAdd.loadAd(new AdRequest.Builder().build());
        start(HLS);

        // The first tap only switches the channel, here to the video id of row 1. No ad opens.
        channel(1).performClick();
        idle();
        assertEquals(0, opened[0]);
        assertEquals(VIDEO_ID, Constant.Stream_url);

        // The second tap opens the interstitial once, switches to row 4's stream and sets
        // isFromSamePageLoad.
        channel(4).performClick();
        idle();
        assertEquals(1, opened[0]);
        assertEquals("https://stream.example.com/saam/index.m3u8", Constant.Stream_url);
        assertTrue(Constant.isFromSamePageLoad);
    }
}
