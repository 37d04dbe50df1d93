/*
 * Declares the binding for the fragment_move_mode layout and the EditorViewModel its views are
 * bound to. It holds ten view references: a check box, two dividers, four radio buttons, two radio
 * groups and a text view. The class is abstract: a subclass supplies setViewModel and the binding
 * logic, and receives the views through the constructor. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, and the shorter one uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;

public abstract class MoveModeBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final View divider5;

    @NonNull
    public final View divider6;

    @NonNull
    public final RadioButton radioButtonBlack;

    @NonNull
    public final RadioButton radioButtonWhite;

    @NonNull
    public final RadioGroup radioGroup1;

    @NonNull
    public final RadioGroup radioGroup2;

    @NonNull
    public final RadioButton radioButtonDraw;

    @NonNull
    public final RadioButton radioButtonErase;

    @NonNull
    public final TextView textView;

    /**
     * Current view model, null until one is set; the subclass reads it when binding values and
     * when forwarding user input.
     */
    protected EditorViewModel mViewModel;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable slots the subclass
     * will register.
     */
    protected MoveModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CheckBox checkBox, View divider5, View divider6,
                              RadioButton radioButtonBlack, RadioButton radioButtonWhite,
                              RadioGroup radioGroup1, RadioGroup radioGroup2,
                              RadioButton radioButtonDraw, RadioButton radioButtonErase,
                              TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.radioButtonBlack = radioButtonBlack;
        this.radioButtonWhite = radioButtonWhite;
        this.radioGroup1 = radioGroup1;
        this.radioGroup2 = radioGroup2;
        this.radioButtonDraw = radioButtonDraw;
        this.radioButtonErase = radioButtonErase;
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable EditorViewModel ViewModel);

    @NonNull
    public static MoveModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered through DataBindingUtil, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoveModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_move_mode and returns the binding created for it; attachToRoot is
        // handled by the inflation itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_move_mode, root, attachToRoot, component);
    }
}
