/*
 * Declares the views of fragment_editor that the editor code uses, together with slots for its
 * archiver, editor and board view models. The subclass fills in the setters and the binding work;
 * this class only stores the views it is given. inflate goes through DataBindingUtil's default
 * component. According to DataBinderMapperImpl, that yields a GobanActivityBinding when the root
 * carries the "layout/fragment_editor_0" tag.
 */
package databinding;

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
import net.calvavio.android.pro.ui.goban.editor.ArchiverViewModel;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;

/**
 * Base binding for the editor layout, fragment_editor. The subclass GobanActivityBinding supplies
 * the three setters and the binding pass.
 */
public abstract class FragmentEditorBinding extends ViewDataBinding {
  public final FragmentContainerView boardFragment;
  public final Button aiButton;
  public final DrawerLayout drawerLayout;
  public final ImageButton modeButton;
  public final ImageButton rightDrawerButton;
  public final ImageButton leftDrawerButton;
  public final ImageButton nextButton;
  public final ImageButton previousButton;
  public final ImageButton undoButton;
  public final ImageButton redoButton;
  public final ImageButton variationsButton;
  public final ImageButton viewerButton;
  public final ListView leftDrawer;
  public final ProgressBar progressBar;
  public final ListView rightDrawer;
  public final ScrollView scrollView;
  public final TextView moveTextView;
  public final TextView commentView;
  public final Toolbar toolbar;

  /**
   * Nothing in this class assigns these three fields, so each stays null until the subclass setter
   * stores a view model.
   */
  protected ArchiverViewModel archiverViewModel;
  protected EditorViewModel editorViewModel;
  protected GobanViewModel gobanViewModel;

  /**
   * The parameters put redoButton before undoButton, while the fields declare undoButton first.
   * Callers must follow the parameter order, since the two share a type and a swap would compile
   * without error.
   */
  protected FragmentEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView boardFragment, Button aiButton, DrawerLayout drawerLayout,
      ImageButton modeButton, ImageButton rightDrawerButton, ImageButton leftDrawerButton,
      ImageButton nextButton, ImageButton previousButton, ImageButton redoButton,
      ImageButton undoButton, ImageButton variationsButton, ImageButton viewerButton,
      ListView leftDrawer, ProgressBar progressBar, ListView rightDrawer, ScrollView scrollView,
      TextView moveTextView, TextView commentView, Toolbar toolbar) {
    // _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.boardFragment = boardFragment;
    this.aiButton = aiButton;
    this.drawerLayout = drawerLayout;
    this.modeButton = modeButton;
    this.rightDrawerButton = rightDrawerButton;
    this.leftDrawerButton = leftDrawerButton;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.variationsButton = variationsButton;
    this.viewerButton = viewerButton;
    this.leftDrawer = leftDrawer;
    this.progressBar = progressBar;
    this.rightDrawer = rightDrawer;
    this.scrollView = scrollView;
    this.moveTextView = moveTextView;
    this.commentView = commentView;
    this.toolbar = toolbar;
  }

  /**
   * Each setter is expected to store its view model and arrange for the views bound to it to be
   * refreshed. The work is done in the subclass.
   */
  public abstract void setArchiverViewModel(ArchiverViewModel viewModel);

  public abstract void setEditorViewModel(EditorViewModel viewModel);

  public abstract void setGobanViewModel(GobanViewModel viewModel);

  /**
   * inflateInternal inflates fragment_editor and asks the binding mapper for the binding of the
   * new root. The result is the concrete subclass that the mapper picks for the root's tag,
   * returned here as this base type.
   */
  public static FragmentEditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_editor, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
