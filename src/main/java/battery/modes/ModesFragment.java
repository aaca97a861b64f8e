/*
 * Shows four power modes in a list and ticks the checkbox of the selected one. Three are presets
 * with fixed settings, and one is a custom mode with id -1004. refreshModes rebuilds the list and
 * the selected id from the "battery_pref" SharedPreferences. On the first visit it fills the
 * custom mode from the device's current system settings and stores that snapshot. It runs on every
 * onResume and whenever the "apply_mode_broadcast" receiver fires, which is registered in
 * onCreateView and unregistered in onDestroyView. ModeAdapter binds each ModeItem to a
 * ModeViewHolder and attaches the row listeners, which reach back through adapter.fragment and
 * share the returnedFromEdit flag.
 */
package battery.modes;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.battery.battery.R;
import com.battery.view.RippleView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import model.ModeItem;
import model.ModeSettings;
import util.Brightness;
import util.ModeSettingsStore;
import util.ToastHelper;

public class ModesFragment extends Fragment {

    public static final int NO_REQUEST_CODE = 0;

    /**
     * Holds the list built by the latest refreshModes call. The same list object is handed to the
     * adapter, so both refer to one list.
     */
    private ArrayList modes;
    private RecyclerView recyclerView;
    /**
     * Created in onCreateView, and refreshModes writes into it. refreshModes therefore depends on
     * the view already existing, which holds for onResume because it follows onCreateView.
     */
    private ModeAdapter adapter;
    /**
     * Set by ModeEditClickListener when the edit activity starts. ModeCompleteListener clears it,
     * skipping the custom mode's edit dialog once while it is set.
     */
    boolean returnedFromEdit = false;

