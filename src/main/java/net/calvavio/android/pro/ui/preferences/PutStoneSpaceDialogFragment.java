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

/**
 * Lets the user choose the touch space used when putting stones.
 */
public class PutStoneSpaceDialogFragment extends DialogFragment {
    /**
     * Save result to the shared data
     * @param dialog Dialog from which we were called
     * @param which Index of the value that the user touched
     */
    private void onItemClick(DialogInterface dialog, int which) {
        // Last step of the chain started by PutStoneMethodDialogFragment.
        EditorViewModel editorViewModel = new ViewModelProvider(
                this.requireActivity()).get(EditorViewModel.class);
        float touchSpace = (float)which;
        // The index becomes a scale in steps of 0.25 from 0.75: 0 gives 0.75, 1 gives 1.0, 2 gives
        // 1.25. dialog_put_stone_space_array must list its labels in that order.
        touchSpace = touchSpace * 0.25f + 0.75f;
        SharedPreferences.Editor editor = PreferencesUtil.getEditor(
          this.requireContext());
        editor.putFloat("TouchSpace", touchSpace);
        // apply() updates the in-memory preferences at once, so the reload below already reads the
        // new value.
        editor.apply();
        dialog.dismiss();
        editorViewModel.loadPutStoneSetting();
    }

    /**
     * Create a new instance of the dialog.
     */
    public static DialogFragment newInstance() {
        return new PutStoneSpaceDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        builder.setTitle(R.string.dialog_put_stone_space_title);
        String[] array = this.getResources().getStringArray(R.array.dialog_put_stone_space_array);
        builder.setItems(array, (dialog, which) -> PutStoneSpaceDialogFragment.this.onItemClick(dialog, which));
        builder.setCancelable(true);
        return builder.create();
    }
}
