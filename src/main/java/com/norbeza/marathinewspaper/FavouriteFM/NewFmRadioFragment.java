package com.norbeza.marathinewspaper.FavouriteFM;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norbeza.marathinewspaper.ItemAdapter;
import com.norbeza.marathinewspaper.RadioManagerService.RadioManager;

import java.util.HashMap;
import java.util.List;

/**
 * The FM tab: the stations of the data file; a tap plays the station, a tap on the station that
 * plays pauses it.
 */
public class NewFmRadioFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<HashMap<String, String>> stations = ItemAdapter.load(getContext(), "fm");
        return ItemAdapter.grid(getContext(), stations, new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RadioManager.with(getContext()).playOrPause(stations.get(position).get("url"), stations.get(position).get("name"));
            }
        });
    }
}
