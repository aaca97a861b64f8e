/*
 * Robolectric tests of the widget list that a long press on the workspace opens. Each test gets a
 * newly set-up Launcher. With no widget providers installed, a warning dialog with title, message
 * and OK appears. An installed provider is listed by its label instead, with no dialog. No warning
 * appears if the list was closed, or the activity finished, before the main looper ran.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Built per test instance, so each test begins with a new activity and no dialogs.
     */
    private final Launcher launcher = Robolectric.setupActivity(Launcher.class);

    private void longPressWorkspace() {
        launcher.findViewById(R.id.workspace).performLongClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyWidgetsViewWarnsAndOkClosesTheWarning() {
        longPressWorkspace();
        // The list and any warning come from work posted to the main looper, so the checks run
        // only after it idles.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, launcher.findViewById(R.id.widgets_view).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(launcher.getString(R.string.widgets_empty_title), text(dialog, R.id.title));
        assertEquals(launcher.getString(R.string.widgets_empty_message), text(dialog, R.id.message));
        assertEquals(launcher.getString(R.string.widgets_empty_ok), text(dialog, R.id.positive));
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void installedProviderIsListedWithoutWarning() {
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.providerInfo = new ActivityInfo();
        clock.providerInfo.nonLocalizedLabel = "Clock";
        // A provider with only a non-localized label is enough for the list to show one row with
        // that text.
        shadowOf(AppWidgetManager.getInstance(launcher)).addInstalledProvider(clock);

        longPressWorkspace();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup list = launcher.findViewById(R.id.widgets_view);
        assertEquals("Clock", ((TextView) list.getChildAt(0)).getText().toString());
        // A null result means no dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noWarningOnceLauncherLeftWidgetsOrIsFinishing() {
        longPressWorkspace();
        // Back is pressed before the looper idles, so the posted work finds the list gone and
        // shows no warning.
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.findViewById(R.id.widgets_view).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        longPressWorkspace();
        // Finishing before the idle has the same effect: the queued work shows no warning for a
        // finishing activity.
        launcher.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
