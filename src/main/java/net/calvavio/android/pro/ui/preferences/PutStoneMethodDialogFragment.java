package net.calvavio.android.pro.ui.preferences;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;

/**
 * Dialog box for selecting the way the user places the stones on the board
 */
public class PutStoneMethodDialogFragment extends DialogFragment {
    /**
     * Applies the user's choice of how to touch the board.
     * @param dialog The dialog that opened the method
     * @param which The index of the selected item
     */
    private void onItemClick(DialogInterface dialog, int which) {
        // Taken from the activity, so the editor in use sees the change.
        EditorViewModel editorViewModel = new ViewModelProvider(this.requireActivity()).get(EditorViewModel.class);
        boolean putStone;
        // Only the first entry of dialog_put_stone_array turns placing on; every other index turns
        // it off.
        if (which == 0) {
            putStone = true;
        } else {
            putStone = false;
        }
        editorViewModel.setPutStone(putStone);
        dialog.dismiss();
        // Placing starts a chain of dialogs: hold time, then touch space. Any other choice ends
        // here.
        if (putStone) {
            // if place, then ask for hold duration
            DialogFragment putStoneStayTimeDialog = PutStoneStayTimeDialogFragment.newInstance();
            putStoneStayTimeDialog.show(this.requireActivity().getSupportFragmentManager(), "dialog");
        }
    }

    static PutStoneMethodDialogFragment newInstance() {
        return new PutStoneMethodDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.requireContext());
        dialog.setTitle(R.string.dialog_put_stone_title);
        dialog.setItems(R.array.dialog_put_stone_array, (dialog1, which) ->
                PutStoneMethodDialogFragment.this.onItemClick(dialog1, which));
        dialog.setCancelable(true);
        return dialog.create();
    }

}
