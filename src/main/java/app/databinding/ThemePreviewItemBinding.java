package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.themepreview.R;

public class ThemePreviewItemBinding extends ViewDataBinding {
    public final ImageView b;
    public final TextView c;

    public ThemePreviewItemBinding(View root) {
        super(root);
        b = root.findViewById(R.id.previewIcon);
        c = root.findViewById(R.id.previewTitle);
    }
}
