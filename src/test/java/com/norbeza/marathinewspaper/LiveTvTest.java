/*
 * Checks the live TV tab and the music screen. It covers the channel rows shown, which player each
 * tap opens and what the tap leaves in Constant. A tap opens LiveYoutube when the remote adMob
 * flag is on, and the Facebook player otherwise. YouTube and browser entries leave the app
 * instead.
 */
package com.norbeza.marathinewspaper;

import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norbeza.marathinewspaper.FacebookAdActivity.LiveFacebook;
import com.norbeza.marathinewspaper.FacebookAdActivity.LiveYoutubeFacebookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveTvTest extends AppTest {
    @Test
    public void tabShowsTheChannelsAndATapOpensLiveYoutubeWithTheStream() {
        // adMob only takes effect after a fetch has been activated, so the screen is started twice
        // and the Live fragment is used.
        FirebaseRemoteConfig.getInstance().putServerValue("adMob", "true");
        RecyclerView channels = list(startAfterFetch(), Live.class);
        // The list behind the tab is read from Constant. Rows 0 and 4 are its first and last
        // entries.
        assertEquals(5, Constant.newsChannelsList.size());
        assertEquals("एबीपी माझा", itemName(channels, 0));
        assertEquals("साम टीव्ही", itemName(channels, 4));

        item(channels, 4).performClick();
        Intent player = nextStartedActivity();
        assertEquals(LiveYoutube.class.getName(), player.getComponent().getClassName());
        // Before the player starts, the tap stores the chosen stream and its row in Constant,
        // which the player screen reads.
        assertEquals("https://stream.example.com/saam/index.m3u8", Constant.Stream_url);
        assertEquals(4, Constant.position);
    }

    @Test
    public void inFacebookModeATapOpensTheFacebookPlayer() {
        // With adMob at its reset value of false, the tab uses the LiveFacebook fragment.
        RecyclerView channels = list(startMain(), LiveFacebook.class);
        item(channels, 0).performClick();
        assertEquals(LiveYoutubeFacebookActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(PlayerScreenTest.HLS, Constant.Stream_url);
    }

    @Test
    public void youtubeAndBrowserEntriesOpenOutsideTheApp() {
        RecyclerView channels = list(startMain(), LiveFacebook.class);
        item(channels, 2).performClick();
        // Row 2 opens a YouTube watch address and row 3 opens a Chrome browser intent. Neither
        // sets a stream, so Stream_url keeps its reset value.
        assertEquals("https://www.youtube.com/watch?v=tv9marathi-live-id", nextStartedActivity().getDataString());
        item(channels, 3).performClick();
        Intent browser = nextStartedActivity();
        assertEquals("https://www.example.com/news18lokmat/live", browser.getDataString());
        assertEquals("com.android.chrome", browser.getPackage());
        assertEquals("", Constant.Stream_url);
    }

    @Test
    public void musicTvShowsTheCategoryNamedByItsExtras() {
        // The "live" extra chooses the channel category and the "title" extra sets the screen
        // title.
        Intent intent = new Intent(app, MusicTv.class).putExtra("live", Live.Music).putExtra("title", "Music Live TV");
        MusicTv music = Robolectric.buildActivity(MusicTv.class, intent).setup().get();
        idle();
        assertEquals("Music Live TV", music.getTitle().toString());
        RecyclerView channels = list(music, Live.class);
        assertEquals(1, channels.getAdapter().getItemCount());
        assertEquals("संगीत मराठी", itemName(channels, 0));
        item(channels, 0).performClick();
        assertEquals(LiveYoutube.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
