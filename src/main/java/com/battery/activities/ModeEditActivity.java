/*
 * Lets the user edit a mode in a form and saves it as the custom mode. onCreate fills the name
 * field, spinners and check boxes from the ModeItem passed in the intent. save builds a new
 * ModeSettings from the same controls, mapping spinner positions back the same way. It then stores
 * the name and settings in battery_pref and returns RESULT_OK.
 */
package com.battery.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.battery.battery.R;

import model.ModeItem;
import model.ModeSettings;
import util.ModeSettingsStore;

/**
 * Edits the custom mode's name and settings; saving stores them in battery_pref, where
 * ModesFragment reads the custom mode back.
 */
public class ModeEditActivity extends Activity {

    private EditText name;
    private Spinner brightness;
    private Spinner timeout;
    private CheckBox vibrate;
    private CheckBox wifi;
    private CheckBox bluetooth;
    private CheckBox sync;
    private CheckBox haptic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mode_edit_activity);
        name = findViewById(R.id.mode_name);
        brightness = findViewById(R.id.mode_brightness);
        timeout = findViewById(R.id.mode_timeout);
        vibrate = findViewById(R.id.mode_vibrate);
        wifi = findViewById(R.id.mode_wifi);
        bluetooth = findViewById(R.id.mode_bluetooth);
        sync = findViewById(R.id.mode_sync);
        haptic = findViewById(R.id.mode_haptic);

        // The extra is required: without it mode is null.
        ModeItem mode = (ModeItem) getIntent().getSerializableExtra("com.battery.battery.extra_edit_mode");
        ModeSettings settings = mode.getSettings();
        name.setText(mode.getName());
        // Spinner positions start at 0 and brightness levels at 1, so level 3 selects position 2;
        // save adds the 1 back.
        brightness.setSelection(settings.getBrightnessLevel() - 1);
        // The position equals the TimeoutOption ordinal, so the spinner's entries must follow the
        // enum's order.
        timeout.setSelection(settings.getScreenTimeout().ordinal());
        vibrate.setChecked(settings.isVibrate());
        wifi.setChecked(settings.isWifiOn());
        bluetooth.setChecked(settings.isBluetoothOn());
        sync.setChecked(settings.isSyncOn());
        haptic.setChecked(settings.isHapticFeedbackOn());

        findViewById(R.id.mode_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // A fresh ModeSettings, so every value comes from the form and none carries over from the
        // edited mode.
        ModeSettings settings = new ModeSettings();
        settings.setBrightnessLevel(brightness.getSelectedItemPosition() + 1);
        settings.setScreenTimeout(ModeSettings.TimeoutOption.values()[timeout.getSelectedItemPosition()]);
        settings.setVibrate(vibrate.isChecked());
        settings.setWifiOn(wifi.isChecked());
        settings.setBluetoothOn(bluetooth.isChecked());
        settings.setSyncOn(sync.isChecked());
        settings.setHapticFeedbackOn(haptic.isChecked());

        SharedPreferences pref = getSharedPreferences("battery_pref", MODE_PRIVATE);
        // commit writes the name synchronously; ModeSettingsStore.save gets the same preferences
        // for the settings.
        pref.edit().putString("custom_mode_name", name.getText().toString()).commit();
        ModeSettingsStore.save(settings, pref);
        // The result is set before finish so that the caller receives it.
        setResult(RESULT_OK);
        finish();
    }
}
