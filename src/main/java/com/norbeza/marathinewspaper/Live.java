package com.norbeza.marathinewspaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;

/**
 * The Live Tv tab: a grid of the channels of one list of the data file ("live", or the category
 * named by the "live" argument). A tap opens "youtube" and "browser" entries outside the app, as
 * the players do, and plays any other entry in the player screen.
 */
public class Live extends Fragment {
    /** The category lists of the data file, which MusicTv shows. */
    public static final String Local = "local", Music = "music", Hindu = "hindu", Chriristian = "christian", Muslim = "muslim";
    private List<HashMap<String, String>> channels;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String list = getArguments() == null ? "live" : getArguments().getString("live", "live");
        channels = ItemAdapter.load(getContext(), list);
        Constant.newsChannelsList = channels;
        return ItemAdapter.grid(getContext(), channels, new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                open(position);
            }
        });
    }

    private void open(int position) {
        // The player lists Constant.newsChannelsList, so it gets the list tapped in.
        Constant.newsChannelsList = channels;
        Constant.position = position;
        String type = channels.get(position).get("type");
        String url = channels.get(position).get("url");
        if ("youtube".equalsIgnoreCase(type)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + url)));
            } catch (ActivityNotFoundException exception) {
                Log.d("ActivityNotFound", exception.toString());
            }
        } else if ("browser".equalsIgnoreCase(type)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.android.chrome");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                intent.setPackage(null);
                startActivity(intent);
            }
        } else {
            Constant.Stream_url = url;
            startActivity(new Intent(getActivity(), playerActivity()));
        }
    }

    /**
     * The player screen that plays a channel.
     */
    protected Class<? extends Activity> playerActivity() {
        return LiveYoutube.class;
    }
}
