/*
 * Gives typed access to the five child views of the match-board layout and inflates
 * fragment_match_board through the data binding library. Those views are the information fragment
 * container, the board view, the top and bottom touch areas and a rotating text view. It also
 * holds the viewer view model. The concrete subclasses bind the rotating text view to that model
 * once a caller has inflated an instance and called setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.match.RotateTextView;

public abstract class MatchBoardBinding extends ViewDataBinding {
        public final androidx.fragment.app.FragmentContainerView boardInformationFragment;
        public final net.calvavio.android.pro.ui.goban.match.MatchBoardView boardView;
        public final net.calvavio.android.pro.ui.goban.editor.BottomTouchAreaView bottomTouchAreaView;
        public final RotateTextView rotateTextView;
        public final net.calvavio.android.pro.ui.goban.editor.TopTouchAreaView topTouchAreaView;
    /**
     * Null until setViewModel is called; subclasses read it only during rebinds.
     */
    protected net.calvavio.android.pro.ui.goban.viewer.ViewerViewModel viewModel;

    protected MatchBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView boardInformationFragment
        , net.calvavio.android.pro.ui.goban.match.MatchBoardView boardView
        , net.calvavio.android.pro.ui.goban.editor.BottomTouchAreaView bottomTouchAreaView
        , RotateTextView rotateTextView
        , net.calvavio.android.pro.ui.goban.editor.TopTouchAreaView topTouchAreaView
    ) {
        // _localFieldCount sizes the base class's observer table, one slot for each LiveData a
        // subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.boardInformationFragment = boardInformationFragment;
        this.boardView = boardView;
        this.bottomTouchAreaView = bottomTouchAreaView;
        this.rotateTextView = rotateTextView;
        this.topTouchAreaView = topTouchAreaView;
    }


    public abstract void setViewModel(@Nullable net.calvavio.android.pro.ui.goban.viewer.ViewerViewModel viewModel);

    @NonNull
public static MatchBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so this form behaves like the four-argument
    // one for callers without a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
@NonNull
public static MatchBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal returns the binding class registered for this layout
    // resource, and each one extends this type.
    return (MatchBoardBinding)inflateInternal(inflater, R.layout.fragment_match_board, root, attachToRoot, bindingComponent);
}


}
