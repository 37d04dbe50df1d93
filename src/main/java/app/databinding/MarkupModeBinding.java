/*
 * Abstract data-binding base for the markup-mode layout. It exposes a check box, a separator view
 * and eight radio buttons, plus an editor view model field. A concrete subclass supplies
 * setViewModel and the logic that moves model values into these views. Both inflate forms go
 * through ViewDataBinding.inflateInternal with the fragment_markup_mode layout; the shorter form
 * uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;

public abstract class MarkupModeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View separator;

  @NonNull
  public final RadioButton modeRadioOne;

  @NonNull
  public final RadioButton modeRadioTwo;

  @NonNull
  public final RadioButton modeRadioThree;

  @NonNull
  public final RadioButton modeRadioFour;

  @NonNull
  public final RadioButton modeRadioFive;

  @NonNull
  public final RadioButton modeRadioSix;

  @NonNull
  public final RadioButton modeRadioSeven;

  @NonNull
  public final RadioButton modeRadioEight;

  /**
   * This class never assigns it; it is left for a subclass's setViewModel and binding code to read
   * and write.
   */
  protected EditorViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses; it is passed straight to
   * ViewDataBinding.
   */
  protected MarkupModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull CheckBox checkBox, @NonNull View separator, @NonNull RadioButton modeRadioOne,
      @NonNull RadioButton modeRadioTwo, @NonNull RadioButton modeRadioThree,
      @NonNull RadioButton modeRadioFour, @NonNull RadioButton modeRadioFive,
      @NonNull RadioButton modeRadioSix, @NonNull RadioButton modeRadioSeven,
      @NonNull RadioButton modeRadioEight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.separator = separator;
    this.modeRadioOne = modeRadioOne;
    this.modeRadioTwo = modeRadioTwo;
    this.modeRadioThree = modeRadioThree;
    this.modeRadioFour = modeRadioFour;
    this.modeRadioFive = modeRadioFive;
    this.modeRadioSix = modeRadioSix;
    this.modeRadioSeven = modeRadioSeven;
    this.modeRadioEight = modeRadioEight;
  }

  public abstract void setViewModel(@Nullable EditorViewModel viewModel);

  @NonNull
  public static MarkupModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarkupModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id chooses which binding inflateInternal returns. The cast throws
    // ClassCastException if that binding is not a MarkupModeBinding.
    return (MarkupModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_markup_mode, root, attachToRoot, bindingComponent);
  }
}
