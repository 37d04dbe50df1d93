/*
 * Offers six coordinate label styles and passes the index of the tapped one straight to
 * GobanViewModel.setCoordinates, then closes.
 */
package net.calvavio.android.pro.ui.preferences;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.GobanViewModel;

/**
 * Select the labels to display on the Goban
 */
public class SelectCoordinatesDialogFragment extends DialogFragment {

    /**
     * which runs from 0 to 5 in the order of the label array, for example 3 for the kanji entry.
     * That index is the value the goban receives.
     */
    private static void onItemClick(GobanViewModel gobanViewModel, DialogInterface dialog, int which) {
        gobanViewModel.setCoordinates(which);
        dialog.dismiss();
    }

    static SelectCoordinatesDialogFragment newInstance() {
        return new SelectCoordinatesDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The order of this array defines the meaning of each index sent to setCoordinates, so
        // reordering it changes which style a stored value selects.
        String[] array = new String[] {
                this.getString(R.string.coordinates_none),
                this.getString(R.string.coordinates_alphaNum),
                this.getString(R.string.coordinates_alphaNumIncludesI),
                this.getString(R.string.coordinates_kanji),
                this.getString(R.string.coordinates_iroha),
                this.getString(R.string.coordinates_alpha)};
        // Taken from the activity so the change reaches the goban shown there.
        GobanViewModel gobanViewModel = new ViewModelProvider(this.requireActivity())
                .get(GobanViewModel.class);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.requireContext());
        dialog.setTitle(this.getString(R.string.coordinates));
        dialog.setCancelable(true);
        dialog.setItems(array, (dialog1, which) -> SelectCoordinatesDialogFragment.onItemClick(gobanViewModel, dialog1, which));
        // Build the dialog box
        return dialog.create();
    }
}
