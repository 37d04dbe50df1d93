/*
 * Declares the typed view handle for the board preference layout. inflate passes
 * R.layout.fragment_board_preference to ViewDataBinding.inflateInternal and casts the result. The
 * constructor stores each looked-up view in a final field. setViewModel is left to
 * FragmentBoardPreferenceBindingImpl, which keeps mViewModel and the seek bars in step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentContainerView;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.preferences.BoardPreferenceViewModel;

/**
 * Views are exposed as public finals so a fragment can reach the container, buttons, seek bars and
 * labels directly; of these, only the seek bars and the reset button are driven by bindings in
 * FragmentBoardPreferenceBindingImpl.
 */
public abstract class FragmentBoardPreferenceBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBarFirst;

  @NonNull
  public final SeekBar seekBarSecond;

  @NonNull
  public final SeekBar seekBarThird;

  @NonNull
  public final SeekBar seekBarFourth;

  @NonNull
  public final SeekBar seekBarFifth;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewCaption;

  @NonNull
  public final TextView textViewBlue;

  @NonNull
  public final TextView textViewGreen;

  @NonNull
  public final TextView textViewRed;

  /**
   * Holds the view model last passed to setViewModel, which may be null; each binding pass and
   * each seek bar listener reads it at the time it runs.
   */
  protected BoardPreferenceViewModel mViewModel;

  protected FragmentBoardPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, Button buttonReset, Button buttonOk,
      ScrollView scrollView, SeekBar seekBarFirst, SeekBar seekBarSecond, SeekBar seekBarThird,
      SeekBar seekBarFourth, SeekBar seekBarFifth, TextView textViewTitle,
      TextView textViewCaption, TextView textViewBlue, TextView textViewGreen,
      TextView textViewRed) {
    // _localFieldCount is the number of observable slots the base class tracks; the subclass
    // passes 5, one for each progress LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.buttonReset = buttonReset;
    this.buttonOk = buttonOk;
    this.scrollView = scrollView;
    this.seekBarFirst = seekBarFirst;
    this.seekBarSecond = seekBarSecond;
    this.seekBarThird = seekBarThird;
    this.seekBarFourth = seekBarFourth;
    this.seekBarFifth = seekBarFifth;
    this.textViewTitle = textViewTitle;
    this.textViewCaption = textViewCaption;
    this.textViewBlue = textViewBlue;
    this.textViewGreen = textViewGreen;
    this.textViewRed = textViewRed;
  }

  public abstract void setViewModel(@Nullable BoardPreferenceViewModel viewModel);

  @NonNull
  public static FragmentBoardPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component registered on DataBindingUtil, which is null unless one
    // was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBoardPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding, and the cast narrows that
    // binding to this type; attachToRoot has the LayoutInflater meaning of adding the inflated
    // view to root.
    return (FragmentBoardPreferenceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_board_preference, root, attachToRoot, component);
  }
}
