package battery.modes;

import android.content.Intent;
import android.view.View;

import com.battery.activities.ModeEditActivity;

import model.ModeItem;

/**
 * Opens ModeEditActivity for the tapped mode.
 */
final class ModeEditClickListener implements View.OnClickListener {

    final ModeItem mode;
    final battery.modes.ModesFragment.ModeAdapter adapter;

    @Override
    public final void onClick(View v) {

        battery.modes.ModesFragment listener = adapter.fragment;
        int requestCode = ModesFragment.NO_REQUEST_CODE;
        Intent intent = new Intent(listener.getActivity(), ModeEditActivity.class);
        intent.putExtra("com.battery.battery.extra_edit_mode", mode);
        listener.startActivityForResult(intent, 1111);
        // This flag makes the next ripple completion for the custom mode skip opening the dialog
        // for this same tap.
        adapter.fragment.returnedFromEdit = true;
    }

    ModeEditClickListener(battery.modes.ModesFragment.ModeAdapter adapter1, ModeItem mode1) {
        super();
        adapter = adapter1;
        mode = mode1;
    }
}
