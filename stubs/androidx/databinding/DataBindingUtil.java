// Stand-in for the data binding runtime's DataBindingUtil and the mapper that the data binding
// compiler generates: inflates the layout and hands back the project's binding class for it, found
// by the compiler's naming rule (layout theme_select_layout -> ThemeSelectLayoutBinding) in the
// project's binding packages.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final String[] PACKAGES = {"app.databinding.", "com.welrovan.os14.launcher.databinding."};

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        StringBuilder name = new StringBuilder();
        for (String part : inflater.getContext().getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        for (String pkg : PACKAGES) {
            try {
                return (T) Class.forName(pkg + name + "Binding").getConstructor(View.class).newInstance(root);
            } catch (ClassNotFoundException e) {
                // not in this package: try the next one
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no binding class for layout " + name);
    }
}
