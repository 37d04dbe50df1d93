package androidx.databinding.adapters;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import androidx.databinding.InverseBindingListener;

/**
 * A small stand-in for the data-binding adapters (no registry serves them): the selection members
 * that the binding classes call.
 */
public class AdapterViewBindingAdapter {

    public static void setSelection(AdapterView view, int position) {
        if (view.getSelectedItemPosition() != position) {
            view.setSelection(position);
        }
    }

    /** Installs adapter when it is not the view's adapter yet, then selects newSelection. */
    @SuppressWarnings("unchecked")
    public static void setSelection(AdapterView view, int newSelection, Adapter adapter) {
        if (adapter != view.getAdapter()) {
            view.setAdapter(adapter);
            view.setSelection(newSelection);
        } else {
            setSelection(view, newSelection);
        }
    }

    /** Tells the listeners, then inverseBindingListener (the two-way listener), of each selection. */
    public static void setOnItemSelectedListener(AdapterView view, final OnItemSelected selected,
                                                 final OnNothingSelected nothingSelected,
                                                 final InverseBindingListener inverseBindingListener) {
        if (selected == null && nothingSelected == null && inverseBindingListener == null) {
            view.setOnItemSelectedListener(null);
            return;
        }
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (selected != null) {
                    selected.onItemSelected(parent, v, position, id);
                }
                if (inverseBindingListener != null) {
                    inverseBindingListener.onChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (nothingSelected != null) {
                    nothingSelected.onNothingSelected(parent);
                }
                if (inverseBindingListener != null) {
                    inverseBindingListener.onChange();
                }
            }
        });
    }

    public interface OnItemSelected {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnNothingSelected {
        void onNothingSelected(AdapterView<?> parent);
    }
}
