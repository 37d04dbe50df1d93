/*
 * Keeps four text views in step with four string LiveData values of the viewer view model:
 * captured black, captured white, move number and pass status. Each kind of change has its own bit
 * in mDirtyFlags. onFieldChange sets a bit when a watched LiveData emits, setViewModel sets the
 * model bit, and invalidateAll sets a bit that stands for everything. executeBindings takes and
 * clears the bits under the lock. It then re-reads and re-registers only the sources whose own
 * bit, the model bit or the full bit is set, and pushes each value into its label.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.viewer.ViewerViewModel;

public class BoardInformationBindingImpl extends BoardInformationBinding  {

    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // textView is found by id into slot 5 of the bindings array, which the constructor passes
        // to the base class as its textView.
        sViewsWithIds.put(R.id.textView, 5);
    }
    /**
     * Bits: 0x1 capturedBlack, 0x2 passStatus, 0x4 moveNumber, 0x8 capturedWhite, 0x10 view model
     * replaced, 0x20 refresh everything. It starts as -1, every bit set, until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BoardInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: slot 0 is the root ConstraintLayout, slots 1 to 4
        // are the bound labels, and slot 5 is the view registered by id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private BoardInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observer slots 0 to 3, one for each LiveData. Arguments follow the base
        // constructor's parameter order, so array index and parameter position differ, for example
        // bindings[5] goes to textView.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and the four bound labels once mapBindings has located them.
        this.rootLayout.setTag(null);
        this.firstLabelView.setTag(null);
        this.titleView.setTag(null);
        this.thirdLabelView.setTag(null);
        this.secondLabelView.setTag(null);

        setRootTag(root);
        // Schedules the first pass so the labels are filled from the view model, or set to null
        // text, before any change arrives.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: any pending specific bits can be dropped because 0x20
            // falls inside every mask tested in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a requested rebind has not run yet, including the state right
            // after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ViewerViewModel ViewModel) {
        // The new model is only read on the next executeBindings. Bit 0x10 makes that pass fetch
        // all four LiveData objects again, so the observer registrations move to the new model's
        // instances.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A LiveData change arrives
        // with fieldId 0, the only id the handlers accept. Returning true lets the base class
        // schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCapturedBlack((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPassStatus((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelMoveNumber((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelCapturedWhite((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCapturedBlack(MutableLiveData<java.lang.String> ViewModelCapturedBlack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only bit 0x1, so the next pass re-reads capturedBlack and rewrites
                    // firstLabelView alone; the other three handlers do the same with 0x2, 0x4 and
                    // 0x8.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassStatus(MutableLiveData<java.lang.String> ViewModelPassStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMoveNumber(MutableLiveData<java.lang.String> ViewModelMoveNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCapturedWhite(MutableLiveData<java.lang.String> ViewModelCapturedWhite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that lands while the views
            // are being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String capturedBlack = null;
        java.lang.String passStatus = null;
        java.lang.String moveNumber = null;
        java.lang.String capturedWhite = null;
        LiveData viewModelCapturedBlack = null;
        LiveData viewModelPassStatus = null;
        LiveData viewModelMoveNumber = null;
        LiveData viewModelCapturedWhite = null;
        ViewerViewModel viewModel = this.viewModel;

        // 0x3f is the union of all six bits; when none is set there is nothing to read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 = 0x20 | 0x10 | 0x1, so capturedBlack is re-read when it emitted, when the
            // model changed or on a full refresh. Flags of 0x4 alone, a move-number change, skip
            // this block.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.capturedBlack
                        viewModelCapturedBlack = viewModel.getCapturedBlack();
                    }
                    // Runs even when the model is null: registering null releases slot 0, so a
                    // cleared or replaced model no longer drives this label.
                    updateLiveDataRegistration(0, viewModelCapturedBlack);


                    // A null model or LiveData leaves capturedBlack null, and the label is then
                    // set with null text.
                    if (viewModelCapturedBlack != null) {
                        // read viewModel.capturedBlack.getValue()
                        capturedBlack = (java.lang.String) viewModelCapturedBlack.getValue();
                    }
            }

            // 0x32 = 0x20 | 0x10 | 0x2 for passStatus; the blocks below use 0x34 for moveNumber
            // and 0x38 for capturedWhite in the same way.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passStatus
                        viewModelPassStatus = viewModel.getPassStatus();
                    }
                    updateLiveDataRegistration(1, viewModelPassStatus);


                    if (viewModelPassStatus != null) {
                        // read viewModel.passStatus.getValue()
                        passStatus = (java.lang.String) viewModelPassStatus.getValue();
                    }
            }

            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moveNumber
                        viewModelMoveNumber = viewModel.getMoveNumber();
                    }
                    updateLiveDataRegistration(2, viewModelMoveNumber);


                    if (viewModelMoveNumber != null) {
                        // read viewModel.moveNumber.getValue()
                        moveNumber = (java.lang.String) viewModelMoveNumber.getValue();
                    }
            }

            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.capturedWhite
                        viewModelCapturedWhite = viewModel.getCapturedWhite();
                    }
                    updateLiveDataRegistration(3, viewModelCapturedWhite);


                    if (viewModelCapturedWhite != null) {
                        // read viewModel.capturedWhite.getValue()
                        capturedWhite = (java.lang.String) viewModelCapturedWhite.getValue();
                    }
            }
        }
        // Each view write uses the same mask as its read, so a label is only written in a pass
        // that fetched its value. capturedBlack goes to firstLabelView, capturedWhite to
        // secondLabelView, moveNumber to thirdLabelView and passStatus to titleView.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.firstLabelView, capturedBlack);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.secondLabelView, capturedWhite);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.thirdLabelView, moveNumber);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, passStatus);
        }
    }
}
