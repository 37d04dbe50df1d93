/*
 * Holds typed references to the views of the result-editor dialog layout, plus a ResultViewModel
 * slot. Its inflate methods turn that layout into a binding through the data binding runtime, and
 * a concrete subclass implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.calvavio.android.R;

public abstract class DialogResultEditorBinding extends ViewDataBinding {
   public final EditText scoreInput;

   public final Group scoreGroup;

   public final RadioButton radioForfeit;

   public final RadioGroup resultTypeGroup;

   public final RadioButton radioResign;

   public final RadioButton radioScore;

   public final RadioButton radioTime;

   public final Spinner winnerSpinner;

   public final TextView textView1;

   public final TextView textView2;

   public final TextView textView3;

   /**
    * Null until a model is set; the subclass checks it before each use.
    */
   protected net.calvavio.android.pro.ui.goban.editor.ResultViewModel mViewModel;

  /**
   * Arguments are positional and some are renamed on the way in: scoreEditText becomes scoreInput
   * and radioGroup becomes resultTypeGroup.
   */
  protected DialogResultEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText scoreEditText, Group scoreGroup, RadioButton radioForfeit, RadioGroup radioGroup,
      RadioButton radioResign, RadioButton radioScore, RadioButton radioTime, Spinner winnerSpinner,
      TextView textView1, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreInput = scoreEditText;
    this.scoreGroup = scoreGroup;
    this.radioForfeit = radioForfeit;
    this.resultTypeGroup = radioGroup;
    this.radioResign = radioResign;
    this.radioScore = radioScore;
    this.radioTime = radioTime;
    this.winnerSpinner = winnerSpinner;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  public abstract void setViewModel(net.calvavio.android.pro.ui.goban.editor.ResultViewModel viewModel);

  public static DialogResultEditorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component; the four-argument overload takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogResultEditorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.dialog_result_editor and returns the binding mapped to
    // that layout. The view is attached to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_result_editor, root, attachToRoot, component);
  }
}
