/*
 * Holds the views of the fragment_viewer layout as fifteen final fields, among them a
 * DrawerLayout, six ImageButtons and a FragmentContainerView, plus a protected GobanViewModel
 * slot. inflate passes the layout to ViewDataBinding.inflateInternal, which creates the concrete
 * binding. The constructor only stores the views it receives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.GobanViewModel;

public abstract class FragmentViewerBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  public final Button button;

  public final DrawerLayout drawer;

  public final ImageButton backButton;

  public final ImageButton forwardButton;

  public final ImageButton firstButton;

  public final ImageButton lastButton;

  public final ImageButton menuButton;

  public final ImageButton settingsButton;

  public final ProgressBar progressBar;

  public final ListView listView;

  public final ScrollView scrollView;

  public final TextView textView1;

  public final TextView textView2;

  public final Toolbar toolbar;

  /**
   * Protected so subclasses can keep the model passed to setViewModel; this class only declares
   * it.
   */
  protected GobanViewModel mViewModel;

  protected FragmentViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, Button button, DrawerLayout drawer,
      ImageButton backButton, ImageButton forwardButton, ImageButton firstButton,
      ImageButton lastButton, ImageButton menuButton, ImageButton settingsButton,
      ProgressBar progressBar, ListView listView, ScrollView scrollView, TextView textView1,
      TextView textView2, Toolbar toolbar) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.button = button;
    this.drawer = drawer;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.firstButton = firstButton;
    this.lastButton = lastButton;
    this.menuButton = menuButton;
    this.settingsButton = settingsButton;
    this.progressBar = progressBar;
    this.listView = listView;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.toolbar = toolbar;
  }

  /**
   * Abstract: storing the model and scheduling the rebind are left to the subclass.
   */
  public abstract void setViewModel(GobanViewModel viewModel);

  public static FragmentViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Unlike DialogNewBoardBinding, parent and attachToParent are passed through, so the root can
    // be attached during inflation. inflateInternal picks the binding class registered for
    // R.layout.fragment_viewer.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_viewer, parent,
        attachToParent, component);
  }
}
