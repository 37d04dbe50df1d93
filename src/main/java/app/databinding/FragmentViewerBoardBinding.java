/*
 * Binds the viewer-board layout without data binding. It finds a board view and three fragment
 * containers under a ConstraintLayout root and keeps them in final fields. inflate builds the view
 * tree and hands it to bind. bind throws if any of the four children is absent, so every instance
 * holds four non-null views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.viewer.ViewerBoardView;

public final class FragmentViewerBoardBinding {
   public final FragmentContainerView boardInformationFragment;

   public final ViewerBoardView boardView;

   public final FragmentContainerView coordinatesHorizontalFragment;

   public final FragmentContainerView coordinatesVerticalFragment;

   private final ConstraintLayout rootView;

   /**
    * Private, so instances come only from bind, after every child has been checked.
    */
   private FragmentViewerBoardBinding(ConstraintLayout rootView,
      FragmentContainerView boardInformationFragment, ViewerBoardView boardView,
      FragmentContainerView coordinatesHorizontalFragment,
      FragmentContainerView coordinatesVerticalFragment) {
    this.rootView = rootView;
    this.boardInformationFragment = boardInformationFragment;
    this.boardView = boardView;
    this.coordinatesHorizontalFragment = coordinatesHorizontalFragment;
    this.coordinatesVerticalFragment = coordinatesVerticalFragment;
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static FragmentViewerBoardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and adds the view afterwards, so the layout root is returned
    // rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_viewer_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentViewerBoardBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.boardInformationFragment;
      FragmentContainerView boardInformationFragment = ViewBindings.findChildViewById(rootView, id);
      if (boardInformationFragment == null) {
        break missingId;
      }

      // If this lookup fails, id already holds R.id.boardView, so the message names the board view
      // even though the first container was found.
      id = R.id.boardView;
      ViewerBoardView boardView = ViewBindings.findChildViewById(rootView, id);
      if (boardView == null) {
        break missingId;
      }

      id = R.id.coordinatesHorizontalFragment;
      FragmentContainerView coordinatesHorizontalFragment = ViewBindings.findChildViewById(rootView, id);
      if (coordinatesHorizontalFragment == null) {
        break missingId;
      }

      id = R.id.coordinatesVerticalFragment;
      FragmentContainerView coordinatesVerticalFragment = ViewBindings.findChildViewById(rootView, id);
      if (coordinatesVerticalFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentViewerBoardBinding((ConstraintLayout) rootView, boardInformationFragment,
          boardView, coordinatesHorizontalFragment, coordinatesVerticalFragment);
    }
    // getResourceName returns the id's package:type/name form, which puts a readable view name
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
