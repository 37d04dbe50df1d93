/*
 * Holds the root ConstraintLayout and the Select, Cancel and new-folder buttons of
 * directory_chooser. inflate creates the views and hands the root to bind. bind looks up each
 * button by id in a fixed order and builds the binding only when all three are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.calvavio.android.R;

/**
 * Views of directory_chooser: Select, Cancel and the new-folder button.
 */
public final class DirectoryChooserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FloatingActionButton newFolderButton;

  private DirectoryChooserBinding(@NonNull ConstraintLayout rootView, @NonNull Button selectButton,
      @NonNull Button cancelButton, @NonNull FloatingActionButton newFolderButton) {
    this.rootView = rootView;
    this.selectButton = selectButton;
    this.cancelButton = cancelButton;
    this.newFolderButton = newFolderButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoryChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root itself, so bind gets the layout root. A null parent
    // with attachToParent set fails at addView.
    View root = inflater.inflate(R.layout.directory_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoryChooserBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, and each one sets id before it searches. A break therefore leaves
    // id on the first view that is missing. For example, if selectButton is found but cancelButton
    // is not, id is R.id.cancelButton and newFolderButton is never looked up.
    missingId: {
      id = R.id.selectButton;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.newFolderButton;
      FloatingActionButton newFolderButton = ViewBindings.findChildViewById(rootView, id);
      if (newFolderButton == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The cast requires the root of
      // directory_chooser to be a ConstraintLayout.
      return new DirectoryChooserBinding((ConstraintLayout) rootView, selectButton, cancelButton,
          newFolderButton);
    }
    // Names the missing id in the exception so the absent view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
