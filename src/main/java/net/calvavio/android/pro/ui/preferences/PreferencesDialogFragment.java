package net.calvavio.android.pro.ui.preferences;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;

import screen.WindowUtils;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.file.DirectoryChooserFragment;
import net.calvavio.android.pro.ui.file.FileBrowserViewModel;

/**
 * Dialog box for preferences.
 */

public class PreferencesDialogFragment extends DialogFragment {

    /**
     * Taken from the activity, so the directory chosen here reaches every screen sharing this
     * FileBrowserViewModel.
     */
    private FileBrowserViewModel settingsViewModel;

    /**
     * Called back by DirectoryChooserFragment with the folder the user picked.
     */
    private void onDirectorySelected(File directory) {
        this.settingsViewModel.setDefaultDirectory(directory);
    }

    /**
     * Puts the given screen in R.id.container; used for the options that are full fragments rather
     * than dialogs.
     */
    private void replaceFragment(Fragment fragment) {
        this.getParentFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Starts the appropriate dialog out of the options list.
     * @param dialog Dialog that opened this method
     * @param which The index of the selected item.
     */
    private void onItemClick(DialogInterface dialog, int which) {
        // The list closes first; the chosen option then opens its own dialog or screen, or acts at
        // once.
        dialog.dismiss();
        DialogFragment dialogFragment;
        Fragment fragment;
        // Each case matches the label at the same index in onCreateDialog, so adding or reordering
        // a label means changing both. An index with no case does nothing.
        switch (which) {
            case 0: // Touch method
                dialogFragment = PutStoneMethodDialogFragment.newInstance();
                // Shown through the activity's manager rather than this fragment's, so it outlives
                // this dialog, which was dismissed above.
                dialogFragment.show(this.requireActivity().getSupportFragmentManager(), "dialog");
                break;
            case 1: // Sound
                dialogFragment = SoundSettingDialogFragment.newInstance();
                dialogFragment.show(this.requireActivity().getSupportFragmentManager(), "dialog");
                break;
            case 2: // Coordinates
                dialogFragment = SelectCoordinatesDialogFragment.newInstance();
                dialogFragment.show(this.requireActivity().getSupportFragmentManager(), "dialog");
                break;
            case 3: // Board
                fragment = BoardPreferenceFragment.newInstance();
                this.replaceFragment(fragment);
                break;
            case 4: // Select default directory
                fragment = DirectoryChooserFragment.newInstance(
                        this.getString(R.string.select_default_folder),
                        this::onDirectorySelected);
                this.replaceFragment(fragment);
                break;
            case 5: // Make full screen
                // Toggled, stored under "FullScreen" and applied straight away.
                WindowUtils.enterFullscreen(this.requireActivity());
                break;
        }
    }

    /**
     * Obtains the file browser view model shared with the activity.
     * @param savedInstanceState Saved data for the activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.settingsViewModel = new ViewModelProvider(this.requireActivity()).get(FileBrowserViewModel.class);
    }

    /**
     * Populate the contents of the dialog box
     * @param savedInstanceState If the dialog is re-created, this contains
     *                              the previous state
     * @return The created dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        /*  Labels of the options */
        CharSequence[] list = new CharSequence[] {
                this.getString(R.string.dialog_put_stone_title),
                this.getString(R.string.sound),
                this.getString(R.string.coordinates),
                this.getString(R.string.board),
                this.getString(R.string.default_folder),
                this.getString(R.string.fullscreen)};
        /* Build the dialog box */
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.requireContext());
        dialog.setTitle(this.getString(R.string.preferences));
        dialog.setItems(list, (dialog1, which) -> this.onItemClick(dialog1, which));
        return dialog.create();
    }

    public static PreferencesDialogFragment newInstance() {
        return new PreferencesDialogFragment();
    }

}
