/*
 * Holds the views of the dialog_new_board layout as eighteen final fields, plus a protected
 * NewGameViewModel slot. The static inflate methods pass the layout to
 * ViewDataBinding.inflateInternal, which creates the concrete binding. The constructor only stores
 * the views it is given, and a model is attached through setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.editor.NewGameViewModel;

public abstract class DialogNewBoardBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final EditText editText1;

  public final EditText editText2;

  public final EditText editText3;

  public final Group group;

  public final Guideline guideline;

  public final SeekBar seekBar1;

  public final SeekBar seekBar2;

  public final SwitchCompat switchCompat;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  /**
   * Protected so subclasses can keep the model passed to setViewModel; this class itself only
   * declares it.
   */
  protected NewGameViewModel mViewModel;

  protected DialogNewBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, EditText editText1, EditText editText2, EditText editText3, Group group,
      Guideline guideline, SeekBar seekBar1, SeekBar seekBar2, SwitchCompat switchCompat,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8,
      TextView textView9) {
    // _localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.group = group;
    this.guideline = guideline;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.switchCompat = switchCompat;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  /**
   * Abstract: storing the model and scheduling a rebind are left to the subclass.
   */
  public abstract void setViewModel(NewGameViewModel viewModel);

  public static DialogNewBoardBinding inflate(LayoutInflater inflater) {
    // Uses DataBindingUtil's app-wide default component, which is null unless one has been set
    // with setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNewBoardBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and attachToParent false, so the returned root is detached; inflateInternal picks
    // the binding class registered for R.layout.dialog_new_board.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_new_board, null, false, component);
  }
}