    /**
     * Rebuilds the list so the checkbox follows the newly selected mode. It also shows a toast
     * that joins the "extra_mode_name" extra with the mode_applied string. Other actions fall
     * through untouched.
     */
    private BroadcastReceiver modeReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {

            if (TextUtils.equals(intent.getAction(), "apply_mode_broadcast")) {

                refreshModes();
                ToastHelper.makeToast(context,
                        intent.getStringExtra("extra_mode_name") + " " + context.getString(R.string.mode_applied)).show();
            }
        }
    };

    /**
     * Builds all four ModeItems and the selected id from scratch, then pushes them into the
     * adapter and rebinds. It calls getActivity() directly, so it needs the fragment to be
     * attached.
     */
    private void refreshModes() {

        SharedPreferences mPref = getActivity().getSharedPreferences("battery_pref", Context.MODE_PRIVATE);
        boolean isFirst = false;
        try{
            // A missing key reads as true, meaning this is the first visit. A value of another
            // type throws: the key is removed and isFirst stays false, so the saved-settings
            // branch runs.
            isFirst = mPref.getBoolean("is_first_enter_mode", true);
        }catch (Exception exception){
            mPref.edit().remove("is_first_enter_mode").commit();
        }


        Context context = getActivity();
        ModeItem modeItem;
        ModeSettings config;

        // A fresh list on each call, so repeated refreshes never duplicate entries.
        modes = new ArrayList<ModeItem>();

        // The three presets never read preferences. They differ only in brightness level, screen
        // timeout and vibrate, and all turn Wi-Fi, Bluetooth, sync and haptic feedback off.
        modeItem = new ModeItem(-1001,
                R.drawable.ic_battery_saving,
                context.getString(R.string.imp_battery_life),
                context.getString(R.string.battery_life_mode_desc));

        config = new ModeSettings();
        config.setBrightnessLevel(2);
        config.setScreenTimeout(ModeSettings.TimeoutOption.SEC_15);
        config.setVibrate(false);
        config.setWifiOn(false);
        config.setBluetoothOn(false);
        config.setSyncOn(false);
        config.setHapticFeedbackOn(false);

        modeItem.setSettings(config);
        modes.add(modeItem);

        modeItem = new ModeItem(-1002,
                R.drawable.ic_power_saving,
                context.getString(R.string.balanced),
                context.getString(R.string.balanced_mode_desc));

        config = new ModeSettings();
        config.setBrightnessLevel(1);
        config.setScreenTimeout(ModeSettings.TimeoutOption.SEC_30);
        config.setVibrate(true);
        config.setWifiOn(false);
        config.setBluetoothOn(false);
        config.setSyncOn(false);
        config.setHapticFeedbackOn(false);

        modeItem.setSettings(config);
        modes.add(modeItem);

        modeItem = new ModeItem(-1003,
                R.drawable.ic_high_performance,
                context.getString(R.string.high_performance),
                context.getString(R.string.high_performance_mode_desc));

        config = new ModeSettings();
        config.setBrightnessLevel(3);
        config.setScreenTimeout(ModeSettings.TimeoutOption.SEC_15);
        config.setVibrate(false);
        config.setWifiOn(false);
        config.setBluetoothOn(false);
        config.setSyncOn(false);
        config.setHapticFeedbackOn(false);

        modeItem.setSettings(config);
        modes.add(modeItem);

        String customModeName;

        // The first visit uses the localized home_mode name. Later visits read "custom_mode_name",
        // falling back to "My mode".
        if(isFirst) {
            customModeName = context.getString(R.string.home_mode);
        } else {
            customModeName = mPref.getString("custom_mode_name", "My mode");
        }

            modeItem = new ModeItem(-1004,
                    R.drawable.ic_mobile,
                    customModeName,
                    context.getString(R.string.custom_mode_desc));

        // First visit: the custom mode becomes a snapshot of the device's current settings, read
        // through Settings.System and system services.
        if(isFirst) {

            config = new ModeSettings();

            boolean isAutoBrightness = false;

            try {
                // A failed read leaves isAutoBrightness false, so the manual-percentage mapping
                // below is used instead of level 1.
                isAutoBrightness = Settings.System.getInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            int brightness;

            if(isAutoBrightness) {
                brightness = 1;
            } else {
                // current brightness as a percentage of the 0..255 system range
                int brightnessPercent = 0;
                try {
                    brightnessPercent = Settings.System.getInt(context.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS) * 100 / 255;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // Worked example: a system brightness of 128 gives 128*100/255 = 50 with integer
                // division, which falls in 20..69 and yields level 4. A value of 255 gives 100 and
                // level 6. A value of 20 gives 7 and level 2, and so does a failed read, which
                // leaves 0.
                if (brightnessPercent == 100) {
                    brightness = 6;
                } else if (brightnessPercent < 100 && brightnessPercent >= 70) {
                    brightness = 5;
                } else if (brightnessPercent < 70 && brightnessPercent >= 20) {
                    brightness = 4;
                } else if (brightnessPercent < 20 && brightnessPercent >= 10) {
                    brightness = 3;
                }else {
                    brightness = 2;
                }
            }

            config.setBrightnessLevel(brightness);

            // The system timeout is in milliseconds. A failed read leaves 0, which matches no
            // option.
            long screenTimeout = 0;
            try {
                screenTimeout = Settings.System.getInt(context.getContentResolver(),
                        Settings.System.SCREEN_OFF_TIMEOUT);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Only an exact match picks an option. For example, 60000 ms selects MIN_01, while
            // 45000 ms or a failed read stays at SEC_30.
            ModeSettings.TimeoutOption timeoutOption = ModeSettings.TimeoutOption.SEC_30;

            if(screenTimeout == TimeUnit.SECONDS.toMillis(15)) {
                timeoutOption = ModeSettings.TimeoutOption.SEC_15;
            } else if (screenTimeout == TimeUnit.SECONDS.toMillis(30)) {
                timeoutOption = ModeSettings.TimeoutOption.SEC_30;
            } else if (screenTimeout == TimeUnit.MINUTES.toMillis(1)) {
                timeoutOption = ModeSettings.TimeoutOption.MIN_01;
            } else if (screenTimeout == TimeUnit.MINUTES.toMillis(2)) {
                timeoutOption = ModeSettings.TimeoutOption.MIN_02;
            } else if (screenTimeout == TimeUnit.MINUTES.toMillis(5)) {
                timeoutOption = ModeSettings.TimeoutOption.MIN_05;
            } else if (screenTimeout == TimeUnit.MINUTES.toMillis(10)) {
                timeoutOption = ModeSettings.TimeoutOption.MIN_10;
            } else if (screenTimeout == TimeUnit.MINUTES.toMillis(30)) {
                timeoutOption = ModeSettings.TimeoutOption.MIN_30;
            }

            config.setScreenTimeout(timeoutOption);

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Only the vibrate ringer mode counts as on; normal and silent both set vibrate off.
            config.setVibrate((audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE));

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // A missing WifiManager is treated as Wi-Fi off.
            config.setWifiOn(wifiManager != null && wifiManager.isWifiEnabled());

            BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bt = btManager.getAdapter();
            boolean btEnabled = false;

            // No Bluetooth adapter, or an exception from isEnabled, both count as Bluetooth off.
            if(bt != null) {
                try{
                    btEnabled = bt.isEnabled();
                }catch (Exception exception) {
                    btEnabled = false;
                }
            }

            config.setBluetoothOn(btEnabled);
            // Uses the global automatic-sync switch rather than any single account's setting.
            config.setSyncOn(ContentResolver.getMasterSyncAutomatically());

            boolean isHaptic = false;

            try {
                // Any non-zero setting counts as enabled. A failed read leaves haptic feedback
                // off.
                isHaptic = (Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED) != 0);
            }catch (Exception exception) {
                exception.printStackTrace();
            }

            config.setHapticFeedbackOn(isHaptic);

            // Passes the snapshot to ModeSettingsStore along with the same preferences. The
            // first-visit flag and selected id are then written, each with its own synchronous
            // commit.
            ModeSettingsStore.save(config, mPref);
            // mark that this is not first enter mode anymore
            mPref.edit().putBoolean("is_first_enter_mode", false).commit();
            // After the first visit the custom mode starts out as the selected one.
            mPref.edit().putInt("selected_mode_id", -1004).commit();

        } else {
            // Later visits rebuild the custom mode's settings from stored preference values
            // instead of reading the system.
            config = new ModeSettings();

            int byteBrightness = 0;
            try {
                // A stored value of the wrong type is removed and replaced by the forLevel(1)
                // default.
                byteBrightness = mPref.getInt("screen_brightness", Brightness.forLevel(1));
            }catch (Exception e){
                mPref.edit().remove("screen_brightness").commit();
                byteBrightness = Brightness.forLevel(1);
            }
            int brightness = 1;

            // The stored value is matched against forLevel(1) to forLevel(6); if nothing matches,
            // the level stays 1.
            if(byteBrightness == Brightness.forLevel(1)) {
                brightness = 1;
            } else if (byteBrightness == Brightness.forLevel(2)) {
                brightness = 2;
            } else if (byteBrightness == Brightness.forLevel(3)) {
                brightness = 3;
            } else if (byteBrightness == Brightness.forLevel(4)) {
                brightness = 4;
            } else if (byteBrightness == Brightness.forLevel(5)) {
                brightness = 5;
            } else if (byteBrightness == Brightness.forLevel(6)) {
                brightness = 6;
            }

            config.setBrightnessLevel(brightness);

            // A missing key defaults to SEC_30's timeout. The stored value must equal an option's
            // getTimeout exactly, otherwise SEC_30 is kept.
            long screenTimeout = mPref.getLong("screen_timeout", ModeSettings.TimeoutOption.SEC_30.getTimeout());
            ModeSettings.TimeoutOption timeoutOption = ModeSettings.TimeoutOption.SEC_30;

            if(screenTimeout == ModeSettings.TimeoutOption.SEC_15.getTimeout()) {
                timeoutOption = ModeSettings.TimeoutOption.SEC_15;
            } else if (screenTimeout == ModeSettings.TimeoutOption.SEC_30.getTimeout()) {
                timeoutOption = ModeSettings.TimeoutOption.SEC_30;
            } else if (screenTimeout == ModeSettings.TimeoutOption.MIN_01.getTimeout()) {
                timeoutOption = ModeSettings.TimeoutOption.MIN_01;
            } else if (screenTimeout == ModeSettings.TimeoutOption.MIN_02.getTimeout()) {
                timeoutOption = ModeSettings.TimeoutOption.MIN_02;
            } else if (screenTimeout == ModeSettings.TimeoutOption.MIN_05.getTimeout()) {
                timeoutOption = ModeSettings.TimeoutOption.MIN_05;
            } else if (screenTimeout == ModeSettings.TimeoutOption.MIN_10.getTimeout()) {
                timeoutOption = ModeSettings.TimeoutOption.MIN_10;
            } else if (screenTimeout == ModeSettings.TimeoutOption.MIN_30.getTimeout()) {
                timeoutOption = ModeSettings.TimeoutOption.MIN_30;
            }

            config.setScreenTimeout(timeoutOption);


            // Each of the five flags follows the same pattern. A missing key reads false, and a
            // value of another type throws, is removed, and also leaves false.
            boolean isVibrate = false;
            try{
                isVibrate = mPref.getBoolean("is_vibrate", false);
            }catch (Exception ex) {
                mPref.edit().remove("is_vibrate").commit();
            }
            config.setVibrate(isVibrate);

            boolean isWifiOn = false;
            try {
                isWifiOn = mPref.getBoolean("is_wifi_on", false);
            }catch (Exception e){
                mPref.edit().remove("is_wifi_on").commit();
            }
            config.setWifiOn(isWifiOn);

            boolean isBluetoothOn = false;
            try {
                isBluetoothOn= mPref.getBoolean("is_bluetooth_on", false);
            }catch (Exception e){
                mPref.edit().remove("is_bluetooth_on").commit();
            }
            config.setBluetoothOn(isBluetoothOn);

            boolean isSyncOn = false;
            try {
                isSyncOn = mPref.getBoolean("is_sync_on", false);
            }catch (Exception e) {
                mPref.edit().remove("is_sync_on").commit();
            }
            config.setSyncOn(isSyncOn);

            boolean isHaptic = false;
            try {
                isHaptic = mPref.getBoolean("is_haptic_feedback_on", false);
            }catch (Exception exception) {
                mPref.edit().remove("is_haptic_feedback_on").commit();
            }

            config.setHapticFeedbackOn(isHaptic);
        }

        modeItem.setSettings(config);
        modes.add(modeItem);

        // Replaces the adapter's list with the one just built; the adapter keeps no copy of its
        // own.
        adapter.modes = modes;
        int savedSelectedModeId = -1004;
        try {
            // A missing key or a value of another type falls back to -1004, so the custom mode
            // gets ticked.
            savedSelectedModeId = mPref.getInt("selected_mode_id", -1004);
        }catch (Exception e) {
            mPref.edit().remove("selected_mode_id").commit();
        }

        adapter.selectedModeId = savedSelectedModeId;
        // A full rebind, so every checkbox reflects the new selectedModeId and every row gets
        // listeners for its current ModeItem.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.modes_fragment, container, false);

        recyclerView = view.findViewById(R.id.rvSettings);
        adapter = new ModeAdapter();
        recyclerView.setAdapter(adapter);
        // Registered on the activity each time the view is created. The matching unregister
        // happens in onDestroyView.
        getActivity().registerReceiver(modeReceiver, new IntentFilter("apply_mode_broadcast"));

        return view;
    }

    @Override
    public final void onDestroyView () {
        super.onDestroyView();

        try{
            // An exception from unregistering is only logged, so view teardown still completes.
            getActivity().unregisterReceiver(modeReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so preference changes saved while another screen was in front show
        // up when this fragment returns.
        refreshModes();
    }

    final class ModeAdapter extends RecyclerView.Adapter {

        /**
         * The outer fragment, kept so the row listeners can reach getActivity, the fragment
         * manager and returnedFromEdit.
         */
        final ModesFragment fragment = ModesFragment.this;
        /**
         * Starts empty, so getItemCount is 0 until the first refreshModes call.
         */
        List<ModeItem> modes = new ArrayList<ModeItem>();
        /**
         * Id of the mode whose checkbox is ticked. Each item's getId is compared against it during
         * binding.
         */
        int selectedModeId;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            return new ModeViewHolder(LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.modes_list_item, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

            final ModeViewHolder holder = (ModeViewHolder) viewHolder;

            if (modes.size() > 0) {
                final ModeItem modeItem = modes.get(i);
                holder.icon.setImageResource(modeItem.getIconResId());
                holder.titleView.setText(modeItem.getName());
                holder.subtitleView.setText(modeItem.getDescription());

                // The checkbox only displays the selection and is made non-clickable, so the user
                // cannot toggle it directly.
                holder.checkBox.setChecked(selectedModeId == modeItem.getId());
                holder.checkBox.setClickable(false);

                // Only the custom row shows the edit and delete buttons, and only edit gets a
                // click listener here. Other rows hide both buttons with GONE, so a listener left
                // on a recycled holder by an earlier bind cannot be reached.
                if(modeItem.getId() == -1004){
                    holder.editButton.setVisibility(View.VISIBLE);
                    holder.deleteButton.setVisibility(View.VISIBLE);

                    holder.editButton.setOnClickListener(new ModeEditClickListener(this, modeItem));

                }else {
                    holder.editButton.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.GONE);
                }

                // A new listener on each bind replaces the one from the holder's previous item, so
                // the ripple always acts on the mode currently shown.
                holder.rippleView.setOnRippleCompleteListener(new ModeCompleteListener(this, modeItem));
            }
        }

        @Override
        public final int getItemCount() {

            return modes.size();
        }

    }

    /**
     * Looks up each row's child views once per holder, so rebinding a recycled row does not repeat
     * findViewById.
     */
    final class ModeViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView titleView;
        TextView subtitleView;
        CheckBox checkBox;
        ImageView editButton;
        ImageView deleteButton;
        RippleView rippleView;

        public ModeViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.mode_icon);
            titleView = view.findViewById(R.id.mode_label);
            subtitleView = view.findViewById(R.id.mode_detail);
            checkBox = view.findViewById(R.id.mode_checkBox);
            editButton = view.findViewById(R.id.mode_edit);
            deleteButton = view.findViewById(R.id.delete_mode);
            rippleView = view.findViewById(R.id.ripple_view);
        }
    }
}
