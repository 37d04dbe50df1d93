/*
 * Gives typed access to the OK button, ViewPager2 and TabLayout of the fragment_mode layout under
 * its ConstraintLayout root. inflate builds the tree without attaching it, attaches it to the
 * parent only when asked, and passes the root to bind. bind looks up the three children in the
 * order button_ok, pager, tab_layout. It throws a NullPointerException naming the first id it
 * cannot find, so a returned binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.calvavio.android.R;

public final class ModeBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button okButton;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabLayout;

    private ModeBinding(@NonNull ConstraintLayout rootView, @NonNull Button okButton,
                        @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mode, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true needs a non-null parent, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModeBinding bind(@NonNull View rootView) {
        int id;
        // Each break exits with id still naming the failed lookup; a layout lacking only
        // tab_layout, for example, reports that id.
        missingId: {
            id = R.id.button_ok;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ModeBinding((ConstraintLayout) rootView, okButton, pager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
