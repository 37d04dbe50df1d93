/*
 * Drives a drawer screen's progress bar and subtitle from the goban view model's progressVisible
 * Boolean and title String LiveData. onFieldChange sets bit 0x1 or 0x2 when either source emits,
 * setViewModel sets 0x8 and markAllDirty sets 0x10. executeBindings takes and clears the bits and
 * re-reads only the sources whose own bit, the model bit or the full bit is set. It then applies
 * visibility and text. The toolbar, fragment container and list are located and handed to the base
 * class without binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;
import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.GobanViewModel;

public class GobanDrawerBindingImpl extends MatchFragmentBinding  {

    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3, 4 and 5 are found by id; slots 0 to 2 hold the drawer root, the subtitle and
        // the progress bar.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.boardFragment, 4);
        sViewsWithIds.put(R.id.rightDrawer, 5);
    }
    /**
     * Bits: 0x1 progressVisible, 0x2 title, 0x8 model replaced, 0x10 refresh everything. The value
     * is -1 until the constructor's markAllDirty sets 0x10.
     */
    private long mDirtyFlags = -1L;

    public GobanDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private GobanDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 for progressVisible and 1 for title; bindings[0], the
        // DrawerLayout, is also the root view.
        super(bindingComponent, root, 2
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ListView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Assignment drops other pending bits because 0x10 falls inside every mask in
            // executeBindings.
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
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GobanViewModel ViewModel) {
        // Bit 0x8 makes the next pass fetch both LiveData objects from the new model and move the
        // registrations to them.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData change arrives with fieldId 0, which the handlers turn into bit 0x1 or 0x2
        // and a true result so a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibility((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(MutableLiveData<java.lang.Boolean> ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int progressBarVisibility = 0;
        LiveData ViewModelVisibility = null;
        boolean viewModelVisibilityBoolean0 = false;
        java.lang.String viewModelTitleGet = null;
        LiveData ViewModelTitle = null;
        java.lang.Boolean ViewModelVisibilityBoolean = null;
        GobanViewModel viewModel = this.viewModel;

        // 0x1b = 0x10 | 0x8 | 0x2 | 0x1.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1: the progress bar is handled when visibility emitted, the
            // model changed or on a full refresh.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        ViewModelVisibility = viewModel.getProgressVisible();
                    }
                    // Registering null when the model is absent releases slot 0, so an old
                    // LiveData stops triggering rebinds.
                    updateLiveDataRegistration(0, ViewModelVisibility);
                    if (ViewModelVisibility != null) {
                        // read viewModel.progressVisible.getValue()
                        ViewModelVisibilityBoolean = (java.lang.Boolean) ViewModelVisibility.getValue();
                    }

                    // A null model, LiveData or value unboxes to false.
                    viewModelVisibilityBoolean0 = ViewDataBinding.safeUnbox(ViewModelVisibilityBoolean);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelVisibilityBoolean0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                if ((dirtyFlags & 0x19L) != 0) {

                    // For example true gives VISIBLE, while false or null gives INVISIBLE, which
                    // hides the bar but keeps its space in the layout.
                    progressBarVisibility = viewModelVisibilityBoolean0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                }
            }
            // 0x1a = 0x10 | 0x8 | 0x2 for the title.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.title
                        ViewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, ViewModelTitle);


                    if (ViewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGet = (java.lang.String) ViewModelTitle.getValue();
                    }
            }

                if ((dirtyFlags & 0x19L) != 0) {

                    // Written under the same 0x19 mask as the read, so the bar only changes in a
                    // pass that computed progressBarVisibility.
                    this.progressBar.setVisibility(progressBarVisibility);
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                    // The title goes through the app's TextBindingAdapter; a null model or value
                    // passes null.
                    TextBindingAdapter.setText(this.subtitleView, viewModelTitleGet);
                }
        }
    }
}
