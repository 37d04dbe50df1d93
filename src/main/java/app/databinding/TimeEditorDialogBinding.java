/*
 * Abstract binding for the time-limit editor dialog. It holds two text fields, their labels and a
 * slider, plus the TimeLimitViewModel variable that a subclass binds through setEditor. Its
 * inflate methods build dialog_time_editor without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.calvavio.android.pro.ui.goban.editor.TimeLimitViewModel;

public abstract class TimeEditorDialogBinding extends ViewDataBinding {

    protected TimeLimitViewModel mEditor;

    public final EditText firstEdit;

    public final EditText secondEdit;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final SeekBar slider;

    /**
     * Parameters come as first edit, second edit, slider, then the two labels, which is not the
     * field order. Subclasses must pass views positionally in this order.
     */
    protected TimeEditorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText firstEdit, EditText secondEdit, SeekBar slider, TextView firstLabel, TextView secondLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.slider = slider;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public abstract void setEditor(TimeLimitViewModel editor);

    public static TimeEditorDialogBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static TimeEditorDialogBinding inflate(LayoutInflater inflater,
                                                  Object component) {
        // A null parent with attachToRoot false returns the root detached and without layout
        // params from a parent. The caller attaches it, for example to a dialog.
        return (TimeEditorDialogBinding) ViewDataBinding.inflateInternal(inflater, net.calvavio.android.R.layout.dialog_time_editor, null, false, component);
    }

}
