/*
 * Keeps five SeekBars in step, both ways, with five integer LiveData values of a
 * BoardPreferenceViewModel, and routes the reset button to the model's reset(). Dragging a seek
 * bar fires its inverse listener, which writes the progress into the matching LiveData. A change
 * to a LiveData reaches onFieldChange, which sets its dirty bit and lets executeBindings push the
 * value back into the seek bar. The pairings are fixed: seekBarFirst with getFirstProgress(),
 * seekBarSecond with getSecondProgress(), and so on through seekBarFifth and getFifthProgress().
 * All pending work lives in mDirtyFlags, which every writer updates under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;

import callback.ClickHandler;
import net.calvavio.android.R;
import net.calvavio.android.pro.ui.preferences.BoardPreferenceViewModel;

public class PreferencesBindingImpl extends FragmentBoardPreferenceBinding implements ClickHandler.Callback {

    /**
     * Maps the ids of views with no bindings to indices 7 to 14 of the array from mapBindings;
     * indices 1 to 6 hold the five seek bars and the reset button, found by their binding tags.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.boardFragment, 7);
        VIEW_IDS.put(R.id.scrollView3, 8);
        VIEW_IDS.put(R.id.textViewR, 9);
        VIEW_IDS.put(R.id.textViewG, 10);
        VIEW_IDS.put(R.id.textViewB, 11);
        VIEW_IDS.put(R.id.textView5, 12);
        VIEW_IDS.put(R.id.textView17, 13);
        VIEW_IDS.put(R.id.buttonOK, 14);
    }

    /**
     * Root layout, taken from index 0 of the mapped array.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Click handler for the reset button, attached during the first full rebind.
     */
    private final android.view.View.OnClickListener mCallback98;
    /**
     * Writes seekBarFirst's progress into getFirstProgress(); the write is dropped while the view
     * model or that LiveData is null.
     */
    private InverseBindingListener seekBarFirstListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progress = seekBarFirst.getProgress();
            BoardPreferenceViewModel viewModel = PreferencesBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            if (viewModel != null) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<java.lang.Integer> lineThicknessValue = viewModel.getFirstProgress();

                boolean lineThicknessValueJavaLangObjectNull = false;
                if (lineThicknessValue != null) {
                    lineThicknessValueJavaLangObjectNull = true;
                }
                if (lineThicknessValueJavaLangObjectNull) {
                    lineThicknessValue.setValue(progress);
                }
            }
        }
    };
    /**
     * Reads seekBarSecond and writes its progress into getSecondProgress(), dropping the value
     * while either the view model or the LiveData is null.
     */
    private InverseBindingListener seekBarGreenListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progress = seekBarSecond.getProgress();
            BoardPreferenceViewModel viewModel = PreferencesBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            if (viewModel != null) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<java.lang.Integer> greenValueValue = viewModel.getSecondProgress();

                boolean greenValueValueJavaLangObjectNull = false;
                if (greenValueValue != null) {
                    greenValueValueJavaLangObjectNull = true;
                }
                if (greenValueValueJavaLangObjectNull) {
                    greenValueValue.setValue(progress);
                }
            }
        }
    };
    /**
     * Pairs seekBarThird with getThirdProgress() in the same way.
     */
    private InverseBindingListener seekBarBlueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progress = seekBarThird.getProgress();
            BoardPreferenceViewModel viewModel = PreferencesBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            if (viewModel != null) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<java.lang.Integer> blueValueValue = viewModel.getThirdProgress();

                boolean blueValueValueJavaLangObjectNull = false;
                if (blueValueValue != null) {
                    blueValueValueJavaLangObjectNull = true;
                }
                if (blueValueValueJavaLangObjectNull) {
                    blueValueValue.setValue(progress);
                }
            }
        }
    };
    /**
     * Pairs seekBarFourth with getFourthProgress().
     */
    private InverseBindingListener seekBarAlphaListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progress = seekBarFourth.getProgress();
            BoardPreferenceViewModel viewModel = PreferencesBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            if (viewModel != null) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<java.lang.Integer> alphaValueValue = viewModel.getFourthProgress();

                boolean alphaValueValueJavaLangObjectNull = false;
                if (alphaValueValue != null) {
                    alphaValueValueJavaLangObjectNull = true;
                }
                if (alphaValueValueJavaLangObjectNull) {
                    alphaValueValue.setValue(progress);
                }
            }
        }
    };
    /**
     * Pairs seekBarFifth with getFifthProgress(); like the others, it stores the raw progress
     * without any range check.
     */
    private InverseBindingListener seekBarSizeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progress = seekBarFifth.getProgress();
            BoardPreferenceViewModel viewModel = PreferencesBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            if (viewModel != null) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<java.lang.Integer> sizeValueValue = viewModel.getFifthProgress();

                boolean sizeValueValueJavaLangObjectNull = false;
                if (sizeValueValue != null) {
                    sizeValueValueJavaLangObjectNull = true;
                }
                if (sizeValueValueJavaLangObjectNull) {
                    sizeValueValue.setValue(progress);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x10 are LiveData slots 0 to 4, 0x20 marks a replaced view model and 0x40 a full
     * rebind. The initial -1 sets every bit until invalidateAll in the constructor replaces it
     * with 0x40.
     */
    private long mDirtyFlags = -1L;

    public PreferencesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 15 views, indices 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private PreferencesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData slots executeBindings registers; the order of the
        // remaining arguments follows the superclass constructor.
        super(bindingComponent, root, 5
                , (FragmentContainerView) bindings[7]
                , (Button) bindings[6]
                , (Button) bindings[14]
                , (ScrollView) bindings[8]
                , (SeekBar) bindings[4]
                , (SeekBar) bindings[3]
                , (SeekBar) bindings[2]
                , (SeekBar) bindings[5]
                , (SeekBar) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
        );
        // mapBindings has already used the tags of the bound views to find them, so they are
        // cleared; setRootTag then records this binding on the root.
        this.buttonReset.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBarFirst.setTag(null);
        this.seekBarSecond.setTag(null);
        this.seekBarThird.setTag(null);
        this.seekBarFourth.setTag(null);
        this.seekBarFifth.setTag(null);
        setRootTag(root);
        // Handler id 1; onClick ignores the id because this is its only source.
        mCallback98 = new ClickHandler(this, 1);
        // Starts with a full rebind, so the first executeBindings attaches all listeners and loads
        // all five values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40 is enough: every mask in executeBindings contains it, so all values
            // reload and all listeners are reattached.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whether from a slot, a new view model or a full
            // rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow executeBindings: slot 0 is getThirdProgress(), 1
        // getFourthProgress(), 2 getSecondProgress(), 3 getFirstProgress() and 4
        // getFifthProgress(). Slot n sets bit 1 << n.
        switch (localFieldId) {
            case 0:
                return onChangeAlphaValue((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeGreenValue((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeRedValue((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeSizeValue((MutableLiveData<Integer>) object, fieldId);
            case 4:
                return onChangeLineThicknessValue((MutableLiveData<Integer>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }

    private boolean onChangeAlphaValue(MutableLiveData<Integer> AlphaValue, int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true; other ids are ignored. The same
        // holds in the four handlers below.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 is tested by mask 0x61, which refreshes seekBarThird.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeGreenValue(MutableLiveData<Integer> GreenValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 is tested by mask 0x62 for seekBarFourth.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRedValue(MutableLiveData<Integer> RedValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x4 is tested by mask 0x64 for seekBarSecond.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSizeValue(MutableLiveData<Integer> SizeValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x8 is tested by mask 0x68 for seekBarFirst.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLineThicknessValue(MutableLiveData<Integer> LineThicknessValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x10 is tested by mask 0x70 for seekBarFifth.
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BoardPreferenceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is in all five value masks, so the next pass fetches every LiveData from
            // the new model and moves the observers onto them, without reattaching listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock; a change arriving mid-pass
        // sets new bits and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int alphaValueInt = 0;
        int greenValueInt = 0;
        BoardPreferenceViewModel viewModel = mViewModel;
        int blueValueInt = 0;
        int lineThicknessValueInt = 0;
        int sizeValueInt = 0;

        // The mask 0x7f covers every bit. For example, a change on slot 3 alone gives 0x8, so only
        // getFirstProgress() is re-read and only seekBarFirst is updated.
        if ((0x7fL & dirtyFlags) != 0) {
            {
                if ((dirtyFlags & 0x61L) != 0) {
                    MutableLiveData<java.lang.Integer> blueValue = null;
                    if (viewModel != null) {
                        blueValue = viewModel.getThirdProgress();
                    }
                    // Registering the fetched LiveData, or null without a view model, moves the
                    // slot-0 observer so that later changes reach onFieldChange.
                    updateLiveDataRegistration(0, blueValue);
                    // A null LiveData leaves the value at 0, and safeUnbox maps a null Integer to
                    // 0, so seekBarThird is then set to 0.
                    if (blueValue != null) {
                        java.lang.Integer blueValueIntJavaLangObj = (java.lang.Integer) blueValue.getValue();
                        blueValueInt = ViewDataBinding.safeUnbox(blueValueIntJavaLangObj);
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    MutableLiveData<java.lang.Integer> alphaValue = null;
                    if (viewModel != null) {
                        alphaValue = viewModel.getFourthProgress();
                    }
                    updateLiveDataRegistration(1, alphaValue);
                    if (alphaValue != null) {
                        java.lang.Integer alphaValueIntJavaLangObj = (java.lang.Integer) alphaValue.getValue();
                        alphaValueInt = ViewDataBinding.safeUnbox(alphaValueIntJavaLangObj);
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    MutableLiveData<java.lang.Integer> greenValue = null;
                    if (viewModel != null) {
                        greenValue = viewModel.getSecondProgress();
                    }
                    // Slot 2 holds getSecondProgress(), the value shown by seekBarSecond.
                    updateLiveDataRegistration(2, greenValue);
                    if (greenValue != null) {
                        java.lang.Integer greenValueIntJavaLangObj = (java.lang.Integer) greenValue.getValue();
                        greenValueInt = ViewDataBinding.safeUnbox(greenValueIntJavaLangObj);
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    MutableLiveData<java.lang.Integer> lineThicknessValue = null;
                    if (viewModel != null) {
                        lineThicknessValue = viewModel.getFirstProgress();
                    }
                    // Slot 3 holds getFirstProgress(), the value behind seekBarFirst.
                    updateLiveDataRegistration(3, lineThicknessValue);
                    if (lineThicknessValue != null) {
                        java.lang.Integer lineThicknessValueIntJavaLangObj = (java.lang.Integer) lineThicknessValue.getValue();
                        lineThicknessValueInt = ViewDataBinding.safeUnbox(lineThicknessValueIntJavaLangObj);
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    MutableLiveData<java.lang.Integer> sizeValue = null;
                    if (viewModel != null) {
                        sizeValue = viewModel.getFifthProgress();
                    }
                    updateLiveDataRegistration(4, sizeValue);
                    if (sizeValue != null) {
                        java.lang.Integer sizeValueIntJavaLangObj = (java.lang.Integer) sizeValue.getValue();
                        sizeValueInt = ViewDataBinding.safeUnbox(sizeValueIntJavaLangObj);
                    }
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners go on only during a full rebind; each seek bar gets just its inverse
            // listener, with the start, stop and progress callbacks left null.
            this.buttonReset.setOnClickListener(mCallback98);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarFirst, null, null, null, seekBarFirstListener);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarSecond, null, null, null, seekBarGreenListener);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarThird, null, null, null, seekBarBlueListener);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarFourth, null, null, null, seekBarAlphaListener);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarFifth, null, null, null, seekBarSizeListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // SeekBarBindingAdapter.setProgress skips the call when the progress already matches,
            // so echoing back a value a listener just stored does not loop.
            SeekBarBindingAdapter.setProgress(this.seekBarFirst, lineThicknessValueInt);
        }
        // Each seek bar is updated under the same mask its value was read under, so a value is
        // never written without first being fetched in this pass.
        if ((dirtyFlags & 0x64L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBarSecond, greenValueInt);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBarThird, blueValueInt);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBarFourth, alphaValueInt);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBarFifth, sizeValueInt);
        }
    }

    @Override
    public final void onClick(int sourceId, @Nullable View callbackArg_0) {
        // sourceId is not examined, since mCallback98 is the only handler; the click is dropped
        // while no view model is set.
        BoardPreferenceViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {
            viewModel.reset();
        }
        return;
    }
}
