/*
 * Plays one live stream on screen and lets the user switch channels from a list under the player.
 * The starting stream comes from Constant.Stream_url. A value containing "m3u8" goes to
 * loadexoplayer, which builds an HLS ExoPlayer, and any other value goes to loadYouTubePlayer as a
 * YouTube video id; each loader releases the other player and shows only its own view. The list is
 * ChannelAdapter over the shared Constant.newsChannelsList, and a tap passes an interstitial-ad
 * counter before gotoNextItem or gotoNextItemWithoutAd opens the YouTube app, opens a browser, or
 * reloads a player in place. Rotation resizes the player container between full display and its
 * original size.
 */
package com.norbeza.marathinewspaper;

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
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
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
import com.norbeza.marathinewspaper.RadioManagerService.RadioService;
import com.norbeza.marathinewspaper.YoutubeVideo.WebClient;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends YouTubeBaseActivity, the base activity the YouTubePlayerView initializes against;
 * stopNotification is its NotificationListener method.
 */
public class LiveYoutube extends YouTubeBaseActivity implements NotificationListener {
    String video_id = "";
    int load_exoplayer = 1;
    private FirebaseAnalytics mfirebase;

    private InterstitialAd interstitialAd;
    public InterstitialAd interstitialFbAd;
    private static final String TAG = "InterstialAd";
    ProgressBar progressBar;

    private List<Data> data;
    /**
     * Static, so the number of channel switches made by gotoNextItem and gotoNextItemWithoutAd
     * carries across instances of this activity for the life of the process; it is only logged.
     */
    public static int channelCount;
    /**
     * Facebook Banner ad**/
    private AdView adView;
    LinearLayout adContainer;
    /**
     * Layout outlet
     **/
    YouTubePlayerView youTubePlayerView;
    /**
     * Null until onInitializationSuccess assigns it, and set back to null when a loader releases
     * it, so every use checks for null first.
     */
    YouTubePlayer youTubePlayer = null;

    RecyclerView.LayoutManager layoutManager;
    ChannelAdapter channelAdapter;
    RecyclerView recyclerView;

