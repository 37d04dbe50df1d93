/*
 * Holds typed references to the views of the game-info editor layout, plus a SgfInfoViewModel
 * slot. The views are a button, a separator, 23 text fields, seven image buttons and a scroll
 * view. inflate hands the layout to the data binding runtime and returns the binding that the
 * runtime creates for it, and a concrete subclass implements setViewModel.
 */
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

public abstract class FragmentGameInfoEditorBinding extends ViewDataBinding {
   public final Button button;

   public final View separator;

   public final EditText editTextAN;

   public final EditText editTextBR;

   public final EditText editTextBT;

   public final EditText editTextCP;

   public final EditText editTextDT;

   public final EditText editTextEV;

   public final EditText editTextGC;

   public final EditText editTextGN;

   public final EditText editTextHA;

   public final EditText editTextKM;

   public final EditText editTextON;

   public final EditText editTextOT;

   public final EditText editTextPB;

   public final EditText editTextPC;

   public final EditText editTextPW;

   public final EditText editTextRE;

   public final EditText editTextRO;

   public final EditText editTextRU;

   public final EditText editTextSO;

   public final EditText editTextTM;

   public final EditText editTextUS;

   public final EditText editTextWR;

   public final EditText editTextWT;

   public final ImageButton imageButtonEditBlackRank;

   public final ImageButton imageButtonEditDate;

   public final ImageButton imageButtonEditKomi;

   public final ImageButton imageButtonEditResult;

   public final ImageButton imageButtonEditRule;

   public final ImageButton imageButtonEditTime;

   public final ImageButton imageButtonEditWhiteRank;

   public final ScrollView scrollView;

   /**
    * Named viewModel, unlike the mViewModel fields of the other bindings in this package.
    */
   protected net.calvavio.android.pro.ui.goban.editor.SgfInfoViewModel viewModel;

  /**
   * Every argument is positional. editText1 to editText23 fill the text fields in alphabetical
   * order of their suffixes, so editText1 becomes editTextAN and editText23 becomes editTextWT.
   * imageButton1 to imageButton7 fill the image buttons in the same way, from BlackRank to
   * WhiteRank. Swapping two arguments binds the wrong view to a field without any error.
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
    // _localFieldCount is passed straight to ViewDataBinding as the number of observable slots the
    // concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.separator = separator;
    this.editTextAN = editText1;
    this.editTextBR = editText2;
    this.editTextBT = editText3;
    this.editTextCP = editText4;
    this.editTextDT = editText5;
    this.editTextEV = editText6;
    this.editTextGC = editText7;
    this.editTextGN = editText8;
    this.editTextHA = editText9;
    this.editTextKM = editText10;
    this.editTextON = editText11;
    this.editTextOT = editText12;
    this.editTextPB = editText13;
    this.editTextPC = editText14;
    this.editTextPW = editText15;
    this.editTextRE = editText16;
    this.editTextRO = editText17;
    this.editTextRU = editText18;
    this.editTextSO = editText19;
    this.editTextTM = editText20;
    this.editTextUS = editText21;
    this.editTextWR = editText22;
    this.editTextWT = editText23;
    this.imageButtonEditBlackRank = imageButton1;
    this.imageButtonEditDate = imageButton2;
    this.imageButtonEditKomi = imageButton3;
    this.imageButtonEditResult = imageButton4;
    this.imageButtonEditRule = imageButton5;
    this.imageButtonEditTime = imageButton6;
    this.imageButtonEditWhiteRank = imageButton7;
    this.scrollView = scrollView;
  }

  /**
   * Abstract; how the model is stored and when views refresh is left to the concrete binding.
   */
  public abstract void setViewModel(net.calvavio.android.pro.ui.goban.editor.SgfInfoViewModel viewModel);

  public static FragmentGameInfoEditorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the four-argument overload accepts another one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGameInfoEditorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The root is attached to the parent only when attachToRoot is true. The result comes back as
    // this type, so the layout must map to a binding of this class.
    return ViewDataBinding.inflateInternal(inflater, net.calvavio.android.R.layout.fragment_game_info_editor, root, attachToRoot, component);
  }
}
