/*
 * Wraps a fragment_coordinates_horizontal layout whose root is itself a CoordinatesHorizontalView,
 * so getRoot() and coordinatesView refer to the same object. inflate creates the view without
 * attaching it, adds it to the parent when asked, then bind checks the root and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.coordinates.CoordinatesHorizontalView;

public final class CoordinatesHorizontalBinding {
    @NonNull
    private final CoordinatesHorizontalView rootView;

    @NonNull
    public final CoordinatesHorizontalView coordinatesView;

    private CoordinatesHorizontalBinding(@NonNull CoordinatesHorizontalView rootView,
                                         @NonNull CoordinatesHorizontalView coordinatesView) {
        this.rootView = rootView;
        this.coordinatesView = coordinatesView;
    }

    @NonNull
    public CoordinatesHorizontalView getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatesHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_coordinates_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatesHorizontalBinding bind(@NonNull View rootView) {
        // Rejects null up front with a NullPointerException whose message is just the parameter
        // name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the root is the bound view; a root of another type
        // throws ClassCastException here.
        CoordinatesHorizontalView coordinatesView = (CoordinatesHorizontalView) rootView;

        return new CoordinatesHorizontalBinding((CoordinatesHorizontalView) rootView, coordinatesView);
    }
}
