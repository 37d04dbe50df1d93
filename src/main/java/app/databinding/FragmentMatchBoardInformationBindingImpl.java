/*
 * Shows two string LiveData values of ViewerViewModel in textViewTop and textViewBottom, and
 * updates them whenever the view model is replaced or either value changes. setViewModel,
 * invalidateAll and onFieldChange only set bits in mDirtyFlags under the binding's lock and
 * request a rebind. executeBindings takes and clears the bits in one step and refreshes only the
 * text views whose bits are set. Nothing flows back from the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.viewer.ViewerViewModel;

/**
 * Binds viewModel.capturedBlack to textViewTop and viewModel.capturedWhite to textViewBottom, one way.
 * textViewPass is only looked up by id.
 */
public class FragmentMatchBoardInformationBindingImpl extends FragmentMatchBoardInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 3 is the only slot filled by id; slots 0 to 2 come from layout tags, which the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewPass, 3);
    }

    public FragmentMatchBoardInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMatchBoardInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots: 0 for black captures and 1 for white captures.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.textViewTop.setTag(null);
        this.textViewBottom.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x8 only; that bit lies in both text masks,
        // 0xd and 0xe, so the first pass reads both captures.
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
    public void setViewModel(@Nullable ViewerViewModel ViewModel) {
        // Flag 0x4 also lies in both masks, so a new view model, or null, refreshes both text
        // views; with null, both slots are unregistered and both texts are set to null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 on slot 0 or slot 1 marks a value change, which sets 0x1 or 0x2 and returns
        // true to request a rebind; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstText((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSecondText((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstText(MutableLiveData<java.lang.String> ViewModelFirstText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondText(MutableLiveData<java.lang.String> ViewModelSecondText, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step lets a change during this pass set new bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> viewModelFirstText = null;
        LiveData<java.lang.String> viewModelSecondText = null;
        java.lang.String viewModelFirstTextGetValue = null;
        ViewerViewModel viewModel = mViewModel;
        java.lang.String viewModelSecondTextGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 and 0x1. For example, a new white count sets only 0x2, which fails
            // 0xd and passes 0xe, so only textViewBottom is touched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstText
                        viewModelFirstText = viewModel.getCapturedBlack();
                    }
                    // Moves the slot 0 observer to the current LiveData and drops the previous
                    // one, so later black captures arrive through onFieldChange.
                    updateLiveDataRegistration(0, viewModelFirstText);


                    if (viewModelFirstText != null) {
                        // read viewModel.firstText.getValue()
                        viewModelFirstTextGetValue = viewModelFirstText.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondText
                        viewModelSecondText = viewModel.getCapturedWhite();
                    }
                    updateLiveDataRegistration(1, viewModelSecondText);


                    if (viewModelSecondText != null) {
                        // read viewModel.secondText.getValue()
                        viewModelSecondTextGetValue = viewModelSecondText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText skips the call when the text is unchanged; a null
            // value leaves the view empty.
            TextViewBindingAdapter.setText(this.textViewTop, viewModelFirstTextGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.textViewBottom, viewModelSecondTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.firstText
        flag 1 (0x2L): viewModel.secondText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
