/*
 * Binding for the stone editor's mode panel that keeps a check box and eight radio buttons in step
 * with an EditorViewModel. Outward, executeBindings copies markupOneByOneLiveData into the check
 * box and compares toolLiveData's value with eight tool constants to decide which radio buttons
 * are checked. Back the other way, the check box's inverse listener writes its state into
 * markupOneByOneLiveData, and each radio's ClickHandler is tied to an id that onClick turns into a
 * setTool call. Change bits in mDirtyFlags pick which views a pass refreshes, and listeners are
 * installed only in a pass that follows invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickHandler;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;
import sgf.handler.RuleHandler;

public class StoneEditorFragmentBindingImpl extends MarkupModeBinding implements ClickHandler.Callback {

    /**
     * Only divider8 has an id without a binding expression, and it goes to slot 10. Slot 0 is the
     * root group and slots 1 to 9 hold the bound buttons.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(net.calvavio.android.R.id.divider8, 10);
    }

    /**
     * The RadioGroup in slot 0 is the layout root. The superclass constructor is not given it, so
     * this class keeps the reference itself.
     */
    private final RadioGroup modeGroup;

    public StoneEditorFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree into 11 slots. The casts in the private constructor must use
        // the same numbers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private StoneEditorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of LiveData registration slots: 0 for the markup flag and 1 for the
        // tool.
        super(bindingComponent, root, 2
            , (CheckBox) bindings[9]
            , (View) bindings[10]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[1]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.checkBox.setTag(null);
        this.modeGroup = (RadioGroup) bindings[0];
        this.modeGroup.setTag(null);
        this.modeRadioOne.setTag(null);
        this.modeRadioTwo.setTag(null);
        this.modeRadioThree.setTag(null);
        this.modeRadioFour.setTag(null);
        this.modeRadioFive.setTag(null);
        this.modeRadioSix.setTag(null);
        this.modeRadioSeven.setTag(null);
        this.modeRadioEight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickHandler(this, 7);
        mCallback5 = new ClickHandler(this, 5);
        mCallback3 = new ClickHandler(this, 3);
        mCallback8 = new ClickHandler(this, 8);
        mCallback6 = new ClickHandler(this, 6);
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // This leaves only 0x8 set, so the first pass in executeBindings() reads both LiveData
        // values and installs the listeners. The -1 initial value never survives construction.
        invalidateAll();
    }

    // 0x1: markup-one-by-one flag, 0x2: tool, 0x4: view model, 0x8: everything
    private long mDirtyFlags = -1L;
    /**
     * Replaces all bits with 0x8, which each mask in executeBindings includes.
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
            return false;
        }
    }

    @Override
    public void setViewModel(EditorViewModel viewModel) {
        // Sets only 0x4. Both LiveData are fetched again from the new model and their
        // registrations moved, but the listeners are not re-installed. They need no change because
        // they read mViewModel at the moment they fire.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * A fieldId of 0 on slot 0 means the markup flag LiveData changed. Bit 0x1 then limits the
     * next pass to the check box.
     */
    private boolean onChangeCheckedState(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change on slot 1 (the tool) marks 0x2, which limits the next pass to the radio buttons.
     */
    private boolean onChangeModeState(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckedState((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeModeState((MutableLiveData) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps a change that arrives mid-pass for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelMarkupOneByOneLiveData = null;
        LiveData viewModelToolLiveData = null;
        RuleHandler viewModelToolLiveDataGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMarkupOneByOneLiveDataGetValue = false;
        EditorViewModel viewModel = this.mViewModel;
        boolean viewModelToolLiveDataGetValueEQTRIANGLETOOL = false;
        boolean viewModelToolLiveDataGetValueEQCIRCLETOOL = false;
        boolean viewModelToolLiveDataGetValueEQREMOVETOOL = false;
        boolean viewModelToolLiveDataGetValueEQLABELTOOL = false;
        boolean viewModelToolLiveDataGetValueEQLINETOOL = false;
        boolean viewModelToolLiveDataGetValueEQSQUARETOOL = false;
        boolean viewModelToolLiveDataGetValueEQARROWTOOL = false;
        boolean viewModelToolLiveDataGetValueEQEDITTOOL = false;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.markupOneByOneLiveData
                        viewModelMarkupOneByOneLiveData = viewModel.getMarkupOneByOneLiveData();
                    }
                    // Replaces any earlier slot 0 observation. A null LiveData leaves the slot
                    // unobserved.
                    updateLiveDataRegistration(0, viewModelMarkupOneByOneLiveData);


                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelMarkupOneByOneLiveData != null) {
                        // read viewModel.markupOneByOneLiveData.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelMarkupOneByOneLiveDataGetValue = ViewDataBinding.safeUnbox((Boolean) viewModelMarkupOneByOneLiveData.getValue());
                    }
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolLiveData
                        viewModelToolLiveData = viewModel.getToolLiveData();
                    }
                    // Moves the slot 1 observation to the current model's tool LiveData.
                    updateLiveDataRegistration(1, viewModelToolLiveData);


                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelToolLiveData != null) {
                        // read viewModel.toolLiveData.getValue()
                        viewModelToolLiveDataGetValue = (RuleHandler) viewModelToolLiveData.getValue();
                    }


                        // read viewModel.toolLiveData.getValue() == (viewModel.ADD_EMPTY_TOOL)
                        viewModelToolLiveDataGetValueEQSQUARETOOL = (viewModelToolLiveDataGetValue) == (EditorViewModel.ADD_EMPTY_TOOL);
                        // read viewModel.toolLiveData.getValue() == (viewModel.TRIANGLE_TOOL)
                        viewModelToolLiveDataGetValueEQTRIANGLETOOL = (viewModelToolLiveDataGetValue) == (EditorViewModel.TRIANGLE_TOOL);
                        // read viewModel.toolLiveData.getValue() == (viewModel.LINE_TOOL)
                        viewModelToolLiveDataGetValueEQLINETOOL = (viewModelToolLiveDataGetValue) == (EditorViewModel.LINE_TOOL);
                        // read viewModel.toolLiveData.getValue() == (viewModel.CROSS_TOOL)
                        viewModelToolLiveDataGetValueEQCIRCLETOOL = (viewModelToolLiveDataGetValue) == (EditorViewModel.CROSS_TOOL);
                        // read viewModel.toolLiveData.getValue() == (viewModel.ARROW_TOOL)
                        viewModelToolLiveDataGetValueEQARROWTOOL = (viewModelToolLiveDataGetValue) == (EditorViewModel.ARROW_TOOL);
                        // read viewModel.toolLiveData.getValue() == (viewModel.EDIT_TOOL)
                        viewModelToolLiveDataGetValueEQEDITTOOL = (viewModelToolLiveDataGetValue) == (EditorViewModel.EDIT_TOOL);
                        // read viewModel.toolLiveData.getValue() == (viewModel.LABEL_TOOL)
                        viewModelToolLiveDataGetValueEQLABELTOOL = (viewModelToolLiveDataGetValue) == (EditorViewModel.LABEL_TOOL);
                        // read viewModel.toolLiveData.getValue() == (viewModel.REMOVE_TOOL)
                        viewModelToolLiveDataGetValueEQREMOVETOOL = (viewModelToolLiveDataGetValue) == (EditorViewModel.REMOVE_TOOL);
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter changes the check box only when its state differs from the value.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, androidxDatabindingViewDataBindingSafeUnboxViewModelMarkupOneByOneLiveDataGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installs the inverse listener so that user toggles flow back into
            // markupOneByOneLiveData. The null argument means no extra plain listener is attached.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxandroidCheckedAttrChanged);
            // Each button's callback id must select the same tool that its checked state is
            // compared against below: one is 8/EDIT, two is 4/LABEL, three is 3/REMOVE, four is
            // 7/ARROW, five is 2/CROSS, six is 5/LINE, seven is 6/ADD_EMPTY and eight is
            // 1/TRIANGLE.
            this.modeRadioOne.setOnClickListener(mCallback8);
            this.modeRadioTwo.setOnClickListener(mCallback4);
            this.modeRadioThree.setOnClickListener(mCallback3);
            this.modeRadioFour.setOnClickListener(mCallback7);
            this.modeRadioFive.setOnClickListener(mCallback2);
            this.modeRadioSix.setOnClickListener(mCallback5);
            this.modeRadioSeven.setOnClickListener(mCallback6);
            this.modeRadioEight.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The checked states always come from the model. After a click, the radios are
            // re-checked by this block only once setTool's effect on toolLiveData reaches slot 1
            // and triggers a pass.
            CompoundButtonBindingAdapter.setChecked(this.modeRadioOne, viewModelToolLiveDataGetValueEQEDITTOOL);
            CompoundButtonBindingAdapter.setChecked(this.modeRadioTwo, viewModelToolLiveDataGetValueEQLABELTOOL);
            CompoundButtonBindingAdapter.setChecked(this.modeRadioThree, viewModelToolLiveDataGetValueEQREMOVETOOL);
            CompoundButtonBindingAdapter.setChecked(this.modeRadioFour, viewModelToolLiveDataGetValueEQARROWTOOL);
            CompoundButtonBindingAdapter.setChecked(this.modeRadioFive, viewModelToolLiveDataGetValueEQCIRCLETOOL);
            CompoundButtonBindingAdapter.setChecked(this.modeRadioSix, viewModelToolLiveDataGetValueEQLINETOOL);
            CompoundButtonBindingAdapter.setChecked(this.modeRadioSeven, viewModelToolLiveDataGetValueEQSQUARETOOL);
            CompoundButtonBindingAdapter.setChecked(this.modeRadioEight, viewModelToolLiveDataGetValueEQTRIANGLETOOL);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener checkBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the check box state changes, including changes made by setChecked in
        // executeBindings. The value is written only when both the view model and its LiveData
        // exist; otherwise the toggle is not stored.
        @Override
        public void onChange() {
            // writes the check box state back into viewModel.markupOneByOneLiveData
            boolean markupOneByOneLiveDataGetValue = checkBox.isChecked();
            // viewModel
            EditorViewModel viewModel = StoneEditorFragmentBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.markupOneByOneLiveData
            MutableLiveData viewModelMarkupOneByOneLiveData = null;
            // viewModel.markupOneByOneLiveData != null
            boolean viewModelMarkupOneByOneLiveDataJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMarkupOneByOneLiveData = viewModel.getMarkupOneByOneLiveData();

                viewModelMarkupOneByOneLiveDataJavaLangObjectNull = (viewModelMarkupOneByOneLiveData) != (null);
                if (viewModelMarkupOneByOneLiveDataJavaLangObjectNull) {


                    // The write fires slot 0, which sets 0x1 through onChangeCheckedState, so the
                    // next pass re-applies the stored value to the check box.
                    viewModelMarkupOneByOneLiveData.setValue(markupOneByOneLiveDataGetValue);
                }
            }
        }
    };
    /**
     * One handler per radio button, identified by the id that onClick switches on. They are
     * created once in the constructor and reused on every full pass.
     */
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditorViewModel viewModel = StoneEditorFragmentBindingImpl.this.mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click made before any view model is set changes nothing in the model.
                if (viewModelJavaLangObjectNull) {




                    // Reached from mCallback7, which radio four carries.
                    viewModel.setTool(EditorViewModel.ARROW_TOOL);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditorViewModel viewModel = StoneEditorFragmentBindingImpl.this.mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from mCallback5, which radio six carries.
                    viewModel.setTool(EditorViewModel.LINE_TOOL);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditorViewModel viewModel = StoneEditorFragmentBindingImpl.this.mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from mCallback3, which radio three carries.
                    viewModel.setTool(EditorViewModel.REMOVE_TOOL);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditorViewModel viewModel = StoneEditorFragmentBindingImpl.this.mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from mCallback8, which radio one carries.
                    viewModel.setTool(EditorViewModel.EDIT_TOOL);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditorViewModel viewModel = StoneEditorFragmentBindingImpl.this.mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from mCallback6, which radio seven carries. Radio seven's checked
                    // state is compared against this same ADD_EMPTY constant.
                    viewModel.setTool(EditorViewModel.ADD_EMPTY_TOOL);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditorViewModel viewModel = StoneEditorFragmentBindingImpl.this.mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from mCallback4, which radio two carries.
                    viewModel.setTool(EditorViewModel.LABEL_TOOL);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditorViewModel viewModel = StoneEditorFragmentBindingImpl.this.mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from mCallback2, which radio five carries.
                    viewModel.setTool(EditorViewModel.CROSS_TOOL);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditorViewModel viewModel = StoneEditorFragmentBindingImpl.this.mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from mCallback1, which radio eight carries.
                    viewModel.setTool(EditorViewModel.TRIANGLE_TOOL);
                }
                break;
            }
        }
    }
}
