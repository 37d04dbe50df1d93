/*
 * Two-way binding between the time editor dialog and a TimeLimitViewModel. Hours fill the first
 * text field, while minutes fill the second text field and also set the slider's progress. Three
 * inverse listeners write edits back: the first field into hours, and both the second field and
 * the slider into minutes, so moving the slider updates the minutes text through the model.
 * IntTextFormatter converts between numbers and text in both directions, and bits in mDirtyFlags
 * decide which views executeBindings refreshes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import converter.IntTextFormatter;
import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.editor.TimeLimitViewModel;

public class TimeEditorDialogBindingImpl extends TimeEditorDialogBinding {

    /**
     * The two labels have ids but no expressions, and they go to slots 4 and 5. Slot 0 is the root
     * layout and slots 1 to 3 hold the bound edits and slider.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView10, 4);
        sViewsWithIds.put(R.id.textView12, 5);
    }

    /**
     * The root ConstraintLayout from slot 0. The superclass has no field for it, so this class
     * keeps the reference.
     */
    private final ConstraintLayout rootLayout;

    public TimeEditorDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 6 slots. The casts in the private constructor must use the same
        // numbers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private TimeEditorDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of LiveData registration slots: 0 for hours and 1 for minutes.
        super(bindingComponent, root, 2
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (SeekBar) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.firstEdit.setTag(null);
        this.secondEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.slider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // 0x1: hours, 0x2: minutes, 0x4: editor, 0x8: everything
    private long mDirtyFlags = -1L;
    /**
     * Replaces all bits with 0x8, which each mask in executeBindings includes, so both values are
     * re-read and the watchers are installed.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
    public void setEditor(TimeLimitViewModel editor) {
        this.mEditor = editor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * A change on slot 0 (hours) sets 0x1, which limits the next pass to the first field.
     */
    private boolean onChangeFirstValue(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change on slot 1 (minutes) sets 0x2, which refreshes both the second field and the slider.
     */
    private boolean onChangeSecondValue(MutableLiveData LiveData, int fieldId) {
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
                return onChangeFirstValue((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeSecondValue((MutableLiveData) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive during this pass for a
            // later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String editorMinutesText = null;
        LiveData editorMinutes = null;
        java.lang.String editorHoursText = null;
        java.lang.Integer editorMinutesValue = null;
        int editorMinutesGetValue = 0;
        TimeLimitViewModel editor = this.mEditor;
        LiveData editorHours = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (editor != null) {
                        // read editor.hours
                        editorHours = editor.getHours();
                    }
                    // Replaces any earlier slot 0 observation. A null LiveData leaves the slot
                    // unobserved.
                    updateLiveDataRegistration(0, editorHours);


                if((dirtyFlags & 0xdL) != 0) {
                    // read editor.hours.getValue() as text
                    editorHoursText = IntTextFormatter.format(editorHours != null ? (java.lang.Integer) editorHours.getValue() : null);
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (editor != null) {
                        // read editor.minutes
                        editorMinutes = editor.getMinutes();
                    }
                    updateLiveDataRegistration(1, editorMinutes);


                if((dirtyFlags & 0xeL) != 0) {
                    if(editorMinutes != null) {
                        // read editor.minutes.getValue()
                        editorMinutesValue = (java.lang.Integer) editorMinutes.getValue();
                    }
                    // A null minutes value becomes progress 0 through safeUnbox, while the text
                    // gets whatever format returns for null.
                    editorMinutesGetValue = ViewDataBinding.safeUnbox(editorMinutesValue);
                    editorMinutesText = IntTextFormatter.format(editorMinutesValue);
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter skips the update when the contents already match. Text the user just
            // typed is therefore rewritten only when formatting its parsed value gives different
            // text.
            TextViewBindingAdapter.setText(this.firstEdit, editorHoursText);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The three nulls mean no extra before, on or after callbacks, only the inverse
            // listeners.
            TextViewBindingAdapter.setTextWatcher(this.firstEdit, null, null, null, firstEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.secondEdit, null, null, null, secondEditandroidTextAttrChanged);
            // Attaches the slider's inverse listener on the same full pass, with no extra start,
            // stop or progress callbacks.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.slider, null, null, null, sliderandroidProgressAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.secondEdit, editorMinutesText);
            // setProgress changes the slider only when the value differs. This is what ends the
            // round trip slider to minutes to slider.
            SeekBarBindingAdapter.setProgress(this.slider, editorMinutesGetValue);
        }
    }
    // inverse binding implementations
    private InverseBindingListener firstEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change in the first field, including changes made by setText in
        // executeBindings. It writes only when the editor and its hours LiveData both exist.
        @Override
        public void onChange() {
            // writes the first text field back into editor.hours
            java.lang.String firstEditText = TextViewBindingAdapter.getTextString(firstEdit);
            // editor
            TimeLimitViewModel editor = TimeEditorDialogBindingImpl.this.mEditor;
            // editor != null
            boolean editorJavaLangObjectNull = false;
            // editor.hours
            MutableLiveData editorHours = null;
            // editor.hours != null
            boolean editorHoursJavaLangObjectNull = false;



            editorJavaLangObjectNull = (editor) != (null);
            if (editorJavaLangObjectNull) {




                editorHours = editor.getHours();

                editorHoursJavaLangObjectNull = (editorHours) != (null);
                if (editorHoursJavaLangObjectNull) {




                    IntTextFormatter.parse(firstEditText);
                    // Stores the parsed text. The hours change then sets 0x1 through
                    // onChangeFirstValue, and the next pass formats the value back into the field.
                    editorHours.setValue(IntTextFormatter.parse(firstEditText));
                }
            }
        }
    };
    private InverseBindingListener secondEditandroidTextAttrChanged = new InverseBindingListener() {
        // Writes the second field into minutes, the same LiveData that the slider writes, so typed
        // minutes move the slider on the next pass.
        @Override
        public void onChange() {
            // writes the second text field back into editor.minutes
            java.lang.String secondEditText = TextViewBindingAdapter.getTextString(secondEdit);
            // editor
            TimeLimitViewModel editor = TimeEditorDialogBindingImpl.this.mEditor;
            // editor != null
            boolean editorJavaLangObjectNull = false;
            // editor.minutes
            MutableLiveData editorMinutes = null;
            // editor.minutes != null
            boolean editorMinutesJavaLangObjectNull = false;



            editorJavaLangObjectNull = (editor) != (null);
            if (editorJavaLangObjectNull) {




                editorMinutes = editor.getMinutes();

                editorMinutesJavaLangObjectNull = (editorMinutes) != (null);
                if (editorMinutesJavaLangObjectNull) {




                    IntTextFormatter.parse(secondEditText);
                    // Storing the parsed minutes fires slot 1, and the next pass updates both this
                    // field and the slider from it.
                    editorMinutes.setValue(IntTextFormatter.parse(secondEditText));
                }
            }
        }
    };
    private InverseBindingListener sliderandroidProgressAttrChanged = new InverseBindingListener() {
        // Runs on progress changes, including ones made by setProgress during a pass. As with the
        // text fields, nothing is written without an editor and its minutes LiveData.
        @Override
        public void onChange() {
            // writes the slider progress back into editor.minutes
            int sliderProgress = slider.getProgress();
            // editor
            TimeLimitViewModel editor = TimeEditorDialogBindingImpl.this.mEditor;
            // editor != null
            boolean editorJavaLangObjectNull = false;
            // editor.minutes
            MutableLiveData editorMinutes = null;
            // editor.minutes != null
            boolean editorMinutesJavaLangObjectNull = false;



            editorJavaLangObjectNull = (editor) != (null);
            if (editorJavaLangObjectNull) {




                editorMinutes = editor.getMinutes();

                editorMinutesJavaLangObjectNull = (editorMinutes) != (null);
                if (editorMinutesJavaLangObjectNull) {




                    // Boxes the int progress into minutes. The change then rebinds the second
                    // field's text through format.
                    editorMinutes.setValue(sliderProgress);
                }
            }
        }
    };

}
