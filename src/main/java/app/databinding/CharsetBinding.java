/*
 * Gives typed access to the Spinner and TextView of the fragment_charset layout under its
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind. bind looks up
 * each child by id and throws a NullPointerException naming the first one missing, so a returned
 * binding holds both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;

public final class CharsetBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView textView;

    private CharsetBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner spinner,
                           @NonNull TextView textView) {
        this.rootView = rootView;
        this.spinner = spinner;
        this.textView = textView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CharsetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; if attachment is requested, it happens through the
        // addView below.
        View root = inflater.inflate(R.layout.fragment_charset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CharsetBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the view that was not found, for the message after the block.
        missingId: {
            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new CharsetBinding((ConstraintLayout) rootView, spinner, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
