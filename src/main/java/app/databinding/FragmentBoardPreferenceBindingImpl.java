/*
 * Keeps five seek bars and five integer LiveData fields of BoardPreferenceViewModel in step in
 * both directions, and routes the reset button to the view model. Changes come in through
 * setViewModel, invalidateAll or onFieldChange, and each of these sets bits in mDirtyFlags under
 * the binding's lock and then requests a rebind. executeBindings later takes and clears those bits
 * in one step and re-reads only the fields whose bits are set. User drags travel the other way
 * through the InverseBindingListener fields, which write the seek bar progress into the matching
 * LiveData; that LiveData's observer then marks the field dirty again. Listeners are attached only
 * on the pass that follows invalidateAll.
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

/**
 * Binds five seek bars two ways to the viewModel progress fields (first the line thickness, then
 * green, blue, red and the board indicator), and sends reset button clicks to
 * viewModel.restoreDefaults.
 */
public class FragmentBoardPreferenceBindingImpl extends FragmentBoardPreferenceBinding implements ClickHandler.Callback {

    /**
     * There are no included layouts, so mapBindings needs only the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 7 to 14 of the array that mapBindings fills; the views that
        // bindings touch take slots 0 to 6 from their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.boardFragment, 7);
        sViewsWithIds.put(R.id.scrollView3, 8);
        sViewsWithIds.put(R.id.textViewR, 9);
        sViewsWithIds.put(R.id.textViewG, 10);
        sViewsWithIds.put(R.id.textViewB, 11);
        sViewsWithIds.put(R.id.textView5, 12);
        sViewsWithIds.put(R.id.textView17, 13);
        sViewsWithIds.put(R.id.buttonOK, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener seekBarFirstandroidProgressAttrChanged = new InverseBindingListener() {
        // Runs on each progress change of seekBarFirst, through the listener attached in
        // executeBindings, and copies the new progress into the line thickness LiveData.
        @Override
        public void onChange() {
            int callbackArg_0 = seekBarFirst.getProgress();
            // localize variables for thread safety
            // viewModel
            BoardPreferenceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.progressFirst
            MutableLiveData<java.lang.Integer> viewModelProgressFirst = null;



            // With no view model, or with a null LiveData, the drag is dropped and nothing is
            // stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProgressFirst = viewModel.getLineThickness();

                if (viewModelProgressFirst != null) {
                    // setValue notifies the observer registered in slot 3, so onFieldChange sets
                    // flag 0x8 and the next pass writes this same value back to the bar.
                    viewModelProgressFirst.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener seekBarSecondandroidProgressAttrChanged = new InverseBindingListener() {
        // Follows the same path as the first listener, for seekBarSecond and the green LiveData; a
        // write here comes back as flag 0x4.
        @Override
        public void onChange() {
            int callbackArg_0 = seekBarSecond.getProgress();
            // localize variables for thread safety
            // viewModel.progressSecond
            MutableLiveData<java.lang.Integer> viewModelProgressSecond = null;
            // viewModel
            BoardPreferenceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProgressSecond = viewModel.getGreen();

                if (viewModelProgressSecond != null) {
                    viewModelProgressSecond.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener seekBarThirdandroidProgressAttrChanged = new InverseBindingListener() {
        // Follows the same path for seekBarThird and the blue LiveData, whose change returns as
        // flag 0x1.
        @Override
        public void onChange() {
            int callbackArg_0 = seekBarThird.getProgress();
            // localize variables for thread safety
            // viewModel.progressThird
            MutableLiveData<java.lang.Integer> viewModelProgressThird = null;
            // viewModel
            BoardPreferenceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProgressThird = viewModel.getBlue();

                if (viewModelProgressThird != null) {
                    viewModelProgressThird.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener seekBarFourthandroidProgressAttrChanged = new InverseBindingListener() {
        // Follows the same path for seekBarFourth and the red LiveData, whose change returns as
        // flag 0x2.
        @Override
        public void onChange() {
            int callbackArg_0 = seekBarFourth.getProgress();
            // localize variables for thread safety
            // viewModel.progressFourth
            MutableLiveData<java.lang.Integer> viewModelProgressFourth = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BoardPreferenceViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProgressFourth = viewModel.getRed();

                if (viewModelProgressFourth != null) {
                    viewModelProgressFourth.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener seekBarFifthandroidProgressAttrChanged = new InverseBindingListener() {
        // Follows the same path for seekBarFifth and the board indicator LiveData, whose change
        // returns as flag 0x10.
        @Override
        public void onChange() {
            int callbackArg_0 = seekBarFifth.getProgress();
            // localize variables for thread safety
            // viewModel
            BoardPreferenceViewModel viewModel = mViewModel;
            // viewModel.progressFifth
            MutableLiveData<java.lang.Integer> viewModelProgressFifth = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProgressFifth = viewModel.getBoardIndicator();

                if (viewModelProgressFifth != null) {
                    viewModelProgressFifth.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills a 15-slot array: slot 0 is the root layout, slots 1 to 6
     * are the tagged seek bars and reset button, and slots 7 to 14 are the views found by id.
     */
    public FragmentBoardPreferenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentBoardPreferenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots, numbered 0 to 4, that updateLiveDataRegistration and
        // onFieldChange use. Each cast expects its slot to hold the view type of the matching
        // field, so the layout and this argument order must agree.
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
        // Clears the tags by which mapBindings found the reset button, the root layout mboundView0
        // and the five seek bars.
        this.buttonReset.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBarFirst.setTag(null);
        this.seekBarSecond.setTag(null);
        this.seekBarThird.setTag(null);
        this.seekBarFourth.setTag(null);
        this.seekBarFifth.setTag(null);
        // setRootTag links root back to this binding, so DataBindingUtil can later retrieve the
        // binding from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Replaces the all-ones initial flags with 0x40 alone, so the first pass reads all five
        // fields and attaches every listener.
        invalidateAll();
    }

    /**
     * The flags are replaced rather than ORed: 0x40 alone is enough, because every mask in
     * executeBindings includes it, so all fields are re-read and the listeners are re-attached.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means the views still lag the model, including bits from a rebind that was
        // requested but has not yet run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BoardPreferenceViewModel ViewModel) {
        // The field is written outside the lock. Flag 0x20 then marks every field for re-read,
        // since each field mask includes it, but it does not reach the listener block, which needs
        // 0x40.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells property callbacks on this binding that property 5 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is blue, 1 red, 2 green,
        // 3 line thickness and 4 board indicator. Any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressThird((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelProgressFourth((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelProgressSecond((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelProgressFirst((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelProgressFifth((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observed LiveData's value changed; only then is the slot's flag set and
     * true returned, which asks the base class for a rebind.
     */
    private boolean onChangeViewModelProgressThird(MutableLiveData<java.lang.Integer> ViewModelProgressThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler differs only in its bit: 0x2 here for red, 0x4 for green, 0x8 for line
     * thickness and 0x10 for the board indicator.
     */
    private boolean onChangeViewModelProgressFourth(MutableLiveData<java.lang.Integer> ViewModelProgressFourth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressSecond(MutableLiveData<java.lang.Integer> ViewModelProgressSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressFirst(MutableLiveData<java.lang.Integer> ViewModelProgressFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressFifth(MutableLiveData<java.lang.Integer> ViewModelProgressFifth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags together under the lock means a change that lands during
        // this pass sets fresh bits, which the next pass handles instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null or 0, so a step skipped for a null view model or LiveData
        // leaves that bar's progress at 0.
        java.lang.Integer viewModelProgressFirstGetValue = null;
        java.lang.Integer viewModelProgressSecondGetValue = null;
        BoardPreferenceViewModel viewModel = mViewModel;
        MutableLiveData<java.lang.Integer> viewModelProgressFifth = null;
        int viewModelProgressSecondGetValueViewModel3379680GetJavaLangIntegerUnboxed = 0;
        MutableLiveData<java.lang.Integer> viewModelProgressSecond = null;
        MutableLiveData<java.lang.Integer> viewModelProgressThird = null;
        int viewModelProgressFirstGetValueViewModel1394794GetJavaLangIntegerUnboxed = 0;
        int viewModelProgressFifthGetValueViewModel6823854GetJavaLangIntegerUnboxed = 0;
        MutableLiveData<java.lang.Integer> viewModelProgressFirst = null;
        int viewModelProgressThirdGetValueViewModel9192113GetJavaLangIntegerUnboxed = 0;
        MutableLiveData<java.lang.Integer> viewModelProgressFourth = null;
        int viewModelProgressFourthGetValueViewModel1239375GetJavaLangIntegerUnboxed = 0;
        java.lang.Integer viewModelProgressFifthGetValue = null;
        java.lang.Integer viewModelProgressThirdGetValue2 = null;
        java.lang.Integer viewModelProgressFourthGetValue1 = null;

        // 0x7f is the union of all seven flags, so when nothing is dirty this skips every read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40, 0x20 and 0x1, so blue is re-read on full invalidation, on a new view
            // model or on a blue value change. For example, setViewModel leaves 0x20, which passes
            // all five field masks and so reads every field.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressThird
                        viewModelProgressThird = viewModel.getBlue();
                    }
                    // Registers an observer on the current blue LiveData in slot 0 and drops any
                    // earlier one, so a replaced or nulled view model stops sending updates.
                    updateLiveDataRegistration(0, viewModelProgressThird);


                    if (viewModelProgressThird != null) {
                        // read viewModel.progressThird.getValue()
                        viewModelProgressThirdGetValue2 = viewModelProgressThird.getValue();
                    }


                    // safeUnbox turns a null Integer into 0, so a LiveData with no value sets the
                    // progress to 0.
                    viewModelProgressThirdGetValueViewModel9192113GetJavaLangIntegerUnboxed = safeUnbox(viewModelProgressThirdGetValue2);
            }
            // 0x62 adds flag 0x2 for red. The remaining blocks follow the same read, register and
            // unbox steps with 0x64 for green, 0x68 for line thickness and 0x70 for the board
            // indicator.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressFourth
                        viewModelProgressFourth = viewModel.getRed();
                    }
                    updateLiveDataRegistration(1, viewModelProgressFourth);


                    if (viewModelProgressFourth != null) {
                        // read viewModel.progressFourth.getValue()
                        viewModelProgressFourthGetValue1 = viewModelProgressFourth.getValue();
                    }


                    viewModelProgressFourthGetValueViewModel1239375GetJavaLangIntegerUnboxed = safeUnbox(viewModelProgressFourthGetValue1);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressSecond
                        viewModelProgressSecond = viewModel.getGreen();
                    }
                    updateLiveDataRegistration(2, viewModelProgressSecond);


                    if (viewModelProgressSecond != null) {
                        // read viewModel.progressSecond.getValue()
                        viewModelProgressSecondGetValue = viewModelProgressSecond.getValue();
                    }


                    viewModelProgressSecondGetValueViewModel3379680GetJavaLangIntegerUnboxed = safeUnbox(viewModelProgressSecondGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressFirst
                        viewModelProgressFirst = viewModel.getLineThickness();
                    }
                    // Slot 3 matches case 3 in onFieldChange, which sets 0x8, the bit this block
                    // tests.
                    updateLiveDataRegistration(3, viewModelProgressFirst);


                    if (viewModelProgressFirst != null) {
                        // read viewModel.progressFirst.getValue()
                        viewModelProgressFirstGetValue = viewModelProgressFirst.getValue();
                    }


                    viewModelProgressFirstGetValueViewModel1394794GetJavaLangIntegerUnboxed = safeUnbox(viewModelProgressFirstGetValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressFifth
                        viewModelProgressFifth = viewModel.getBoardIndicator();
                    }
                    // Slot 4 pairs with flag 0x10 in onChangeViewModelProgressFifth, which
                    // completes the round trip for the board indicator.
                    updateLiveDataRegistration(4, viewModelProgressFifth);


                    if (viewModelProgressFifth != null) {
                        // read viewModel.progressFifth.getValue()
                        viewModelProgressFifthGetValue = viewModelProgressFifth.getValue();
                    }


                    viewModelProgressFifthGetValueViewModel6823854GetJavaLangIntegerUnboxed = safeUnbox(viewModelProgressFifthGetValue);
            }
        }

        // Only full invalidation attaches listeners, so a new view model keeps the existing ones;
        // they read mViewModel each time they run and so follow the swap anyway.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonReset.setOnClickListener(mCallback1);
            // The three null arguments leave the start, stop and progress callbacks unset, so only
            // the inverse listener runs, on each progress change.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarFirst, null, null, null, seekBarFirstandroidProgressAttrChanged);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarSecond, null, null, null, seekBarSecondandroidProgressAttrChanged);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarThird, null, null, null, seekBarThirdandroidProgressAttrChanged);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarFourth, null, null, null, seekBarFourthandroidProgressAttrChanged);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarFifth, null, null, null, seekBarFifthandroidProgressAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // SeekBarBindingAdapter.setProgress changes the bar only when the value differs, so a
            // value just written by an inverse listener does not set the bar a second time; values
            // outside the bar's range are clamped by the SeekBar.
            SeekBarBindingAdapter.setProgress(this.seekBarFirst, viewModelProgressFirstGetValueViewModel1394794GetJavaLangIntegerUnboxed);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            SeekBarBindingAdapter.setProgress(this.seekBarSecond, viewModelProgressSecondGetValueViewModel3379680GetJavaLangIntegerUnboxed);
        }
        // Blue goes to seekBarThird and, under 0x62, red goes to seekBarFourth. Each bar is set
        // only when its own mask matched, so a single LiveData change touches a single bar.
        if ((dirtyFlags & 0x61L) != 0) {

            SeekBarBindingAdapter.setProgress(this.seekBarThird, viewModelProgressThirdGetValueViewModel9192113GetJavaLangIntegerUnboxed);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            SeekBarBindingAdapter.setProgress(this.seekBarFourth, viewModelProgressFourthGetValueViewModel1239375GetJavaLangIntegerUnboxed);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            SeekBarBindingAdapter.setProgress(this.seekBarFifth, viewModelProgressFifthGetValueViewModel6823854GetJavaLangIntegerUnboxed);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BoardPreferenceViewModel viewModel = mViewModel;



        // sourceId is not checked, because mCallback1 is the only listener created with this
        // callback; with no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Any values restoreDefaults writes to the five LiveData come back through
            // onFieldChange and move the bars.
            viewModel.restoreDefaults();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressThird
        flag 1 (0x2L): viewModel.progressFourth
        flag 2 (0x4L): viewModel.progressSecond
        flag 3 (0x8L): viewModel.progressFirst
        flag 4 (0x10L): viewModel.progressFifth
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
