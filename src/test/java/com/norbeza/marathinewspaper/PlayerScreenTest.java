/*
 * Shared cases for the two live player screens. A subclass supplies the screen class through
 * playerClass. Each case stores a stream in Constant, builds the screen, and checks which view
 * plays it and how channel taps act. Some cases also check the landscape layout, the banner slot,
 * pause and back, and the dialog before the Facebook interstitial. The channel list is loaded from
 * the "live" data before every case, and the player screen reads it from Constant.
 */
package com.norbeza.marathinewspaper;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * What both player screens do; a subclass names the screen.
 */
public abstract class PlayerScreenTest extends AppTest {
    /**
     * Row 0's stream. Its .m3u8 address makes the screen play it in the ExoPlayer view.
     */
    static final String HLS = "https://stream.example.com/abp-majha/index.m3u8";
    /**
     * Row 1's entry, a video id that the screen plays in the YouTube view.
     */
    static final String VIDEO_ID = "zee24taas-live-id";
    /**
     * Set by start, and replaced each time a case starts the screen again.
     */
    ActivityController<? extends Activity> controller;
    Activity player;

    abstract Class<? extends Activity> playerClass();

    @Before
    public void setUpChannels() {
        // The player screens read their channel rows from Constant.newsChannelsList, so it is
        // filled before any screen is built.
        Constant.newsChannelsList = ItemAdapter.load(app, "live");
        Constant.developer_key = "developer-key";
    }

    void start(String streamUrl) {
        // Set before the screen is built, so it must be in place when the screen reads it.
        Constant.Stream_url = streamUrl;
        controller = Robolectric.buildActivity(playerClass()).setup();
        player = controller.get();
        idle();
    }

    int visibility(int id) {
        return player.findViewById(id).getVisibility();
    }

    /**
     * Lays out the screen's channel list and returns the row at that adapter position.
     */
    View channel(int position) {
        return item((RecyclerView) player.findViewById(R.id.recycler_view), position);
    }

    @Test
    public void anM3u8PlaysInTheExoPlayerView() {
        start(HLS);
        assertEquals(View.VISIBLE, visibility(R.id.player_view));
        assertEquals(View.GONE, visibility(R.id.youtube_view));
        // Playback starts at once: the pause control shows, the play control is gone and the
        // progress view is invisible.
        assertEquals(View.VISIBLE, visibility(R.id.exo_pause));
        assertEquals(View.GONE, visibility(R.id.exo_play));
        assertEquals(View.INVISIBLE, visibility(R.id.progress));
    }

