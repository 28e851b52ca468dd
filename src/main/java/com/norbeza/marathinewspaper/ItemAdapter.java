/*
 * Builds the tab grids. load parses one named array of the asset data file into string maps, and
 * grid wraps those maps in a three-column RecyclerView backed by this adapter. Each bound cell
 * loads its image with Glide, shows its name and reports taps by position to the caller's
 * listener. The caller keeps the same list and maps positions back to entries, as the tabs do with
 * get("url").
 */
package com.norbeza.marathinewspaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

/**
 * The grids of the Live Tv, FM and News Paper tabs: entries of the data file in the assets, each
 * shown with its image and name in the youtube_player_item layout.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {
    private static final String DATA_FILE = "data.json";
    private final List<HashMap<String, String>> items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ItemAdapter(List<HashMap<String, String>> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Reads the list of the given name from the data file: each entry's fields ("name", "image",
     * "url" and, for channels, "type") as a map.
     */
    public static List<HashMap<String, String>> load(Context context, String listName) {
        List<HashMap<String, String>> list = new ArrayList<>();
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token; the file is parsed whole on every call. E.g.
            // {"fm":[{"name":"A","url":"u"}]} with listName fm yields one map {name=A, url=u}.
            JSONArray array = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray(listName);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                HashMap<String, String> item = new HashMap<>();
                // Copies every key of the entry, so fields beyond name, image, url and type are
                // kept too.
                for (Iterator<String> keys = entry.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    item.put(key, entry.getString(key));
                }
                list.add(item);
            }
        } catch (IOException | JSONException e) {
            // A missing file, malformed JSON or an absent list name all end here, so the calling
            // tab fails at creation instead of showing an empty grid.
            throw new IllegalStateException("Cannot read the list " + listName + " of " + DATA_FILE, e);
        }
        return list;
    }

    /**
     * A three-column grid of the items.
     */
    public static RecyclerView grid(Context context, List<HashMap<String, String>> items, OnItemClickListener listener) {
        RecyclerView recyclerView = new RecyclerView(context);
        // Three columns: seven items fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(new ItemAdapter(items, listener));
        return recyclerView;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_player_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Glide loads the "image" value into the cell's view; when a cell is recycled, the new
        // load replaces the one started for its previous item.
        Glide.with(holder.imageView.getContext()).load(items.get(position).get("image")).into(holder.imageView);
        holder.txtview.setText(items.get(position).get("name"));
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position bound to this cell; the listener indexes its own list with
                // it.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout linearLayout;
        TextView txtview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in youtube_player_item, or findViewById returns null and
            // binding fails.
            imageView = itemView.findViewById(R.id.imageview);
            txtview = itemView.findViewById(R.id.txtview);
            linearLayout = itemView.findViewById(R.id.linerlayout);
        }
    }
}
