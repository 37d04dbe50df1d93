/*
 * Gives typed access to the source fragment layout's Button and EditText under a ConstraintLayout
 * root. inflate produces the root and hands it to bind, which finds both children or throws a
 * NullPointerException naming the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;

public final class SourceFragmentBinding {
  private final ConstraintLayout rootView;

  public final Button button;

  public final EditText editText;

  private SourceFragmentBinding(ConstraintLayout rootView, Button button,
      EditText editText) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SourceFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SourceFragmentBinding bind(View rootView) {
    int id;
    // Setting id just before each lookup means the error path below always reports the view that
    // was not found.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new SourceFragmentBinding((ConstraintLayout) rootView, button, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
