/*
 * Opens ModeEditActivity for the tapped mode, passing the ModeItem in the extra
 * "com.battery.battery.extra_edit_mode" with request code 1111. It then raises the fragment's
 * returnedFromEdit flag.
 */
package battery.modes;

import android.content.Intent;
import android.view.View;

import com.battery.activities.ModeEditActivity;

import model.ModeItem;

final class ModeEditClickListener implements View.OnClickListener {

    final ModeItem mode;
    final ModesFragment.ModeAdapter adapter;

    @Override
    public final void onClick(View v) {

        ModesFragment fragment = adapter.fragment;
        Intent intent = new Intent(fragment.getActivity(), ModeEditActivity.class);
        intent.putExtra("com.battery.battery.extra_edit_mode", mode);
        fragment.startActivityForResult(intent, 1111);
        // ModeCompleteListener reads this flag and skips opening the edit dialog once for the
        // custom mode.
        adapter.fragment.returnedFromEdit = true;
    }

    ModeEditClickListener(ModesFragment.ModeAdapter adapter1, ModeItem mode1) {
        super();
        adapter = adapter1;
        mode = mode1;
    }
}
