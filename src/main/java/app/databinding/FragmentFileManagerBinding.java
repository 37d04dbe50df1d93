/*
 * Holds typed references to the views of the fragment_file_manager layout. inflate always inflates
 * detached, optionally attaches the root, then calls bind. bind looks up seven required children
 * in a fixed order and builds the holder only when all of them are present. The first id that is
 * absent is reported by resource name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;

public final class FragmentFileManagerBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final FragmentContainerView fragment;

  public final FragmentContainerView fragment2;

  public final FragmentContainerView fragment3;

  /**
   * Filled from the view with id R.id.progressBar2, not R.id.progressBar.
   */
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private FragmentFileManagerBinding(ConstraintLayout rootView, View divider,
      FragmentContainerView fragment, FragmentContainerView fragment2,
      FragmentContainerView fragment3, ProgressBar progressBar,
      RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.fragment = fragment;
    this.fragment2 = fragment2;
    this.fragment3 = fragment3;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFileManagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params,
    // and the addView below attaches it once. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_file_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFileManagerBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was not found.
    // The lookups stop at the first miss.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragment;
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.fragment2;
      FragmentContainerView fragment2 = ViewBindings.findChildViewById(rootView, id);
      if (fragment2 == null) {
        break missingId;
      }

      id = R.id.fragment3;
      FragmentContainerView fragment3 = ViewBindings.findChildViewById(rootView, id);
      if (fragment3 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFileManagerBinding((ConstraintLayout) rootView, divider, fragment,
          fragment2, fragment3, progressBar, recyclerView, toolbar);
    }
    // Example: if recyclerView is absent, the lookups from divider to progressBar2 succeed and the
    // break leaves id at R.id.recyclerView, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
