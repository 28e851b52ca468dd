package com.norbeza.marathinewspaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A channel category: the list of the data file named by the "live" extra, titled by the "title"
 * extra.
 */
public class MusicTv extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            Live live = new Live();
            live.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, live).commit();
        }
    }
}
