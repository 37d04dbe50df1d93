/*
 * Keeps 23 EditText views and 23 string LiveData fields of an SgfInfoViewModel in step in both
 * directions, each pair joined by the two-letter key passed to getField. A changed field sets one
 * bit of dirtyFlags through its on*Changed handler, a new model sets bit 23, and a full refresh
 * sets bit 24. executeBindings() takes and clears those bits, re-reads only the fields whose masks
 * match, and writes their text into the views. Edits flow back through one InverseBindingListener
 * per view, which looks the field up again by the same key and calls setValue. The constructor
 * ends with invalidateAll, so the first pass attaches all 23 watchers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.editor.SgfInfoViewModel;

/**
 * Binds 23 EditText views to string fields of SgfInfoViewModel, looked up by two-letter key
 * through getField. Model values flow into the views in executeBindings(), and each view's watcher passes edited
 * text back under the same key. Pending work is kept as bits of dirtyFlags.
 */
public class EditorInfoBinding extends FragmentGameInfoEditorBinding  {

    /**
     * Pairs a layout resource id with a slot of the array that mapBindings fills, for the ten
     * views that carry no binding expression. Slots 24..33 sit above those the private constructor
     * reads for the root (slot 0) and the 23 EditTexts (slots 1..23), and they are cast back to
     * their view types by number there.
     */
    private static final SparseIntArray viewIndexes;
    static {
        viewIndexes = new SparseIntArray();
        // The private constructor casts slot 24 to the ScrollView. A number changed in this block
        // must also be changed in that cast, or a view would be cast to the wrong type at
        // construction.
        viewIndexes.put(R.id.scrollView, 24);
        viewIndexes.put(R.id.imageButtonEditBlackRank, 25);
        viewIndexes.put(R.id.imageButtonEditWhiteRank, 26);
        viewIndexes.put(R.id.imageButtonEditKomi, 27);
        viewIndexes.put(R.id.imageButtonEditResult, 28);
        viewIndexes.put(R.id.imageButtonEditDate, 29);
        viewIndexes.put(R.id.imageButtonEditTime, 30);
        viewIndexes.put(R.id.imageButtonEditRule, 31);
        // Slots 32 and 33 are the Button and the plain View passed first to the superclass
        // constructor. Slot 33 is the highest index used, which is why mapBindings is asked for 34
        // slots.
        viewIndexes.put(R.id.button, 32);
        viewIndexes.put(R.id.divider, 33);
    }
    /**
     * Slot 0 of the mapped array is held here rather than in the superclass. It takes no binding
     * expression in this class; the constructor only clears its tag.
     */
    private final ConstraintLayout rootLayout;
    // listeners
    private androidx.databinding.InverseBindingListener anTextWatcher = new androidx.databinding.InverseBindingListener() {
        // Inverse listener for editTextAN, attached by setTextWatcher during a full refresh. It
        // fires on any text change of that view, whether typed or written by setText in
        // executeBindings(). It copies the current text into field AN, which executeBindings()
        // tracks as bit 19 (0x80000) and observes under local id 19.
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("AN").value
            String valueString = TextViewBindingAdapter.getTextString(editTextAN);
            // viewModel.getField("AN")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            // The model is read from the binding when the text changes, not captured when the
            // listener was made. After setViewModel, this listener therefore writes into the new
            // model, even though the watchers are attached again only on bit 24.
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("AN").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            // With no model set, the edit is dropped. The view keeps the typed text but nothing is
            // stored, and the next pass that reaches editTextAN writes null text back into it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // This key must match the one executeBindings() reads for editTextAN, or the view would show one
                // field and edit another.
                viewModelField = ((viewModel).getField("AN"));
                // If getField returns null for this key, the edit is dropped the same way as with
                // no model.
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextBR into field BR: bit 8 (0x100), local id 8. The lookup and the two null
     * checks match anTextWatcher.
     */
    private androidx.databinding.InverseBindingListener brTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("BR").value
            String valueString = TextViewBindingAdapter.getTextString(editTextBR);
            // viewModel.getField("BR")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("BR").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // When this binding observes field BR, the setValue below returns through
                // onFieldChange() as local id 8, which sets bit 8 and requests a rebind. That pass
                // writes the same text to editTextBR, and TextViewBindingAdapter.setText leaves a
                // view alone when its text is unchanged, which ends the round trip.
                viewModelField = ((viewModel).getField("BR"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextBT into field BT: bit 9 (0x200), local id 9.
     */
    private androidx.databinding.InverseBindingListener btTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("BT").value
            String valueString = TextViewBindingAdapter.getTextString(editTextBT);
            // viewModel.getField("BT")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("BT").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // MutableLiveData.setValue has to run on the main thread. This listener is driven
                // by the view's text watcher, which Android calls on the UI thread.
                viewModelField = ((viewModel).getField("BT"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextCP into field CP: bit 21 (0x200000), local id 21, read under mask 0x1a00000.
     */
    private androidx.databinding.InverseBindingListener cpTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("CP").value
            String valueString = TextViewBindingAdapter.getTextString(editTextCP);
            // viewModel.getField("CP")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("CP").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("CP"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextDT into field DT: bit 6 (0x40), local id 6.
     */
    private androidx.databinding.InverseBindingListener dtTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("DT").value
            String valueString = TextViewBindingAdapter.getTextString(editTextDT);
            // viewModel.getField("DT")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("DT").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("DT"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextEV into field EV: bit 14 (0x4000), local id 14.
     */
    private androidx.databinding.InverseBindingListener evTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("EV").value
            String valueString = TextViewBindingAdapter.getTextString(editTextEV);
            // viewModel.getField("EV")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("EV").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("EV"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextGC into field GC: bit 15 (0x8000), local id 15.
     */
    private androidx.databinding.InverseBindingListener gcTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("GC").value
            String valueString = TextViewBindingAdapter.getTextString(editTextGC);
            // viewModel.getField("GC")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("GC").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("GC"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextGN into field GN: bit 18 (0x40000), local id 18.
     */
    private androidx.databinding.InverseBindingListener gnTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("GN").value
            String valueString = TextViewBindingAdapter.getTextString(editTextGN);
            // viewModel.getField("GN")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("GN").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("GN"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextHA into field HA: bit 16 (0x10000), local id 16. The text is stored as a
     * string, without any parsing here.
     */
    private androidx.databinding.InverseBindingListener haTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("HA").value
            String valueString = TextViewBindingAdapter.getTextString(editTextHA);
            // viewModel.getField("HA")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("HA").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("HA"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextKM into field KM: bit 17 (0x20000), local id 17. Like HA, the value goes to
     * the model as raw text.
     */
    private androidx.databinding.InverseBindingListener kmTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("KM").value
            String valueString = TextViewBindingAdapter.getTextString(editTextKM);
            // viewModel.getField("KM")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("KM").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("KM"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextON into field ON: bit 13 (0x2000), local id 13.
     */
    private androidx.databinding.InverseBindingListener onTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("ON").value
            String valueString = TextViewBindingAdapter.getTextString(editTextON);
            // viewModel.getField("ON")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("ON").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("ON"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextOT into field OT: bit 20 (0x100000), local id 20, read under mask 0x1900000.
     */
    private androidx.databinding.InverseBindingListener otTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("OT").value
            String valueString = TextViewBindingAdapter.getTextString(editTextOT);
            // viewModel.getField("OT")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("OT").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("OT"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextPB into field PB: bit 0 (0x1), local id 0, the first block read in
     * executeBindings().
     */
    private androidx.databinding.InverseBindingListener pbTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("PB").value
            String valueString = TextViewBindingAdapter.getTextString(editTextPB);
            // viewModel.getField("PB")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("PB").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("PB"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextPC into field PC: bit 3 (0x8), local id 3.
     */
    private androidx.databinding.InverseBindingListener pcTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("PC").value
            String valueString = TextViewBindingAdapter.getTextString(editTextPC);
            // viewModel.getField("PC")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("PC").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("PC"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextPW into field PW: bit 5 (0x20), local id 5.
     */
    private androidx.databinding.InverseBindingListener pwTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("PW").value
            String valueString = TextViewBindingAdapter.getTextString(editTextPW);
            // viewModel.getField("PW")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("PW").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("PW"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextRE into field RE: bit 11 (0x800), local id 11.
     */
    private androidx.databinding.InverseBindingListener reTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("RE").value
            String valueString = TextViewBindingAdapter.getTextString(editTextRE);
            // viewModel.getField("RE")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("RE").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("RE"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextRO into field RO: bit 12 (0x1000), local id 12.
     */
    private androidx.databinding.InverseBindingListener roTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("RO").value
            String valueString = TextViewBindingAdapter.getTextString(editTextRO);
            // viewModel.getField("RO")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("RO").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("RO"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextRU into field RU: bit 1 (0x2), local id 1.
     */
    private androidx.databinding.InverseBindingListener ruTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("RU").value
            String valueString = TextViewBindingAdapter.getTextString(editTextRU);
            // viewModel.getField("RU")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("RU").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("RU"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextSO into field SO: bit 22 (0x400000), the highest per-field bit, local id 22.
     */
    private androidx.databinding.InverseBindingListener soTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("SO").value
            String valueString = TextViewBindingAdapter.getTextString(editTextSO);
            // viewModel.getField("SO")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("SO").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("SO"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextTM into field TM: bit 10 (0x400), local id 10.
     */
    private androidx.databinding.InverseBindingListener tmTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("TM").value
            String valueString = TextViewBindingAdapter.getTextString(editTextTM);
            // viewModel.getField("TM")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("TM").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("TM"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextUS into field US: bit 7 (0x80), local id 7.
     */
    private androidx.databinding.InverseBindingListener usTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("US").value
            String valueString = TextViewBindingAdapter.getTextString(editTextUS);
            // viewModel.getField("US")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("US").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("US"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextWR into field WR: bit 2 (0x4), local id 2.
     */
    private androidx.databinding.InverseBindingListener wrTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("WR").value
            String valueString = TextViewBindingAdapter.getTextString(editTextWR);
            // viewModel.getField("WR")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("WR").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("WR"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Copies editTextWT into field WT: bit 4 (0x10), local id 4. This is the last of the 23
     * listeners; each one is passed to setTextWatcher only inside the bit 24 block of
     * executeBindings().
     */
    private androidx.databinding.InverseBindingListener wtTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getField("WT").value
            String valueString = TextViewBindingAdapter.getTextString(editTextWT);
            // viewModel.getField("WT")
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelField = null;
            SgfInfoViewModel viewModel = EditorInfoBinding.this.viewModel;
            // viewModel.getField("WT").value = valueString
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelField = ((viewModel).getField("WT"));
                boolean viewModelFieldJavaLangObjectNull = false;
                viewModelFieldJavaLangObjectNull = (viewModelField) != (null);
                if (viewModelFieldJavaLangObjectNull) {
                    (viewModelField).setValue((valueString));
                }
            }
        }
    };
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with bit 24
     * alone. Bits 0..22 each mark one field's value as changed, bit 23 marks a new view model, and
     * bit 24 is a full refresh that also runs the setTextWatcher calls. The full list is in the
     * flag mapping after executeBindings().
     */
    private long dirtyFlags = -1;

    /**
     * Public entry point. mapBindings walks root and returns a 34-slot array in which the views
     * listed in viewIndexes are found by id. The null argument means no included layouts are
     * mapped.
     */
    public EditorInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The private constructor needs the array before its super() call. It is built here as an
        // argument to this(...), since Java allows no statements ahead of a constructor call.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, null, viewIndexes));
    }
    /**
     * bindings must be the 34-slot array from mapBindings. Slots up to 33 are read and cast here
     * without a length or type check.
     */
    private EditorInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 23 is the count of observed fields, local ids 0..22 in onFieldChange(). Arguments bind by position,
        // so this list follows the superclass parameter order, not slot order. For example, the
        // ImageButtons come from slots 25, 29, 27, 28, 31, 30, 26.
        super(bindingComponent, root, 23
            , (Button) bindings[32]
            , (View) bindings[33]
            , (EditText) bindings[19]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[22]
            , (EditText) bindings[11]
            , (EditText) bindings[12]
            , (EditText) bindings[23]
            , (EditText) bindings[10]
            , (EditText) bindings[7]
            , (EditText) bindings[8]
            , (EditText) bindings[17]
            , (EditText) bindings[16]
            , (EditText) bindings[1]
            , (EditText) bindings[14]
            , (EditText) bindings[4]
            , (EditText) bindings[9]
            , (EditText) bindings[13]
            , (EditText) bindings[18]
            , (EditText) bindings[21]
            , (EditText) bindings[15]
            , (EditText) bindings[20]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (ImageButton) bindings[25]
            , (ImageButton) bindings[29]
            , (ImageButton) bindings[27]
            , (ImageButton) bindings[28]
            , (ImageButton) bindings[31]
            , (ImageButton) bindings[30]
            , (ImageButton) bindings[26]
            , (ScrollView) bindings[24]
            );
        // Once the array is built, the tag on each bound EditText is cleared. From here on the
        // views are reached through the fields the superclass constructor set.
        this.editTextAN.setTag(null);
        this.editTextBR.setTag(null);
        this.editTextBT.setTag(null);
        this.editTextCP.setTag(null);
        this.editTextDT.setTag(null);
        this.editTextEV.setTag(null);
        this.editTextGC.setTag(null);
        this.editTextGN.setTag(null);
        this.editTextHA.setTag(null);
        this.editTextKM.setTag(null);
        this.editTextON.setTag(null);
        this.editTextOT.setTag(null);
        this.editTextPB.setTag(null);
        this.editTextPC.setTag(null);
        this.editTextPW.setTag(null);
        this.editTextRE.setTag(null);
        this.editTextRO.setTag(null);
        this.editTextRU.setTag(null);
        this.editTextSO.setTag(null);
        this.editTextTM.setTag(null);
        this.editTextUS.setTag(null);
        this.editTextWR.setTag(null);
        this.editTextWT.setTag(null);
        // Slot 0 is the root ConstraintLayout. Its tag is cleared the same way as the EditTexts'
        // tags above.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Must stay last. invalidateAll assigns rather than ORs, so any bit raised before it would
        // be overwritten.
        invalidateAll();
    }

