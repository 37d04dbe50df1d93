/*
 * Holds the single query EditText of the search dialog layout under a LinearLayout root. inflate
 * creates the view, adds it to a parent only when asked, and hands it to bind. bind returns the
 * binding or throws a NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;

public final class SearchDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText queryEditText;

  private SearchDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText queryEditText) {
    this.rootView = rootView;
    this.queryEditText = queryEditText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and is never attached, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editTextQuery;
      EditText queryEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (queryEditText == null) {
        break missingId;
      }

      return new SearchDialogBinding((LinearLayout) rootView, queryEditText);
    }
    // Only reachable when the query field is absent, so the message always names editTextQuery's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
