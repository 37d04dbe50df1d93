/*
 * Binds five LiveData values of a FileBrowserViewModel to a spinner, a back button and two text
 * views, and writes the spinner selection back. Each LiveData slot, the model and full
 * invalidation own one bit of mDirtyFlags: 0x1 current path, 0x2 labels, 0x4 search query, 0x8
 * parent-available, 0x10 selected index, 0x20 model and 0x40 invalidation. Observers and
 * setViewModel set bits and request a rebind, and executeBindings clears the bits, re-reads only
 * the matching LiveData and updates the views. Input flows the other way: the back button reaches
 * navigateUp through onClick, and a spinner pick reaches getSelectedIndexData through mCallback1.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.calvavio.android.R;
import callback.ClickHandler;

public class FileItemBinding extends StorageSelectorFragmentBinding implements ClickHandler.Callback {

    /**
     * Slots 5 to 8 in the nine-entry array that mapBindings fills. Slots 0 to 4 are the root and
     * the views whose binding tags the constructor clears.
     */
    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        VIEW_IDS.put(R.id.divider3, 5);
        VIEW_IDS.put(R.id.textView2, 6);
        VIEW_IDS.put(R.id.divider, 7);
        VIEW_IDS.put(R.id.divider2, 8);
    }
    /**
     * The root view, kept only so its binding tag can be cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mClickListener;

    public FileItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }
    private FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots, local field ids 0 to 4 as used by onFieldChange and
        // executeBindings.
        super(bindingComponent, root, 5
                , (android.view.View) bindings[7], (android.view.View) bindings[8], (android.view.View) bindings[5], (android.widget.ImageButton) bindings[4], (android.widget.Spinner) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[3]);
        this.backButton.setTag(null);
        // Slot 0 is the root; it is not passed to the parent constructor, so this class keeps it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.storageSpinner.setTag(null);
        this.titleText.setTag(null);
        this.sizeText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickHandler(this, 1);
        // Sets 0x40, which every read mask and the listener block contain, so the first
        // executeBindings reads all five values and attaches the listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
    public void setViewModel(net.calvavio.android.pro.ui.file.FileBrowserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every read mask from 0x61 to 0x70 but is not 0x40. A new model therefore
            // makes all five LiveData be read again and moves their observers, but the listeners
            // are not attached again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateLiveDataRegistration calls: 0 current path, 1 labels, 2 search
        // query, 3 parent-available, 4 selected index. Returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNameData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemsData((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 2 :
                return onChangeTitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVisibleData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeSelectedIndexData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNameData(androidx.lifecycle.LiveData<java.lang.String> NameData, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the id LiveData changes use, marks the binding dirty. The other
            // four handlers below do the same, each with its own bit.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemsData(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ItemsData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleData(androidx.lifecycle.MutableLiveData<java.lang.String> TitleData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibleData(androidx.lifecycle.LiveData<java.lang.Boolean> VisibleData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSelectedIndexData(androidx.lifecycle.MutableLiveData<java.lang.Integer> SelectedIndexData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The ClickHandler was built with this binding and source id 1. Neither sourceId nor the view
     * is inspected, and a click before setViewModel does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        net.calvavio.android.pro.ui.file.FileBrowserViewModel viewModel = FileItemBinding.this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.navigateUp();
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so bits that observers set during this
        // pass survive and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleDataGet = null;
        java.util.List<java.lang.String> itemsDataGet = null;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> itemsData = null;
        boolean visibleDataBoolean = false;
        java.lang.Boolean visibleDataGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> visibleData = null;
        androidx.lifecycle.LiveData<java.lang.String> nameData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> titleData = null;
        java.lang.Integer selectedIndexDataGet = null;
        java.lang.String nameDataGet = null;
        int visibleDataViewVISIBLEViewINVISIBLE = 0;
        int selectedIndexDataValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> selectedIndexData = null;
        net.calvavio.android.pro.ui.file.FileBrowserViewModel viewModel = FileItemBinding.this.viewModel;

        // 0x7f covers all seven bits. Each block below re-reads only its own LiveData.
        if ((dirtyFlags & 0x7fL) != 0) {

                // Example: if the current path changes, dirtyFlags is 0x1. Of the read masks only
                // 0x61 matches, so only getCurrentPathData is read, and below only sizeText is
                // set.
                if ((dirtyFlags & 0x61L) != 0) {

                        // With no model every LiveData stays null and its observer slot is
                        // cleared, so the views receive null, false or 0.
                        if (viewModel != null) {
                            nameData = viewModel.getCurrentPathData();
                        }
                        updateLiveDataRegistration(0, nameData);
                        if (nameData != null) {
                            nameDataGet = nameData.getValue();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // Spinner entries come from getLabelsData; a null list is passed to
                            // setEntries unchanged.
                            itemsData = viewModel.getLabelsData();
                        }
                        updateLiveDataRegistration(1, itemsData);
                        if (itemsData != null) {
                            itemsDataGet = itemsData.getValue();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            titleData = viewModel.getSearchQuery();
                        }
                        updateLiveDataRegistration(2, titleData);
                        if (titleData != null) {
                            titleDataGet = titleData.getValue();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            visibleData = viewModel.getParentAvailable();
                        }
                        updateLiveDataRegistration(3, visibleData);
                        if (visibleData != null) {
                            visibleDataGet = visibleData.getValue();
                        }

                        visibleDataBoolean = ViewDataBinding.safeUnbox(visibleDataGet);
                    if((dirtyFlags & 0x68L) != 0) {
                        if(visibleDataBoolean) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // A null Boolean unboxes to false, which gives INVISIBLE: the back button
                        // is hidden but keeps its space in the layout.
                        visibleDataViewVISIBLEViewINVISIBLE = (visibleDataBoolean ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            selectedIndexData = viewModel.getSelectedIndexData();
                        }
                        updateLiveDataRegistration(4, selectedIndexData);
                        if (selectedIndexData != null) {
                            selectedIndexDataGet = selectedIndexData.getValue();
                        }

                        // A null Integer unboxes to 0, so with no value the spinner is set to
                        // position 0.
                        selectedIndexDataValue = ViewDataBinding.safeUnbox(selectedIndexDataGet);
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleDataGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.backButton.setVisibility(visibleDataViewVISIBLEViewINVISIBLE);
        }
        // The listeners depend on no LiveData, so only full invalidation attaches them. onClick
        // and mCallback1 read the current model when they run, so a later setViewModel still
        // reaches them.
        if ((dirtyFlags & 0x40L) != 0) {

            this.backButton.setOnClickListener(mClickListener);
            // The selected and nothing-selected callbacks are null and mCallback1 is the change
            // listener, so a user's pick only triggers the write-back into the model.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.storageSpinner, null, null, mCallback1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.sizeText, nameDataGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Entries are set before the selection below, so when a new list and an index arrive
            // in the same pass the position applies to the new list.
            AbsSpinnerBindingAdapter.setEntries(this.storageSpinner, itemsDataGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            AdapterViewBindingAdapter.setSelection(this.storageSpinner, selectedIndexDataValue);
        }
    }
    // writes the spinner's selected position back into the view model
    private InverseBindingListener mCallback1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            int selected_android_widget_Spinner_index = 0;
            net.calvavio.android.pro.ui.file.FileBrowserViewModel viewModel = FileItemBinding.this.viewModel;
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectedIndexData = null;
            boolean viewModelSelectedIndexDataJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;

            // The position is read from the spinner. If the model or its LiveData is null, the
            // value is dropped.
            selected_android_widget_Spinner_index = storageSpinner.getSelectedItemPosition();
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSelectedIndexData = viewModel.getSelectedIndexData();

                viewModelSelectedIndexDataJavaLangObjectNull = (viewModelSelectedIndexData) != (null);
                if (viewModelSelectedIndexDataJavaLangObjectNull) {
                    // setValue notifies observers at once, including this binding's slot-4
                    // observer. That observer sets 0x10, so the next pass applies the same
                    // position to the spinner again.
                    viewModelSelectedIndexData.setValue(java.lang.Integer.valueOf(selected_android_widget_Spinner_index));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
