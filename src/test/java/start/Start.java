/*
 * Builds one activity class chosen at run time, gives the main looper about a second to settle,
 * and then captures what it shows. The decor view is drawn into a bitmap, which is saved as a PNG.
 * print then walks the same view tree depth first and prints one line per view, giving its type,
 * id name, text, checked state and the flags for disabled and hidden.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dactivity=CLASS
 * opens that activity, lets the main looper settle, writes target/screens/CLASS.png and prints the
 * view tree. Not a test: surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Class.forName fails with an exception if the property is missing or names no class, and
        // asSubclass fails if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(System.getProperty("activity")).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // There are 40 rounds of idling and 25 ms sleeps, so work posted from other threads gets
        // time to land before drawing.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        View root = activity.getWindow().getDecorView();
        // Width and height are raised to at least 1, because createBitmap rejects a zero size, as
        // in an unlaid-out view.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + type.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(root, "");
        System.out.println("screen: " + png);
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids that do not come from resources make this lookup throw, and the catch falls
                // back to printing the number.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " checked" : " unchecked");
        }
        // Flags are added only when they differ from the default, so enabled, visible views print
        // nothing extra.
        line.append(view.isEnabled() ? "" : " disabled").append(view.getVisibility() == View.VISIBLE ? "" : " hidden");
        System.out.println(line);
        // Children are indented two more spaces per level, so the printed depth matches nesting.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
