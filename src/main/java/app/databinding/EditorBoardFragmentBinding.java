/*
 * Binds the editor board fragment layout under one ConstraintLayout. It holds three
 * FragmentContainerViews (board information, horizontal coordinates and vertical coordinates), an
 * EditorBoardView and a BottomTouchAreaView. inflate builds the root with the inflater and passes
 * it to bind. bind looks up the five children in a fixed order and either returns a binding
 * holding all of them or throws a NullPointerException naming the first ID it could not find. Only
 * the three-argument inflate exists, so callers must supply a parent and an attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.editor.BottomTouchAreaView;
import net.calvavio.android.pro.ui.goban.editor.EditorBoardView;

public final class EditorBoardFragmentBinding {
  private final ConstraintLayout rootView;

  /**
   * The fields are final and set once in the private constructor, so each reference stays tied to
   * the view tree of a single inflation.
   */
  public final FragmentContainerView boardInformationFragment;

  public final EditorBoardView boardView;

  public final BottomTouchAreaView bottomTouchAreaView;

  public final FragmentContainerView coordinatesHorizontalFragment;

  public final FragmentContainerView coordinatesVerticalFragment;

  private EditorBoardFragmentBinding(ConstraintLayout rootView,
      FragmentContainerView boardInformationFragment,
      EditorBoardView boardView,
      BottomTouchAreaView bottomTouchAreaView,
      FragmentContainerView coordinatesHorizontalFragment,
      FragmentContainerView coordinatesVerticalFragment) {
    this.rootView = rootView;
    this.boardInformationFragment = boardInformationFragment;
    this.boardView = boardView;
    this.bottomTouchAreaView = bottomTouchAreaView;
    this.coordinatesHorizontalFragment = coordinatesHorizontalFragment;
    this.coordinatesVerticalFragment = coordinatesVerticalFragment;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditorBoardFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout params on the
    // root; with attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.fragment_editor_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditorBoardFragmentBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still set to the ID
    // just searched.
    missingId: {
      id = R.id.boardInformationFragment;
      FragmentContainerView boardInformationFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (boardInformationFragment == null) {
        break missingId;
      }

      id = R.id.boardView;
      // The casts assume each ID names a view of the listed class in this layout. A mismatch
      // throws ClassCastException instead of the missing-view error.
      EditorBoardView boardView = (EditorBoardView) ViewBindings.findChildViewById(rootView, id);
      if (boardView == null) {
        break missingId;
      }

      id = R.id.bottomTouchAreaView;
      BottomTouchAreaView bottomTouchAreaView = (BottomTouchAreaView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTouchAreaView == null) {
        break missingId;
      }

      id = R.id.coordinatesHorizontalFragment;
      FragmentContainerView coordinatesHorizontalFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (coordinatesHorizontalFragment == null) {
        break missingId;
      }

      id = R.id.coordinatesVerticalFragment;
      FragmentContainerView coordinatesVerticalFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (coordinatesVerticalFragment == null) {
        break missingId;
      }

      return new EditorBoardFragmentBinding((ConstraintLayout) rootView, boardInformationFragment,
          boardView, bottomTouchAreaView, coordinatesHorizontalFragment, coordinatesVerticalFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
