/*
 * Dialog for picking a screenshot size, file type and whether to share, shown as an AlertDialog
 * around a view binding. onCreateDialog restores both spinners and the share radio buttons from
 * preferences, and picking a size updates the view model's scale and the pixel-size label at once.
 * OK stores the remaining choices in the view model and preferences and marks the dialog
 * confirmed, after which onDetach sets the view model's inProgress flag to true. The view model is
 * activity-scoped, so the choices outlive the dialog.
 */
package net.calvavio.android.pro.ui.goban;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import exception.FragmentDetachedException;

import app.databinding.ScreenshotDialogBinding;
import app.util.PreferencesUtil;

import net.calvavio.android.R;

import java.util.Locale;

/**
 * Dialog for screenshot size, file type and share option. The choices are saved to preferences and
 * handed to the activity-scoped ScreenshotViewModel.
 */
public class ScreenShotDialogFragment extends DialogFragment {

    private Spinner sizeSpinner;
    private Spinner fileTypeSpinner;
    private ScreenshotViewModel viewModel;
    private boolean confirmed;
    /**
     * Set in onCreateDialog and cleared in onDestroyView.
     */
    private ScreenshotDialogBinding binding;

    private void setupFileTypeSpinner() {
        Spinner fileType = binding.secondSpinner;
        fileTypeSpinner = fileType;
        fileType.setAdapter(createSpinnerAdapter(R.array.screenshot_file_type));
        // Restores the position saved under "ScreenshotCompressFormat", defaulting to the first
        // entry.
        int fileTypeIndex = PreferencesUtil
                .getPreferences(requireContext())
                .getInt("ScreenshotCompressFormat", 0);
        fileType.setSelection(fileTypeIndex);
    }

    private void setupSizeSpinner() {
        TextView sizeLabel = binding.secondText;

        Spinner size = binding.spinner;
        sizeSpinner = size;
        size.setAdapter(createSpinnerAdapter(R.array.screenshot_size));
        // Attached before the saved index is applied, so the restored selection goes through the
        // same scale and label update as a user pick.
        size.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // Each step down the list removes a quarter of full size: positions 0, 1, 2 and 3
                // give scales 1.0, 0.75, 0.5 and 0.25.
                viewModelOf(ScreenShotDialogFragment.this).setScale(1.0f - (position * 0.25f));
                // If FragmentDetachedException is thrown while computing the scaled size, the
                // trace is printed and the label keeps its previous text.
                try {
                    int width = viewModelOf(ScreenShotDialogFragment.this).getScaledWidth();
                    int height = viewModelOf(ScreenShotDialogFragment.this).getScaledHeight();
                    sizeLabel.setText(String.format(
                            Locale.getDefault(), "%d X %d (px)", width, height));
                } catch (FragmentDetachedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
                viewModelOf(ScreenShotDialogFragment.this).setScale(1.0f);
            }
        });
        int sizeIndex = PreferencesUtil
                .getPreferences(requireContext())
                .getInt("ScreenshotSize", 0);
        sizeSpinner.setSelection(sizeIndex);
    }

    /**
     * The share flag is set on the view model before saveSelection, which reads it back from
     * there.
     */
    private void onConfirm(DialogInterface dialog, int id) {
        int size = sizeSpinner.getSelectedItemPosition();
        int fileType = fileTypeSpinner.getSelectedItemPosition();
        viewModel.setFormat(fileType);
        CompoundButton sendOption = binding.secondRadio;
        viewModel.setEnabled(sendOption.isChecked());
        saveSelection(size, fileType);
        // Read in onDetach; cancelling leaves it false, so no export is started.
        confirmed = true;
        dialog.dismiss();
    }

    /**
     * Only closes the dialog; nothing is stored.
     */
    private static void onCancel(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    public static ScreenShotDialogFragment newInstance() {
        return new ScreenShotDialogFragment();
    }

    /**
     * All three values go into one editor and one apply, so they are saved together.
     */
    private void saveSelection(int sizeIndex, int fileTypeIndex) {
        final SharedPreferences.Editor edit = PreferencesUtil.getEditor(requireContext());
        edit.putInt("ScreenshotSize", sizeIndex);
        edit.putInt("ScreenshotCompressFormat", fileTypeIndex);
        edit.putBoolean("ScreenShotShare", viewModel.isEnabled());
        edit.apply();
    }

    /**
     * Static accessor that the anonymous spinner listener uses to reach the view model.
     */
    static ScreenshotViewModel viewModelOf(ScreenShotDialogFragment screenShotDialog) {
        return screenShotDialog.viewModel;
    }

    private SpinnerAdapter createSpinnerAdapter(int textArrayResId) {
        final String[] textArray = getResources().getStringArray(textArrayResId);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                requireContext(), android.R.layout.simple_spinner_item, textArray);
        return adapter;
    }

    /**
     * Sharing defaults to on when nothing is stored; the second radio button is checked for
     * sharing, the first otherwise.
     */
    private void restoreShareSetting() {
        viewModel.setEnabled(
                PreferencesUtil.getPreferences(requireContext()).getBoolean("ScreenShotShare", true));
        (viewModel.isEnabled() ? binding.secondRadio : binding.firstRadio).setChecked(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ScreenshotViewModel.class);
        // Reset to false each time the dialog is created; only a confirmed dialog sets it true
        // again in onDetach.
        viewModel.getInProgress().setValue(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // a confirmed dialog hands the capture over to the view model
        if (confirmed) {
            viewModel.getInProgress().setValue(true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must exist before the setup methods run, since each reads its views from the binding.
        binding = ScreenshotDialogBinding.inflate(getLayoutInflater());
        setupSizeSpinner();
        setupFileTypeSpinner();
        restoreShareSetting();

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setPositiveButton(
                R.string.ok, (f0, f1) -> onConfirm(f0, f1))
                .setNegativeButton(R.string.cancel, (f0, f1) -> onCancel(f0, f1))
                .setTitle(getString(R.string.screenshot))
                .setCancelable(true)
                .setView(binding.getRoot());

        return builder.create();
    }
}