    /**
     * Requests a full rebind. Setting bit 24 alone is enough, because every field mask in executeBindings()
     * includes bit 24 and it is the only bit that leads to the setTextWatcher calls.
     */
    public void invalidateAll() {
        // This is the lock shared with the field handlers and executeBindings(), so the assignment
        // cannot fall between another thread's OR and the snapshot.
        synchronized(this) {
            // Plain assignment drops any pending per-field bits and bit 23. Nothing is lost, since
            // bit 24 makes executeBindings() handle all of them.
            dirtyFlags = 0x1000000L;
        }
        // Several invalidations before a pass share one run of executeBindings(), because each one
        // only sets bits that the pass reads together.
        requestRebind();
    }

    /**
     * Replaces the view model and raises bit 23, which every field mask in executeBindings() includes, so all 23
     * fields are read again from the new model. A null model is accepted; the next pass then sets
     * every view's text from null.
     */
    @Override
    public void setViewModel (SgfInfoViewModel Variable) {
        // The model is stored before bit 23 is raised, so the pass that consumes the bit reads the
        // new model.
        this.viewModel = Variable;
        synchronized(this) {
            // An OR keeps pending bits, including bit 24. When bit 23 is set without bit 24, the
            // fields are re-read and their observation moves to the new model's fields, but
            // setTextWatcher is not called again; the watchers follow the new model through their
            // own lookup.
            dirtyFlags |= 0x800000L;
        }
        // Tells listeners registered on this binding that property 5 changed, before the rebind is
        // requested.
        notifyPropertyChanged(5);
        // Schedules the pass that consumes bit 23.
        super.requestRebind();
    }


