/*
 * Binds one preview row, finding its icon and title views by id once when the binding is
 * constructed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.themepreview.R;

public class ThemePreviewItemBinding extends ViewDataBinding {
    public final ImageView previewIcon;
    public final TextView previewTitle;

    public ThemePreviewItemBinding(View root) {
        super(root);
        previewIcon = root.findViewById(R.id.previewIcon);
        previewTitle = root.findViewById(R.id.previewTitle);
    }
}
