/*
 * Declares the view references for the zip-extraction fragment layout, plus a slot for its
 * ExtractViewModel. The concrete binding for the layout fills these references in through the
 * protected constructor and implements setViewModel. Both inflate overloads go through
 * ViewDataBinding.inflateInternal, which inflates fragment_extract_zip and returns the binding the
 * data binding library maps to that layout, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.file.ExtractViewModel;

public abstract class ExtractZipFragmentBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final View overlay;

  public final ImageButton extractButton;

  public final ImageButton folderButton;

  public final ListView fileList;

  public final ProgressBar progressBar;

  public final SwitchCompat overwriteSwitch;

  public final TextView statusText;

  public final TextView pathText;

  /**
   * Protected so that the concrete subclass can store the model it receives in setViewModel.
   */
  protected ExtractViewModel viewModel;

  protected ExtractZipFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ConstraintLayout contentLayout, View overlay, ImageButton extractButton,
      ImageButton folderButton, ListView fileList, ProgressBar progressBar, SwitchCompat overwriteSwitch,
      TextView statusText, TextView pathText) {
    // The local field count tells the base class how many observable slots to track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.overlay = overlay;
    this.extractButton = extractButton;
    this.folderButton = folderButton;
    this.fileList = fileList;
    this.progressBar = progressBar;
    this.overwriteSwitch = overwriteSwitch;
    this.statusText = statusText;
    this.pathText = pathText;
  }

  public abstract void setViewModel(ExtractViewModel viewModel);

  /**
   * Passes the default component on to the four-argument overload.
   */
  public static ExtractZipFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ExtractZipFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The supplied component is passed through to the concrete binding; the cast throws if the
    // layout maps to a binding class outside this hierarchy.
    return (ExtractZipFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_extract_zip, parent, attachToParent, component);
  }
}
