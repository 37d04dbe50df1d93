/*
 * Holds typed references to the screenshot dialog layout: two radio buttons, a radio group, two
 * spinners and three texts under a ConstraintLayout root. Every inflate path ends in bind, which
 * finds each child by id in a fixed order and returns a binding only when all are present. If any
 * child is absent, bind throws a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;

public final class ScreenshotDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Private, so bind is the only way to create a binding; views are stored as passed.
   */
  private ScreenshotDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
      @NonNull RadioGroup radioGroup, @NonNull Spinner spinner, @NonNull Spinner secondSpinner,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.radioGroup = radioGroup;
    this.spinner = spinner;
    this.secondSpinner = secondSpinner;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off, then adding manually, keeps the returned view as the layout
    // root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioButton1;
      RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton secondRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner secondSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The field thirdText is bound to the id textView6; the field names do not follow the id
      // numbers, so match fields to views by id.
      id = R.id.textView6;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new ScreenshotDialogBinding((ConstraintLayout) rootView, firstRadio, secondRadio,
          radioGroup, spinner, secondSpinner, firstText, secondText, thirdText);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName throws
    // Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
