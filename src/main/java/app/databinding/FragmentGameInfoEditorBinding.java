package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for fragment_game_info_editor. The subclass supplies setViewModel, and every
 * view field is fixed once in the constructor.
 */
public abstract class FragmentGameInfoEditorBinding extends ViewDataBinding {
   public final Button button;

   public final View separator;

   public final EditText editText1;

   public final EditText editText2;

   public final EditText editText3;

   public final EditText editText4;

   public final EditText editText5;

   public final EditText editText6;

   public final EditText editText7;

   public final EditText editText8;

   public final EditText editText9;

   public final EditText editText10;

   public final EditText editText11;

   public final EditText editText12;

   public final EditText editText13;

   public final EditText editText14;

   public final EditText editText15;

   public final EditText editText16;

   public final EditText editText17;

   public final EditText editText18;

   public final EditText editText19;

   public final EditText editText20;

   public final EditText editText21;

   public final EditText editText22;

   public final EditText editText23;

   public final ImageButton imageButton1;

   public final ImageButton imageButton2;

   public final ImageButton imageButton3;

   public final ImageButton imageButton4;

   public final ImageButton imageButton5;

   public final ImageButton imageButton6;

   public final ImageButton imageButton7;

   public final ScrollView scrollView;

   protected net.calvavio.android.pro.ui.goban.editor.SgfInfoViewModel mViewModel;

  /**
   * The subclass passes in views it has already located. _localFieldCount goes to ViewDataBinding
   * and sets how many observed fields it can track.
   */
  protected FragmentGameInfoEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, View separator, EditText editText1, EditText editText2, EditText editText3,
      EditText editText4, EditText editText5, EditText editText6, EditText editText7,
      EditText editText8, EditText editText9, EditText editText10, EditText editText11,
      EditText editText12, EditText editText13, EditText editText14, EditText editText15,
      EditText editText16, EditText editText17, EditText editText18, EditText editText19,
      EditText editText20, EditText editText21, EditText editText22, EditText editText23,
      ImageButton imageButton1, ImageButton imageButton2, ImageButton imageButton3,
      ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton6,
      ImageButton imageButton7, ScrollView scrollView) {
    // The superclass must be set up first because it keeps the root and the field count that the
    // subclass's observers depend on.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.separator = separator;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.editText7 = editText7;
    this.editText8 = editText8;
    this.editText9 = editText9;
    this.editText10 = editText10;
    this.editText11 = editText11;
    this.editText12 = editText12;
    this.editText13 = editText13;
    this.editText14 = editText14;
    this.editText15 = editText15;
    this.editText16 = editText16;
    this.editText17 = editText17;
    this.editText18 = editText18;
    this.editText19 = editText19;
    this.editText20 = editText20;
    this.editText21 = editText21;
    this.editText22 = editText22;
    this.editText23 = editText23;
    this.imageButton1 = imageButton1;
    this.imageButton2 = imageButton2;
    this.imageButton3 = imageButton3;
    this.imageButton4 = imageButton4;
    this.imageButton5 = imageButton5;
    this.imageButton6 = imageButton6;
    this.imageButton7 = imageButton7;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(net.calvavio.android.pro.ui.goban.editor.SgfInfoViewModel viewModel);

  /**
   * Shortcut that always passes a null component to the four-argument overload.
   */
  public static FragmentGameInfoEditorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component fetched here is discarded; only the null passed below reaches
    // inflateInternal.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentGameInfoEditorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id must match the layout this binding was generated for, or the returned object
    // is of another binding type.
    return ViewDataBinding.inflateInternal(inflater, net.calvavio.android.R.layout.fragment_game_info_editor, root, attachToRoot, component);
  }
}
