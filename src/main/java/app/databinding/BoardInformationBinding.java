/*
 * Gives typed access to the five text views of the board-information layout and inflates that
 * layout through the data binding library. It also holds the viewer view model those views
 * display. A concrete subclass supplies setViewModel and the refresh logic. Callers get an
 * instance from one of the inflate methods and then assign the view model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.calvavio.android.R;

public abstract class BoardInformationBinding extends ViewDataBinding {
        public final android.widget.TextView firstLabelView;
        public final android.widget.TextView secondLabelView;
        public final android.widget.TextView textView;
        public final android.widget.TextView thirdLabelView;
        public final android.widget.TextView titleView;
    /**
     * Null until setViewModel is called; subclasses read it during each rebind and never from the
     * constructor.
     */
    protected net.calvavio.android.pro.ui.goban.viewer.ViewerViewModel viewModel;

    protected BoardInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
        , android.widget.TextView firstLabelView
        , android.widget.TextView secondLabelView
        , android.widget.TextView thirdLabelView
        , android.widget.TextView titleView
    ) {
        // _localFieldCount sizes the base class's observer table, one slot for each LiveData the
        // subclass registers with updateLiveDataRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabelView = firstLabelView;
        this.secondLabelView = secondLabelView;
        this.textView = textView;
        this.thirdLabelView = thirdLabelView;
        this.titleView = titleView;
    }


    public abstract void setViewModel(@Nullable net.calvavio.android.pro.ui.goban.viewer.ViewerViewModel viewModel);

    @NonNull
public static BoardInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers that have no component of their
    // own get the same result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
@NonNull
public static BoardInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal builds the binding class registered for this layout
    // resource, and that class extends this type.
    return (BoardInformationBinding)inflateInternal(inflater, R.layout.fragment_board_information, root, attachToRoot, bindingComponent);
}


}
