/*
 * Binds a board screen's views to a GobanViewModel in one direction only. Six LiveData values are
 * watched in slots 0-5, and a change in slot N sets dirty bit 1<<N through onFieldChange, so
 * executeBindings refreshes only the views fed by that value. Four values become VISIBLE or
 * INVISIBLE on the buttons and progress bar, and two strings become text. Bits 0x40 (new view
 * model) and 0x80 (full refresh) make every value be read again. mDirtyFlags is shared by these
 * methods under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.calvavio.android.pro.ui.goban.GobanViewModel;

public class GobanScreenBinding extends FragmentViewerBinding {

    /**
     * Maps ids of untagged views to binding-array indices 7-14, where mapBindings places them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(net.calvavio.android.R.id.toolbar, 7);
        sViewsWithIds.put(net.calvavio.android.R.id.boardFragment, 8);
        sViewsWithIds.put(net.calvavio.android.R.id.scrollView, 9);
        sViewsWithIds.put(net.calvavio.android.R.id.imageButtonEditor, 10);
        sViewsWithIds.put(net.calvavio.android.R.id.imageButtonPrev, 11);
        sViewsWithIds.put(net.calvavio.android.R.id.imageButtonNext, 12);
        sViewsWithIds.put(net.calvavio.android.R.id.imageButtonMore, 13);
        sViewsWithIds.put(net.calvavio.android.R.id.rightDrawer, 14);
    }

    public GobanScreenBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 15 slots, indices 0-14; tagged views take 0-6 and id-mapped views take
        // 7-14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private GobanScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed LiveData slots, and it must match the cases 0-5 in
        // onFieldChange().
        super(bindingComponent, root, 6
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (android.widget.Button) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ListView) bindings[14]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Clears the binding tags that mapBindings used to find the tagged views at indices 0-6.
        this.button.setTag(null);
        this.drawer.setTag(null);
        this.lastButton.setTag(null);
        this.settingsButton.setTag(null);
        this.progressBar.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings(), so this single bit makes the next
                // pass refresh every view.
                mDirtyFlags = 0x80L;
        }
        // Replacing pending bits instead of OR-ing loses nothing, since 0x80 already covers every
        // view.
        requestRebind();
    }

    /**
     * True while any change bit has not yet been applied by executeBindings().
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
     * localFieldId is the slot passed to updateLiveDataRegistration; true asks for a rebind, and
     * an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int triggerOrdinal) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlagA((MutableLiveData) object, triggerOrdinal);
            case 1 :
                return onChangeViewModelBoolB((MutableLiveData) object, triggerOrdinal);
            case 2 :
                return onChangeViewModelIntC((MutableLiveData) object, triggerOrdinal);
            case 3 :
                return onChangeViewModelTitle((MutableLiveData) object, triggerOrdinal);
            case 4 :
                return onChangeViewModelSubtitle((MutableLiveData) object, triggerOrdinal);
            case 5 :
                return onChangeViewModelFlagC((MutableLiveData) object, triggerOrdinal);
        }
        return false;
    }
    /**
     * Each change handler sets bit 1<<slot (slot 0 gives 0x1, slot 5 gives 0x20), but only for
     * trigger id 0; other ids return false.
     */
    private boolean onChangeViewModelFlagA(MutableLiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoolB(MutableLiveData ViewModelNavigationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntC(MutableLiveData ViewModelBoardSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData ViewModelMoveText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(MutableLiveData ViewModelComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlagC(MutableLiveData ViewModelHasVariations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change during the pass raises a
        // new bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelComment;
        int boolToVisibleViewModelBoardSize;
        String viewModelMoveText;
        int viewModelHasVariationsBoolToVisible;
        int boolToVisibleViewModelLoading;
        int boolToVisibleViewModelNavigationEnabled;
        GobanViewModel viewModel = mViewModel;

        // 0xff covers the six slot bits plus 0x40 and 0x80; with none set, the else branch gives
        // defaults and no LiveData is read.
        if ((dirtyFlags & 0xffL) != 0) {
            // Loading uses 0xc1 = 0x80 | 0x40 | 0x1; true shows the progress bar, while false or a
            // missing value hides it.
            long loadingFlags = dirtyFlags & 0xc1L;
            if (loadingFlags != 0) {
                    LiveData viewModelLoading;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    } else {
                        viewModelLoading = null;
                    }
                    // Moves slot 0's observer to the current LiveData, or drops it when that is
                    // null, so an old view model's data no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelLoading);
                    boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if (loadingFlags != 0) {
                    if (loading) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    boolToVisibleViewModelLoading = loading ? View.VISIBLE : View.INVISIBLE;
            } else {
                boolToVisibleViewModelLoading = 0;
            }
            // Navigation uses 0xc2; true shows lastButton, and false or a missing value hides it.
            long navigationFlags = dirtyFlags & 0xc2L;
            if (navigationFlags != 0) {
                    LiveData viewModelNavigationEnabled;
                    if (viewModel != null) {
                        // read viewModel.navigationEnabled
                        viewModelNavigationEnabled = viewModel.getNavigationEnabled();
                    } else {
                        viewModelNavigationEnabled = null;
                    }
                    updateLiveDataRegistration(1, viewModelNavigationEnabled);
                    boolean navigationEnabled = ViewDataBinding.safeUnbox(viewModelNavigationEnabled != null ? (Boolean) viewModelNavigationEnabled.getValue() : null);
                if (navigationFlags != 0) {
                    if (navigationEnabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    boolToVisibleViewModelNavigationEnabled = navigationEnabled ? View.VISIBLE : View.INVISIBLE;
            } else {
                boolToVisibleViewModelNavigationEnabled = 0;
            }
            // Example: a board size of 19 shows the button, 13 hides it, and a missing value
            // unboxes to 0 and hides it.
            long boardSizeFlags = dirtyFlags & 0xc4L;
            if (boardSizeFlags != 0) {
                    LiveData viewModelBoardSize;
                    if (viewModel != null) {
                        // read viewModel.boardSize
                        viewModelBoardSize = viewModel.getBoardSize();
                    } else {
                        viewModelBoardSize = null;
                    }
                    updateLiveDataRegistration(2, viewModelBoardSize);

                    // read safeUnbox(viewModel.boardSize.getValue()) == 19
                    boolean javaLangIntegerViewModelBoardSize19 = ViewDataBinding.safeUnbox(viewModelBoardSize != null ? (Integer) viewModelBoardSize.getValue() : null) == 19;
                if (boardSizeFlags != 0) {
                    if (javaLangIntegerViewModelBoardSize19) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    boolToVisibleViewModelBoardSize = javaLangIntegerViewModelBoardSize19 ? View.VISIBLE : View.INVISIBLE;
            } else {
                boolToVisibleViewModelBoardSize = 0;
            }
            // Move text uses 0xc8 and a null LiveData gives null text.
            if ((dirtyFlags & 0xc8L) != 0) {
                    LiveData viewModelMoveText2;
                    if (viewModel != null) {
                        // read viewModel.moveText
                        viewModelMoveText2 = viewModel.getMoveText();
                    } else {
                        viewModelMoveText2 = null;
                    }
                    updateLiveDataRegistration(3, viewModelMoveText2);

                    if (viewModelMoveText2 != null) {
                        // read viewModel.moveText.getValue()
                        viewModelMoveText = (String) viewModelMoveText2.getValue();
                    } else {
                        viewModelMoveText = null;
                    }
            } else {
                viewModelMoveText = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    LiveData viewModelComment2;
                    if (viewModel != null) {
                        // read viewModel.comment
                        viewModelComment2 = viewModel.getComment();
                    } else {
                        viewModelComment2 = null;
                    }
                    updateLiveDataRegistration(4, viewModelComment2);

                    if (viewModelComment2 != null) {
                        // read viewModel.comment.getValue()
                        viewModelComment = (String) viewModelComment2.getValue();
                    } else {
                        viewModelComment = null;
                    }
            } else {
                viewModelComment = null;
            }
            // Variations use 0xe0; true shows settingsButton, and false or a missing value hides
            // it.
            long hasVariationsFlags = dirtyFlags & 0xe0L;
            if (hasVariationsFlags != 0) {
                    LiveData viewModelHasVariations2;
                    if (viewModel != null) {
                        // read viewModel.hasVariations
                        viewModelHasVariations2 = viewModel.getHasVariations();
                    } else {
                        viewModelHasVariations2 = null;
                    }
                    updateLiveDataRegistration(5, viewModelHasVariations2);
                    boolean viewModelHasVariations = ViewDataBinding.safeUnbox(viewModelHasVariations2 != null ? (Boolean) viewModelHasVariations2.getValue() : null);
                if (hasVariationsFlags != 0) {
                    if (viewModelHasVariations) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    viewModelHasVariationsBoolToVisible = viewModelHasVariations ? View.VISIBLE : View.INVISIBLE;
            } else {
                viewModelHasVariationsBoolToVisible = 0;
            }
        } else {
            boolToVisibleViewModelNavigationEnabled = 0;
            viewModelHasVariationsBoolToVisible = 0;
            boolToVisibleViewModelLoading = 0;
            boolToVisibleViewModelBoardSize = 0;
            viewModelMoveText = null;
            viewModelComment = null;
        }
        // Each view is touched only when its own mask matches, so a comment change (bit 0x10)
        // updates textView2 alone.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.button.setVisibility(boolToVisibleViewModelBoardSize);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.lastButton.setVisibility(boolToVisibleViewModelNavigationEnabled);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.settingsButton.setVisibility(viewModelHasVariationsBoolToVisible);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.progressBar.setVisibility(boolToVisibleViewModelLoading);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.textView1, viewModelMoveText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.textView2, viewModelComment);
        }
    }
    /**
     * Bits 0-5 are the slots, 0x40 a new view model and 0x80 a full refresh. The value starts as
     * all ones, but the constructor's invalidateAll replaces it with 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setViewModel(GobanViewModel ViewModel) {
        // The view model is stored before the bit is raised, so the next executeBindings() reads
        // the new one and re-registers all six slots.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells property observers of this binding that the view model property changed, then
        // schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
