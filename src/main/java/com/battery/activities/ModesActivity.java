/*
 * Hosts ModesFragment as the activity's whole content.
 */
package com.battery.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import battery.modes.ModesFragment;

/** Hosts the battery modes list. */
public class ModesActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the fragment manager re-adds the saved fragment, so adding another here
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ModesFragment()).commit();
        }
    }
}