    /**
     * Runs one binding pass. It takes the pending bits; for each field whose mask matches, it
     * re-reads the field, re-registers observation and writes the text; on bit 24 it also attaches
     * the watchers. For example, a KM change sets 0x20000: the outer test passes, only the block
     * with mask 0x1820000 matches, KM alone is re-read, only editTextKM gets setText, and no
     * watcher is attached.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock. A bit that an observer raises during
            // this pass stays in this.dirtyFlags and leads to another pass, rather than being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Value locals start as null, and a field not read in this pass keeps null. That is why
        // each setText below is guarded by exactly the mask of its read block; a looser guard
        // would blank a view with null.
        java.lang.String viewModelGetFieldPBValue = null;
        java.lang.String viewModelGetFieldRUValue = null;
        java.lang.String viewModelGetFieldWRValue = null;
        java.lang.String viewModelGetFieldPCValue = null;
        java.lang.String viewModelGetFieldWTValue = null;
        java.lang.String viewModelGetFieldPWValue = null;
        java.lang.String viewModelGetFieldDTValue = null;
        java.lang.String viewModelGetFieldUSValue = null;
        java.lang.String viewModelGetFieldBRValue = null;
        java.lang.String viewModelGetFieldBTValue = null;
        java.lang.String viewModelGetFieldTMValue = null;
        java.lang.String viewModelGetFieldREValue = null;
        java.lang.String viewModelGetFieldROValue = null;
        java.lang.String viewModelGetFieldONValue = null;
        java.lang.String viewModelGetFieldEVValue = null;
        java.lang.String viewModelGetFieldGCValue = null;
        java.lang.String viewModelGetFieldHAValue = null;
        java.lang.String viewModelGetFieldKMValue = null;
        java.lang.String viewModelGetFieldGNValue = null;
        java.lang.String viewModelGetFieldANValue = null;
        java.lang.String viewModelGetFieldOTValue = null;
        java.lang.String viewModelGetFieldCPValue = null;
        java.lang.String viewModelGetFieldSOValue = null;
        // LiveData locals are likewise null until read. Null is also what gets registered when the
        // model or the field is missing.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldPB = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldRU = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldWR = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldPC = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldWT = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldPW = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldDT = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldUS = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldBR = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldBT = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldTM = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldRE = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldRO = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldON = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldEV = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldGC = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldHA = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldKM = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldGN = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldAN = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldOT = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldCP = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetFieldSO = null;
        // The model is read once, so all field reads in one pass come from one model.
        SgfInfoViewModel viewModel = this.viewModel;

        // 0x1ffffff covers bits 0..24, every bit this class sets. With nothing pending, the read
        // section is skipped, no setText mask below matches, and the pass changes no view.
        if ((dirtyFlags & 0x1ffffffL) != 0) {


            // Mask 0x1800001 is bit 0 (PB changed), plus bit 23 (new model), plus bit 24 (full
            // refresh). The 22 blocks below follow the same pattern, each with its own bit.
            if ((dirtyFlags & 0x1800001L) != 0) {

                    // With no model, the field stays null. The registration below still runs, so
                    // the previous model's PB field stops being observed by this slot.
                    if (viewModel != null) {
                        // read viewModel.getField("PB")
                        viewModelGetFieldPB = viewModel.getField("PB");
                    }
                    // Called even when the field is null. Index 0 must equal both the flag bit and
                    // the onFieldChange() case that handles PB.
                    updateLiveDataRegistration(0, viewModelGetFieldPB);


                    // getValue may itself be null when the field holds no value yet; setText then
                    // receives null.
                    if (viewModelGetFieldPB != null) {
                        // read viewModel.getField("PB").value
                        viewModelGetFieldPBValue = viewModelGetFieldPB.getValue();
                    }
            }
            // RU block: bit 1, mask 0x1800002 = 0x1800000 + 0x2.
            if ((dirtyFlags & 0x1800002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("RU")
                        viewModelGetFieldRU = viewModel.getField("RU");
                    }
                    // Local id 1 must match case 1 in onFieldChange(), which calls onRUChanged and
                    // sets 0x2. A mismatch would refresh the wrong view.
                    updateLiveDataRegistration(1, viewModelGetFieldRU);


                    if (viewModelGetFieldRU != null) {
                        // read viewModel.getField("RU").value
                        viewModelGetFieldRUValue = viewModelGetFieldRU.getValue();
                    }
            }
            // WR block: bit 2, mask 0x1800004. The steps are the same as in the PB block.
            if ((dirtyFlags & 0x1800004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("WR")
                        viewModelGetFieldWR = viewModel.getField("WR");
                    }
                    updateLiveDataRegistration(2, viewModelGetFieldWR);


                    if (viewModelGetFieldWR != null) {
                        // read viewModel.getField("WR").value
                        viewModelGetFieldWRValue = viewModelGetFieldWR.getValue();
                    }
            }
            // PC block: bit 3, mask 0x1800008.
            if ((dirtyFlags & 0x1800008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("PC")
                        viewModelGetFieldPC = viewModel.getField("PC");
                    }
                    updateLiveDataRegistration(3, viewModelGetFieldPC);


                    if (viewModelGetFieldPC != null) {
                        // read viewModel.getField("PC").value
                        viewModelGetFieldPCValue = viewModelGetFieldPC.getValue();
                    }
            }
            // WT block: bit 4 (0x10), mask 0x1800010.
            if ((dirtyFlags & 0x1800010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("WT")
                        viewModelGetFieldWT = viewModel.getField("WT");
                    }
                    updateLiveDataRegistration(4, viewModelGetFieldWT);


                    if (viewModelGetFieldWT != null) {
                        // read viewModel.getField("WT").value
                        viewModelGetFieldWTValue = viewModelGetFieldWT.getValue();
                    }
            }
            // PW block: bit 5 (0x20), mask 0x1800020.
            if ((dirtyFlags & 0x1800020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("PW")
                        viewModelGetFieldPW = viewModel.getField("PW");
                    }
                    updateLiveDataRegistration(5, viewModelGetFieldPW);


                    if (viewModelGetFieldPW != null) {
                        // read viewModel.getField("PW").value
                        viewModelGetFieldPWValue = viewModelGetFieldPW.getValue();
                    }
            }
            // DT block: bit 6 (0x40), mask 0x1800040.
            if ((dirtyFlags & 0x1800040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("DT")
                        viewModelGetFieldDT = viewModel.getField("DT");
                    }
                    updateLiveDataRegistration(6, viewModelGetFieldDT);


                    if (viewModelGetFieldDT != null) {
                        // read viewModel.getField("DT").value
                        viewModelGetFieldDTValue = viewModelGetFieldDT.getValue();
                    }
            }
            // US block: bit 7 (0x80), mask 0x1800080.
            if ((dirtyFlags & 0x1800080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("US")
                        viewModelGetFieldUS = viewModel.getField("US");
                    }
                    updateLiveDataRegistration(7, viewModelGetFieldUS);


                    if (viewModelGetFieldUS != null) {
                        // read viewModel.getField("US").value
                        viewModelGetFieldUSValue = viewModelGetFieldUS.getValue();
                    }
            }
            // BR block: bit 8 (0x100), mask 0x1800100.
            if ((dirtyFlags & 0x1800100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("BR")
                        viewModelGetFieldBR = viewModel.getField("BR");
                    }
                    updateLiveDataRegistration(8, viewModelGetFieldBR);


                    if (viewModelGetFieldBR != null) {
                        // read viewModel.getField("BR").value
                        viewModelGetFieldBRValue = viewModelGetFieldBR.getValue();
                    }
            }
            // BT block: bit 9 (0x200), mask 0x1800200.
            if ((dirtyFlags & 0x1800200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("BT")
                        viewModelGetFieldBT = viewModel.getField("BT");
                    }
                    updateLiveDataRegistration(9, viewModelGetFieldBT);


                    if (viewModelGetFieldBT != null) {
                        // read viewModel.getField("BT").value
                        viewModelGetFieldBTValue = viewModelGetFieldBT.getValue();
                    }
            }
            // TM block: bit 10 (0x400), mask 0x1800400.
            if ((dirtyFlags & 0x1800400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("TM")
                        viewModelGetFieldTM = viewModel.getField("TM");
                    }
                    updateLiveDataRegistration(10, viewModelGetFieldTM);


                    if (viewModelGetFieldTM != null) {
                        // read viewModel.getField("TM").value
                        viewModelGetFieldTMValue = viewModelGetFieldTM.getValue();
                    }
            }
            // RE block: bit 11 (0x800), mask 0x1800800.
            if ((dirtyFlags & 0x1800800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("RE")
                        viewModelGetFieldRE = viewModel.getField("RE");
                    }
                    updateLiveDataRegistration(11, viewModelGetFieldRE);


                    if (viewModelGetFieldRE != null) {
                        // read viewModel.getField("RE").value
                        viewModelGetFieldREValue = viewModelGetFieldRE.getValue();
                    }
            }
            // RO block: bit 12 (0x1000), mask 0x1801000. From here the field bit reaches past the
            // lowest hex digit.
            if ((dirtyFlags & 0x1801000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("RO")
                        viewModelGetFieldRO = viewModel.getField("RO");
                    }
                    updateLiveDataRegistration(12, viewModelGetFieldRO);


                    if (viewModelGetFieldRO != null) {
                        // read viewModel.getField("RO").value
                        viewModelGetFieldROValue = viewModelGetFieldRO.getValue();
                    }
            }
            // ON block: bit 13 (0x2000), mask 0x1802000.
            if ((dirtyFlags & 0x1802000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("ON")
                        viewModelGetFieldON = viewModel.getField("ON");
                    }
                    updateLiveDataRegistration(13, viewModelGetFieldON);


                    if (viewModelGetFieldON != null) {
                        // read viewModel.getField("ON").value
                        viewModelGetFieldONValue = viewModelGetFieldON.getValue();
                    }
            }
            // EV block: bit 14 (0x4000), mask 0x1804000.
            if ((dirtyFlags & 0x1804000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("EV")
                        viewModelGetFieldEV = viewModel.getField("EV");
                    }
                    updateLiveDataRegistration(14, viewModelGetFieldEV);


                    if (viewModelGetFieldEV != null) {
                        // read viewModel.getField("EV").value
                        viewModelGetFieldEVValue = viewModelGetFieldEV.getValue();
                    }
            }
            // GC block: bit 15 (0x8000), mask 0x1808000.
            if ((dirtyFlags & 0x1808000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("GC")
                        viewModelGetFieldGC = viewModel.getField("GC");
                    }
                    updateLiveDataRegistration(15, viewModelGetFieldGC);


                    if (viewModelGetFieldGC != null) {
                        // read viewModel.getField("GC").value
                        viewModelGetFieldGCValue = viewModelGetFieldGC.getValue();
                    }
            }
            // HA block: bit 16 (0x10000), mask 0x1810000.
            if ((dirtyFlags & 0x1810000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("HA")
                        viewModelGetFieldHA = viewModel.getField("HA");
                    }
                    updateLiveDataRegistration(16, viewModelGetFieldHA);


                    if (viewModelGetFieldHA != null) {
                        // read viewModel.getField("HA").value
                        viewModelGetFieldHAValue = viewModelGetFieldHA.getValue();
                    }
            }
            // KM block: bit 17 (0x20000), mask 0x1820000.
            if ((dirtyFlags & 0x1820000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("KM")
                        viewModelGetFieldKM = viewModel.getField("KM");
                    }
                    updateLiveDataRegistration(17, viewModelGetFieldKM);


                    if (viewModelGetFieldKM != null) {
                        // read viewModel.getField("KM").value
                        viewModelGetFieldKMValue = viewModelGetFieldKM.getValue();
                    }
            }
            // GN block: bit 18 (0x40000), mask 0x1840000.
            if ((dirtyFlags & 0x1840000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("GN")
                        viewModelGetFieldGN = viewModel.getField("GN");
                    }
                    updateLiveDataRegistration(18, viewModelGetFieldGN);


                    if (viewModelGetFieldGN != null) {
                        // read viewModel.getField("GN").value
                        viewModelGetFieldGNValue = viewModelGetFieldGN.getValue();
                    }
            }
            // AN block: bit 19 (0x80000), mask 0x1880000.
            if ((dirtyFlags & 0x1880000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("AN")
                        viewModelGetFieldAN = viewModel.getField("AN");
                    }
                    updateLiveDataRegistration(19, viewModelGetFieldAN);


                    if (viewModelGetFieldAN != null) {
                        // read viewModel.getField("AN").value
                        viewModelGetFieldANValue = viewModelGetFieldAN.getValue();
                    }
            }
            // OT block: bit 20, mask 0x1900000 = 0x1800000 + 0x100000.
            if ((dirtyFlags & 0x1900000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("OT")
                        viewModelGetFieldOT = viewModel.getField("OT");
                    }
                    updateLiveDataRegistration(20, viewModelGetFieldOT);


                    if (viewModelGetFieldOT != null) {
                        // read viewModel.getField("OT").value
                        viewModelGetFieldOTValue = viewModelGetFieldOT.getValue();
                    }
            }
            // CP block: bit 21, mask 0x1a00000 = 0x1800000 + 0x200000.
            if ((dirtyFlags & 0x1a00000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("CP")
                        viewModelGetFieldCP = viewModel.getField("CP");
                    }
                    updateLiveDataRegistration(21, viewModelGetFieldCP);


                    if (viewModelGetFieldCP != null) {
                        // read viewModel.getField("CP").value
                        viewModelGetFieldCPValue = viewModelGetFieldCP.getValue();
                    }
            }
            // SO block: bit 22, mask 0x1c00000 = 0x1800000 + 0x400000, the last per-field mask.
            if ((dirtyFlags & 0x1c00000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getField("SO")
                        viewModelGetFieldSO = viewModel.getField("SO");
                    }
                    updateLiveDataRegistration(22, viewModelGetFieldSO);


                    if (viewModelGetFieldSO != null) {
                        // read viewModel.getField("SO").value
                        viewModelGetFieldSOValue = viewModelGetFieldSO.getValue();
                    }
            }
        }
        // The writes below follow the order of the views, not the order of the flag bits.
        // editTextAN receives its text before the watcher block, and the other 22 views receive
        // theirs after it.
        if ((dirtyFlags & 0x1880000L) != 0) {
            TextViewBindingAdapter.setText(this.editTextAN, viewModelGetFieldANValue);
        }
        // Bit 24 alone selects this block. The three null arguments attach no before, on or after
        // callbacks, and the last argument is the listener that writes the text back. A repeated
        // full refresh replaces a view's watcher rather than adding a second one.
        if ((dirtyFlags & 0x1000000L) != 0) {
            // On the first pass, editTextAN already holds its text before this watcher exists. The
            // 22 views written after this block already have their watcher, so their setText also
            // fires it and writes the same text back to the field.
            TextViewBindingAdapter.setTextWatcher(this.editTextAN, null, null, null, anTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextBR, null, null, null, brTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextBT, null, null, null, btTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextCP, null, null, null, cpTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextDT, null, null, null, dtTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextEV, null, null, null, evTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextGC, null, null, null, gcTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextGN, null, null, null, gnTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextHA, null, null, null, haTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextKM, null, null, null, kmTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextON, null, null, null, onTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextOT, null, null, null, otTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextPB, null, null, null, pbTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextPC, null, null, null, pcTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextPW, null, null, null, pwTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextRE, null, null, null, reTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextRO, null, null, null, roTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextRU, null, null, null, ruTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextSO, null, null, null, soTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextTM, null, null, null, tmTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextUS, null, null, null, usTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextWR, null, null, null, wrTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editTextWT, null, null, null, wtTextWatcher);
        }
        // BR text write, guarded by the same mask 0x1800100 as its read block.
        if ((dirtyFlags & 0x1800100L) != 0) {
            TextViewBindingAdapter.setText(this.editTextBR, viewModelGetFieldBRValue);
        }
        if ((dirtyFlags & 0x1800200L) != 0) {
            TextViewBindingAdapter.setText(this.editTextBT, viewModelGetFieldBTValue);
        }
        // CP text write, mask 0x1a00000. A change to CP alone (0x200000) reaches it.
        if ((dirtyFlags & 0x1a00000L) != 0) {
            TextViewBindingAdapter.setText(this.editTextCP, viewModelGetFieldCPValue);
        }
        // DT text write, mask 0x1800040.
        if ((dirtyFlags & 0x1800040L) != 0) {
            TextViewBindingAdapter.setText(this.editTextDT, viewModelGetFieldDTValue);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {
            TextViewBindingAdapter.setText(this.editTextEV, viewModelGetFieldEVValue);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            TextViewBindingAdapter.setText(this.editTextGC, viewModelGetFieldGCValue);
        }
        // GN text write, mask 0x1840000.
        if ((dirtyFlags & 0x1840000L) != 0) {
            TextViewBindingAdapter.setText(this.editTextGN, viewModelGetFieldGNValue);
        }
        if ((dirtyFlags & 0x1810000L) != 0) {
            TextViewBindingAdapter.setText(this.editTextHA, viewModelGetFieldHAValue);
        }
        // KM text write, mask 0x1820000, the last step of the KM example at the head of this
        // method.
        if ((dirtyFlags & 0x1820000L) != 0) {
            TextViewBindingAdapter.setText(this.editTextKM, viewModelGetFieldKMValue);
        }
        if ((dirtyFlags & 0x1802000L) != 0) {
            TextViewBindingAdapter.setText(this.editTextON, viewModelGetFieldONValue);
        }
        // OT text write, mask 0x1900000.
        if ((dirtyFlags & 0x1900000L) != 0) {
            TextViewBindingAdapter.setText(this.editTextOT, viewModelGetFieldOTValue);
        }
        // PB text write, mask 0x1800001. A new model alone (0x800000) also reaches it.
        if ((dirtyFlags & 0x1800001L) != 0) {
            TextViewBindingAdapter.setText(this.editTextPB, viewModelGetFieldPBValue);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            TextViewBindingAdapter.setText(this.editTextPC, viewModelGetFieldPCValue);
        }
        if ((dirtyFlags & 0x1800020L) != 0) {
            TextViewBindingAdapter.setText(this.editTextPW, viewModelGetFieldPWValue);
        }
        // RE text write, mask 0x1800800.
        if ((dirtyFlags & 0x1800800L) != 0) {
            TextViewBindingAdapter.setText(this.editTextRE, viewModelGetFieldREValue);
        }
        if ((dirtyFlags & 0x1801000L) != 0) {
            TextViewBindingAdapter.setText(this.editTextRO, viewModelGetFieldROValue);
        }
        if ((dirtyFlags & 0x1800002L) != 0) {
            TextViewBindingAdapter.setText(this.editTextRU, viewModelGetFieldRUValue);
        }
        // SO text write, mask 0x1c00000.
        if ((dirtyFlags & 0x1c00000L) != 0) {
            TextViewBindingAdapter.setText(this.editTextSO, viewModelGetFieldSOValue);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {
            TextViewBindingAdapter.setText(this.editTextTM, viewModelGetFieldTMValue);
        }
        if ((dirtyFlags & 0x1800080L) != 0) {
            TextViewBindingAdapter.setText(this.editTextUS, viewModelGetFieldUSValue);
        }
        // WR text write, mask 0x1800004.
        if ((dirtyFlags & 0x1800004L) != 0) {
            TextViewBindingAdapter.setText(this.editTextWR, viewModelGetFieldWRValue);
        }
        // WT text write, mask 0x1800010, the last of the 23.
        if ((dirtyFlags & 0x1800010L) != 0) {
            TextViewBindingAdapter.setText(this.editTextWT, viewModelGetFieldWTValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getField('PB').value
        flag 1 (0x2L): viewModel.getField('RU').value
        flag 2 (0x4L): viewModel.getField('WR').value
        flag 3 (0x8L): viewModel.getField('PC').value
        flag 4 (0x10L): viewModel.getField('WT').value
        flag 5 (0x20L): viewModel.getField('PW').value
        flag 6 (0x40L): viewModel.getField('DT').value
        flag 7 (0x80L): viewModel.getField('US').value
        flag 8 (0x100L): viewModel.getField('BR').value
        flag 9 (0x200L): viewModel.getField('BT').value
        flag 10 (0x400L): viewModel.getField('TM').value
        flag 11 (0x800L): viewModel.getField('RE').value
        flag 12 (0x1000L): viewModel.getField('RO').value
        flag 13 (0x2000L): viewModel.getField('ON').value
        flag 14 (0x4000L): viewModel.getField('EV').value
        flag 15 (0x8000L): viewModel.getField('GC').value
        flag 16 (0x10000L): viewModel.getField('HA').value
        flag 17 (0x20000L): viewModel.getField('KM').value
        flag 18 (0x40000L): viewModel.getField('GN').value
        flag 19 (0x80000L): viewModel.getField('AN').value
        flag 20 (0x100000L): viewModel.getField('OT').value
        flag 21 (0x200000L): viewModel.getField('CP').value
        flag 22 (0x400000L): viewModel.getField('SO').value
        flag 23 (0x800000L): viewModel
        flag 24 (0x1000000L): null
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use. Any bit counts as pending,
        // including the 0x1000000 that the constructor leaves until the first pass.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached once executeBindings() has cleared the bits and no handler has set a new one.
        return false;
    }

    /**
     * Routes a change on observed field localFieldId to its handler. Ids 0..22 match both the
     * indexes passed in executeBindings() and the flag bits; for example, id 17 is KM and sets 0x20000 (1 <<
     * 17).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cast to MutableLiveData holds because ids 0..22 are registered in executeBindings()
        // only with results of getField.
        switch (localFieldId) {
            case 0 :
                return onPBChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 1 :
                return onRUChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 2 :
                return onWRChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 3 :
                return onPCChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 4 :
                return onWTChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 5 :
                return onPWChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 6 :
                return onDTChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 7 :
                return onUSChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 8 :
                return onBRChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 9 :
                return onBTChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 10 :
                return onTMChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 11 :
                return onREChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 12 :
                return onROChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 13 :
                return onONChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 14 :
                return onEVChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 15 :
                return onGCChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 16 :
                return onHAChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 17 :
                return onKMChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 18 :
                return onGNChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 19 :
                return onANChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 20 :
                return onOTChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 21 :
                return onCPChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 22 :
                return onSOChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
        }
        // Ids outside 0..22 are not registered by this class. Returning false raises no bit and
        // leads to no rebind.
        return false;
    }

    // Field id 0 means any property of the observed value changed
    private boolean onPBChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        // Any other field id returns false, which leaves the flags alone and asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0, which executeBindings() tests through 0x1800001 to refresh editTextPB.
                    dirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule the pass that consumes bit 0.
            return true;
        }
        return false;
    }
    /**
     * Handler for local id 1, reached from case 1 of onFieldChange().
     */
    private boolean onRUChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1; executeBindings() tests it through 0x1800002 for editTextRU.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2 (0x4), which mask 0x1800004 turns into a re-read of WR and a refresh of
     * editTextWR.
     */
    private boolean onWRChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            // This lock is the one executeBindings() takes for its snapshot, so this bit lands
            // either before the snapshot or in the flags left for the next pass.
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 3 (0x8) for PC and editTextPC.
     */
    private boolean onPCChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 4 (0x10) for WT and editTextWT.
     */
    private boolean onWTChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 5 (0x20) for PW and editTextPW.
     */
    private boolean onPWChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 6 (0x40) for DT and editTextDT.
     */
    private boolean onDTChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 7 (0x80) for US and editTextUS.
     */
    private boolean onUSChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 8 (0x100) for BR and editTextBR. This completes the round trip started by
     * brTextWatcher.
     */
    private boolean onBRChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 9 (0x200) for BT and editTextBT.
     */
    private boolean onBTChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 10 (0x400) for TM and editTextTM.
     */
    private boolean onTMChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 11 (0x800) for RE and editTextRE.
     */
    private boolean onREChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 12 (0x1000) for RO and editTextRO.
     */
    private boolean onROChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 13 (0x2000) for ON and editTextON.
     */
    private boolean onONChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 14 (0x4000) for EV and editTextEV.
     */
    private boolean onEVChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 15 (0x8000) for GC and editTextGC.
     */
    private boolean onGCChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 16 (0x10000) for HA and editTextHA.
     */
    private boolean onHAChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 17 (0x20000) for KM, the bit traced in the executeBindings() example.
     */
    private boolean onKMChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 18 (0x40000) for GN and editTextGN.
     */
    private boolean onGNChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 19 (0x80000) for AN and editTextAN.
     */
    private boolean onANChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 20 (0x100000) for OT and editTextOT.
     */
    private boolean onOTChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 21 (0x200000) for CP and editTextCP.
     */
    private boolean onCPChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 22 (0x400000) for SO, the highest per-field bit. Bits 23 and 24 are set only by
     * setViewModel and invalidateAll.
     */
    private boolean onSOChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
}
