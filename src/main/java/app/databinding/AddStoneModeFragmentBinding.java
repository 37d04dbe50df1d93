/*
 * Abstract data-binding class for the add-stone mode layout. It holds final references to a check
 * box, a divider and three radio buttons, plus the EditorViewModel variable that a concrete
 * subclass binds through setEditor. The static inflate methods inflate fragment_add_stone_mode and
 * cast the binding that the library creates for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;

public abstract class AddStoneModeFragmentBinding extends ViewDataBinding {

    protected EditorViewModel editor;

    public final CheckBox modeCheckBox;

    public final View divider;

    public final RadioButton modeFirstRadio;

    public final RadioButton modeSecondRadio;

    public final RadioButton modeThirdRadio;

    /**
     * Takes views that the subclass has already found, in this parameter order. It hands the root
     * and the number of observed local fields to ViewDataBinding.
     */
    protected AddStoneModeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox modeCheckBox, View divider, RadioButton modeFirstRadio, RadioButton modeSecondRadio
        , RadioButton modeThirdRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modeCheckBox = modeCheckBox;
        this.divider = divider;
        this.modeFirstRadio = modeFirstRadio;
        this.modeSecondRadio = modeSecondRadio;
        this.modeThirdRadio = modeThirdRadio;
    }

    public abstract void setEditor(EditorViewModel editor);

    public static AddStoneModeFragmentBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static AddStoneModeFragmentBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only because the binding created for this layout is this class or a
        // subclass of it. With attachToRoot true, the inflated views are added to root.
        return (AddStoneModeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_stone_mode, root, attachToRoot, component);
    }

}
