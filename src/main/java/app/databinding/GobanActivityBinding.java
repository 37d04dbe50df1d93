/*
 * Connects the goban activity layout to three view models. Setters store a model and mark its
 * dirty bit, and observed LiveData mark their own bits through onFieldChange. executeBindings then
 * reads and clears the bits, re-registers the LiveData it reads and updates only the views whose
 * bits were set. The AI button shows only for board size 19, while redo, has-variations and the
 * progress bar follow their boolean LiveData. Undo shows while undo is possible or scoring is on,
 * and the two text views mirror the move text and comment strings. Dirty-bit updates are
 * synchronized on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import databinding.FragmentEditorBinding;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.GobanViewModel;
import net.calvavio.android.pro.ui.goban.editor.ArchiverViewModel;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;

/**
 * Dirty bits: 1 scoring, 2 redo, 4 comment, 8 loading, 16 board size, 32 undo, 64 move text, 128
 * has-variations LiveData; 256 editor, 512 archiver, 1024 goban view model; 2048 rebinds
 * everything and is in every mask in executeBindings.
 */
public class GobanActivityBinding extends FragmentEditorBinding {

    /**
     * Maps view IDs to indices 8 to 18 of the 19-entry array that mapBindings fills; the
     * constructor casts entries at these indices, so the map, the count 19 and the casts must stay
     * in step.
     */
    private static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.toolbar, 8);
        viewIndexMap.put(R.id.boardFragment, 9);
        viewIndexMap.put(R.id.scrollView, 10);
        viewIndexMap.put(R.id.imageButtonMoreEdit, 11);
        viewIndexMap.put(R.id.imageButtonMode, 12);
        viewIndexMap.put(R.id.imageButtonViewer, 13);
        viewIndexMap.put(R.id.imageButtonPrev, 14);
        viewIndexMap.put(R.id.imageButtonNext, 15);
        viewIndexMap.put(R.id.imageButtonMore, 16);
        viewIndexMap.put(R.id.leftDrawer, 17);
        viewIndexMap.put(R.id.rightDrawer, 18);
    }

    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 2048.
     */
    private long mDirtyFlags = -1L;

    public GobanActivityBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and collects every bound view before the private
        // constructor unpacks them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIndexMap));
    }

    private GobanActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData slots, 0 to 7, that onFieldChange routes to the onChange
        // methods.
        super(bindingComponent, root, 8, (FragmentContainerView) bindings[9], (Button) bindings[4], (DrawerLayout) bindings[0], (ImageButton) bindings[12],
                (ImageButton) bindings[16], (ImageButton) bindings[11], (ImageButton) bindings[15], (ImageButton) bindings[14],
                (ImageButton) bindings[2], (ImageButton) bindings[1], (ImageButton) bindings[3], (ImageButton) bindings[13],
                (ListView) bindings[17], (ProgressBar) bindings[7], (ListView) bindings[18], (ScrollView) bindings[10],
                (TextView) bindings[5], (TextView) bindings[6], (Toolbar) bindings[8]);
        // Clears the tags on the eight views the bindings update, then setRootTag ties this
        // binding to root and invalidateAll schedules the first full pass.
        this.aiButton.setTag(null);
        this.drawerLayout.setTag(null);
        this.undoButton.setTag(null);
        this.redoButton.setTag(null);
        this.variationsButton.setTag(null);
        this.progressBar.setTag(null);
        this.moveTextView.setTag(null);
        this.commentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 1 holds the archiver's redo LiveData in executeBindings, so bit 2 re-evaluates the redo
     * button. Only fieldId 0 marks a change; any other id returns false.
     */
    private boolean onChangeBoardState(MutableLiveData owner, int fieldId) {
        // Like every onChange method here, it marks a bit only for fieldId 0, a change of the
        // LiveData's value; returning true is what lets the change lead to a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the editor's scoring LiveData; bit 1 recomputes scoring and, since undo depends
     * on it, the undo button.
     */
    private boolean onChangeScoringState(MutableLiveData owner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the loading LiveData; bit 8 refreshes the progress bar.
     */
    private boolean onChangeToolbarState(MutableLiveData owner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds the board size LiveData; bit 16 refreshes the AI button.
     */
    private boolean onChangeModeState(MutableLiveData owner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the archiver's undo LiveData; bit 32 refreshes the undo button.
     */
    private boolean onChangeSaveEnabled(MutableLiveData owner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds the move text LiveData; bit 64 refreshes moveTextView.
     */
    private boolean onChangeMoreState(MutableLiveData owner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the comment LiveData; bit 4 refreshes commentView.
     */
    private boolean onChangeViewerState(MutableLiveData owner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds the has-variations LiveData; bit 128 drives variationsButton.
     */
    private boolean onChangeTitleState(MutableLiveData owner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setArchiverViewModel(ArchiverViewModel viewModel) {
        // Bit 512 is in the scoring, redo and undo masks, so the next pass re-reads both archiver
        // LiveData and moves their observers to the new model; views change only when
        // executeBindings runs.
        this.archiverViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setEditorViewModel(EditorViewModel viewModel) {
        // Bit 256 passes only the scoring and undo checks, so a new editor re-reads scoring and
        // refreshes the undo button.
        this.editorViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setGobanViewModel(GobanViewModel viewModel) {
        // Bit 1024 is in every goban mask, so a new goban model re-reads all five of its LiveData.
        this.gobanViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the 2048 the constructor leaves until the first
        // executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 2048 alone is enough because every mask in executeBindings
            // includes it, so all LiveData are re-read and all views set.
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // localFieldId is the slot given to updateLiveDataRegistration; a slot outside 0 to 7
        // reports no change.
        switch (localFieldId) {
            case 0:
                changed = onChangeScoringState((MutableLiveData) object, fieldId);
                break;
            case 1:
                changed = onChangeBoardState((MutableLiveData) object, fieldId);
                break;
            case 2:
                changed = onChangeViewerState((MutableLiveData) object, fieldId);
                break;
            case 3:
                changed = onChangeToolbarState((MutableLiveData) object, fieldId);
                break;
            case 4:
                changed = onChangeModeState((MutableLiveData) object, fieldId);
                break;
            case 5:
                changed = onChangeSaveEnabled((MutableLiveData) object, fieldId);
                break;
            case 6:
                changed = onChangeMoreState((MutableLiveData) object, fieldId);
                break;
            case 7:
                changed = onChangeTitleState((MutableLiveData) object, fieldId);
                break;
        }
        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under the lock means a change that arrives during this
        // pass sets bits for the next pass instead of being wiped unseen.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each model field is read once so the whole pass works on the same three instances.
        EditorViewModel localEditorViewModelValue = this.editorViewModel;
        ArchiverViewModel localArchiverViewModelValue = this.archiverViewModel;
        GobanViewModel localGobanViewModelValue = this.gobanViewModel;
        boolean editorScoringStateBooleanTrue;
        // 0xb21 is rebind-all, archiver, editor, undo and scoring; the undo block uses the same
        // mask, so the scoring value is fresh whenever undo visibility is recomputed.
        if ((dirtyFlags & 0xb21L) != 0) {
            LiveData editorScoringStateLiveData;
            if (localEditorViewModelValue != null) {
                editorScoringStateLiveData = localEditorViewModelValue.getScoringLiveData();
            } else {
                editorScoringStateLiveData = null;
            }
            // Slot 0 routes later changes of this LiveData to onFieldChange with localFieldId 0;
            // null drops the old observer.
            updateLiveDataRegistration(0, editorScoringStateLiveData);
            // safeUnbox turns a null model, LiveData or value into false.
            editorScoringStateBooleanTrue = ViewDataBinding.safeUnbox(editorScoringStateLiveData != null ? (Boolean) editorScoringStateLiveData.getValue() : null);
        } else {
            // The false default is only reached when the undo block is skipped as well.
            editorScoringStateBooleanTrue = false;
        }
        int archiverRedoStateVisibility;
        int archiverUndoStateVisibility;
        // 0xb23 is the union of the redo mask 0xa02 and the undo mask 0xb21.
        if ((dirtyFlags & 0xb23L) != 0) {
            long dirtyFlagsArchiverRedoState = dirtyFlags & 0xa02L;
            if (dirtyFlagsArchiverRedoState != 0) {
                LiveData archiverRedoStateLiveData;
                if (localArchiverViewModelValue != null) {
                    archiverRedoStateLiveData = localArchiverViewModelValue.getRedoState();
                } else {
                    archiverRedoStateLiveData = null;
                }
                // A null model or LiveData yields false from safeUnbox, so the redo button turns
                // invisible.
                updateLiveDataRegistration(1, archiverRedoStateLiveData);
                boolean archiverRedoStateBooleanTrue = ViewDataBinding.safeUnbox(archiverRedoStateLiveData != null ? (Boolean) archiverRedoStateLiveData.getValue() : null);
                if (dirtyFlagsArchiverRedoState != 0) {
                    dirtyFlags |= archiverRedoStateBooleanTrue ? 32768L : 16384L;
                }
                if (!archiverRedoStateBooleanTrue) {
                    archiverRedoStateVisibility = View.INVISIBLE;
                } else {
                    archiverRedoStateVisibility = View.VISIBLE;
                }
            } else {
                // The 0 placeholders here and below are never applied: each view setter at the end
                // is guarded by the same mask as the block that computes its value.
                archiverRedoStateVisibility = 0;
            }
            // Undo reuses 0xb21, which includes the editor bit 256 and scoring bit 1, because its
            // value also depends on the scoring state.
            long dirtyFlagsArchiverUndoState = dirtyFlags & 0xb21L;
            if (dirtyFlagsArchiverUndoState != 0) {
                LiveData archiverUndoStateLiveData;
                if (localArchiverViewModelValue != null) {
                    archiverUndoStateLiveData = localArchiverViewModelValue.getUndoState();
                } else {
                    archiverUndoStateLiveData = null;
                }
                updateLiveDataRegistration(5, archiverUndoStateLiveData);
                // Shown while scoring or while the archiver allows undo.
                boolean undoOrScoring = editorScoringStateBooleanTrue | ViewDataBinding.safeUnbox(archiverUndoStateLiveData != null ? (Boolean) archiverUndoStateLiveData.getValue() : null);
                if (dirtyFlagsArchiverUndoState != 0) {
                    dirtyFlags |= undoOrScoring ? 131072L : 65536L;
                }
                // Example: scoring true with undo false gives true and a visible undo button; both
                // null give false and an invisible one.
                if (!undoOrScoring) {
                    archiverUndoStateVisibility = View.INVISIBLE;
                } else {
                    archiverUndoStateVisibility = View.VISIBLE;
                }
            } else {
                archiverUndoStateVisibility = 0;
            }
        } else {
            archiverUndoStateVisibility = 0;
            archiverRedoStateVisibility = 0;
        }
        int gobanLoadingVisibility;
        String gobanCommentValue;
        int gobanHasVariationsVisibility;
        String gobanMoveTextValue;
        int gobanBoardSizeVisibility;
        // 0xcdc is rebind-all, the goban model bit and the five goban LiveData bits 4, 8, 16, 64
        // and 128; each sub-block narrows to one of them.
        if ((dirtyFlags & 0xcdcL) != 0) {
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData gobanCommentLiveData;
                if (localGobanViewModelValue != null) {
                    gobanCommentLiveData = localGobanViewModelValue.getComment();
                } else {
                    gobanCommentLiveData = null;
                }
                // Slot 2 observes the comment LiveData; its string is passed on as is, null
                // included.
                updateLiveDataRegistration(2, gobanCommentLiveData);
                if (gobanCommentLiveData != null) {
                    gobanCommentValue = (String) gobanCommentLiveData.getValue();
                } else {
                    gobanCommentValue = null;
                }
            } else {
                gobanCommentValue = null;
            }
            long dirtyFlagsGobanLoading = dirtyFlags & 0xc08L;
            if (dirtyFlagsGobanLoading != 0) {
                LiveData gobanLoadingLiveData;
                if (localGobanViewModelValue != null) {
                    gobanLoadingLiveData = localGobanViewModelValue.getLoading();
                } else {
                    gobanLoadingLiveData = null;
                }
                updateLiveDataRegistration(3, gobanLoadingLiveData);
                // The progress bar shows only while loading is true; a null model or value hides
                // it.
                boolean gobanLoadingBooleanTrue = ViewDataBinding.safeUnbox(gobanLoadingLiveData != null ? (Boolean) gobanLoadingLiveData.getValue() : null);
                if (dirtyFlagsGobanLoading != 0) {
                    dirtyFlags |= gobanLoadingBooleanTrue ? 2097152L : 1048576L;
                }
                if (!gobanLoadingBooleanTrue) {
                    gobanLoadingVisibility = View.INVISIBLE;
                } else {
                    gobanLoadingVisibility = View.VISIBLE;
                }
            } else {
                gobanLoadingVisibility = 0;
            }
            long dirtyFlagsGobanBoardSize = dirtyFlags & 0xc10L;
            if (dirtyFlagsGobanBoardSize != 0) {
                LiveData gobanBoardSizeLiveData;
                if (localGobanViewModelValue != null) {
                    gobanBoardSizeLiveData = localGobanViewModelValue.getBoardSize();
                } else {
                    gobanBoardSizeLiveData = null;
                }
                updateLiveDataRegistration(4, gobanBoardSizeLiveData);
                // Visible only when the size equals 19: a size of 13, or a null model where
                // safeUnbox gives 0, hides the AI button.
                boolean gobanBoardSize19 = ViewDataBinding.safeUnbox(gobanBoardSizeLiveData != null ? (Integer) gobanBoardSizeLiveData.getValue() : null) == 19;
                if (dirtyFlagsGobanBoardSize != 0) {
                    dirtyFlags |= gobanBoardSize19 ? 524288L : 262144L;
                }
                if (!gobanBoardSize19) {
                    gobanBoardSizeVisibility = View.INVISIBLE;
                } else {
                    gobanBoardSizeVisibility = View.VISIBLE;
                }
            } else {
                gobanBoardSizeVisibility = 0;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData gobanMoveTextLiveData;
                if (localGobanViewModelValue != null) {
                    gobanMoveTextLiveData = localGobanViewModelValue.getMoveText();
                } else {
                    gobanMoveTextLiveData = null;
                }
                // Slot 6 observes the move text LiveData.
                updateLiveDataRegistration(6, gobanMoveTextLiveData);
                if (gobanMoveTextLiveData != null) {
                    gobanMoveTextValue = (String) gobanMoveTextLiveData.getValue();
                } else {
                    gobanMoveTextValue = null;
                }
            } else {
                gobanMoveTextValue = null;
            }
            long dirtyFlagsGobanHasVariations = dirtyFlags & 0xc80L;
            if (dirtyFlagsGobanHasVariations != 0) {
                LiveData gobanHasVariationsLiveData;
                if (localGobanViewModelValue != null) {
                    gobanHasVariationsLiveData = localGobanViewModelValue.getHasVariations();
                } else {
                    gobanHasVariationsLiveData = null;
                }
                // Slot 7 observes the has-variations LiveData; only true shows variationsButton.
                updateLiveDataRegistration(7, gobanHasVariationsLiveData);
                boolean gobanHasVariationsBooleanTrue = ViewDataBinding.safeUnbox(gobanHasVariationsLiveData != null ? (Boolean) gobanHasVariationsLiveData.getValue() : null);
                if (dirtyFlagsGobanHasVariations != 0) {
                    dirtyFlags |= gobanHasVariationsBooleanTrue ? 8192L : 4096L;
                }
                gobanHasVariationsVisibility = gobanHasVariationsBooleanTrue ? View.VISIBLE : View.INVISIBLE;
            } else {
                gobanHasVariationsVisibility = 0;
            }
        } else {
            gobanHasVariationsVisibility = 0;
            gobanCommentValue = null;
            gobanLoadingVisibility = 0;
            gobanBoardSizeVisibility = 0;
            gobanMoveTextValue = null;
        }
        // Each view is touched only when its own bit, its model's bit or 2048 is set; e.g. bit 64
        // alone passes only the 0xc40 check and updates moveTextView.
        if ((dirtyFlags & 0xc10L) != 0) {
            this.aiButton.setVisibility(gobanBoardSizeVisibility);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            this.redoButton.setVisibility(archiverRedoStateVisibility);
        }
        if ((dirtyFlags & 0xb21L) != 0) {
            this.undoButton.setVisibility(archiverUndoStateVisibility);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.variationsButton.setVisibility(gobanHasVariationsVisibility);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.progressBar.setVisibility(gobanLoadingVisibility);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // A null text, from a null model or LiveData, is passed to TextViewBindingAdapter as
            // is.
            TextViewBindingAdapter.setText(this.moveTextView, gobanMoveTextValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.commentView, gobanCommentValue);
        }
    }
}
