package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * A small stand-in for the view-binding runtime (no registry serves it): the child lookup that the
 * binding classes call.
 */
public class ViewBindings {
    /** The first view with this id under one of rootView's children, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            final T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
