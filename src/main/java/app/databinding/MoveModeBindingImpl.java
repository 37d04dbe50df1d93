/*
 * Keeps the move-mode controls and an EditorViewModel in step in both directions. Values flow from
 * three LiveData objects into the views: getBooleanInputLiveData() checks either the black or the
 * draw button, getInsertModeLiveData() the check box, and getToolLiveData() picks the white or
 * erase button. User input flows back through three inverse listeners that write into the same
 * LiveData, and through two click handlers that call setTool. Each change only sets bits in
 * mDirtyFlags; executeBindings later takes and clears them under the object's lock and redoes only
 * the flagged parts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import callback.ClickHandler;
import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;
import sgf.handler.RuleHandler;

public class MoveModeBindingImpl extends MoveModeBinding implements ClickHandler.Callback {

    /**
     * Maps the ids of views that carry no bindings to indices 6 to 10 of the array filled by
     * mapBindings; the bound views occupy indices 1 to 5.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.radioGroup1, 6);
        VIEW_IDS.put(R.id.divider5, 7);
        VIEW_IDS.put(R.id.radioGroup2, 8);
        VIEW_IDS.put(R.id.textView2, 9);
        VIEW_IDS.put(R.id.divider6, 10);
    }

    /**
     * Root layout, taken from index 0 of the mapped array.
     */
    private final ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Writes the check box state into getInsertModeLiveData(). While the view model or LiveData is
     * null, the change is dropped.
     */
    private InverseBindingListener checkBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBox.isChecked();
            EditorViewModel viewModel = MoveModeBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            if (viewModel != null) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<java.lang.Boolean> checkedValue = viewModel.getInsertModeLiveData();

                boolean checkedValueJavaLangObjectNull = false;
                if (checkedValue != null) {
                    checkedValueJavaLangObjectNull = true;
                }
                if (checkedValueJavaLangObjectNull) {
                    checkedValue.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes the black button's state into getBooleanInputLiveData(), with the same null handling.
     */
    private InverseBindingListener blackListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = radioButtonBlack.isChecked();
            EditorViewModel viewModel = MoveModeBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            if (viewModel != null) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<java.lang.Boolean> blackValue = viewModel.getBooleanInputLiveData();

                boolean blackValueJavaLangObjectNull = false;
                if (blackValue != null) {
                    blackValueJavaLangObjectNull = true;
                }
                if (blackValueJavaLangObjectNull) {
                    blackValue.setValue(isChecked);
                }
            }
        }
    };
    /**
     * Writes the negation of the draw button's state into getBooleanInputLiveData(): checking draw
     * stores false and clearing it stores true. Nothing is written while the view model or that
     * LiveData is null.
     */
    private InverseBindingListener drawListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = radioButtonDraw.isChecked();
            EditorViewModel viewModel = MoveModeBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            if (viewModel != null) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {
                // the draw button is checked exactly when the black value is false
                MutableLiveData<java.lang.Boolean> blackValue = viewModel.getBooleanInputLiveData();

                boolean blackValueJavaLangObjectNull = false;
                if (blackValue != null) {
                    blackValueJavaLangObjectNull = true;
                }
                if (blackValueJavaLangObjectNull) {
                    blackValue.setValue(!isChecked);
                }
            }
        }
    };
    /**
     * Starts with all bits set. Bit 0x1 is slot 0 (getBooleanInputLiveData()), 0x2 is slot 1
     * (getInsertModeLiveData()), 0x4 is slot 2 (getToolLiveData()), 0x8 means the view model was
     * replaced, and 0x10 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills an array of 11 views, indices 0 to 10, from the layout's binding tags and
     * from VIEW_IDS.
     */
    public MoveModeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private MoveModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots registered in executeBindings.
        super(bindingComponent, root, 3
                , (CheckBox) bindings[5]
                , (View) bindings[7]
                , (View) bindings[10]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[1]
                , (RadioGroup) bindings[6]
                , (RadioGroup) bindings[8]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[2]
                , (TextView) bindings[9]
        );
        // mapBindings has already used these tags to locate the views, so they are cleared;
        // setRootTag then records this binding on the root view.
        this.checkBox.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButtonBlack.setTag(null);
        this.radioButtonWhite.setTag(null);
        this.radioButtonDraw.setTag(null);
        this.radioButtonErase.setTag(null);
        setRootTag(root);
        // These numbers are the sourceId values onClick switches on; executeBindings gives handler
        // 1 to the white button and handler 2 to the erase button.
        mCallback8 = new ClickHandler(this, 2);
        mCallback7 = new ClickHandler(this, 1);
        // Sets the full-rebind bit, so the first executeBindings attaches the listeners and reads
        // every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x10 alone makes every mask in executeBindings match,
            // so the other bits would add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a LiveData slot, a new view model or a full rebind, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow updateLiveDataRegistration in executeBindings: slot 0 is
        // getBooleanInputLiveData(), 1 is getInsertModeLiveData() and 2 is getToolLiveData().
        switch (localFieldId) {
            case 0:
                // Slot 0 sets bit 0x1, which executeBindings tests with mask 0x19 when refreshing
                // the black and draw buttons.
                return onChangeCheckedValue((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                // Slot 1 sets 0x2, tested by mask 0x1a for the check box.
                return onChangeBlackValue((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                // Slot 2 sets 0x4, tested by mask 0x1c for the white and erase buttons.
                return onChangeModeValue((MutableLiveData<RuleHandler>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }

    private boolean onChangeCheckedValue(MutableLiveData<Boolean> CheckedValue, int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true; any other id is ignored, here and
        // in the two handlers below.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBlackValue(MutableLiveData<Boolean> BlackValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModeValue(MutableLiveData<RuleHandler> ModeValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in all three LiveData masks, so the next pass re-fetches every LiveData
            // from the new model and moves the observers onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock; a change that arrives
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checkedValueBoolean = false;
        boolean eraseMode = false;
        MutableLiveData<Boolean> checkedValue = null;
        java.lang.Boolean booleanJavaLangObject = null;
        MutableLiveData<RuleHandler> modeValue = null;
        boolean whiteMode = false;
        RuleHandler modeValueHandler = null;
        boolean flag = false;
        MutableLiveData<Boolean> blackValue1 = null;
        EditorViewModel viewModel = mViewModel;
        java.lang.Boolean booleanJavaLangObject1 = null;
        boolean blackValueBoolean = false;
        boolean blackValueBoolean1 = false;

        // Example: after only setViewModel, dirtyFlags is 0x8, so all three values are re-read but
        // the listeners, guarded by 0x10, are not attached again. After only a slot-1 change it is
        // 0x2, and only the check box is refreshed.
        if ((0x1fL & dirtyFlags) != 0) {
            {
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        blackValue1 = viewModel.getBooleanInputLiveData();
                    }
                    // Registering the fetched LiveData, or null when there is no view model, moves
                    // the slot-0 observer so that later changes reach onFieldChange.
                    updateLiveDataRegistration(0, blackValue1);

                    flag = false;
                    if (blackValue1 != null) {
                        booleanJavaLangObject1 = (java.lang.Boolean) blackValue1.getValue();
                    }
                    // safeUnbox turns a missing value into false.
                    flag = ViewDataBinding.safeUnbox(booleanJavaLangObject1);
                    blackValueBoolean1 = flag;
                    // The draw button shows the opposite of the black value: true checks black and
                    // clears draw, while null or false checks draw.
                    blackValueBoolean1 = !blackValueBoolean1;
                    blackValueBoolean = flag;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        checkedValue = viewModel.getInsertModeLiveData();
                    }
                    updateLiveDataRegistration(1, checkedValue);

                    booleanJavaLangObject = null;
                    if (checkedValue != null) {
                        booleanJavaLangObject = (java.lang.Boolean) checkedValue.getValue();
                    }
                    // A null insert-mode value leaves the check box unchecked.
                    checkedValueBoolean = ViewDataBinding.safeUnbox(booleanJavaLangObject);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        modeValue = viewModel.getToolLiveData();
                    }
                    updateLiveDataRegistration(2, modeValue);

                    modeValueHandler = null;
                    if (modeValue != null) {
                        modeValueHandler = (RuleHandler) modeValue.getValue();
                    }

                    // The white button is checked when the tool is MOVE_BLACK_TOOL and the erase
                    // button when it is MOVE_WHITE_TOOL, matching what their click handlers set; a
                    // null tool clears both.
                    whiteMode = modeValueHandler == EditorViewModel.MOVE_BLACK_TOOL;
                    eraseMode = modeValueHandler == EditorViewModel.MOVE_WHITE_TOOL;
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // CompoundButtonBindingAdapter.setChecked skips the call when the state already
            // matches, so writing back a value the inverse listener just stored does not loop.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedValueBoolean);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners go on only during a full rebind. The white and erase buttons get click
            // handlers rather than inverse listeners, so they change the tool through onClick.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.radioButtonBlack, null, blackListener);
            this.radioButtonWhite.setOnClickListener(mCallback7);
            CompoundButtonBindingAdapter.setListeners(this.radioButtonDraw, null, drawListener);
            this.radioButtonErase.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButtonBlack, blackValueBoolean);
            CompoundButtonBindingAdapter.setChecked(this.radioButtonDraw, blackValueBoolean1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButtonWhite, whiteMode);
            CompoundButtonBindingAdapter.setChecked(this.radioButtonErase, eraseMode);
        }
    }

    @Override
    public final void onClick(int sourceId, @Nullable View callbackArg_0) {
        // sourceId 1 comes from the white button's handler and 2 from the erase button's. Each
        // calls setTool only when a view model is set, so clicks before setViewModel are dropped.
        switch (sourceId) {
            case 1: {
                EditorViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setTool(EditorViewModel.MOVE_BLACK_TOOL);
                }
                break;
            }
            case 2: {
                EditorViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setTool(EditorViewModel.MOVE_WHITE_TOOL);
                }
                break;
            }
        }
    }
}
