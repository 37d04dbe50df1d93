/*
 * Holds the one EditText of the text-input dialog layout under a FrameLayout root. inflate creates
 * the view, optionally adds it to a parent, and passes it to bind. bind returns the binding or
 * throws a NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;

public final class TextInputDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText plainTextInput;

  private TextInputDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditText plainTextInput) {
    this.rootView = rootView;
    this.plainTextInput = plainTextInput;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.plainTextInput;
      EditText plainTextInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (plainTextInput == null) {
        break missingId;
      }

      return new TextInputDialogBinding((FrameLayout) rootView, plainTextInput);
    }
    // Only reachable when plainTextInput is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
