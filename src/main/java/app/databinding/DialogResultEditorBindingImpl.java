/*
 * Binds the result-editor dialog to a ResultViewModel in both directions. LiveData values from the
 * model drive the score text, the score group's visibility and the winner spinner's selection.
 * Edits to the score field, the spinner and the radio group flow back into the model. A model
 * change reaches onFieldChange, which sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings then takes and clears the bits and refreshes only the views whose bits are set.
 * The bits are 1 valid winner, 2 winner colour, 4 score text, 8 new model and 16 full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback.CheckedChangeListener;

import net.calvavio.android.pro.ui.goban.editor.ResultViewModel;

public class DialogResultEditorBindingImpl extends DialogResultEditorBinding implements CheckedChangeListener.Listener {
   /**
    * Adapts this binding to RadioGroup's listener type with source id 1; it is attached only on a
    * full refresh.
    */
   private final RadioGroup.OnCheckedChangeListener checkedChangeListener;
   private static final SparseIntArray sViewsWithIds;
   private InverseBindingListener scoreTextListener;
   private final ConstraintLayout mboundView0;
   private InverseBindingListener spinnerListener;
   /**
    * Set under synchronized(this) by the change callbacks and swapped to zero under the same lock
    * in executeBindings. A bit set while views are being refreshed is therefore kept for the next
    * pass.
    */
   private long mDirtyFlags;

   static {
      final SparseIntArray sparseIntArray;
      sparseIntArray = new SparseIntArray();
      sViewsWithIds = sparseIntArray;
      sparseIntArray.put(net.calvavio.android.R.id.textView1, 5);
      sparseIntArray.put(net.calvavio.android.R.id.textView3, 6);
      sparseIntArray.put(net.calvavio.android.R.id.radioScore, 7);
      sparseIntArray.put(net.calvavio.android.R.id.radioResign, 8);
      sparseIntArray.put(net.calvavio.android.R.id.radioTime, 9);
      sparseIntArray.put(net.calvavio.android.R.id.radioForfeit, 10);
      sparseIntArray.put(net.calvavio.android.R.id.textView2, 11);
   }

   public DialogResultEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 12 is the size of the view array; sViewsWithIds places the views looked up by id at slots
      // 5 to 11.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
   }

   private DialogResultEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order decides which view fills which field, e.g. slot 3 is the score EditText and
      // slot 1 the spinner. The 3 is the number of observed LiveData slots, matching ids 0 to 2 in
      // onFieldChange.
      super(bindingComponent, root, 3, (EditText)bindings[3], (Group)bindings[4], (RadioButton)bindings[10], (RadioGroup)bindings[2], (RadioButton)bindings[8], (RadioButton)bindings[7], (RadioButton)bindings[9], (Spinner)bindings[1], (TextView)bindings[5], (TextView)bindings[11], (TextView)bindings[6]);
      this.scoreTextListener = new InverseBindingListener() {
         @Override
         public void onChange() {
            // Copies each text change into the model's scoreText; with no model, or with no
            // LiveData, the edit is dropped.
            String scoreEditTextTextString = TextViewBindingAdapter.getTextString(DialogResultEditorBindingImpl.this.scoreInput);
            ResultViewModel viewModel = DialogResultEditorBindingImpl.this.mViewModel;
            if (viewModel != null) {
               MutableLiveData scoreText = viewModel.getScoreText();
               if (scoreText != null) {
                  scoreText.setValue(scoreEditTextTextString);
               }
            }
         }
      };
      this.spinnerListener = new InverseBindingListener() {
         @Override
         public void onChange() {
            // The spinner position itself is stored as the winner colour, so adapter positions and
            // colour values must line up.
            int winnerSpinnerSelectedItemPosition = DialogResultEditorBindingImpl.this.winnerSpinner.getSelectedItemPosition();
            ResultViewModel viewModel = DialogResultEditorBindingImpl.this.mViewModel;
            if (viewModel != null) {
               MutableLiveData winnerColor = viewModel.getWinnerColor();
               if (winnerColor != null) {
                  winnerColor.setValue(winnerSpinnerSelectedItemPosition);
               }
            }
         }
      };
      // Starts with all bits set; invalidateAll below narrows the flags to the full-refresh bit.
      this.mDirtyFlags = -1L;
      // Clears the layout tags on the bound views now that mapBindings has located them.
      this.scoreInput.setTag((Object)null);
      this.scoreGroup.setTag((Object)null);
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.resultTypeGroup.setTag((Object)null);
      this.winnerSpinner.setTag((Object)null);
      this.setRootTag(root);
      this.checkedChangeListener = new CheckedChangeListener(this, 1);
      this.invalidateAll();
   }

   /**
    * Only field id 0, the id a LiveData change is reported with, marks the binding dirty.
    * Returning true lets the base class schedule a rebind; any other id returns false.
    */
   private boolean onChangeValidWinner(LiveData<Boolean> object, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeScoreText(MutableLiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets bit 2, although this LiveData is observed in slot 1.
    */
   private boolean onChangeWinnerColor(MutableLiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   @Override
   public void setViewModel(ResultViewModel viewModel) {
      // The model is stored before its bit is set, so the pass scheduled below reads the new
      // model.
      this.mViewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 8L;
      }
      this.notifyPropertyChanged(5);
      super.requestRebind();
   }

   public void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs the flags. Bit 16 alone is in every mask in executeBindings, so
         // all views are refreshed and the listeners are attached.
         this.mDirtyFlags = 16L;
      }
      this.requestRebind();
   }

   @Override
   public final void _internalCallbackOnCheckedChanged(int sourceId, RadioGroup group, int checkedId) {
      // sourceId is ignored; with no model the radio change goes nowhere.
      ResultViewModel viewModel = this.mViewModel;
      if (viewModel != null) {
         viewModel.onCheckedChanged(group, checkedId);
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      ResultViewModel viewModel = this.mViewModel;
      int scoreGroupVisibility = 0;
      int winnerColor = 0;
      ArrayAdapter resultAdapter;
      String scoreText;
      // 0x1f covers every known bit; when none is set, each view's own mask below also fails and
      // no view is touched.
      if ((0x1fL & dirtyFlags) != 0L) {
         // 0x19 is bits 1, 8 and 16: a valid-winner change, a new model or a full refresh.
         long validWinnerDirty = dirtyFlags & 0x19L;
         if (validWinnerDirty != 0L) {
            LiveData validWinner;
            if (viewModel != null) {
               validWinner = viewModel.getValidWinner();
            } else {
               validWinner = null;
            }
            // Points slot 0 at the current model's LiveData and replaces the earlier registration,
            // so a swapped-out model stops driving the view.
            this.updateLiveDataRegistration(0, validWinner);
            // A null LiveData or a null value unboxes to false, which gives 4 (View.INVISIBLE)
            // instead of 0 (View.VISIBLE).
            boolean isValidWinner = ViewDataBinding.safeUnbox(validWinner != null ? (Boolean) validWinner.getValue() : null);
            if (validWinnerDirty != 0L) {
               dirtyFlags |= isValidWinner ? 64L : 32L;
            }
            if (!isValidWinner) {
               scoreGroupVisibility = 4;
            } else {
               scoreGroupVisibility = 0;
            }
         }
         // Example: only the winner colour changed, so dirty is 0x2. Since 0x2 & 0x1a is non-zero
         // but 0x2 & 0x18 is zero, the spinner keeps its adapter and only the position moves.
         if ((dirtyFlags & 0x1aL) != 0L) {
            LiveData winnerColorData;
            if (viewModel != null) {
               winnerColorData = viewModel.getWinnerColor();
               // The adapter is made again only for a new view model; a colour change keeps the
               // spinner's own. It is handed to setSelection together with the position.
               resultAdapter = (dirtyFlags & 0x18L) != 0L ? viewModel.createResultAdapter() : (ArrayAdapter) this.winnerSpinner.getAdapter();
            } else {
               winnerColorData = null;
               resultAdapter = null;
            }
            this.updateLiveDataRegistration(1, winnerColorData);
            // A missing colour value selects position 0.
            winnerColor = ViewDataBinding.safeUnbox(winnerColorData != null ? (Integer) winnerColorData.getValue() : null);
         } else {
            resultAdapter = null;
         }
         if ((dirtyFlags & 0x1cL) != 0L) {
            LiveData scoreTextData;
            if (viewModel != null) {
               scoreTextData = viewModel.getScoreText();
            } else {
               scoreTextData = null;
            }
            this.updateLiveDataRegistration(2, scoreTextData);
            if (scoreTextData != null) {
               scoreText = (String) scoreTextData.getValue();
            } else {
               scoreText = null;
            }
         } else {
            scoreText = null;
         }
      } else {
         scoreText = null;
         resultAdapter = null;
      }
      // TextViewBindingAdapter.setText leaves the field alone when the text already matches, so
      // the round trip through scoreTextListener does not rewrite what the user is typing.
      if ((dirtyFlags & 0x1cL) != 0L) {
         TextViewBindingAdapter.setText(this.scoreInput, scoreText);
      }
      // Attaches the listeners only on a full refresh, so a model change does not attach them
      // again.
      if ((0x10L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setTextWatcher(this.scoreInput, null, null, null, this.scoreTextListener);
         RadioGroupBindingAdapter.setListeners(this.resultTypeGroup, this.checkedChangeListener, null);
         AdapterViewBindingAdapter.setOnItemSelectedListener(this.winnerSpinner, null, null, this.spinnerListener);
      }
      if ((dirtyFlags & 0x19L) != 0L) {
         this.scoreGroup.setVisibility(scoreGroupVisibility);
      }
      if ((dirtyFlags & 0x1aL) != 0L) {
         AdapterViewBindingAdapter.setSelection(this.winnerSpinner, winnerColor, resultAdapter);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slots follow the updateLiveDataRegistration calls: 0 valid winner, 1 winner colour, 2
      // score text; any other slot returns false.
      switch(localFieldId) {
      case 0:
         return this.onChangeValidWinner((LiveData<Boolean>)object, fieldId);
      case 1:
         return this.onChangeWinnerColor((MutableLiveData)object, fieldId);
      case 2:
         return this.onChangeScoreText((MutableLiveData)object, fieldId);
      default:
         return false;
      }
   }
}
