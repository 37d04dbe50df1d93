/*
 * Shows the viewer view model's capturedWhite string in the match board's rotating text view,
 * setting the text through the app's TextBindingAdapter. mDirtyFlags uses bit 0x1 for a new
 * capturedWhite value, 0x2 for a new view model and 0x4 for a full refresh. Any of these makes
 * executeBindings re-read and re-register the LiveData and set the text. Full refresh goes through
 * markAllDirty, which invalidateAll forwards to. The other four child views are only located and
 * handed to the base class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;
import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.viewer.ViewerViewModel;

public class MatchBoardBindingLandImpl extends MatchBoardBinding  {

    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are found by id; slot 0 is the root layout and slot 1 the rotating text
        // view.
        sViewsWithIds.put(R.id.topTouchAreaView, 2);
        sViewsWithIds.put(R.id.boardView, 3);
        sViewsWithIds.put(R.id.boardInformationMatchFragment, 4);
        sViewsWithIds.put(R.id.bottomTouchAreaView, 5);
    }
    /**
     * Starts at -1 until the constructor's markAllDirty narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MatchBoardBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private MatchBoardBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observer slot, for capturedWhite.
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (net.calvavio.android.pro.ui.goban.match.MatchBoardView) bindings[3]
            , (net.calvavio.android.pro.ui.goban.editor.BottomTouchAreaView) bindings[5]
            , (net.calvavio.android.pro.ui.goban.match.RotateTextView) bindings[1]
            , (net.calvavio.android.pro.ui.goban.editor.TopTouchAreaView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rotateTextView.setTag(null);

        setRootTag(root);
        markAllDirty();
    }

    @Override
    public void invalidateAll() {
        // Forwarding keeps the library's full-refresh entry point and the constructor on the same
        // path.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Assignment drops other pending bits because 0x4 alone satisfies the 0x7 mask.
            mDirtyFlags = 0x4L;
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
        // Bit 0x2 makes the next pass fetch capturedWhite from the new model and move the slot 0
        // registration to it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered source, and any other id returns false; a LiveData
                // change arrives with fieldId 0.
                return onChangeViewModelCapturedWhite((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCapturedWhite(MutableLiveData<java.lang.String> ViewModelCapturedWhite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Copying and clearing under the lock keeps a change that arrives during the view
            // update, so it causes another pass.
            mDirtyFlags = 0L;
        }
        java.lang.String viewModelCapturedWhiteGet = null;
        LiveData viewModelCapturedWhite = null;
        ViewerViewModel viewModel = this.viewModel;

        // 0x7 covers all three bits, so every pass that runs re-reads capturedWhite.
        if ((dirtyFlags & 0x7L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.capturedWhite
                        viewModelCapturedWhite = viewModel.getCapturedWhite();
                    }
                    // Registering null when the model is absent releases slot 0, so a previous
                    // model's LiveData stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelCapturedWhite);


                    if (viewModelCapturedWhite != null) {
                        // read viewModel.capturedWhite.getValue()
                        viewModelCapturedWhiteGet = (java.lang.String) viewModelCapturedWhite.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or LiveData passes null to the app's TextBindingAdapter.
            TextBindingAdapter.setText(this.rotateTextView, viewModelCapturedWhiteGet);
        }
    }
}
