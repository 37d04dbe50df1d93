/*
 * Links a new-board dialog's widgets to a NewGameViewModel in both directions. executeBindings
 * reads each LiveData from the view model, registers it in a numbered observer slot and pushes its
 * value into the views. When slot N changes, onFieldChange sets dirty bit 1<<N, so the next pass
 * refreshes only the views that depend on that value. The inverse listeners do the reverse: they
 * copy a widget's checked state, text or progress back into its MutableLiveData, which then
 * returns through onFieldChange. mDirtyFlags is shared by these paths under the binding's lock,
 * and with no view model every read falls back to null, false or 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.calvavio.android.pro.ui.goban.editor.NewGameViewModel;
import converter.IntTextFormatter;
import callback.ListenerCallback;

/**
 * Implements ProgressListener so that seekBar2's progress changes can be routed to
 * onProgressChanged through progressCallback.
 */
public class EditorSettingsBinding extends DialogNewBoardBinding implements ListenerCallback.ProgressListener {

    /**
     * Maps the ids of views that carry no binding tag to binding-array indices 11-18, so
     * mapBindings puts each of them at that index.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(net.calvavio.android.R.id.textView7, 11);
        sViewsWithIds.put(net.calvavio.android.R.id.textView2, 12);
        sViewsWithIds.put(net.calvavio.android.R.id.textView16, 13);
        sViewsWithIds.put(net.calvavio.android.R.id.textView15, 14);
        sViewsWithIds.put(net.calvavio.android.R.id.textView11, 15);
        sViewsWithIds.put(net.calvavio.android.R.id.textView8, 16);
        sViewsWithIds.put(net.calvavio.android.R.id.textView9, 17);
        sViewsWithIds.put(net.calvavio.android.R.id.guideline, 18);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EditorSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 19 slots, one for each index 0-18 used by the tagged views and by
        // sViewsWithIds; the private constructor then casts each slot to its widget type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private EditorSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed LiveData slots, matching cases 0-6 in onFieldChange().
        super(bindingComponent, root, 7
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.SeekBar) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the binding tags that mapBindings used to find the bound views at indices 0-10.
        this.checkBox.setTag(null);
        this.editText1.setTag(null);
        this.editText2.setTag(null);
        this.editText3.setTag(null);
        this.group.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seekBar1.setTag(null);
        this.seekBar2.setTag(null);
        this.switchCompat.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // progressCallback has to exist before invalidateAll. The first pass, driven by bit 0x100,
        // hands it to seekBar2, and a later assignment would pass null there.
        progressCallback = new ListenerCallback(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings() and is the only bit that attaches the widget
                // listeners.
                mDirtyFlags = 0x100L;
        }
        // Replacing pending bits instead of OR-ing them loses nothing, because every refresh mask
        // includes 0x100; requestRebind then schedules executeBindings.
        requestRebind();
    }

    /**
     * Reports true while any bit, including the all-ones starting value, still waits for
     * executeBindings, which zeroes mDirtyFlags under the same lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings;
     * returning true asks for a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int triggerOrdinal) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditorNameText((MutableLiveData) object, triggerOrdinal);
            case 1 :
                return onChangeEditorEnabledFlag((MutableLiveData) object, triggerOrdinal);
            case 2 :
                return onChangeEditorCheckedFlag((MutableLiveData) object, triggerOrdinal);
            case 3 :
                return onChangeEditorLabelText((MutableLiveData) object, triggerOrdinal);
            case 4 :
                return onChangeEditorProgress((MutableLiveData) object, triggerOrdinal);
            case 5 :
                return onChangeEditorValueText((MutableLiveData) object, triggerOrdinal);
            case 6 :
                return onChangeEditorSecondProgress((MutableLiveData) object, triggerOrdinal);
        }
        return false;
    }
    /**
     * Each change handler sets bit 1<<slot (slot 0 gives 0x1, slot 6 gives 0x40), but only when
     * the trigger id is 0; any other id returns false and leaves the flags as they are.
     */
    private boolean onChangeEditorNameText(MutableLiveData ViewModelBlackPlayer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditorEnabledFlag(MutableLiveData ViewModelWhiteFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditorCheckedFlag(MutableLiveData ViewModelHandicapPlacementEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditorLabelText(MutableLiveData ViewModelWhitePlayer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditorProgress(MutableLiveData ViewModelBoardSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditorValueText(MutableLiveData ViewModelKomi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditorSecondProgress(MutableLiveData ViewModelHandicap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a change that arrives mid-pass sets a
     * fresh bit for the following pass instead of being wiped out.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelWhitePlayer;
        Integer viewModelBoardSizeValue;
        String boardSizeText;
        String viewModelKomi;
        int intViewModelHandicap;
        String viewModelBlackPlayer;
        String handicapText;
        boolean viewModelHandicapPlacementEnabled;
        int intViewModelBoardSize;
        boolean handicapLessThanTwo;
        int seekBar2Visibility;
        int groupVisibility;
        LiveData viewModelBoardSize;
        boolean boardSizeLessThanFive;
        boolean viewModelWhiteFirst;
        NewGameViewModel viewModel = mViewModel;

        // 0x1ff covers the seven slot bits, 0x80 from setViewModel and 0x100 from invalidateAll;
        // when none is set, the final else branch supplies defaults and no LiveData is read.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each value is read when its own slot bit, 0x80 or 0x100 is set; for slot 0 that
            // gives 0x181 = 0x100 | 0x80 | 0x1.
            if ((dirtyFlags & 0x181L) != 0) {
                    LiveData viewModelBlackPlayer2;
                    if (viewModel != null) {
                        // read viewModel.blackPlayer
                        viewModelBlackPlayer2 = viewModel.getBlackPlayer();
                    } else {
                        viewModelBlackPlayer2 = null;
                    }
                    // Moves slot 0's observer onto the current LiveData, or drops it when the
                    // LiveData is null, so a replaced view model's old data stops triggering
                    // rebinds.
                    updateLiveDataRegistration(0, viewModelBlackPlayer2);

                    if (viewModelBlackPlayer2 != null) {
                        // read viewModel.blackPlayer.getValue()
                        viewModelBlackPlayer = (String) viewModelBlackPlayer2.getValue();
                    } else {
                        viewModelBlackPlayer = null;
                    }
            } else {
                viewModelBlackPlayer = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    LiveData viewModelWhiteFirst1;
                    if (viewModel != null) {
                        // read viewModel.whiteFirst
                        viewModelWhiteFirst1 = viewModel.getWhiteFirst();
                    } else {
                        viewModelWhiteFirst1 = null;
                    }
                    updateLiveDataRegistration(1, viewModelWhiteFirst1);

                    // read safeUnbox(viewModel.whiteFirst.getValue())
                    viewModelWhiteFirst = ViewDataBinding.safeUnbox(viewModelWhiteFirst1 != null ? (Boolean) viewModelWhiteFirst1.getValue() : null);
            } else {
                viewModelWhiteFirst = false;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    LiveData viewModelHandicapPlacementEnabled2;
                    if (viewModel != null) {
                        // read viewModel.handicapPlacementEnabled
                        viewModelHandicapPlacementEnabled2 = viewModel.getHandicapPlacementEnabled();
                    } else {
                        viewModelHandicapPlacementEnabled2 = null;
                    }
                    updateLiveDataRegistration(2, viewModelHandicapPlacementEnabled2);

                    // read safeUnbox(viewModel.handicapPlacementEnabled.getValue())
                    viewModelHandicapPlacementEnabled = ViewDataBinding.safeUnbox(viewModelHandicapPlacementEnabled2 != null ? (Boolean) viewModelHandicapPlacementEnabled2.getValue() : null);
            } else {
                viewModelHandicapPlacementEnabled = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    LiveData viewModelWhitePlayer2;
                    if (viewModel != null) {
                        // read viewModel.whitePlayer
                        viewModelWhitePlayer2 = viewModel.getWhitePlayer();
                    } else {
                        viewModelWhitePlayer2 = null;
                    }
                    updateLiveDataRegistration(3, viewModelWhitePlayer2);

                    if (viewModelWhitePlayer2 != null) {
                        // read viewModel.whitePlayer.getValue()
                        viewModelWhitePlayer = (String) viewModelWhitePlayer2.getValue();
                    } else {
                        viewModelWhitePlayer = null;
                    }
            } else {
                viewModelWhitePlayer = null;
            }
            // Example: a progress of 15 gives boardSizeLines 19, boardSizeLessThanFive false and a
            // visible seekBar2; a progress of 3 gives 7 and hides seekBar2. A missing value
            // unboxes to 0, which gives 4 and also hides seekBar2.
            long boardSizeFlags = dirtyFlags & 0x190L;
            if (boardSizeFlags != 0) {
                    if (viewModel != null) {
                        // read viewModel.boardSize
                        viewModelBoardSize = viewModel.getBoardSize();
                    } else {
                        viewModelBoardSize = null;
                    }
                    updateLiveDataRegistration(4, viewModelBoardSize);

                    if (viewModelBoardSize != null) {
                        // read viewModel.boardSize.getValue()
                        viewModelBoardSizeValue = (Integer) viewModelBoardSize.getValue();
                    } else {
                        viewModelBoardSizeValue = null;
                    }
                    intViewModelBoardSize = ViewDataBinding.safeUnbox(viewModelBoardSizeValue);
                    // the shown board size is the seek bar progress plus 4
                    int boardSizeLines = intViewModelBoardSize + 4;
                    boardSizeLessThanFive = intViewModelBoardSize < 5;
                if (boardSizeFlags != 0) {
                    if (boardSizeLessThanFive) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    boardSizeText = IntTextFormatter.format(boardSizeLines);
                    seekBar2Visibility = boardSizeLessThanFive ? View.INVISIBLE : View.VISIBLE;
            } else {
                viewModelBoardSize = null;
                intViewModelBoardSize = 0;
                boardSizeText = null;
                viewModelBoardSizeValue = null;
                seekBar2Visibility = 0;
                boardSizeLessThanFive = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    LiveData viewModelKomi2;
                    if (viewModel != null) {
                        // read viewModel.komi
                        viewModelKomi2 = viewModel.getKomi();
                    } else {
                        viewModelKomi2 = null;
                    }
                    updateLiveDataRegistration(5, viewModelKomi2);

                    if (viewModelKomi2 != null) {
                        // read viewModel.komi.getValue()
                        viewModelKomi = (String) viewModelKomi2.getValue();
                    } else {
                        viewModelKomi = null;
                    }
            } else {
                viewModelKomi = null;
            }
            // The 0x1d0 mask also includes the board-size bit 0x10, so a board-size change
            // recomputes handicapLessThanTwo for the check box. The group, seekBar2 progress and
            // handicap text use 0x1c0 and ignore board-size changes.
            long handicapFlags = dirtyFlags & 0x1d0L;
            if (handicapFlags != 0) {
                    LiveData viewModelHandicap2;
                    if (viewModel != null) {
                        // read viewModel.handicap
                        viewModelHandicap2 = viewModel.getHandicap();
                    } else {
                        viewModelHandicap2 = null;
                    }
                    updateLiveDataRegistration(6, viewModelHandicap2);

                    Integer viewModelHandicap3;
                    if (viewModelHandicap2 != null) {
                        // read viewModel.handicap.getValue()
                        viewModelHandicap3 = (Integer) viewModelHandicap2.getValue();
                    } else {
                        viewModelHandicap3 = null;
                    }
                    intViewModelHandicap = ViewDataBinding.safeUnbox(viewModelHandicap3);
                    handicapLessThanTwo = intViewModelHandicap < 2;
                if (handicapFlags != 0) {
                    if (handicapLessThanTwo) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                long handicapOnlyFlags = dirtyFlags & 0x1c0L;
                if (handicapOnlyFlags != 0) {
                        // Example: a handicap of 3 shows the group; a handicap of 2 or 4 hides it.
                        boolean handicapIsThree = intViewModelHandicap == 3;
                    if (handicapOnlyFlags != 0) {
                        if (handicapIsThree) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                        groupVisibility = handicapIsThree ? View.VISIBLE : View.INVISIBLE;
                } else {
                    groupVisibility = 0;
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                        // format receives the boxed Integer, which is null when the view model or
                        // LiveData is missing, while seekBar2 gets the unboxed 0.
                        handicapText = IntTextFormatter.format(viewModelHandicap3);
                } else {
                    handicapText = null;
                }
            } else {
                handicapText = null;
                intViewModelHandicap = 0;
                handicapLessThanTwo = false;
                groupVisibility = 0;
            }
        } else {
            handicapText = null;
            intViewModelHandicap = 0;
            viewModelBlackPlayer = null;
            groupVisibility = 0;
            viewModelWhiteFirst = false;
            seekBar2Visibility = 0;
            handicapLessThanTwo = false;
            intViewModelBoardSize = 0;
            viewModelHandicapPlacementEnabled = false;
            viewModelKomi = null;
            viewModelWhitePlayer = null;
            boardSizeText = null;
            viewModelBoardSizeValue = null;
            viewModelBoardSize = null;
            boardSizeLessThanFive = false;
        }
        // with a handicap of two or more, the board size decides the check box visibility
        if ((dirtyFlags & 0x2000L) != 0) {
            // Bit 0x2000 is set only for a handicap of two or more. The board size is read again
            // here so the check box test sees the current size even when only the handicap changed
            // and the board-size block left its default of false. Slot 4 is re-registered as well.
            if (viewModel != null) {
                viewModelBoardSize = viewModel.getBoardSize();
            }
            updateLiveDataRegistration(4, viewModelBoardSize);
            intViewModelBoardSize = ViewDataBinding.safeUnbox(viewModelBoardSize != null ? (Integer) viewModelBoardSize.getValue() : viewModelBoardSizeValue);
            boardSizeLessThanFive = intViewModelBoardSize < 5;
            if ((dirtyFlags & 0x190L) != 0) {
                dirtyFlags |= boardSizeLessThanFive ? 0x400L : 0x200L;
            }
        }
        // Example: handicap 4 with progress 10 shows the check box, handicap 4 with progress 3
        // hides it, and handicap 0 hides it at any board size.
        long checkBoxFlags = dirtyFlags & 0x1d0L;
        int checkBoxVisibility;
        if (checkBoxFlags != 0) {
            if (handicapLessThanTwo) {
                boardSizeLessThanFive = true;
            }
            if (checkBoxFlags != 0) {
                dirtyFlags |= boardSizeLessThanFive ? 0x1000L : 0x800L;
            }
            checkBoxVisibility = boardSizeLessThanFive ? View.INVISIBLE : View.VISIBLE;
        } else {
            checkBoxVisibility = 0;
        }
        if ((dirtyFlags & 0x184L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelHandicapPlacementEnabled);
        }
        if ((dirtyFlags & 0x1d0L) != 0) {
            this.checkBox.setVisibility(checkBoxVisibility);
        }
        // Listeners are attached only on 0x100, not on setViewModel's 0x80. The inverse listeners
        // read mViewModel when they fire, so they follow a later view model without being attached
        // again.
        if ((dirtyFlags & 0x100L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
            TextViewBindingAdapter.setTextWatcher(this.editText1, null, null, null, nameTextListener);
            TextViewBindingAdapter.setTextWatcher(this.editText2, null, null, null, labelTextListener);
            TextViewBindingAdapter.setTextWatcher(this.editText3, null, null, null, valueTextListener);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar1, null, null, null, progressListener);
            // seekBar2 gets progressCallback as its progress callback and secondProgressListener
            // as its attribute listener, so moving it both stores the handicap and calls
            // resetKomiIfHandicap.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar2, null, null, progressCallback, secondProgressListener);
            CompoundButtonBindingAdapter.setListeners(this.switchCompat, null, enabledListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Round trip: typing calls nameTextListener, which sets blackPlayer; slot 0 then
            // raises 0x1 and brings the stored text back here.
            TextViewBindingAdapter.setText(this.editText1, viewModelBlackPlayer);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.editText2, viewModelWhitePlayer);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.editText3, viewModelKomi);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.group.setVisibility(groupVisibility);
            // The handicap progress is written on the same 0x1c0 mask as the group and text, so
            // all three always change together.
            SeekBarBindingAdapter.setProgress(this.seekBar2, intViewModelHandicap);
            TextViewBindingAdapter.setText(this.textView3, handicapText);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // seekBar1 receives the raw stored progress rather than the +4 value shown in
            // textView2.
            SeekBarBindingAdapter.setProgress(this.seekBar1, intViewModelBoardSize);
            this.seekBar2.setVisibility(seekBar2Visibility);
            TextViewBindingAdapter.setText(this.textView2, boardSizeText);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchCompat, viewModelWhiteFirst);
        }
    }
    /**
     * Bits 0-6 are the slots, 0x80 a new view model and 0x100 a full refresh including listeners.
     * The value starts as all ones, but the constructor's invalidateAll replaces it with 0x100.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The model is stored before 0x80 is raised, so the next pass reads it and re-registers all
     * seven slots; listeners stay as attached.
     */
    @Override
    public void setViewModel(NewGameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    private final SeekBarBindingAdapter.OnProgressChanged progressCallback;
    /**
     * Called when seekBar2's progress changes through progressCallback. It ignores sourceId,
     * seekBar, progress and fromUser, leaves the komi rule to the view model, and does nothing
     * when there is no view model.
     */
    @Override
    public final void onProgressChanged(int sourceId, android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        NewGameViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.resetKomiIfHandicap();
        }
    }
    /**
     * Each inverse listener copies one widget's current state into its MutableLiveData; a missing
     * view model or LiveData turns the change into a no-op.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.handicapPlacementEnabled.getValue()
            boolean handicapPlacementEnabledValue = checkBox.isChecked();
            NewGameViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelHandicapPlacementEnabled = viewModel.getHandicapPlacementEnabled();
                if (viewModelHandicapPlacementEnabled != null) {
                    viewModelHandicapPlacementEnabled.setValue(handicapPlacementEnabledValue);
                }
            }
        }
    };
    private InverseBindingListener nameTextListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.blackPlayer.getValue()
            String blackPlayerValue = TextViewBindingAdapter.getTextString(editText1);
            NewGameViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelBlackPlayer = viewModel.getBlackPlayer();
                if (viewModelBlackPlayer != null) {
                    viewModelBlackPlayer.setValue(blackPlayerValue);
                }
            }
        }
    };
    private InverseBindingListener labelTextListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.whitePlayer.getValue()
            String whitePlayerValue = TextViewBindingAdapter.getTextString(editText2);
            NewGameViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelWhitePlayer = viewModel.getWhitePlayer();
                if (viewModelWhitePlayer != null) {
                    viewModelWhitePlayer.setValue(whitePlayerValue);
                }
            }
        }
    };
    private InverseBindingListener valueTextListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.komi.getValue()
            String komiValue = TextViewBindingAdapter.getTextString(editText3);
            NewGameViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelKomi = viewModel.getKomi();
                if (viewModelKomi != null) {
                    viewModelKomi.setValue(komiValue);
                }
            }
        }
    };
    /**
     * Stores seekBar1's raw progress, not the shown size: a progress of 15 is stored as 15 and
     * displayed as 19.
     */
    private InverseBindingListener progressListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.boardSize.getValue()
            int boardSizeValue = seekBar1.getProgress();
            NewGameViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelBoardSize = viewModel.getBoardSize();
                if (viewModelBoardSize != null) {
                    viewModelBoardSize.setValue(boardSizeValue);
                }
            }
        }
    };
    /**
     * Stores seekBar2's raw progress as the handicap; a stored 3 later shows the group through
     * executeBindings.
     */
    private InverseBindingListener secondProgressListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.handicap.getValue()
            int handicapValue = seekBar2.getProgress();
            NewGameViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelHandicap = viewModel.getHandicap();
                if (viewModelHandicap != null) {
                    viewModelHandicap.setValue(handicapValue);
                }
            }
        }
    };
    /**
     * Writes the switch's checked state to whiteFirst; the 0x2 bit then pushes it back through
     * setChecked.
     */
    private InverseBindingListener enabledListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.whiteFirst.getValue()
            boolean whiteFirstValue = switchCompat.isChecked();
            NewGameViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelWhiteFirst = viewModel.getWhiteFirst();
                if (viewModelWhiteFirst != null) {
                    viewModelWhiteFirst.setValue(whiteFirstValue);
                }
            }
        }
    };
}
