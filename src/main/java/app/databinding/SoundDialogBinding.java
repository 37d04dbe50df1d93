/*
 * Holds the views of the sound dialog layout: a radio group with off and on buttons, a seek bar
 * and two texts under a ConstraintLayout root. inflate creates the view, optionally adds it to the
 * parent, and passes it to bind. bind looks up the six children in a fixed order, returning the
 * binding or throwing a NullPointerException that names the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;

public final class SoundDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the id radioGroup1; the field and id names differ, so match them by id when editing
   * the layout.
   */
  @NonNull
  public final RadioGroup soundRadioGroup;

  @NonNull
  public final RadioButton radioOff;

  @NonNull
  public final RadioButton radioOn;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final TextView soundOnOffText;

  @NonNull
  public final TextView volumeText;

  /**
   * Private, so bind is the only way to create a binding; views are stored as passed.
   */
  private SoundDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup soundRadioGroup, @NonNull RadioButton radioOff,
      @NonNull RadioButton radioOn, @NonNull SeekBar volumeSeekBar,
      @NonNull TextView soundOnOffText, @NonNull TextView volumeText) {
    this.rootView = rootView;
    this.soundRadioGroup = soundRadioGroup;
    this.radioOff = radioOff;
    this.radioOn = radioOn;
    this.volumeSeekBar = volumeSeekBar;
    this.soundOnOffText = soundOnOffText;
    this.volumeText = volumeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off, then adding manually, keeps the returned view as the layout
    // root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioGroup1;
      RadioGroup soundRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (soundRadioGroup == null) {
        break missingId;
      }

      id = R.id.radioOff;
      RadioButton radioOff = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOff == null) {
        break missingId;
      }

      id = R.id.radioOn;
      RadioButton radioOn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOn == null) {
        break missingId;
      }

      // volumeSeekBar is bound to the id seekBar1.
      id = R.id.seekBar1;
      SeekBar volumeSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = R.id.textViewSoundOnOff;
      TextView soundOnOffText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soundOnOffText == null) {
        break missingId;
      }

      id = R.id.textViewVolume;
      TextView volumeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      return new SoundDialogBinding((ConstraintLayout) rootView, soundRadioGroup, radioOff, radioOn,
          volumeSeekBar, soundOnOffText, volumeText);
    }
    // getResourceName throws Resources.NotFoundException instead of this NullPointerException if
    // the failed id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
