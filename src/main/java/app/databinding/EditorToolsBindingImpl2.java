/*
 * Binds a stone-tool panel to the editor view model. Three radio buttons reflect and set the
 * current tool, and a check box mirrors the markupOneByOne Boolean in both directions. mDirtyFlags
 * uses bit 0x1 for a markupOneByOne change, 0x2 for a tool change, 0x4 for a new editor and 0x8
 * for a full refresh. executeBindings clears the bits, re-reads and re-registers the affected
 * LiveData, sets checked states, and installs the click and check listeners on a full refresh.
 * Radio clicks reach onClick and call setTool, while check-box toggles are written back into the
 * LiveData through checkedListener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sgf.handler.RuleHandler;
import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;

public class EditorToolsBindingImpl2 extends AddStoneModeFragmentBinding implements callback.ClickHandler.Callback {

    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // divider8 is found by id into slot 5, which becomes the plain View argument of the base
        // constructor.
        sViewsWithIds.put(R.id.divider8, 5);
    }
    /**
     * Inverse path for the check box: the user's new state is written into editor.markupOneByOne.
     * Nothing happens when the editor or its LiveData is null. Because slot 0 observes that
     * LiveData, the write sets bit 0x1, and the next pass sets the box to the value it already
     * shows.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.markupOneByOne.checked
            boolean markupOneByOneChecked = modeCheckBox.isChecked();
            // viewModel
            EditorViewModel editor = EditorToolsBindingImpl2.this.editor;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.markupOneByOne
            MutableLiveData<java.lang.Boolean> viewModelMarkupOneByOne = null;



            viewModelJavaLangObjectNull = (editor) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMarkupOneByOne = editor.getMarkupOneByOneLiveData();

                boolean viewModelMarkupOneByOneJavaLangObjectNull = false;
                viewModelMarkupOneByOneJavaLangObjectNull = (viewModelMarkupOneByOne) != (null);
                if (viewModelMarkupOneByOneJavaLangObjectNull) {




                    viewModelMarkupOneByOne.setValue(((markupOneByOneChecked) ? (true) : (false)));
                }
            }
        }
    };
    /**
     * Starts at -1 until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RadioGroup radioGroup;
    /**
     * These three listeners are built once in the constructor and attached only in a pass where
     * bit 0x8 is set.
     */
    private final android.view.View.OnClickListener clickListenerAddWhite;
    private final android.view.View.OnClickListener clickListenerAddBlack;
    private final android.view.View.OnClickListener clickListenerSelect;

    public EditorToolsBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private EditorToolsBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 for markupOneByOne and 1 for tool. The check box is
        // bindings[4], and the three radio buttons are bindings[1], [3] and [2] in parameter
        // order.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            );
        this.modeCheckBox.setTag(null);
        this.radioGroup = (android.widget.RadioGroup) bindings[0];
        this.radioGroup.setTag(null);
        this.modeFirstRadio.setTag(null);
        this.modeSecondRadio.setTag(null);
        this.modeThirdRadio.setTag(null);

        setRootTag(root);
        // The number given to each handler matches a case in onClick: 1 selects, 2 adds white and
        // 3 adds black.
        this.clickListenerAddWhite = new callback.ClickHandler(this, 2);
        this.clickListenerAddBlack = new callback.ClickHandler(this, 3);
        this.clickListenerSelect = new callback.ClickHandler(this, 1);
        // Must run after the listeners are assigned, since the full-refresh pass it requests
        // attaches them to the views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x8, which matches every mask in executeBindings and is
            // the only bit that attaches listeners.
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
    public void setEditor(@Nullable EditorViewModel Editor) {
        // Bit 0x4 makes the next pass fetch both LiveData objects from the new editor and move the
        // registrations to them; the listeners already read this field at event time.
        this.editor = Editor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is markupOneByOne and slot 1 is tool; a LiveData change arrives with fieldId 0,
        // and returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelType((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(MutableLiveData<java.lang.Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelType(MutableLiveData<RuleHandler> ViewModelType, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean viewModelCheckedBoolean0 = false;
        boolean viewModelTypeToolAddWhiteTool = false;
        boolean viewModelTypeToolAddBlackTool = false;
        boolean viewModelTypeToolSELECTTOOL = false;
        RuleHandler viewModelTypeGet = null;
        LiveData viewModelChecked = null;
        LiveData viewModelType = null;
        EditorViewModel editor = this.editor;
        java.lang.Boolean viewModelCheckedGet = null;

        // 0xf is the union of all four bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1. Flags of 0x2 alone, a tool change, skip this block and leave
            // the check box untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (editor != null) {
                        // read viewModel.markupOneByOne
                        viewModelChecked = editor.getMarkupOneByOneLiveData();
                    }
                    updateLiveDataRegistration(0, viewModelChecked);


                    if (viewModelChecked != null) {
                        // read viewModel.markupOneByOne.getValue()
                        viewModelCheckedGet = (java.lang.Boolean) viewModelChecked.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing editor or unset
                    // value shows the box unchecked.
                    viewModelCheckedBoolean0 = ViewDataBinding.safeUnbox(viewModelCheckedGet);
            }
            // 0xe = 0x8 | 0x4 | 0x2, covering the tool bit plus the editor and full-refresh bits.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (editor != null) {
                        // read viewModel.tool
                        viewModelType = editor.getToolLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelType);


                    if (viewModelType != null) {
                        // read viewModel.tool.getValue()
                        viewModelTypeGet = (RuleHandler) viewModelType.getValue();
                    }


                    // These are reference comparisons with the editor's tool constants. A null
                    // tool, or one that is none of the three, leaves all three false, so no radio
                    // button shows as checked.
                    viewModelTypeToolAddWhiteTool = (viewModelTypeGet) == (EditorViewModel.ADD_WHITE_TOOL);
                    viewModelTypeToolSELECTTOOL = (viewModelTypeGet) == (EditorViewModel.SELECT_TOOL);
                    viewModelTypeToolAddBlackTool = (viewModelTypeGet) == (EditorViewModel.ADD_BLACK_TOOL);
            }
                if ((dirtyFlags & 0xdL) != 0) {

                    CompoundButtonBindingAdapter.setChecked(this.modeCheckBox, viewModelCheckedBoolean0);
                }
                // Listeners are attached only on a full refresh, the first pass after construction
                // or a later invalidateAll. The null OnCheckedChangeListener leaves
                // checkedListener as the only reaction to toggles.
                if ((dirtyFlags & 0x8L) != 0) {

                    CompoundButtonBindingAdapter.setListeners(this.modeCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
                    // The first radio button sends id 1 (select), the second sends 3 (add black)
                    // and the third sends 2 (add white).
                    this.modeFirstRadio.setOnClickListener(this.clickListenerSelect);
                    this.modeSecondRadio.setOnClickListener(this.clickListenerAddBlack);
                    this.modeThirdRadio.setOnClickListener(this.clickListenerAddWhite);
                }
            if ((dirtyFlags & 0xeL) != 0) {

                    // Each button's checked state follows the tool read above, so a click's
                    // setTool shows up here once the tool LiveData emits.
                    CompoundButtonBindingAdapter.setChecked(this.modeFirstRadio, viewModelTypeToolSELECTTOOL);
                    CompoundButtonBindingAdapter.setChecked(this.modeSecondRadio, viewModelTypeToolAddBlackTool);
                    CompoundButtonBindingAdapter.setChecked(this.modeThirdRadio, viewModelTypeToolAddWhiteTool);
            }
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // editor != null
        boolean editorJavaLangObjectNull = false;
        // editor
        EditorViewModel editor = EditorToolsBindingImpl2.this.editor;



        switch(sourceId) {
            case 1: {
                // editor != null
                editorJavaLangObjectNull = (editor) != (null);
                if (editorJavaLangObjectNull) {




                    editor.setTool(EditorViewModel.SELECT_TOOL);
                }
                break;
            }
            case 2: {
                // editor != null
                editorJavaLangObjectNull = (editor) != (null);
                if (editorJavaLangObjectNull) {




                    editor.setTool(EditorViewModel.ADD_WHITE_TOOL);
                }
                break;
            }
            case 3: {
                // editor != null
                editorJavaLangObjectNull = (editor) != (null);
                if (editorJavaLangObjectNull) {




                    editor.setTool(EditorViewModel.ADD_BLACK_TOOL);
                }
                break;
            }
        }
    }
}
