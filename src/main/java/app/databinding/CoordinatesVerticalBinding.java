/*
 * Wraps a fragment_coordinates_vertical layout whose root view is a CoordinatesVerticalView,
 * exposed both as getRoot() and as coordinatesView, which are one and the same object. inflate
 * builds it unattached, adds it to the parent when asked, and passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.coordinates.CoordinatesVerticalView;

public final class CoordinatesVerticalBinding {
    @NonNull
    private final CoordinatesVerticalView rootView;

    @NonNull
    public final CoordinatesVerticalView coordinatesView;

    private CoordinatesVerticalBinding(@NonNull CoordinatesVerticalView rootView,
                                       @NonNull CoordinatesVerticalView coordinatesView) {
        this.rootView = rootView;
        this.coordinatesView = coordinatesView;
    }

    @NonNull
    public CoordinatesVerticalView getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatesVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_coordinates_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatesVerticalBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException carrying the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting the root directly replaces any child lookup; another view type throws
        // ClassCastException.
        CoordinatesVerticalView coordinatesView = (CoordinatesVerticalView) rootView;

        return new CoordinatesVerticalBinding((CoordinatesVerticalView) rootView, coordinatesView);
    }
}
