/*
 * Hosts NewFmRadioFragment as the whole content view.
 */
package com.norbeza.marathinewspaper.FavouriteFM;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The FM stations on a screen of their own.
 */
public class FavouriteFM_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself; adding another would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new NewFmRadioFragment()).commit();
        }
    }
}