    /**
     * Replaced by each loadexoplayer call; loadYouTubePlayer and onDestroy release it.
     */
    private SimpleExoPlayer player;
    private SimpleExoPlayerView simpleExoPlayerView;
    /**
     * Container around both players; onConfigurationChanged swaps its layout params between the
     * full display size and originalContainerLayoutParams.
     */
    private RelativeLayout player_cntin;
    private FrameLayout fullscreen_btn;
    private ImageView fullscreen_img, exopause, exoresume;
    /**
     * Read in onCreate before any rotation, so that a return to portrait can restore the
     * container's first size.
     */
    private ViewGroup.LayoutParams originalContainerLayoutParams;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity);
        progressBar = findViewById(R.id.progress);
        // Keeps the display awake while this activity is in front, so a playing stream does not
        // let the screen time out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.right, R.anim.right_leave);
        // Cancels every notification this app has posted as soon as the player screen opens.
        stopNotification();

        //--------------Firebase Analytics--------------------------//
        mfirebase = FirebaseAnalytics.getInstance(this);
        // One analytics event with fixed values is logged on each creation of the activity,
        // including a recreation after a configuration change that is not handled in place.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID,"3");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME,"LiveYoutube");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"LiveYoutube");
        params.putString(FirebaseAnalytics.Param.VALUE,"LiveYoutube");
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY,"LiveYoutube");
        mfirebase.logEvent("LiveYoutube",params);
        System.gc();
        // Replaces the thread policy with one that permits everything, so no StrictMode check
        // flags disk or network work done on the main thread.
        StrictMode.ThreadPolicy policy = new
                StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);

        /**
         * Assign Layout
         **/

        adContainer = findViewById(R.id.banner_container);
        recyclerView = findViewById(R.id.recycler_view);

        // A GridLayoutManager with a span count of 1 and vertical orientation lays items out as a
        // single-column list; it extends LinearLayoutManager, which is what lets gotoNextItem cast
        // it to call scrollToPositionWithOffset.
        layoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        channelAdapter = new ChannelAdapter();
        recyclerView.setAdapter(channelAdapter);
        // Scrolls to the start when Constant.LiveArray equals Constant.Position, and otherwise to
        // the item after the current channel; with Constant.position 3 the list scrolls to item 4.
        if (Constant.LiveArray == Constant.Position) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        } else {
            recyclerView.getLayoutManager().scrollToPosition(Constant.position + 1);
        }

        player_cntin = findViewById(R.id.player_cntin);
        originalContainerLayoutParams = player_cntin.getLayoutParams();

        player_cntin = findViewById(R.id.player_cntin);
        // The fullscreen button, its icon and the pause and play views are found by the ids of the
        // ExoPlayer control layout; onPause and onResume click the pause and play views.
        fullscreen_btn = findViewById(R.id.exo_fullscreen_button);
        fullscreen_img = findViewById(R.id.exo_fullscreen_icon);
        exopause = findViewById(R.id.exo_pause);
        exoresume = findViewById(R.id.exo_play);
        player_cntin = findViewById(R.id.player_cntin);
        originalContainerLayoutParams = player_cntin.getLayoutParams();
        youTubePlayerView = findViewById(R.id.youtube_view);

        simpleExoPlayerView = findViewById(R.id.player_view);

        // HLS streams play in ExoPlayer, everything else is treated as a YouTube video id
        if (Constant.Stream_url.contains("m3u8")) {
            loadexoplayer(Constant.Stream_url);
        } else {
            loadYouTubePlayer(Constant.Stream_url);
        }

        // With ads off, the banner slot is hidden and the list margins are set by hideBannerAd
        // instead.
        if (Constant.showAd) {
            loadFBBannerAd(); //load facebook banner ad

        } else {
            hideBannerAd();
        }

    }

    /**
     * Adds a Facebook banner to adContainer and starts an asynchronous load; only a failed load
     * changes the layout, through onError below.
     */
    private void loadFBBannerAd() {
        //This is Facebook Banner Ad
        adView = new com.facebook.ads.AdView(getApplicationContext(), Constant.facebook_banner, AdSize.BANNER_HEIGHT_50);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adView);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AdError", "Fb failed :: " + adError.toString());
                adContainer.setVisibility(View.GONE);
                // Removing the failed banner leaves adContainer with no children, and
                // onConfigurationChanged relies on that to keep the slot hidden when returning to
                // portrait.
                adContainer.removeView(adView);
                // The list gets a 28dp top and 10dp bottom margin in place of the banner; at a
                // display density of 2.0 that is 56 px and 20 px, and the int cast drops any
                // fraction.
                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
                int pixelsV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                // The cast needs the list's parent to be a RelativeLayout, otherwise it throws
                // ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        recyclerView.getLayoutParams();
                params.setMargins(0, pixels, 0, pixelsV);
                recyclerView.setLayoutParams(params);
                recyclerView.requestLayout();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AdLoad", "onAdLoaded: ");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener is attached through the load config, so its callbacks run only after loadAd
        // below has started the request.
        AdView.AdViewLoadConfig loadConfig = adView.buildLoadAdConfig().withAdListener(listener).build();
        adView.loadAd(loadConfig);
    }

    /**
     * Used when ads are off: hides the banner slot and gives the list no top margin and a 5dp
     * bottom margin, 10 px at density 2.0.
     */
    private void hideBannerAd() {
        adContainer.setVisibility(View.GONE);
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                recyclerView.getLayoutParams();
        params.setMargins(0, 0, 0, pixels);
        recyclerView.setLayoutParams(params);
        recyclerView.requestLayout();
    }


    /**
     * Switches the screen to the YouTube player for the given video id. Any ExoPlayer is stopped
     * and released and any earlier YouTube player is released before the view is initialized with
     * Constant.developer_key; the video itself loads later, in the success callback.
     */
    public void loadYouTubePlayer(final String videoId) {
        if (player != null) {
            player.stop();
            player.release();
        }
        // Releasing the old YouTube player before initializing again, and clearing the field,
        // keeps onDestroy and the next loader from touching a released player.
        if (youTubePlayer != null) {
            youTubePlayer.release();
            youTubePlayer = null;
        }

        // Only one player view is visible at a time; loadexoplayer does the reverse.
        youTubePlayerView.setVisibility(View.VISIBLE);
        simpleExoPlayerView.setVisibility(View.GONE);
        YouTubePlayer.OnInitializedListener listener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // The player handed to this callback is kept in the field so the other loaders and
                // onDestroy can release it.
                youTubePlayer = player;
                player.setPlayerStateChangeListener(playerStateChangeListener);
                player.setPlaybackEventListener(playbackEventListener);
                // A restored player keeps its previous video, so a new one is loaded only on a
                // fresh initialization.
                if (!wasRestored) {
                    Log.e(TAG, "Listener-videoId... " + videoId);
                    player.loadVideo(videoId);
                }
                // The built-in fullscreen button is hidden on every initialization, restored or
                // not; the layout changes size only when the device rotates, in
                // onConfigurationChanged.
                player.setShowFullscreenButton(false);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
                Log.e(TAG, "Listener-onInitializationFailure... " + error);
            }
        };

        // Initialization finishes asynchronously, and youTubePlayer stays null until
        // onInitializationSuccess assigns it.
        youTubePlayerView.initialize(Constant.developer_key, listener);
        youTubePlayerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
    }

    /**
     * Only the buffering state is logged; the other playback callbacks do nothing.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onBuffering(boolean isBuffering) {
            Log.d("Buffer Error", String.valueOf(isBuffering));
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onPlaying() {
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
        }

        @Override
        public void onStopped() {
        }
    };
    /**
     * Only player errors are logged; a failed video leaves the screen as it is.
     */
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onAdStarted() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            Log.d("Failure Error", errorReason.toString());
        }

        @Override
        public void onLoaded(String videoId) {
        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onVideoStarted() {
        }
    };

    /**
     * Binds every entry of Constant.newsChannelsList, read as a map by the keys "image" and "name"
     * here and "url" and "type" in the navigation methods.
     */
    public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.MyViewHolder> {
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_player_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // Glide is given the application context, so the image request follows the
            // application's lifecycle rather than this activity's.
            Glide.with(LiveYoutube.this.getApplicationContext()).load(Constant.newsChannelsList.get(position).get("image")).into(holder.imageView);
            holder.txtview.setText(Constant.newsChannelsList.get(position).get("name"));
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Stops the radio service's playback through its static transport controls
                    // when they have been set, so radio and video do not play together.
                    if (RadioService.transportControls != null) {
                        RadioService.transportControls.stop();
                    }
                    // Both counters rise on every tap. Starting from zero with interstitial_freq
                    // 3, tap 2 shows an ad and resets interstitialAdCount to 0, taps 3 and 4 bring
                    // it to 1 and 2, and tap 5 shows the next ad.
                    Constant.interstitialAdCount = Constant.interstitialAdCount + 1;
                    Constant.interstitialClickCount = Constant.interstitialClickCount + 1;

                    // interstitialClickCount triggers only when it equals exactly 2, and is never
                    // reset here. interstitial_freq must not be zero, or the modulo in the next
                    // branch throws ArithmeticException.
                    if (Constant.showAd && Constant.interstitialClickCount == 2) {
                        Constant.interstitialAdCount = 0;
                        // When MainActivity's interstitial is ready it is shown and gotoNextItem
                        // runs; otherwise the switch proceeds through gotoNextItemWithoutAd as if
                        // no ad were due.
                        if (MainActivity.interstitialAdd != null && MainActivity.interstitialAdd.isLoaded()) {
                            MainActivity.interstitialAdd.show();
                            gotoNextItem(position);
                        } else {
                            gotoNextItemWithoutAd(position);
                        }
                    } else if (Constant.showAd && Constant.interstitialAdCount % Constant.interstitial_freq == 0) {
                        //Check availability Google interstitial ad
                        if (MainActivity.interstitialAdd != null && MainActivity.interstitialAdd.isLoaded()) {
                            MainActivity.interstitialAdd.show();
                            gotoNextItem(position);
                        } else {
                            gotoNextItemWithoutAd(position);
                        }

                    } else {
                        gotoNextItemWithoutAd(position);
                    }
                }
            });
        }

        /**
         * Besides returning the size, writes it into Constant.LiveArray each time the RecyclerView
         * asks, and the wrap-around scroll checks compare against that value.
         */
        @Override
        public int getItemCount() {
            Constant.LiveArray = Constant.newsChannelsList.size();
            return Constant.newsChannelsList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            LinearLayout linearLayout;
            TextView txtview;


            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview);
                txtview = itemView.findViewById(R.id.txtview);
                linearLayout = itemView.findViewById(R.id.linerlayout);

            }
        }
    }

    /**
     * Holds an image resource id, a label, a stream string and a status for one entry.
     */
    public class Data {
        public int imageId, status;
        public String txt, stream;

        Data(int imageId, String txt, String stream, int status) {
            this.imageId = imageId;
            this.txt = txt;
            this.stream = stream;
            this.status = status;

        }
    }

    /**
     * In landscape the player container fills the display and the list and banner are hidden. In
     * portrait the list, the expand icon and the container's original layout params come back.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            player_cntin.setLayoutParams(Utill.getLayoutParamsBasedOnParent(player_cntin,
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            // Display.getWidth and getHeight give the current size in pixels, for example 1920 by
            // 1080 in landscape, and that becomes the container size.
            Display display = getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            RelativeLayout.LayoutParams params;
            params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fullscreen_img.setImageResource(R.drawable.ic_fullscreen_skrink);
            // These params, set on the container, are the landscape size that stays in effect.
            this.player_cntin.setLayoutParams(params);
            recyclerView.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The portrait branch restores the list even when it was visible already; other
            // orientation values change nothing.
            recyclerView.setVisibility(View.VISIBLE);
            fullscreen_img.setImageResource(R.drawable.ic_fullscreen_expand);
            this.player_cntin.setLayoutParams(originalContainerLayoutParams);
            // Only a banner that loaded comes back; without ads or after an error the container
            // is empty and stays hidden.
            if (adContainer.getChildCount() > 0) {
                adContainer.setVisibility(View.VISIBLE);
            }
        }
        // Activity requires super.onConfigurationChanged to be called, otherwise the framework
        // throws SuperNotCalledException.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds a fresh ExoPlayer for an HLS URL. The YouTube player and any previous ExoPlayer are
     * released first, then a new player is created with adaptive track selection, attached to the
     * view, given an HLS source and started.
     */
    public void loadexoplayer(String videoURL) {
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
        //create media source
        // create a bandwidth meter
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // create a track selector
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        // The same bandwidth meter also goes to the data source factory below, so the throughput
        // it measures while downloading drives the adaptive track choice.
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        // create a load control
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // create a player
        player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), trackSelector, loadControl);
        // The listener shows the progress bar only while the player is buffering; the other
        // callbacks just log or do nothing.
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

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.e(TAG, "Listener-onPlayerStateChanged..." + playbackState);

                // STATE_BUFFERING shows the spinner and every other state hides it, so idle, ready
                // and ended all leave it invisible.
                if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                if (playbackState == ExoPlayer.STATE_READY) {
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
        // fullscreen

        fullscreen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check oriantation
                if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                    // Requesting landscape locks the orientation, and the rotation that follows
                    // triggers onConfigurationChanged, which resizes the container.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    fullscreen_img.setImageResource(R.drawable.ic_fullscreen_expand);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            }
        });
        player.stop();

        player.setPlayWhenReady(true);
        simpleExoPlayerView.requestFocus();
        simpleExoPlayerView.setPlayer(player);

        Uri uri = Uri.parse(videoURL);
        // create a data source factory
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "exoplayer2example"), bandwidthMeter);
        // extractor factory
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // media source
        MediaSource mediaSource = new HlsMediaSource(uri, dataSourceFactory, 1, null, null);
        // The HLS source above has a minimum retry count of 1 for failed loads and no event
        // handler or listener. Preparing starts loading the playlist, and with playWhenReady set,
        // playback begins once enough is buffered.
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);

        // A view holds one click listener, so this one replaces the listener set above; it does
        // not change the icon, which onConfigurationChanged sets after the rotation.
        fullscreen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check oriantation
                if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    @Override
    public void stopNotification() {
        NotificationManager nManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only those of this screen.
        nManager.cancelAll();
    }

    /**
     * Shows a centered message for one second. If it is still showing then, it is dismissed,
     * MainActivity's Facebook interstitial is shown and the activity finishes; dismissing it
     * earlier removes the pending runnable, so none of that happens.
     */
    public void showDialog(View view) {
        final AlertDialog alert = new AlertDialog.Builder(view.getContext())
                .setMessage("Showing Full Screen Ad....")
                .create();
        alert.setCanceledOnTouchOutside(false);
        if (alert != null && !alert.isShowing()) {
            alert.show();
            // The message view is looked up after show(), once the dialog's content view exists.
            TextView textView = alert.findViewById(android.R.id.message);
            textView.setGravity(Gravity.CENTER);
        }
        // The Handler uses the looper of the calling thread, so the runnable runs on the UI thread
        // when this is called from a click.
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
                handler.removeCallbacks(runnable);
            }
        });
        // The one-second delay is the time the message stays up before the ad.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Switches to the tapped channel with no ad. Without a connected network it only shows a toast
     * and keeps the current channel and Constant.position. Otherwise the entry's "type" decides:
     * "youtube" opens the watch page, "browser" opens the url in a browser, and anything else
     * plays in this activity.
     */
    private void gotoNextItemWithoutAd(int position) {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            Constant.position = position;
            // For entries played in place, "url" must be non-null, since check_url.contains is
            // called on it.
            String check_url = Constant.newsChannelsList.get(position).get("url");
            channelCount++;
            Log.d(TAG, "channelCount :" + channelCount);

            if (Constant.newsChannelsList.get(position).get("type") != null && Constant.newsChannelsList.get(position).get("type").equalsIgnoreCase("youtube")) {
                //intent Youtube
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Constant.newsChannelsList.get(position).get("url")));
                // The entry's url is appended to a YouTube watch URL as the video id; if no app
                // can open it, only a log line is written.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    Log.d("ActivityNotFound", exception.toString());
                }
            } else if (Constant.newsChannelsList.get(position).get("type") != null && Constant.newsChannelsList.get(position).get("type").equalsIgnoreCase("browser")) {
                //intent browser
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.newsChannelsList.get(position).get("url")));
                // The browser intent starts in a new task and first targets one fixed browser
                // package.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    // Clearing the package lets the system choose any app that handles the URL.
                    intent.setPackage(null);

                    startActivity(intent);
                }
            } else {
                //play item
                if (!check_url.contains("m3u8")) {
                    // Same rule as onCreate: a url containing "m3u8" goes to ExoPlayer, anything
                    // else to the YouTube player as a video id.
                    Constant.Stream_url = Constant.newsChannelsList.get(position).get("url");
                    loadYouTubePlayer(Constant.Stream_url);
                } else {
                    Constant.Stream_url = Constant.newsChannelsList.get(position).get("url");
                    loadexoplayer(Constant.Stream_url);
                }//set focus
                // Scrolls so the item after the playing one is at the top, wrapping at the end:
                // with 10 channels, playing index 9 gives LiveArray 10, equal to 9 + 1, so the
                // list goes back to 0, while index 4 scrolls to 5.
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

    private void loadGoogleInterestialAdWithNextItem(final int currentPosition) {
        MainActivity.interstitialAdd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        MainActivity.interstitialAdd.setAdUnitId(Constant.remote_adMob_interstitial);

        AdRequest.Builder builder = new AdRequest.Builder();
        MainActivity.interstitialAdd.loadAd(builder.build());
        MainActivity.interstitialAdd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                gotoNextItem(currentPosition);
                Constant.interstitialAdCount = 1;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // Code to be executed when an ad request fails.
                gotoNextItem(currentPosition);
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                MainActivity.interstitialAdd.show();
            }
        });

    }

    /**
     * Runs after an interstitial has been shown and repeats gotoNextItemWithoutAd with these
     * differences. A "youtube" watch intent is only stored in Constant.intent, not started. A
     * "browser" intent is started and then stored whether or not that worked. In-place playback
     * also sets Constant.isFromSamePageLoad.
     */
    private void gotoNextItem(int position) {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            Constant.position = position;
            String check_url = Constant.newsChannelsList.get(position).get("url");
            channelCount++;
            Log.d(TAG, "channelCount :" + channelCount);

            if (Constant.newsChannelsList.get(position).get("type") != null && Constant.newsChannelsList.get(position).get("type").equalsIgnoreCase("youtube")) {
                //intent Youtube
                Constant.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Constant.newsChannelsList.get(position).get("url")));
            } else if (Constant.newsChannelsList.get(position).get("type") != null && Constant.newsChannelsList.get(position).get("type").equalsIgnoreCase("browser")) {
                //intent browser
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.newsChannelsList.get(position).get("url")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    // When the fixed browser package is missing, the package is cleared but
                    // nothing is launched here; the intent stored next can then open in any app
                    // that handles the URL.
                    intent.setPackage(null);
                }
                Constant.intent = intent;

            } else {
                //play item
                if (!check_url.contains("m3u8")) {
                    Constant.Stream_url = Constant.newsChannelsList.get(position).get("url");
                    loadYouTubePlayer(Constant.Stream_url);
                } else {
                    Constant.Stream_url = Constant.newsChannelsList.get(position).get("url");
                    loadexoplayer(Constant.Stream_url);
                }//set focus
                if (Constant.LiveArray == Constant.position + 1) {

                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                } else {

                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(Constant.position + 1, 0);
                }
                // Set only on the in-place playback path, not for the YouTube or browser branches.
                Constant.isFromSamePageLoad = true;

            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }


    private void loadLiveYoutube(String videoId) {
        Constant.Stream_url = videoId;
        finish();
        Intent intent = new Intent(getApplicationContext(), LiveYoutube.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exoresume != null) {
            // callOnClick runs the play view's click listener directly, so playback resumes only
            // if a listener is attached to that view.
            exoresume.callOnClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (exopause != null) {
            // Clicks the pause view in the same way, so ExoPlayer stops playing while the activity
            // is in the background.
            exopause.callOnClick();
        }
    }

    @Override
    public void onDestroy() {
        // The banner, the ExoPlayer and the YouTube player are released here.
        super.onDestroy();
        // The banner is destroyed so the ad view does not outlive the activity.
        if (adView != null) {
            adView.destroy();
        }
        // After release the ExoPlayer instance can no longer be used; onDestroy does not clear the
        // field.
        if (player != null) {
            player.release();

        }
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
    }

    private void LiveVideo(final String URL) {
        progressBar.setVisibility(View.VISIBLE);
        ConnectivityManager connManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WebClient web = new WebClient();
                        try {
                            String response = web.doGetReq(URL);
                            Log.d("Home_page_Array :", response);
                            if (response != null) {
                                JSONObject jsonObjectResponse = new JSONObject(response);
                                Log.e("getresponse", response);

                                JSONArray jsonArray_items = jsonObjectResponse.getJSONArray("items");
                                if (jsonArray_items.length() > 0) {
                                    for (int i = 0; i < jsonArray_items.length(); i++) {
                                        JSONObject newsObjectItem = jsonArray_items.getJSONObject(i);
                                        if (newsObjectItem.has("id")) {
                                            JSONObject newsObjectId = newsObjectItem.getJSONObject("id");
                                            if (newsObjectId.has("videoId")) {
                                                Constant.Stream_url = newsObjectId.getString("videoId");
                                            }
                                        }
                                    }

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            finish();
                                            Intent intent = new Intent(getApplicationContext(), LiveYoutube.class);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            thread.start();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity by default, and the player is stopped and
        // paused after that call.
        super.onBackPressed();
        if (player != null) {
            player.stop();
            player.setPlayWhenReady(false);
        }
        // overridePendingTransition has to come right after finish to set the exit animation.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.animation_leave);
    }
}
