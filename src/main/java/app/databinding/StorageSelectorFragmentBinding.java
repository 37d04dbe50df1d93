/*
 * Declares view references for the storage selector fragment layout, plus a FileBrowserViewModel
 * slot. The views are three row views, a back button, a storage spinner and three text views. The
 * concrete binding supplies them through the protected constructor and implements setViewModel.
 * Both inflate overloads route through ViewDataBinding.inflateInternal with the
 * fragment_storage_selector layout, and the three-argument overload supplies the default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.file.FileBrowserViewModel;

public abstract class StorageSelectorFragmentBinding extends ViewDataBinding {
  /**
   * The rows are typed only as View, so callers get no widget-specific methods on them.
   */
  public final View internalRow;

  public final View externalRow;

  public final View sdCardRow;

  public final ImageButton backButton;

  public final Spinner storageSpinner;

  public final TextView titleText;

  public final TextView pathText;

  public final TextView sizeText;

  /**
   * Protected so that the concrete binding can keep the model it receives in setViewModel.
   */
  protected FileBrowserViewModel viewModel;

  protected StorageSelectorFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View internalRow, View externalRow, View sdCardRow,
      ImageButton backButton, Spinner storageSpinner, TextView titleText, TextView pathText,
      TextView sizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.internalRow = internalRow;
    this.externalRow = externalRow;
    this.sdCardRow = sdCardRow;
    this.backButton = backButton;
    this.storageSpinner = storageSpinner;
    this.titleText = titleText;
    this.pathText = pathText;
    this.sizeText = sizeText;
  }

  public abstract void setViewModel(FileBrowserViewModel viewModel);

  /**
   * Passes the default component on to the four-argument overload.
   */
  public static StorageSelectorFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static StorageSelectorFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast throws if the library maps this layout to a binding class outside this hierarchy.
    return (StorageSelectorFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_storage_selector, parent, attachToParent, component);
  }
}
