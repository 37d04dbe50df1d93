/*
 * Ties the dialog_ask_filename layout to typed fields. inflate builds the view tree without
 * attaching it during inflation. bind then looks up the file name EditText and the directory
 * TextView by ID, and returns a binding only when both exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;

public final class DialogAskFilenameBinding {

    public final EditText fileNameEdit;

    public final TextView directoryText;

    private final LinearLayout rootView;

    private DialogAskFilenameBinding(LinearLayout rootView, EditText fileNameEdit,
                                     TextView directoryText) {

        this.rootView = rootView;

        this.fileNameEdit = fileNameEdit;

        this.directoryText = directoryText;

    }

    public static DialogAskFilenameBinding bind(View rootView) {

                // _id always holds the ID being looked up, so the exception names the first view
                // found missing; e.g. if the EditText exists but textViewDirectory does not, the
                // message names textViewDirectory.
                int _id = R.id.editTextFileName;

                EditText fileNameEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.editTextFileName);
                if (fileNameEdit != null) {
                    _id = R.id.textViewDirectory;
                    TextView directoryText = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewDirectory);
                    if (directoryText != null) {
                        // The cast requires the layout root to be a LinearLayout; any other root
                        // type throws ClassCastException here.
                        return new DialogAskFilenameBinding((LinearLayout) rootView, fileNameEdit, directoryText);
                    }
                }
                String missingId = rootView.getResources().getResourceName(_id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    public static DialogAskFilenameBinding inflate(LayoutInflater inflater) {

        // With no parent, the root's layout attributes are not resolved against any container, and
        // the view stays unattached.
        return inflate(inflater, null, false);

    }

    public static DialogAskFilenameBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than parent, which bind
        // needs. Attaching is done by hand afterwards, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_ask_filename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
