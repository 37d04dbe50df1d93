/*
 * Abstract data-binding class for the match screen layout. It exposes the drawer layout, toolbar,
 * title text, progress bar, right-hand list and board fragment container as final fields. A
 * concrete setViewModel stores the GobanViewModel in mViewModel, and the subclass then observes
 * that model to drive the title and progress views. The static inflate methods inflate
 * fragment_match and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import net.calvavio.android.pro.ui.goban.GobanViewModel;

public abstract class MatchFragmentBinding extends ViewDataBinding {

    protected GobanViewModel mViewModel;

    public final FragmentContainerView boardFragment;

    public final DrawerLayout drawerLayout;

    public final ProgressBar progressBar;

    public final ListView rightDrawer;

    public final TextView titleText;

    public final Toolbar toolbar;

    /**
     * Receives the views that the subclass located, in this order, which differs from the field
     * order. Subclasses must pass views positionally to match it.
     */
    protected MatchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView boardFragment, DrawerLayout drawerLayout, ProgressBar progressBar
        , ListView rightDrawer, TextView titleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boardFragment = boardFragment;
        this.drawerLayout = drawerLayout;
        this.progressBar = progressBar;
        this.rightDrawer = rightDrawer;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(GobanViewModel viewModel);

    public static MatchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static MatchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, Object component) {
        // Inflates fragment_match under root and casts the result. The cast is valid because the
        // binding for this layout is a MatchFragmentBinding.
        return (MatchFragmentBinding) ViewDataBinding.inflateInternal(inflater, net.calvavio.android.R.layout.fragment_match, root, attachToRoot, component);
    }

}
