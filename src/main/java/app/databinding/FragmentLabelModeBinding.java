/*
 * Holds typed references to the label-mode panel's text field, radio group and five radio buttons,
 * plus an EditorViewModel slot. It inflates R.layout.fragment_label_mode through the data binding
 * runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.calvavio.android.R;

public abstract class FragmentLabelModeBinding extends ViewDataBinding {
   public final EditText labelEditText;

   public final RadioGroup labelRadioGroup;

   public final RadioButton thirdLabelRadio;

   public final RadioButton textLabelRadio;

   public final RadioButton fourthLabelRadio;

   public final RadioButton secondLabelRadio;

   public final RadioButton firstLabelRadio;

   protected net.calvavio.android.pro.ui.goban.editor.EditorViewModel mViewModel;

  /**
   * Radio buttons are assigned out of order: radioButton1 is the third label, 2 the text label, 3
   * the fourth, 4 the second and 5 the first. Callers must pass them in this order.
   */
  protected FragmentLabelModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, RadioGroup radioGroup, RadioButton radioButton1, RadioButton radioButton2,
      RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelEditText = editText;
    this.labelRadioGroup = radioGroup;
    this.thirdLabelRadio = radioButton1;
    this.textLabelRadio = radioButton2;
    this.fourthLabelRadio = radioButton3;
    this.secondLabelRadio = radioButton4;
    this.firstLabelRadio = radioButton5;
  }

  public abstract void setViewModel(net.calvavio.android.pro.ui.goban.editor.EditorViewModel viewModel);

  public static FragmentLabelModeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLabelModeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding mapped to this layout; attachment follows attachToRoot.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_label_mode, root, attachToRoot, component);
  }
}
