/*
 * Holds the views of the backup dialog layout: two radio buttons and a message TextView under a
 * ConstraintLayout root. Every inflate call ends in bind, which checks the three views in a fixed
 * order and throws on the first one it does not find. A returned binding therefore never has a
 * null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;

public final class BackupDialogBinding {
  private final ConstraintLayout rootView;

  public final RadioButton backupRadio;

  public final RadioButton restoreRadio;

  public final TextView messageText;

  private BackupDialogBinding(ConstraintLayout rootView,
      RadioButton backupRadio, RadioButton restoreRadio,
      TextView messageText) {
    this.rootView = rootView;
    this.backupRadio = backupRadio;
    this.restoreRadio = restoreRadio;
    this.messageText = messageText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root stays detached and gets no layout params from a container.
   */
  public static BackupDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BackupDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below, not by the inflater; passing true with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BackupDialogBinding bind(View rootView) {
    int id;
    // When a lookup fails, control breaks out of this block with id still holding the ID that was
    // searched for. getResourceName then turns that ID into a readable name for the exception
    // message.
    missingId: {
      id = R.id.radioButton1;
      RadioButton backupRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (backupRadio == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton restoreRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (restoreRadio == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new BackupDialogBinding((ConstraintLayout) rootView, backupRadio, restoreRadio,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
