/*
 * Loads the newspaper list from the data file into a grid and turns a tap into an ACTION_VIEW
 * intent for that entry's url, leaving the system to pick the app that opens it.
 */
package com.norbeza.marathinewspaper.NewsPaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norbeza.marathinewspaper.ItemAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * The News Paper tab: the newspapers of the data file; a tap opens the paper's site.
 */
public class NewsPaperFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so the click listener reads the same list the grid shows, and positions index it
        // directly.
        final List<HashMap<String, String>> papers = ItemAdapter.load(getContext(), "newspaper");
        return ItemAdapter.grid(getContext(), papers, new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(papers.get(position).get("url"))));
            }
        });
    }
}
