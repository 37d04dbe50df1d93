/*
 * Holds typed references to the views of the dialog_comment_text_entry layout. inflate builds the
 * view tree, and bind looks up the one required EditText; bind throws at once if that view is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;

public final class DialogCommentTextEntryBinding {
  private final ConstraintLayout rootView;

  public final EditText editText;

  private DialogCommentTextEntryBinding(ConstraintLayout rootView,
      EditText editText1) {
    this.rootView = rootView;
    this.editText = editText1;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  public static DialogCommentTextEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommentTextEntryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards, so bind runs the same way in both
    // cases. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_comment_text_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommentTextEntryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      return new DialogCommentTextEntryBinding((ConstraintLayout) rootView, editText1);
    }
    // Reached only through the break, with id still set to R.id.editText1, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
