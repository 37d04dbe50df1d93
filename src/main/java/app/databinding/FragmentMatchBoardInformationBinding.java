/*
 * Declares the view handle for the match board information layout. inflate builds it from
 * R.layout.fragment_match_board_information through ViewDataBinding.inflateInternal. The
 * constructor keeps the root layout and three text views in final fields. setViewModel, left to
 * FragmentMatchBoardInformationBindingImpl, supplies the ViewerViewModel whose captured counts the
 * top and bottom text views show.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.viewer.ViewerViewModel;

public abstract class FragmentMatchBoardInformationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textViewTop;

  @NonNull
  public final TextView textViewBottom;

  @NonNull
  public final TextView textViewPass;

  /**
   * Holds the last view model given to setViewModel, which may be null; it is read on each binding
   * pass.
   */
  protected ViewerViewModel mViewModel;

  protected FragmentMatchBoardInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView textViewTop,
      TextView textViewBottom, TextView textViewPass) {
    // The subclass passes 2 as _localFieldCount, one slot for each observed LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textViewTop = textViewTop;
    this.textViewBottom = textViewBottom;
    this.textViewPass = textViewPass;
  }

  public abstract void setViewModel(@Nullable ViewerViewModel viewModel);

  @NonNull
  public static FragmentMatchBoardInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component registered on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchBoardInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMatchBoardInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_match_board_information, root, attachToRoot, component);
  }
}
