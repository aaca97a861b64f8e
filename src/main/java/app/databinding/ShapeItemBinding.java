/*
 * Binds one shape item's view by looking up its radio button by id once, when it is constructed.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import androidx.databinding.ViewDataBinding;
import app.themepreview.R;

public class ShapeItemBinding extends ViewDataBinding {
    public final RadioButton shapeButton;

    public ShapeItemBinding(View root) {
        super(root);
        shapeButton = root.findViewById(R.id.shapeButton);
    }
}
