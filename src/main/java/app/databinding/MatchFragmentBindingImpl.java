/*
 * Concrete binding for the match layout that shows GobanViewModel state: the loading LiveData
 * drives the progress bar's visibility and the comment LiveData drives the title text.
 * setViewModel sets bits in mDirtyFlags, and so does onFieldChange when an observed LiveData
 * fires. requestRebind then schedules executeBindings, which takes and clears the bits under the
 * lock, re-reads only the affected values and pushes them into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.GobanViewModel;

public class MatchFragmentBindingImpl extends MatchFragmentBinding {

    /**
     * Maps views that have an id but no binding expression to slots in the bindings array: toolbar
     * to 3, board fragment to 4, right drawer to 5. Slots 0 to 2 hold the views with expressions.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.boardFragment, 4);
        sViewsWithIds.put(R.id.rightDrawer, 5);
    }


    public MatchFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into an array of 6 slots. The casts in the private
        // constructor must use the same slot numbers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private MatchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData registration slots: slot 0 for loading and slot 1 for
        // comment, as routed in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ListView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        // Clears the tags that mapBindings used to find the bound views.
        this.drawerLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);

        // Tags the root so that the library can find this binding again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    // 0x1: loading, 0x2: comment, 0x8: view model, 0x10: everything
    private long mDirtyFlags = -1L;
    /**
     * Replaces all bits with 0x10, which every mask tested in executeBindings includes, so the
     * next pass re-reads and rebinds both views.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(GobanViewModel viewModel) {
        // Setting 0x8 makes the next pass call both LiveData getters on the new model, which moves
        // the registrations away from the old model's LiveData.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Handles a change on slot 0 (loading). A fieldId of 0 is the whole-value change that LiveData
     * reports, and returning true lets the library schedule a rebind.
     */
    private boolean onChangeProgressVisible(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles a change on slot 1 (comment) by marking bit 0x2.
     */
    private boolean onChangeTitle(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressVisible((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeTitle((MutableLiveData) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingGetValueViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelCommentGetValue = null;
        LiveData viewModelLoading = null;
        LiveData viewModelComment = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        GobanViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Registering on slot 0 replaces any earlier observation. With no view model,
                    // the LiveData is null and the slot ends up unobserved.
                    updateLiveDataRegistration(0, viewModelLoading);


                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox((Boolean) viewModelLoading.getValue());
                    }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.INVISIBLE
                        viewModelLoadingGetValueViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.comment
                        viewModelComment = viewModel.getComment();
                    }
                    // Moves the slot 1 observation to the current comment LiveData, or drops it
                    // when that LiveData is null.
                    updateLiveDataRegistration(1, viewModelComment);


                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelComment != null) {
                        // read viewModel.comment.getValue()
                        viewModelCommentGetValue = (java.lang.String) viewModelComment.getValue();
                    }
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on a full pass, a view model change or a loading change, because 0x19 covers
            // bits 0x10, 0x8 and 0x1.
            this.progressBar.setVisibility(viewModelLoadingGetValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // With no view model or no comment value, null is passed as the title text.
            TextViewBindingAdapter.setText(this.titleText, viewModelCommentGetValue);
        }
    }

}
