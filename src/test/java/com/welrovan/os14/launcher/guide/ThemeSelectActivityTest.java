/*
 * Robolectric tests of the theme picker, run with native graphics so that bitmaps hold real
 * pixels. setUp installs an 8x8 wallpaper in one colour and registers two launcher apps. open
 * builds the activity, takes the fragment placed in android.R.id.content, and alternates looper
 * idles with short real sleeps until the wallpaper preview's item count moves off 4. The helpers
 * reach card and cell bindings through view holders. tap sends a touch to the decor view at the
 * centre of a view, so selection and the continue button run through real touch handling.
 */
package com.welrovan.os14.launcher.guide;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.os14.launcher.BubbleTextView;
import com.welrovan.os14.launcher.IconCache;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.databinding.ThemeSelectItemLayoutBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeSelectActivityTest {
    /**
     * An opaque colour, compared exactly with the pixels sampled from the wallpaper card's icons.
     */
    private static final int WALLPAPER = 0xFF3366CC;
    private ThemeSelectActivity activity;
    private ThemeSelectFragment fragment;

    @Before
    public void setUp() throws Exception {
        Bitmap wallpaper = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(WALLPAPER);
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setBitmap(wallpaper);
        for (String app : new String[] {"Mail", "Maps"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example." + app;
            info.activityInfo.name = "Main";
            info.nonLocalizedLabel = app;
            // Both apps are registered for the launcher intent, so the preview lists them as apps.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        }
    }

    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(ThemeSelectActivity.class).setup().get();
        fragment = (ThemeSelectFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Stops once the count is no longer 4, or after 200 rounds of 20 ms. The sleeps give real
        // time to work outside the main looper, and each idle delivers what it posted.
        for (int i = 0; i < 200 && fragment.wallpaperPreviewAdapter.getItemCount() == 4; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    private ThemeSelectItemLayoutBinding card(int position) {
        // Holders exist only for laid-out positions, so the helpers run after open has idled.
        return ((ThemeSelectFragment.Holder) fragment.binding.selectRv.findViewHolderForAdapterPosition(position)).itemBinding;
    }

    private BubbleTextView cell(int card, int position) {
        return (BubbleTextView) card(card).themePreviewRv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int pixel(BubbleTextView cell, int y) {
        // Index 1 of the compound drawables is the top drawable, which is the icon. A y of 0
        // samples the top edge and a y of 1 samples the centre.
        Bitmap icon = ((BitmapDrawable) cell.getCompoundDrawables()[1]).getBitmap();
        return icon.getPixel(icon.getWidth() / 2, y * icon.getHeight() / 2);
    }

    @Test
    public void open_showsBothThemesWithTheirPreviews() throws Exception {
        open();
        assertEquals(2, fragment.binding.selectRv.getAdapter().getItemCount());
        // Each row holds a card's title string and the colour expected at the top-left pixel of
        // its image.
        int[][] cards = {{R.string.guide_theme_wallpaper, 0xFF7E57C2}, {R.string.guide_theme_default, 0xFF4FC3F7}};
        for (int i = 0; i < 2; i++) {
            assertEquals(activity.getString(cards[i][0]), card(i).themeCheckTv.getText().toString());
            assertEquals(cards[i][1], ((BitmapDrawable) card(i).themeIv.getDrawable()).getBitmap().getPixel(0, 0));
        }
        // the wallpaper card's dock icons and apps (5: Maps): a tile in the wallpaper's colour, the shape in white
        for (int position : new int[] {0, 3, 5}) {
            assertEquals(WALLPAPER, pixel(cell(0, position), 0));
            assertEquals(Color.WHITE, pixel(cell(0, position), 1));
        }
    }

    private void assertSelectedAlone(int position) {
        for (int i = 0; i < 2; i++) {
            // Selection is exclusive: the background, the image and the check box all follow the
            // tapped card.
            assertEquals(i == position, card(i).themeSelectBg.isSelected());
            assertEquals(i == position, card(i).themeIv.isSelected());
            assertEquals(i == position, card(i).themeCheckIv.isChecked());
        }
    }

    // a touch (down, up) dispatched to the window at the centre of the view, as a user taps
    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tapCard_selectsItAloneAndShowsContinue() throws Exception {
        open();
        // Continue stays hidden until a card is chosen, and the wallpaper tip shows only while the
        // first card is selected.
        assertEquals(View.GONE, fragment.binding.themeSelectGoto.getVisibility());
        tap(card(1).themeIv);
        assertSelectedAlone(1);
        assertEquals(View.GONE, fragment.binding.wallpaperTipLl.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.themeSelectGoto.getVisibility());
        tap(card(0).themeIv);
        assertSelectedAlone(0);
        assertEquals(View.VISIBLE, fragment.binding.wallpaperTipLl.getVisibility());
    }

    @Test
    public void continue_appliesTheSelectedThemeAndCloses() throws Exception {
        open();
        tap(card(1).themeIv);
        tap(fragment.binding.themeSelectGoto);
        // Continuing with the second card stores its icon theme package, sets a resource wallpaper
        // and finishes the activity.
        assertEquals("com.welrovan.os14.launcher.androidL", PreferenceManager.getDefaultSharedPreferences(activity).getString(IconCache.THEME_PACKAGE, null));
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.guide_theme_bg_default));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewGrid_fourDockCellsThenTheApps() throws Exception {
        open();
        // Four dock cells come first, then three app cells: the two registered apps and the
        // launcher's own entry.
        assertEquals(4 + 3, card(1).themePreviewRv.getAdapter().getItemCount());
        int[] dock = {R.drawable.iconshape_default_preview_phone, R.drawable.iconshape_default_preview_apps, R.drawable.iconshape_default_preview_browser, R.drawable.iconshape_default_preview_message};
        for (int i = 0; i < 4; i++) {
            // The same constant state shows that each dock cell uses that drawable resource.
            assertSame(activity.getDrawable(dock[i]).getConstantState(), cell(1, i).getCompoundDrawables()[1].getConstantState());
        }
        String[] apps = {"Mail", "Maps", "OS14 Launcher"};
        for (int i = 0; i < 3; i++) {
            assertEquals(apps[i], cell(1, 4 + i).getText().toString());
        }
    }

    @Test
    public void cardSize_dependsOnTheLongSide() throws Exception {
        // 1080 x 1920 px, then 1080 x 2340 px; the cards are (1080 - 3 * 36) / 2 wide either way
        int[][] cases = {{640, 1055, 72}, {780, 1112, 144}};
        // Each case is a height in dp, the expected card height in px, and the top margin in px.
        // The margins of 72 and 144 px are 24 and 48 dp at xxhdpi's scale of 3.
        for (int[] c : cases) {
            // The qualifiers are set before open, so the activity is built with the new screen. At
            // 3x, 360 dp is 1080 px, which gives (1080 - 108) / 2 = 486 px for the card width in
            // both cases.
            RuntimeEnvironment.setQualifiers("w360dp-h" + c[0] + "dp-xxhdpi");
            open();
            ViewGroup.LayoutParams params = card(0).getRoot().getLayoutParams();
            assertEquals(486, params.width);
            assertEquals(c[1], params.height);
            assertEquals(c[2], ((ViewGroup.MarginLayoutParams) fragment.binding.selectTheme.getLayoutParams()).topMargin);
        }
    }
}
