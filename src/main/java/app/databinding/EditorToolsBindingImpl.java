/*
 * Connects an editor view model to a label panel made of one text field and five radio buttons in
 * a radio group. The view model's text-input LiveData and tool LiveData are observed through local
 * field slots 0 and 1. Their change callbacks, and setViewModel, set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * tied to them. Edits in the field flow back into the text LiveData through an inverse listener,
 * and each radio click reaches onClick with its ClickHandler id, which sets one tool on the view
 * model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickHandler;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;
import sgf.handler.RuleHandler;

public class EditorToolsBindingImpl extends FragmentLabelModeBinding implements ClickHandler.Callback {

    /**
     * Null, so mapBindings gets no extra id-to-index map; all seven views reach the constructor
     * through the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    /**
     * Runs on each edit of labelEditText once executeBindings has attached it as a text watcher.
     * It copies the field's text into the view model's text-input LiveData and does nothing while
     * the view model or that LiveData is null.
     */
    private InverseBindingListener labelEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.labelText
            String newValue = TextViewBindingAdapter.getTextString(labelEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.labelText != null
            boolean viewModelLabelTextJavaLangObjectNull = false;
            // viewModel.labelText
            MutableLiveData viewModelLabelText = null;
            // viewModel
            EditorViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLabelText = viewModel.getTextInputLiveData();

                viewModelLabelTextJavaLangObjectNull = (viewModelLabelText) != (null);
                if (viewModelLabelTextJavaLangObjectNull) {

                    // setValue is the main-thread form of a LiveData update; the text watcher that
                    // calls this listener fires on the UI thread.
                    viewModelLabelText.setValue(newValue);
                }
            }
        }
    };
    // bits: 1 label text changed, 2 label tool changed, 4 view model set, 8 full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the inflated layout's seven views into an array, and 7 is that count.
     * The private constructor hands them to the superclass in a fixed order: index 6 is the text
     * field, 0 the radio group, and 1 to 5 the radio buttons.
     */
    public EditorToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private EditorToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: 0 for the text LiveData and 1 for the tool
        // LiveData, matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (EditText) bindings[6]
            , (RadioGroup) bindings[0]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[1]
            );
        this.labelEditText.setTag(null);
        this.labelRadioGroup.setTag(null);
        this.thirdLabelRadio.setTag(null);
        this.textLabelRadio.setTag(null);
        this.fourthLabelRadio.setTag(null);
        this.secondLabelRadio.setTag(null);
        this.firstLabelRadio.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback5 = new ClickHandler(this, 5);
        // The number given to each ClickHandler is the sourceId that onClick switches on.
        // executeBindings attaches callback N to the radio button whose tool case N sets, for
        // example 5 to textLabelRadio for FREE_TEXT_INPUT.
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        // Sets the full-rebind bit so the first executeBindings reads both LiveData values and
        // attaches all listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 8 instead of OR-ing it in. This is enough because every mask in
     * executeBindings (0xf, 0xd, 0xe, 0x8) contains bit 8.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(MutableLiveData ViewModelText, int fieldId) {
        // Only fieldId 0 counts. It sets bit 1, which only the 0xd mask contains, so the next pass
        // refreshes the text alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData ViewModelState, int fieldId) {
        // Bit 2 is in the 0xe mask only, so a tool change re-checks the radios and the field's
        // enabled state without rewriting the text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLabelText = null;
        boolean isFirstLabelTool = false;
        boolean isSecondLabelTool = false;
        boolean isThirdLabelTool = false;
        boolean isFourthLabelTool = false;
        boolean isTextLabelTool = false;
        EditorViewModel viewModel = mViewModel;

        // Example: after a text change alone the flags are 1. Then 1 & 0xd is nonzero and 1 & 0xe
        // is zero, so only the text is read and set. After setViewModel the flags hold 4, and both
        // branches run.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.labelText
                LiveData viewModelText = null;
                if (viewModel != null) {
                    viewModelText = viewModel.getTextInputLiveData();
                }
                // Registering on every read moves the slot-0 observer to the current LiveData. A
                // null argument drops the old observer.
                updateLiveDataRegistration(0, viewModelText);
                if (viewModelText != null) {
                    // The text LiveData is taken to hold a String; any other value type fails this
                    // cast.
                    viewModelLabelText = (String) viewModelText.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.labelTool
                LiveData viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getToolLiveData();
                }
                updateLiveDataRegistration(1, viewModelState);
                RuleHandler viewModelStateValue = null;
                if (viewModelState != null) {
                    viewModelStateValue = (RuleHandler) viewModelState.getValue();
                }
                // Each flag is a reference comparison against one of five constants, so at most
                // one is true. A null or unlisted tool leaves all five false.
                isTextLabelTool = viewModelStateValue == EditorViewModel.FREE_TEXT_INPUT;
                isFirstLabelTool = viewModelStateValue == EditorViewModel.UPPERCASE_INPUT;
                isFourthLabelTool = viewModelStateValue == EditorViewModel.IROHA_INPUT;
                isThirdLabelTool = viewModelStateValue == EditorViewModel.HIRAGANA_INPUT;
                isSecondLabelTool = viewModelStateValue == EditorViewModel.LOWERCASE_INPUT;
            }
        }
        // Runs for bits 2, 4 or 8. The field is enabled only when the free-text tool is checked.
        if ((dirtyFlags & 0xeL) != 0) {
            // the text field is only editable for the free text tool
            this.labelEditText.setEnabled(isTextLabelTool);
            CompoundButtonBindingAdapter.setChecked(this.thirdLabelRadio, isThirdLabelTool);
            CompoundButtonBindingAdapter.setChecked(this.textLabelRadio, isTextLabelTool);
            CompoundButtonBindingAdapter.setChecked(this.fourthLabelRadio, isFourthLabelTool);
            CompoundButtonBindingAdapter.setChecked(this.secondLabelRadio, isSecondLabelTool);
            CompoundButtonBindingAdapter.setChecked(this.firstLabelRadio, isFirstLabelTool);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no view model, or a null LiveData value, null is passed as the text.
            TextViewBindingAdapter.setText(this.labelEditText, viewModelLabelText);
        }
        // Listeners and the text watcher are attached only on a full rebind. Later partial rebinds
        // leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.labelEditText, null, null, null, labelEditTextandroidTextAttrChanged);
            this.thirdLabelRadio.setOnClickListener(mCallback3);
            this.textLabelRadio.setOnClickListener(mCallback5);
            this.fourthLabelRadio.setOnClickListener(mCallback4);
            this.secondLabelRadio.setOnClickListener(mCallback2);
            this.firstLabelRadio.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // viewModel
        EditorViewModel viewModel = null;
        // viewModel == null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is the number given to each ClickHandler in the constructor. A click before
        // a view model is set, or an unknown id, does nothing.
        switch(sourceId) {
            // Each case sets the tool that the matching executeBindings comparison checks. This
            // method never checks a radio itself; radio states come only from executeBindings
            // reading the tool LiveData.
            case 1: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) == (null);
                if (viewModelJavaLangObjectNull) {
                    return;
                }
                viewModel.setTool(EditorViewModel.UPPERCASE_INPUT);
                break;
            }
            case 2: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) == (null);
                if (viewModelJavaLangObjectNull) {
                    return;
                }
                viewModel.setTool(EditorViewModel.LOWERCASE_INPUT);
                break;
            }
            case 3: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) == (null);
                if (viewModelJavaLangObjectNull) {
                    return;
                }
                viewModel.setTool(EditorViewModel.HIRAGANA_INPUT);
                break;
            }
            case 4: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) == (null);
                if (viewModelJavaLangObjectNull) {
                    return;
                }
                viewModel.setTool(EditorViewModel.IROHA_INPUT);
                break;
            }
            case 5: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) == (null);
                if (viewModelJavaLangObjectNull) {
                    return;
                }
                viewModel.setTool(EditorViewModel.FREE_TEXT_INPUT);
                break;
            }
        }
    }
}
