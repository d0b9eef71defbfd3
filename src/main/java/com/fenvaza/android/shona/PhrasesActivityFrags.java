/*
 * Opens the phrases lesson by adding a RomanceFragment to R.id.container on first creation only,
 * so recreation keeps the single fragment the manager restores.
 */
package com.fenvaza.android.shona;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * {@link PhrasesActivityFrags} hosts the {@link RomanceFragment}.
 */
public class PhrasesActivityFrags extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frags);

        // on recreation the fragment manager restores the fragment itself
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new RomanceFragment()).commit();
        }
    }
}