    @Test
    public void aVideoIdPlaysInTheYouTubeViewAndAChannelTapSwitchesInline() {
        start(VIDEO_ID);
        assertEquals(View.VISIBLE, visibility(R.id.youtube_view));
        assertEquals(View.GONE, visibility(R.id.player_view));
        // In tests, the YouTube view shows the id it was given as its text.
        assertEquals(VIDEO_ID, ((TextView) player.findViewById(R.id.youtube_view)).getText().toString());
        assertEquals(View.INVISIBLE, visibility(R.id.progress));

        // A tap on row 4 switches playback inside the screen. The progress view shows until the
        // looper runs, then Constant holds row 4's stream and position, and the ExoPlayer view
        // takes over.
        channel(4).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.progress));
        idle();
        assertEquals(View.INVISIBLE, visibility(R.id.progress));
        assertEquals("https://stream.example.com/saam/index.m3u8", Constant.Stream_url);
        assertEquals(4, Constant.position);
        assertEquals(View.VISIBLE, visibility(R.id.player_view));
        assertEquals(View.GONE, visibility(R.id.youtube_view));

        channel(0).performClick();
        idle();
        assertEquals(HLS, Constant.Stream_url);
        assertEquals(View.VISIBLE, visibility(R.id.player_view));
    }

    @Test
    public void youtubeAndBrowserEntriesOpenOutsideAndOfflineOnlyToasts() {
        start(HLS);
        channel(2).performClick();
        assertEquals("https://www.youtube.com/watch?v=tv9marathi-live-id", nextStartedActivity().getDataString());
        channel(3).performClick();
        assertEquals("https://www.example.com/news18lokmat/live", nextStartedActivity().getDataString());
        // Outside entries leave the playing stream unchanged. Offline, a tap on row 1 only shows
        // the toast and starts nothing.
        assertEquals(HLS, Constant.Stream_url);

        goOffline();
        channel(1).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(HLS, Constant.Stream_url);
        assertNull(nextStartedActivity());
    }

    @Test
    public void fullScreenHidesListAndBannerAndPortraitRestoresThem() {
        Constant.showAd = true;
        start(HLS);
        int portraitHeight = player.findViewById(R.id.player_cntin).getLayoutParams().height;
        // The fullscreen button requests landscape. The layout changes only when the configuration
        // change arrives.
        player.findViewById(R.id.exo_fullscreen_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.GONE, visibility(R.id.recycler_view));
        assertEquals(View.GONE, visibility(R.id.banner_container));
        // In landscape the list and banner are gone, and the player container takes the full
        // display height. Portrait restores both and the original height.
        assertEquals(player.getWindowManager().getDefaultDisplay().getHeight(),
                player.findViewById(R.id.player_cntin).getLayoutParams().height);

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, visibility(R.id.recycler_view));
        assertEquals(View.VISIBLE, visibility(R.id.banner_container));
        assertEquals(portraitHeight, player.findViewById(R.id.player_cntin).getLayoutParams().height);
    }

    private int listMargin(boolean top) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) player.findViewById(R.id.recycler_view).getLayoutParams();
        return top ? params.topMargin : params.bottomMargin;
    }

    /**
     * Converts dp to pixels for the test display, for comparison with the list's layout margins.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, app.getResources().getDisplayMetrics());
    }

    @Test
    public void theBannerShowsWithShowAdAndOtherwiseTheListTakesItsPlace() {
        // Three cases: with showAd, the banner slot holds one ad view. Without showAd, the slot is
        // gone and the list has a 5 dp bottom margin. With showAd but the banner placement
        // cleared, the slot is also gone and the list gets a 28 dp top and 10 dp bottom margin.
        Constant.showAd = true;
        start(HLS);
        assertEquals(View.VISIBLE, visibility(R.id.banner_container));
        assertEquals(1, ((android.view.ViewGroup) player.findViewById(R.id.banner_container)).getChildCount());

        Constant.showAd = false;
        start(HLS);
        assertEquals(View.GONE, visibility(R.id.banner_container));
        assertEquals(dp(5), listMargin(false));

        Constant.showAd = true;
        Constant.facebook_banner = "";
        start(HLS);
        assertEquals(View.GONE, visibility(R.id.banner_container));
        assertEquals(dp(28), listMargin(true));
        assertEquals(dp(10), listMargin(false));
    }

    @Test
    public void pauseAndResumeTapThePlayerControlsAndBackStopsAndLeaves() {
        start(HLS);
        // Pausing the screen shows the play control, and resuming shows pause again. Back finishes
        // the screen and leaves the player paused.
        controller.pause();
        assertEquals(View.VISIBLE, visibility(R.id.exo_play));
        controller.resume();
        assertEquals(View.VISIBLE, visibility(R.id.exo_pause));

        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(View.VISIBLE, visibility(R.id.exo_play));
    }

    @Test
    public void showDialogShowsTheNoticeThenTheFacebookInterstitialAndFinishes() throws Exception {
        start(HLS);
        final boolean[] displayed = {false};
        // A Facebook interstitial is loaded ahead of time into MainActivity, where the screen
        // looks for it.
        MainActivity.interstitialFbAd = new com.facebook.ads.InterstitialAd(app, "placement");
        MainActivity.interstitialFbAd.loadAd(MainActivity.interstitialFbAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
                displayed[0] = true;
            }

            public void onInterstitialDismissed(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        }).build());
        idle();
        // Called by reflection because playerClass returns only an Activity type and each screen
        // declares showDialog itself.
        playerClass().getMethod("showDialog", View.class).invoke(player, player.findViewById(R.id.recycler_view));
        android.app.AlertDialog notice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Showing Full Screen Ad....", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertFalse(player.isFinishing());

        // After one second of looper time the notice closes, the interstitial is displayed and the
        // screen finishes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(displayed[0]);
        assertFalse(notice.isShowing());
        assertTrue(player.isFinishing());
    }
}
