/*
 * Plays a live news channel in one of two players and lists every channel below it. A stream value
 * containing "m3u8" goes to an ExoPlayer HLS player; any other value is treated as a YouTube video
 * id. onCreate picks the player from Constant.Stream_url and shows a Facebook banner when
 * Constant.showAd is set. Tapping a row runs gotoNextItemWithoutAd, which records
 * Constant.position and then either opens an external intent or reloads the player on this page.
 * Each loader releases the other player before starting, so only one player view is visible, and
 * onConfigurationChanged resizes the player between a full-screen landscape layout and the saved
 * portrait layout.
 */
package com.norbeza.marathinewspaper.FacebookAdActivity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norbeza.marathinewspaper.Constant;
import com.norbeza.marathinewspaper.LiveYoutube;
import com.norbeza.marathinewspaper.MainActivity;
import com.norbeza.marathinewspaper.NotificationListener;
import com.norbeza.marathinewspaper.R;
import com.norbeza.marathinewspaper.RadioManagerService.RadioService;
import com.norbeza.marathinewspaper.Utill;
import com.norbeza.marathinewspaper.YoutubeVideo.WebClient;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * YouTubePlayerView.initialize needs its host to be a YouTubeBaseActivity, so this screen extends
 * that class rather than a compat activity. NotificationListener supplies the stopNotification
 * hook.
 */
public class LiveYoutubeFacebookActivity extends YouTubeBaseActivity implements NotificationListener {
    private static final String TAG = "InterstialAd";
    private SimpleExoPlayerView simpleExoPlayerView;
    private ViewGroup.LayoutParams originalContainerLayoutParams;
    private RelativeLayout player_cntin;
    private SimpleExoPlayer player;
    private ImageView exopause;
    private ImageView exoresume;
    private FrameLayout fullscreen_btn;
    private ImageView fullscreen_img;
    RecyclerView.LayoutManager layoutManager;
    AdRequest adRequest;
    private List<Data> data;
    /**
     * Static, so the count carries over between instances of this screen. Both goto methods add
     * one on every successful switch, and here it is only written to the log.
     */
    public static int channelCount = 0;

    private AdView adView;
    LinearLayout adContainer;

    String video_id = "";
    ProgressBar progressBar;
    YouTubePlayerView youTubePlayerView;
    int load_exoplayer = 1;
    /**
     * Set only in onInitializationSuccess and set back to null whenever a loader releases it. A
     * non-null value therefore means the YouTube player currently holds a playback instance that
     * must be released before switching or on destroy.
     */
    YouTubePlayer youTubePlayer = null;

