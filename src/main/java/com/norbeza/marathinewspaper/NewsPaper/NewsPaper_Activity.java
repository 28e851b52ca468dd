/*
 * Hosts NewsPaperFragment as the whole content view.
 */
package com.norbeza.marathinewspaper.NewsPaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The newspapers on a screen of their own.
 */
public class NewsPaper_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself; adding another would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new NewsPaperFragment()).commit();
        }
    }
}
