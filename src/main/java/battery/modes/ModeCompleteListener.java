/*
 * Handles the end of a ripple on a mode row. It opens ModeEditDialog for that row's mode unless
 * ModeGuard reports the activity as blocked. For the custom mode (id -1004) while returnedFromEdit
 * is set, it only clears that flag and shows nothing.
 */
package battery.modes;

import com.battery.view.RippleView;

import model.ModeItem;
import util.ModeGuard;

final class ModeCompleteListener implements RippleView.OnRippleCompleteListener {

    final ModeItem mode;
    final ModesFragment.ModeAdapter adapter;

    @Override
    public final void onComplete() {

        // ModeEditClickListener sets this flag, and clearing it here means the dialog is skipped
        // only once.
        if(adapter.fragment.returnedFromEdit && mode.getId() == -1004){
            adapter.fragment.returnedFromEdit = false;
        }else {
            ModesFragment fragment = adapter.fragment;
            if (ModeGuard.isBlocked(adapter.fragment.getActivity())) {
                return;
            }
            ModeEditDialog modeEditDialog = ModeEditDialog.newInstance();
            // The mode's name, settings and id go into static fields of ModeEditDialog before show
            // is called. The mode id also becomes the target request code.
            ModeEditDialog.modeName = mode.getName();
            ModeEditDialog.modeSettings = mode.getSettings();
            ModeEditDialog.modeId = mode.getId();
            modeEditDialog.setTargetFragment(fragment, mode.getId());
            modeEditDialog.show(fragment.getFragmentManager(), "");
        }
    }

    ModeCompleteListener(ModesFragment.ModeAdapter adapter1, ModeItem mode1) {
        super();
        adapter = adapter1;
        mode = mode1;
    }
}
