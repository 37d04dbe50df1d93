/*
 * Ties the fragment_sort layout to its image view and spinner. inflate builds the tree and
 * optionally adds it to parent, and bind fetches both children by ID, throwing when either is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;

public final class FragmentSortBinding {

    public final ImageView imageView;
    private final ConstraintLayout rootView;

    public final Spinner spinner;

    private FragmentSortBinding(ConstraintLayout rootView, ImageView imageView, Spinner spinner) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.spinner = spinner;
    }

    public static FragmentSortBinding bind(View rootView) {
        // Tracks the ID under lookup so the exception names the first missing view; the cast below
        // requires the root to be a ConstraintLayout.
        int _id = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView != null) {
            _id = R.id.spinner;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, R.id.spinner);
            if (spinner != null) {
                return new FragmentSortBinding((ConstraintLayout) rootView, imageView, spinner);
            }
        }
        String missingId = rootView.getResources().getResourceName(_id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
