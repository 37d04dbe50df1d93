/*
 * Edits the game-info fields of the game record held by the activity-scoped GobanViewModel.
 * onCreate gets that model and the shared ArchiverViewModel and stores today's date. onCreateView
 * creates a fragment-scoped SgfInfoViewModel, gives it the record and loads its fields. Each edit
 * button opens a dialog whose choice is written into a field live data keyed by an SGF property id
 * such as BR, KM, RE, DT, TM or RU. The plain button saves the fields, archives and leaves. A
 * nested DialogFragment picks the date and reports back through static setters.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

import app.core.SgfGame;
import app.databinding.DialogResultEditorBinding;
import app.databinding.FragmentGameInfoEditorBinding;
import app.databinding.TimeEditorDialogBinding;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.AbstractMyFragment;
import net.calvavio.android.pro.ui.goban.GobanViewModel;

public class GameInfoEditorFragment extends AbstractMyFragment implements View.OnClickListener {

    /**
     * Tag for the warning logged when a clicked view has no handler.
     */
    private static final String TAG9 = GameInfoEditorFragment.class.getName();

    /**
     * Returns the record from the activity-scoped GobanViewModel; it works only after onCreate has
     * set gameInfoViewModel.
     */
    public SgfGame getGameInfo() {
        return gameInfoViewModel.getGameRecord();
    }

    private SgfInfoViewModel gameInfoEditorModel;
    private FragmentGameInfoEditorBinding binding;
    private GobanViewModel gameInfoViewModel;
    private ArchiverViewModel editCommandViewModel;
    /**
     * Picked date parts. They start at today's date in onCreate; month is zero-based as in
     * Calendar.
     */
    private int year;
    private int month;
    private int day;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public static GameInfoEditorFragment newInstance() {
        return new GameInfoEditorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes from a provider on requireActivity(), so this is the same GobanViewModel the editor uses.
        // getGameInfo reads the record from it.
        gameInfoViewModel = new ViewModelProvider(requireActivity()).get(GobanViewModel.class);
        editCommandViewModel  = new ViewModelProvider(requireActivity()).get(ArchiverViewModel.class);
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params are taken from the container.
        binding = FragmentGameInfoEditorBinding.inflate(inflater, null, false);
        // Scoped to this fragment. setRecord must come before loadFields so the fields are read
        // from the current record.
        gameInfoEditorModel = new ViewModelProvider(this).get(SgfInfoViewModel.class);
        gameInfoEditorModel.setRecord(getGameInfo());
        gameInfoEditorModel.loadFields();
        binding.setViewModel(gameInfoEditorModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.imageButtonEditBlackRank.setOnClickListener(this);
        binding.imageButtonEditWhiteRank.setOnClickListener(this);
        binding.imageButtonEditKomi.setOnClickListener(this);
        binding.imageButtonEditResult.setOnClickListener(this);
        binding.imageButtonEditDate.setOnClickListener(this);
        binding.imageButtonEditTime.setOnClickListener(this);
        binding.imageButtonEditRule.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imageButtonEditBlackRank) {
            // BR and WR share one rank dialog; only the target field differs.
            showRankDialog(gameInfoEditorModel.getField("BR"));
        } else if (id == R.id.imageButtonEditWhiteRank) {
            showRankDialog(gameInfoEditorModel.getField("WR"));
        } else if (id == R.id.imageButtonEditKomi) {
            showKomiDialog();
        } else if (id == R.id.imageButtonEditResult) {
            showResultDialog();
        } else if (id == R.id.imageButtonEditDate) {
            // The chosen date comes back through the owner set by withOwner, or after a
            // recreation through the parent fragment, and lands in onDateSet.
            new DatePickerFragment().withOwner(this).show(getChildFragmentManager(), "datePicker");
        } else if (id == R.id.imageButtonEditTime) {
            showTimeDialog();
        } else if (id == R.id.imageButtonEditRule) {
            showRuleDialog();
        } else if (id == R.id.button) {
            // Fields are saved and archived before the screen is left.
            clearGameInfo();
            popBackStackOrFinish();
        } else {
            Log.w(TAG9, "no click handler for " + view);
        }
    }

    private void clearGameInfo() {
        // saveFields runs before archive, so the archiver sees the fields already saved.
        gameInfoEditorModel.saveFields();
        editCommandViewModel.archive();
    }

    private void showKomiDialog() {
        CharSequence[] items = gameInfoEditorModel.getKomiOptions();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The chosen item's text is stored in KM as it is.
        builder.setItems(items, (dialog, whichButton) -> onKomiSelected(items, dialog, whichButton));
        builder.setNegativeButton(android.R.string.cancel, GameInfoEditorFragment::cancelKomiDialog);
        builder.show();
    }

    private void onKomiSelected(CharSequence[] items, DialogInterface dialog, int i) {
        gameInfoEditorModel.getField("KM").setValue(items[i].toString());
        dialog.dismiss();
    }

    private static void cancelKomiDialog(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }

    private void showRankDialog(MutableLiveData field) {
        // Labels are shown, but the key at the same index is stored, so labels and keys must stay
        // in step.
        SgfInfoViewModel.RankOptions options = SgfInfoViewModel.RankOptions.getInstance();
        CharSequence[] items = options.getLabels();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, (dialog, whichButton) -> onRankSelected(field, options, dialog, whichButton));
        builder.setNegativeButton(android.R.string.cancel, GameInfoEditorFragment::cancelRankDialog);
        builder.show();
    }

    private static void onRankSelected(MutableLiveData field, SgfInfoViewModel.RankOptions options, DialogInterface dialog, int i) {
        field.setValue(options.getKey(i));
        dialog.dismiss();
    }

    private static void cancelRankDialog(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }

    private void showResultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        DialogResultEditorBinding resultBinding = DialogResultEditorBinding.inflate(getLayoutInflater(), null, false);
        // Scoped to this fragment, so each opening of the dialog gets the same ResultViewModel.
        ResultViewModel resultViewModel = new ViewModelProvider(this).get(ResultViewModel.class);
        resultBinding.setViewModel(resultViewModel);
        resultBinding.setLifecycleOwner(this);
        View view = resultBinding.getRoot();
        // The score input is enabled only while radioScore is checked. The binding installs its
        // own listener first; this one replaces it and also hands the choice to the view model.
        resultBinding.executePendingBindings();
        resultBinding.resultTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            resultViewModel.onCheckedChanged(group, checkedId);
            onResultTypeChanged(resultBinding, group, checkedId);
        });
        // The view model outlives the dialog, so it takes the new dialog's radio state.
        resultViewModel.onCheckedChanged(resultBinding.resultTypeGroup, resultBinding.resultTypeGroup.getCheckedRadioButtonId());
        builder.setPositiveButton(R.string.ok, (dialog, whichButton) -> onResultConfirmed(resultViewModel, dialog, whichButton));
        builder.setNegativeButton(R.string.cancel, GameInfoEditorFragment::cancelResultDialog);
        builder.setTitle(R.string.gameinfo_re);
        builder.setView(view);
        builder.show();
    }

    // The score input only applies when the game was decided by score.
    private static void onResultTypeChanged(DialogResultEditorBinding resultBinding, RadioGroup group, int checkedId) {
        resultBinding.scoreInput.setEnabled((checkedId == R.id.radioScore));
    }

    private static void cancelResultDialog(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }

    private void onResultConfirmed(ResultViewModel model, DialogInterface dialog, int whichButton) {
        // buildResult is read only on OK; cancel leaves RE unchanged.
        gameInfoEditorModel.getField("RE").setValue(model.buildResult());
        dialog.dismiss();
    }

    private void showRuleDialog() {
        // Rule labels need a context; as with ranks, the key at the chosen index is stored in RU.
        SgfInfoViewModel.RuleOptions options = SgfInfoViewModel.RuleOptions.getInstance(requireContext());
        CharSequence[] items = options.getLabels();
        AlertDialog.Builder ruleBuilder = new AlertDialog.Builder(getActivity());
        ruleBuilder.setItems(items, (dialog, whichButton) -> onRuleSelected(options, dialog, whichButton));
        ruleBuilder.setNegativeButton(android.R.string.cancel, GameInfoEditorFragment::cancelRuleDialog);
        ruleBuilder.show();
    }

    private void onRuleSelected(SgfInfoViewModel.RuleOptions options, DialogInterface dialog, int i) {
        gameInfoEditorModel.getField("RU").setValue((options.getKey(i)));
        dialog.dismiss();
    }

    private static void cancelRuleDialog(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }

    private void showTimeDialog() {
        final TimeEditorDialogBinding editorBinding = TimeEditorDialogBinding.inflate(getLayoutInflater());
        // Fragment-scoped like the result model, so each opening returns the same
        // TimeLimitViewModel.
        TimeLimitViewModel editorViewModel = new ViewModelProvider(this).get(TimeLimitViewModel.class);
        editorBinding.setEditor(editorViewModel);
        editorBinding.setLifecycleOwner(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setPositiveButton(R.string.ok, (dialog, whichButton) -> onTimeConfirmed(editorViewModel, dialog, whichButton));
        builder.setNegativeButton(R.string.cancel, GameInfoEditorFragment::cancelTimeDialog);
        builder.setTitle(R.string.gameinfo_tm);
        builder.setView(editorBinding.getRoot());
        builder.show();
    }

    private void onTimeConfirmed(TimeLimitViewModel editorViewModel, DialogInterface dialog, int whichButton) {
        // TM receives the total in seconds from the time editor.
        gameInfoEditorModel.getField("TM").setValue(editorViewModel.getTotalSeconds());
        dialog.dismiss();
    }

    private static void cancelTimeDialog(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }

    /**
     * The public no-argument constructor lets the framework recreate the dialog fragment.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Not kept in saved state, so it is null after the dialog is recreated.
         */
        private GameInfoEditorFragment owner;
        public DatePickerFragment() {
            super();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The picker opens on today's date, not on the date stored in DT.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(requireActivity(), this, year, month, day);
        }

        DatePickerFragment withOwner(GameInfoEditorFragment owner) {
            this.owner = owner;
            return this;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Shown through getChildFragmentManager, so the parent fragment is the game info
            // editor.
            if (owner == null) owner = (GameInfoEditorFragment) getParentFragment();
            GameInfoEditorFragment.setYear(owner,  year);
            GameInfoEditorFragment.setMonth(owner, month);
            GameInfoEditorFragment.setDay(owner, day);
            // The three fields are set before refreshDateText builds the text from them.
            refreshDateText(owner);
        }
    }

    /**
     * These static helpers let DatePickerFragment store the picked values on its owner.
     */
    static void setYear(GameInfoEditorFragment tThis, int year) {
        tThis.year = year;
    }

    static void setMonth(GameInfoEditorFragment tThis, int month) {
        tThis.month = month;
    }

    static void setDay(GameInfoEditorFragment tThis, int day) {
        tThis.day = day;
    }

    static void refreshDateText(GameInfoEditorFragment tThis) {
        tThis.updateDateText();
    }

    // Month is zero-based, so it is shifted for the YYYY-MM-DD text.
    private void updateDateText() {
        // For example month index 0 and day 7 give the parts 01 and 07 after the year.
        gameInfoEditorModel.getField("DT").setValue(
                year + "-" +  padTwoDigits(month + 1) + "-" +  padTwoDigits(day));
    }

    private static String padTwoDigits(int value) {
        // For example 7 becomes 07, while 12 stays 12.
        return (value >= 10) ? String.valueOf(value) : "0" + value;
    }
}
