/*
 * Wraps the auto-play dialog layout, a RelativeLayout root holding a SeekBar and a seconds
 * TextView, so callers reach both views without doing their own lookups. Both inflate overloads
 * end in bind, which resolves each view once and fails straight away, naming the first ID it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;

public final class AutoPlayDialogBinding {
  private final RelativeLayout rootView;

  public final SeekBar seekBar;

  public final TextView textViewSeconds;

  private AutoPlayDialogBinding(RelativeLayout rootView, SeekBar seekBar,
      TextView textViewSeconds) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.textViewSeconds = textViewSeconds;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AutoPlayDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AutoPlayDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the root still picks up the parent's layout
    // params; the attach is done by addView below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.dialog_auto_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AutoPlayDialogBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID of the missing view
    // for the message below.
    missingId: {
      id = R.id.seekBar1;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textViewSeconds;
      TextView textViewSeconds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSeconds == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout.
      return new AutoPlayDialogBinding((RelativeLayout) rootView, seekBar, textViewSeconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
