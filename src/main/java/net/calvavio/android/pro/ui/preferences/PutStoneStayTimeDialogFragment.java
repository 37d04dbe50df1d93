/*
 * Lets the user pick how long a touch must be held. The chosen entry of the stay-time string array
 * is parsed as a long, passed to the editor view model and stored as "StayTime". The touch-space
 * dialog then opens.
 */
package net.calvavio.android.pro.ui.preferences;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.util.PreferencesUtil;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;

public class PutStoneStayTimeDialogFragment extends DialogFragment {
    /**
     * values is the same array shown as the items, so which indexes it directly. Long.parseLong
     * throws NumberFormatException for any entry that is not a plain integer.
     */
    private void onItemClick(String[] values, DialogInterface dialog, int which) {
        EditorViewModel editorViewModel = new ViewModelProvider(this.requireActivity())
                .get(EditorViewModel.class);
        long stayTime = Long.parseLong(values[which]);
        // Set in the view model for immediate use and also stored, so it persists.
        editorViewModel.setStayTime(stayTime);
        SharedPreferences.Editor editor = PreferencesUtil.getEditor(this.requireContext());
        editor.putLong("StayTime", stayTime);
        editor.apply();
        dialog.dismiss();

        // put stone space dialog
        DialogFragment touchSpaceDialog = PutStoneSpaceDialogFragment.newInstance();
        // Shown from the activity's fragment manager under the same "dialog" tag, after this
        // dialog has been dismissed.
        touchSpaceDialog.show(this.requireActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * Create a new instance of the dialog.
     */
    public static PutStoneStayTimeDialogFragment newInstance() {
        return new PutStoneStayTimeDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.requireContext());
        dialog.setTitle(R.string.dialog_put_stone_stay_time_title);
        String[] values = this.getResources().getStringArray(R.array.dialog_put_stone_stay_time_array);
        dialog.setItems(values, (dialog1, which) -> PutStoneStayTimeDialogFragment.this.onItemClick(values, dialog1, which));
        dialog.setCancelable(true);
        return dialog.create();
    }

}
