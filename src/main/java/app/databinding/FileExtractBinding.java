/*
 * Keeps overwriteSwitch and statusText in step with two LiveData values of an ExtractViewModel.
 * setViewModel, invalidateAll and the two LiveData observers each set a bit in mDirtyFlags and
 * request a rebind: 0x1 for progressData, 0x2 for fileData, 0x4 for the model and 0x8 for full
 * invalidation. executeBindings later takes and clears those bits, re-reads only the LiveData
 * whose mask matches, and pushes the values into the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.calvavio.android.R;

public class FileExtractBinding extends ExtractZipFragmentBinding {

    /**
     * Maps views that have no binding expression to slots 3 to 9 of the array that mapBindings
     * fills. Slots 0 to 2 hold the views whose binding tags the constructor clears.
     */
    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        VIEW_IDS.put(R.id.textView4, 3);
        VIEW_IDS.put(R.id.imageButton, 4);
        VIEW_IDS.put(R.id.extractButton, 5);
        VIEW_IDS.put(R.id.buttonText, 6);
        VIEW_IDS.put(R.id.divider4, 7);
        VIEW_IDS.put(R.id.progressBar, 8);
        VIEW_IDS.put(R.id.listView, 9);
    }

    public FileExtractBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the length of the bindings array, one slot per indexed view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }
    private FileExtractBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots, matching the local field ids 0 and 1 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.view.View) bindings[7], (android.widget.ImageButton) bindings[5], (android.widget.ImageButton) bindings[4], (android.widget.ListView) bindings[9], (android.widget.ProgressBar) bindings[8], (androidx.appcompat.widget.SwitchCompat) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3]);
        this.contentLayout.setTag(null);
        this.overwriteSwitch.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x8, which every mask in executeBindings
        // contains, so the first pass binds everything.
        invalidateAll();
    }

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
    public void setViewModel(net.calvavio.android.pro.ui.file.ExtractViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both the 0xd and 0xe masks, so a new model causes both LiveData to be read
            // again and moves their observers off the old model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A return of true tells
        // ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFileData((androidx.lifecycle.MutableLiveData<java.io.File>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFileData(androidx.lifecycle.MutableLiveData<java.io.File> FileData, int fieldId) {
        switch (fieldId) {
            // A LiveData change is reported with field id 0; any other id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeProgressData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ProgressData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views update sets a fresh bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fileDataAbsolutePath = null;
        java.lang.Boolean progressDataGet = null;
        java.io.File fileDataGet = null;
        androidx.lifecycle.MutableLiveData<java.io.File> fileData = null;
        boolean progressDataBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> progressData = null;
        net.calvavio.android.pro.ui.file.ExtractViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xdL) != 0) {

                        // With no model the LiveData stays null and the observer for slot 0 is
                        // dropped. safeUnbox turns the resulting null into false, so the switch is
                        // unchecked.
                        if (viewModel != null) {
                            progressData = viewModel.getProgressData();
                        }
                        updateLiveDataRegistration(0, progressData);
                        if (progressData != null) {
                            progressDataGet = progressData.getValue();
                        }

                        progressDataBoolean = ViewDataBinding.safeUnbox(progressDataGet);
                }
                // Example: if only fileData changed, dirtyFlags is 0x2. 0x2 & 0xd is 0, so the
                // progress block is skipped, while 0x2 & 0xe is 0x2, so only the path is re-read
                // and only statusText is set.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            fileData = viewModel.getFileData();
                        }
                        updateLiveDataRegistration(1, fileData);
                        if (fileData != null) {
                            fileDataGet = fileData.getValue();
                        }

                        // A null File leaves the path null, and that null is still passed to
                        // setText below.
                        if ((fileDataGet) != (null)) {
                            fileDataAbsolutePath = fileDataGet.getAbsolutePath();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.overwriteSwitch, progressDataBoolean);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.statusText, fileDataAbsolutePath);
        }
    }
}