    private InterstitialAd interstitialAd;
    public com.facebook.ads.InterstitialAd interstitialFbAd;
    private FirebaseAnalytics mfirebase;
    RecyclerView recyclerView;
    ChannelAdapter channelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity);

        progressBar = findViewById(R.id.progress);
        /* Keep the screen on */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.overridePendingTransition(R.anim.right, R.anim.right_leave);
        /* Remove all the notification present in the Notification bar */
        stopNotification();

        // Logs one analytics event named "LiveYoutube" each time the screen is created, with the
        // same label in every parameter.
        mfirebase = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "LiveYoutube");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "LiveYoutube");
        bundle.putString(FirebaseAnalytics.Param.VALUE, "LiveYoutube");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "LiveYoutube");
        mfirebase.logEvent("LiveYoutube", bundle);

        System.gc();
        // permitAll lifts the main-thread StrictMode checks, so blocking or network work on the UI
        // thread is not reported or turned into NetworkOnMainThreadException for this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        /* Set the Color for progress bar */
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);


        adContainer = findViewById(R.id.banner_container);
        recyclerView = findViewById(R.id.recycler_view);
        // A GridLayoutManager with span count 1 and vertical orientation lays the rows out as a
        // plain list. It subclasses LinearLayoutManager, which is why the goto methods can cast it
        // for scrollToPositionWithOffset.
        layoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        channelAdapter = new ChannelAdapter();
        recyclerView.setAdapter(channelAdapter);
        // Compares LiveArray (the list size written by getItemCount) with Constant.Position. When
        // they are equal the list starts at the top; otherwise it opens on the row after
        // Constant.position, e.g. position 3 scrolls to row 4.
        if (Constant.LiveArray == Constant.Position) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        } else {
            recyclerView.getLayoutManager().scrollToPosition(Constant.position + 1);
        }

        player_cntin = findViewById(R.id.player_cntin);
        // Saved before any orientation change so that the portrait branch of
        // onConfigurationChanged can put the player container back to its layout size.
        originalContainerLayoutParams = player_cntin.getLayoutParams();

        player_cntin = findViewById(R.id.player_cntin);
        /* Player controls */
        fullscreen_btn = findViewById(R.id.exo_fullscreen_button);
        fullscreen_img = findViewById(R.id.exo_fullscreen_icon);
        exopause = findViewById(R.id.exo_pause);
        exoresume = findViewById(R.id.exo_play);
        player_cntin = findViewById(R.id.player_cntin);
        originalContainerLayoutParams = player_cntin.getLayoutParams();

        youTubePlayerView = findViewById(R.id.youtube_view);

        simpleExoPlayerView = findViewById(R.id.player_view);
        // Chooses the player by the stream value. A bare YouTube id has no "m3u8" in it and goes
        // to loadYouTubePlayer, while a playlist address ending in .m3u8 goes to loadexoplayer.
        if (!Constant.Stream_url.contains("m3u8")) {
            loadYouTubePlayer(Constant.Stream_url);
        } else {
            loadexoplayer(Constant.Stream_url);
        }

        // The banner is requested only when ads are enabled. Otherwise the container is hidden at
        // once and the list margin is adjusted to fill the space.
        if (Constant.showAd) {
            loadFBBannerAd();
        } else {
            hideBannerAd();
        }
    }

    /**
     * Hides the banner area and gives the channel list a 5dp bottom margin; at a density of 2.0
     * applyDimension turns 5dp into 10 px. The cast assumes the list sits in a RelativeLayout,
     * otherwise it throws ClassCastException.
     */
    private void hideBannerAd() {
        adContainer.setVisibility(View.GONE);
        // convert 5dp to pixels
        int bottompadding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        params.setMargins(0, 0, 0, bottompadding);
        recyclerView.setLayoutParams(params);
        recyclerView.requestLayout();
    }

    /**
     * Builds a 50dp-high banner for the placement id in Constant.facebook_banner and adds it to
     * the container before loading. That way it appears in place once filled, and the listener can
     * undo the layout on failure.
     */
    private void loadFBBannerAd() {
        adView = new AdView(getApplicationContext(), Constant.facebook_banner, AdSize.BANNER_HEIGHT_50);

        adContainer.setVisibility(View.VISIBLE);
        // Add the ad view to your activity layout
        adContainer.addView(adView);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Removing the view leaves the container with no children. onConfigurationChanged
                // relies on that count so a failed banner does not reappear after rotating back to
                // portrait.
                Log.e("AdError", "Fb failed :: " + error.toString());
                // Ad error callback
                adContainer.setVisibility(View.GONE);
                adContainer.removeView(adView);
                // Replaces the banner space with a 28dp top and 10dp bottom margin on the list; at
                // a density of 3.0 these become 84 px and 30 px.
                int toppadding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics()));
                int bottompadding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                params.setMargins(0, toppadding, 0, bottompadding);
                recyclerView.setLayoutParams(params);
                recyclerView.requestLayout();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AdLoad", "onAdLoaded: ");
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // For an ad with an event listener
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();
        // Loading is asynchronous. Success or failure arrives later through adListener on the
        // callbacks above.
        adView.loadAd(loadAdConfig);

    }

    /**
     * Switches to the embedded YouTube player for the given video id. It stops and releases any
     * ExoPlayer and releases an earlier YouTube player, because only one playback instance should
     * run. It then swaps which player view is visible and starts asynchronous initialization.
     */
    public void loadYouTubePlayer(String videoId) {
        if (player != null) {
            player.stop();
            player.release();
        }
        if (youTubePlayer != null) {
            youTubePlayer.release();
            youTubePlayer = null;
        }
        youTubePlayerView.setVisibility(View.VISIBLE);
        simpleExoPlayerView.setVisibility(View.GONE);

        YouTubePlayer.OnInitializedListener onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // Keeps the live instance in the field so the next loader call and onDestroy can
                // release it.
                LiveYoutubeFacebookActivity.this.youTubePlayer = youTubePlayer;
                youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
                youTubePlayer.setPlaybackEventListener(playbackEventListener);

                // A restored player already carries its earlier state, so the id is loaded only on
                // a fresh initialization; loading it again would restart playback.
                if (!wasRestored) {
                    Log.e(TAG, "Listener-videoId... " + videoId);
                    youTubePlayer.loadVideo(videoId);
                }
                // The built-in fullscreen control is hidden; rotation and resizing are handled by
                // this activity in onConfigurationChanged.
                youTubePlayer.setShowFullscreenButton(false);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Log.e(TAG, "Listener-onInitializationFailure... " + youTubeInitializationResult);
            }
        };
        // Initialization needs the developer key from Constant and reports back through
        // onInitializedListener, so the field youTubePlayer stays null until success.
        youTubePlayerView.initialize(Constant.developer_key, onInitializedListener);
        youTubePlayerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

    }

    /**
     * Only buffering changes are acted on, and only by logging; the other playback events are
     * accepted and ignored.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onBuffering(boolean isBuffering) {
            Log.d("Buffer Error", String.valueOf(isBuffering));
        }

        @Override
        public void onSeekTo(int newPositionMillis) {

        }
    };
    /**
     * Passed to each YouTube player on initialization; apart from logging the error reason, state
     * changes are ignored.
     */
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String videoId) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            Log.d("Failure Error", errorReason.toString());
        }
    };

    /**
     * Android calls this, instead of recreating the activity, for configuration changes the
     * activity declares it handles. The player keeps playing while only its container is resized.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The match-parent params are set first and then overwritten a few lines below by
            // explicit screen-size params with edge alignment rules.
            player_cntin.setLayoutParams(Utill.getLayoutParamsBasedOnParent(player_cntin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Display display = getWindowManager().getDefaultDisplay();
            int screen_width = display.getWidth();
            int screen_height = display.getHeight();
            // Uses the display size in pixels, for example 1920 by 1080 in landscape, so the
            // player container covers the whole screen.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screen_width, screen_height);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fullscreen_img.setImageResource(R.drawable.ic_fullscreen_skrink);
            player_cntin.setLayoutParams(lp);
            // The list and banner are hidden in landscape so nothing is drawn beside or below the
            // full-screen player.
            recyclerView.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setVisibility(View.VISIBLE);
            fullscreen_img.setImageResource(R.drawable.ic_fullscreen_expand);
            // Restores the size saved in onCreate, which undoes the full-screen params set in the
            // landscape branch.
            player_cntin.setLayoutParams(originalContainerLayoutParams);
            // Only a banner that loaded comes back; without ads or after an error the container
            // is empty and stays hidden.
            if (adContainer.getChildCount() > 0) {
                adContainer.setVisibility(View.VISIBLE);
            }
        }

        // The superclass is notified after the layout changes so the YouTube base activity sees
        // the new configuration too.
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Switches to ExoPlayer for an HLS playlist address. It releases any YouTube player and
     * previous ExoPlayer first, then builds a new SimpleExoPlayer whose adaptive track selection
     * is driven by a bandwidth meter. Because of that meter, the HLS variant quality follows the
     * measured download speed.
     */
    public void loadexoplayer(String url) {
        if (youTubePlayer != null) {
            youTubePlayer.release();
            youTubePlayer = null;
        }
        if (player != null) {
            player.stop();
            player.release();
        }
        youTubePlayerView.setVisibility(View.GONE);
        simpleExoPlayerView.setVisibility(View.VISIBLE);

        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();
        // A new player instance is created on every call; the field points to the newest one,
        // which onDestroy and onBackPressed act on.
        player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), trackSelector, loadControl);
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Log.e(TAG, "Listener-onTracksChanged...");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.e(TAG, "Listener-onLoadingChanged...isLoading:" + isLoading);

            }

            // The spinner shows only while buffering; idle, ready and ended all hide it.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.e(TAG, "Listener-onPlayerStateChanged..." + playbackState);
                if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                if (playbackState == ExoPlayer.STATE_ENDED && playbackState == ExoPlayer.STATE_READY) {
                    progressBar.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.e(TAG, "Listener-onRepeatModeChanged...");

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            // The error is logged and playWhenReady is set to true; the media source is not
            // prepared again here.
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e(TAG, "Listener-onPlayerError...");
                player.setPlayWhenReady(true);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.e(TAG, "Listener-onPlaybackParametersChanged...");
            }

            @Override
            public void onSeekProcessed() {

            }
        });

        // Toggles orientation by requesting landscape from portrait and portrait otherwise. The
        // resulting configuration change reaches onConfigurationChanged, which resizes the player.
        fullscreen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    fullscreen_img.setImageResource(R.drawable.ic_fullscreen_expand);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // The player is stopped before it is attached to the view and given a source, so it starts
        // from a clean state.
        player.stop();
        player.setPlayWhenReady(true);
        simpleExoPlayerView.requestFocus();
        simpleExoPlayerView.setPlayer(player);
        Uri uri = Uri.parse(url);
        // The data source factory shares the bandwidth meter with the track selector, so downloads
        // feed the adaptive bitrate estimate. The string passed to getUserAgent only names the
        // client in the user agent.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "exoplayer2example"), bandwidthMeter);
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Builds an HLS source with a minimum loadable retry count of 1 and no event handler or
        // listener.
        MediaSource mediaSource = new HlsMediaSource(uri, dataSourceFactory, 1, null, null);
        // prepare begins loading the playlist. With playWhenReady true, playback starts as soon as
        // enough is buffered.
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        // Set again after preparing, this listener replaces the one above and is the one taps use.
        // The icon change is left to onConfigurationChanged.
        fullscreen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }


    /**
     * cancelAll removes every notification this app has posted, not just those from this screen.
     */
    @Override
    public void stopNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Shows a "Showing Full Screen Ad" dialog that outside touches cannot close. If it is still
     * showing after 1000 ms, it is dismissed, MainActivity's Facebook interstitial is shown and
     * this screen finishes. Dismissing the dialog earlier, for example with the back key, removes
     * the pending runnable, so the ad is not shown and the screen stays.
     */
    public void showDialog(View view) {

        // Display a message while the full screen ad is shown
        final AlertDialog alert = new AlertDialog.Builder(view.getContext())
                .setMessage("Showing Full Screen Ad....")
                .create();
        alert.setCanceledOnTouchOutside(false);
        if (alert != null && !alert.isShowing()) {
            alert.show();
            ((TextView) alert.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
        }
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            public void run() {
                if (alert.isShowing()) {
                    alert.dismiss();
                    MainActivity.interstitialFbAd.show();
                    finish();
                }
            }

        };
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This also runs when the runnable itself dismisses the dialog; removing callbacks
                // at that point has no effect because the runnable is already executing.
                handler.removeCallbacks(runnable);
            }
        });
        handler.postDelayed(runnable, 1000);

    }


    /**
     * Handles a tap on a channel row without an ad. It needs an active connection, otherwise only
     * a toast appears and no state changes. positiontobePassed must be a valid index into
     * newsChannelsList or get throws IndexOutOfBoundsException. A "youtube" type opens the watch
     * page outside the app, a "browser" type opens the url in Chrome or a chooser, and any other
     * type plays on this page.
     */
    private void gotoNextItemWithoutAd(int positiontobePassed) {
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // The position is stored before branching, so even external-intent channels update
            // Constant.position.
            Constant.position = positiontobePassed;
            String LiveYoutubeaddress = Constant.newsChannelsList.get(positiontobePassed).get("url");
            channelCount = channelCount + 1;
            Log.d(TAG, "channelCount :"+channelCount);

            // The type check is case-insensitive and null-safe. An entry with no "type" key falls
            // through to in-page playback, where the "m3u8" test decides the player.
            if ((Constant.newsChannelsList.get(positiontobePassed).get("type") != null) && Constant.newsChannelsList.get(positiontobePassed).get("type").equalsIgnoreCase("youtube")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Constant.newsChannelsList.get(positiontobePassed).get("url")));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Log.d("ActivityNotFound", ex.toString());
                }
            } else if ((Constant.newsChannelsList.get(positiontobePassed).get("type") != null) && Constant.newsChannelsList.get(positiontobePassed).get("type").equalsIgnoreCase("browser")) {
                // The package is pinned to Chrome first. If Chrome is missing,
                // ActivityNotFoundException clears the package and the intent is started again, so
                // the system picks a handler.
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.newsChannelsList.get(positiontobePassed).get("url")));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.setPackage("com.android.chrome");
                try {
                    startActivity(in);
                } catch (ActivityNotFoundException ex) {
                    // Chrome browser presumably not installed so allow user to choose instead
                    in.setPackage(null);
                    startActivity(in);
                }
            } else {
                if (!(LiveYoutubeaddress.contains("m3u8"))) {
                    Constant.Stream_url = Constant.newsChannelsList.get(positiontobePassed).get("url");
                    loadYouTubePlayer(Constant.Stream_url);
                } else {
                    Constant.Stream_url = Constant.newsChannelsList.get(positiontobePassed).get("url");
                    loadexoplayer(Constant.Stream_url);
                }
                // Scrolls the row after the current channel to the top, wrapping at the end. With
                // 10 channels, position 9 gives 9+1 == 10, so the list jumps to row 0; position 4
                // shows row 5.
                if (Constant.LiveArray == Constant.position + 1) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                } else {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(Constant.position + 1, 0);
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates an AdMob interstitial, stored in MainActivity's static field, for the remote ad unit
     * id and shows it as soon as it loads. The channel switch through gotoNextItem happens only
     * after the ad is closed or fails to load, so the player changes after the ad, not before.
     */
    private void loadGoogleInterestialAdWithNextItem(final int item) {
        MainActivity.interstitialAdd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        MainActivity.interstitialAdd.setAdUnitId(Constant.remote_adMob_interstitial);
        AdRequest.Builder builder = new AdRequest.Builder();
        MainActivity.interstitialAdd.loadAd(builder.build());
        MainActivity.interstitialAdd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                MainActivity.interstitialAdd.show();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                gotoNextItem(item);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                gotoNextItem(item);
                // Closing the ad resets the shared interstitial counter to 1 after the switch has
                // run.
                Constant.interstitialAdCount = 1;
            }

            @Override
            public void onAdClicked() {
            }
        });

    }

    /**
     * Same switch as gotoNextItemWithoutAd, with differences per type. For "youtube" the watch
     * intent is only stored in Constant.intent and not started. For "browser" Chrome is started
     * and the intent stored; when Chrome is missing the package is cleared on the stored intent
     * but nothing is started here. In-page playback also sets Constant.isFromSamePageLoad.
     */
    private void gotoNextItem(int positiontobePassed) {
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            Constant.position = positiontobePassed;
            String LiveYoutubeaddress = Constant.newsChannelsList.get(positiontobePassed).get("url");
            channelCount = channelCount + 1;
            Log.d(TAG, "channelCount :"+channelCount);
            if ((Constant.newsChannelsList.get(positiontobePassed).get("type") != null) && Constant.newsChannelsList.get(positiontobePassed).get("type").equalsIgnoreCase("youtube")) {
                // Only built and kept in the shared Constant.intent; whatever reads that field
                // decides when to start it.
                Constant.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Constant.newsChannelsList.get(positiontobePassed).get("url")));
            } else if ((Constant.newsChannelsList.get(positiontobePassed).get("type") != null) && Constant.newsChannelsList.get(positiontobePassed).get("type").equalsIgnoreCase("browser")) {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.newsChannelsList.get(positiontobePassed).get("url")));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.setPackage("com.android.chrome");
                try {
                    startActivity(in);
                } catch (ActivityNotFoundException ex) {
                    // Chrome browser presumably not installed so allow user to choose instead
                    in.setPackage(null);
                }
                Constant.intent = in;
            } else {
                if (!(LiveYoutubeaddress.contains("m3u8"))) {
                    Constant.Stream_url = Constant.newsChannelsList.get(positiontobePassed).get("url");
                    loadYouTubePlayer(Constant.Stream_url);
                } else {
                    Constant.Stream_url = Constant.newsChannelsList.get(positiontobePassed).get("url");
                    loadexoplayer(Constant.Stream_url);
                }
                if (Constant.LiveArray == Constant.position + 1) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                } else {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(Constant.position + 1, 0);
                }
                // Set only on the in-page branch, marking that the new channel was loaded into
                // this screen rather than handed to another app.
                Constant.isFromSamePageLoad = true;
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the id as the stream value, finishes this screen and opens LiveYoutube. startActivity
     * still works here because finish only schedules the activity for destruction.
     */
    private void loadLiveYoutube(String videoId) {
        Constant.Stream_url = videoId;
        this.finish();
        startActivity(new Intent(getApplicationContext(), LiveYoutube.class));
    }

    /**
     * Binds one row per map in Constant.newsChannelsList, reading the "image", "name" and the
     * click target's "url" and "type" keys through the goto methods.
     */
    public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtview;
            LinearLayout linearLayout;

            public MyViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageview);
                txtview = view.findViewById(R.id.txtview);
                linearLayout = view.findViewById(R.id.linerlayout);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.youtube_player_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Glide is tied to the application context, so image requests follow the application
            // lifecycle rather than this activity.
            Glide.with(getApplicationContext())
                    .load(Constant.newsChannelsList.get(position).get("image"))
                    .into(holder.imageView);
            holder.txtview.setText(Constant.newsChannelsList.get(position).get("name"));
            // Before switching, a running radio stream from RadioService is stopped through its
            // transport controls, so two audio streams do not play at once. The check covers the
            // case where the service has not set them.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (RadioService.transportControls != null) {
                        RadioService.transportControls.stop();
                    }
                    gotoNextItemWithoutAd(position);
                }
            });
        }

        @Override
        public int getItemCount() {

            // Counting the items also writes the list size into Constant.LiveArray. The
            // wrap-around scroll in the goto methods and in onCreate compares against that value.
            Constant.LiveArray = Constant.newsChannelsList.size();
            return Constant.newsChannelsList.size();
        }
    }

    /**
     * Resumes ExoPlayer by triggering the play control's click listener. When no listener is
     * attached, callOnClick only returns false, so in YouTube mode this does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (exoresume != null) {
            exoresume.callOnClick();
        }
    }

    /**
     * Pauses through the ExoPlayer pause control the same way onResume resumes it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (exopause != null) {
            exopause.callOnClick();
        }
    }

    /**
     * Frees the banner and whichever player exists so decoders and network loads do not outlive
     * the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (player != null) {
            player.release();
        }
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
    }

    /**
     * Fetches a JSON document from URL on a background thread via WebClient and reads the "items"
     * array. Each item with an id.videoId overwrites Constant.Stream_url, so the last one wins:
     * items with ids A, B, C leave C. The spinner is shown before the connectivity check; with no
     * network only a toast follows.
     */
    private void LiveVideo(final String URL) {
        progressBar.setVisibility(View.VISIBLE);
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WebClient client = new WebClient();
                        try {
                            String getResponse = client.doGetReq(URL);
                            Log.d("Home_page_Array :", getResponse);
                            if (getResponse != null) {
                                JSONObject jsonFeedsObject = new JSONObject(getResponse);
                                Log.e("getresponse", getResponse);
                                JSONArray jsonarray = jsonFeedsObject.getJSONArray("items");
                                // When the response is null or "items" is empty, nothing is posted
                                // back to the UI thread and the screen stays as it is.
                                if (jsonarray.length() > 0) {
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        if (jsonobject.has("id")) {
                                            JSONObject jsonobjectId = jsonobject.getJSONObject("id");
                                            if (jsonobjectId.has("videoId")) {
                                                Constant.Stream_url = jsonobjectId.getString("videoId");
                                            }
                                        }
                                    }
                                    // Finishing and starting LiveYoutube touch the UI, so they are
                                    // posted to the main thread with runOnUiThread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            finish();
                                            Intent innerIntent = new Intent(getApplicationContext(), LiveYoutube.class);
                                            startActivity(innerIntent);
                                        }
                                    });
                                }
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The superclass call already finishes the activity. ExoPlayer is then stopped so audio ends
     * at once, and the exit animation is applied after finish so it replaces the default
     * transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (player != null) {
            player.stop();
            player.setPlayWhenReady(false);
        }
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.animation_leave);

    }

    /**
     * Plain value holder for one channel entry: an image resource id, label text, a stream address
     * and a status number. The constructor copies its four arguments as given.
     */
    public class Data {
        public int imageId;
        public int status;
        public String txt;
        public String stream;

        Data(int imageId, String txt, String stream, int status) {
            this.imageId = imageId;
            this.txt = txt;
            this.stream = stream;
            this.status = status;

        }
    }
}
