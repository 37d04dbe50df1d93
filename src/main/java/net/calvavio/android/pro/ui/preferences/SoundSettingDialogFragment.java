/*
 * Edits sound on/off and volume in a dialog. LiveData observers push the SoundViewModel state into
 * the radio buttons and seek bar, and click and seek listeners write changes back. OK saves the
 * settings and asks the activity's GobanViewModel to reload its settings. Cancel calls
 * restoreSettings on the view model.
 */
package net.calvavio.android.pro.ui.preferences;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SoundDialogBinding;

import common.SoundViewModel;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.GobanViewModel;

/**
 * Dialog for the sound settings.
 */
public class SoundSettingDialogFragment extends DialogFragment {

    /**
     * Checks the radio button that matches the state and enables the seek bar only while sound is
     * on. on is unboxed, so it must not be null.
     */
    private static void updateChoice(RadioButton radioOn,
                                     SeekBar seekBar,
                                     RadioButton radioOff,
                                     Boolean on) {
        if (on)  {
            radioOn.setChecked(true);
            seekBar.setEnabled(true);
        } else {
            radioOff.setChecked(true);
            seekBar.setEnabled(false);
        }
    }

    private static void onSoundOnClick(SoundViewModel viewModel, View v) {
        viewModel.getSoundOn().setValue(true);
    }

    private static void onSoundOffClick(SoundViewModel viewModel, View v) {
        viewModel.getSoundOn().setValue(false);
    }

    /**
     * Maps a 0 to 1 fraction to the 0 to 100 progress, for example 0.374 gives round(37.4) = 37.
     */
    private static void setSeekBarProgress(SeekBar seekBar, Float fraction) {
        seekBar.setProgress(Math.round(100 * fraction));
    }

    public static SoundSettingDialogFragment newInstance() {
        return new SoundSettingDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Scoped to this dialog fragment, not the activity, so its values last only as long as
        // this dialog. Edits reach storage only through saveSettings.
        final SoundViewModel viewModel = new ViewModelProvider(this)
                .get(SoundViewModel.class);
        SoundDialogBinding dialogBinding = SoundDialogBinding.inflate(
                this.getLayoutInflater());
        SeekBar seekBar = dialogBinding.volumeSeekBar;
        RadioButton radioOn = dialogBinding.radioOn;
        RadioButton radioOff = dialogBinding.radioOff;
        LiveData<Boolean> havingSound = viewModel.getSoundOn();
        havingSound.observe(this, (Boolean isOn) -> updateChoice(radioOn, seekBar, radioOff, isOn));

        radioOn.setOnClickListener((View v) -> onSoundOnClick(viewModel, v));

        radioOff.setOnClickListener((View v) -> onSoundOffClick(viewModel, v));

        LiveData<Float> volume = viewModel.getVolume();
        volume.observe(this, (Float f) -> setSeekBarProgress(seekBar, f));

        // onProgressChanged also fires when the volume observer calls setProgress, not only on
        // user drags, because fromUser is not checked. The value written back is rounded to
        // hundredths, so 0.374 returns as 0.37.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // getProgress gives the same value as the progress argument here.
                float f = seekBar.getProgress();
                f = f / 100.0f;
                viewModel.setVolume(f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Ignore
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Ignore
            }
        });

        AlertDialog.Builder dialog = new AlertDialog.Builder(this.requireContext());

        dialog.setPositiveButton(R.string.ok, (dialog1, which) ->
                SoundSettingDialogFragment.this.onPositiveClick(viewModel, dialog1, which));
        dialog.setNegativeButton(R.string.cancel, (dialog1, which) ->
                SoundSettingDialogFragment.this.onNegativeClick(viewModel, dialog1, which));
        dialog.setView(dialogBinding.getRoot());
        dialog.setTitle(R.string.sound);
        dialog.setCancelable(true);

        return dialog.create();
    }

    /**
     * Restores the settings before cancelling, so edits made in the dialog are discarded.
     */
    private void onNegativeClick(SoundViewModel viewModel, DialogInterface dialog, int which) {
        viewModel.restoreSettings();
        dialog.cancel();
    }

    private void onPositiveClick(SoundViewModel viewModel,
                                 DialogInterface dialog,
                                 int which) {
        // Saved first, then the goban view model is asked to reload its settings.
        viewModel.saveSettings();
        GobanViewModel gobanViewModel = new ViewModelProvider(this.requireActivity()).get(GobanViewModel.class);
        gobanViewModel.loadSettings();
        dialog.dismiss();
    }
}
