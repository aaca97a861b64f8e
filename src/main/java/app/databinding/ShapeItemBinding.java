package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import androidx.databinding.ViewDataBinding;
import app.themepreview.R;

public class ShapeItemBinding extends ViewDataBinding {
    public final RadioButton a;

    public ShapeItemBinding(View root) {
        super(root);
        a = root.findViewById(R.id.shapeButton);
    }
}
