package m2;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the minified androidx.viewbinding.ViewBindings (findChildViewById), whose
 * artifact (androidx.databinding:viewbinding) the Maven registry here does not serve.
 */
public final class a_2 {
    private a_2() {}

    /** Finds the view with this id among the root's children (not the root itself). */
    public static <T extends View> T a(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
