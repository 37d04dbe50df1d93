/*
 * Shows the board appearance editor, backed by a BoardPreferenceViewModel that it shares with the
 * activity. While this screen is open, the editor ignores touches and stone placing is off. Both
 * are set back in onDestroyView. Any change to red, green or blue rebuilds the combined board
 * colour. Save rebuilds it once more, writes the preferences and leaves the screen. Each board
 * indicator change posts a touch point to the editor view model.
 */
package net.calvavio.android.pro.ui.preferences;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentBoardPreferenceBinding;
import app.util.PreferencesUtil;

import net.calvavio.android.R;

import net.calvavio.android.pro.ui.AbstractMyFragment;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;

/**
 * Fragment for editing the board preferences.
 */
public class BoardPreferenceFragment extends AbstractMyFragment {

    public static BoardPreferenceFragment newInstance() {
        return new BoardPreferenceFragment();
    }

    /**
     * Both view models are scoped to the activity, so the touch and stone settings changed here
     * reach the same editor instance that uses them.
     */
    private EditorViewModel editorViewModel;
    private BoardPreferenceViewModel preferencesViewModel;
    private FragmentBoardPreferenceBinding binding;

    /**
     * Holds the stone placing setting from onCreate so that onDestroyView can write it back.
     */
    private boolean putStoneEnabled;

    /**
     * The indicator value is not used. The same point is posted on every change, including the
     * first value delivered when the observer is attached.
     */
    private void onBoardIndicatorChanged(Integer boardIndicator) {
        // Posts a fixed point to the editor's touch point.
        Point point = new Point(16, 4);
        this.editorViewModel.getTouchPointLiveData().setValue(point);
    }

    /**
     * The red, green and blue handlers ignore their argument and rebuild the colour from all three
     * channels. composeBoardColor does nothing while any channel is still null.
     */
    private void onBlueChanged(Integer blue) {
        this.preferencesViewModel.composeBoardColor();
    }

    private void onGreenChanged(Integer green) {
        this.preferencesViewModel.composeBoardColor();
    }

    private void onRedChanged(Integer red) {
        this.preferencesViewModel.composeBoardColor();
    }

    private void onSaveClicked(View view) {
        // Rebuilt before saving so the stored colour matches the current channels. savePreferences
        // writes the three keys only when colour, thickness and indicator are all non-null, but it
        // applies the editor either way.
        this.preferencesViewModel.composeBoardColor();
        this.preferencesViewModel.savePreferences();
        this.popBackStackOrFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferencesViewModel = new ViewModelProvider(this.requireActivity()).get(BoardPreferenceViewModel.class);
        this.editorViewModel = new ViewModelProvider(this.requireActivity()).get(EditorViewModel.class);

        SharedPreferences preferences = PreferencesUtil.getPreferences(
                this.requireContext());
        // Read before stone placing is switched off below, so the user's own setting can be put
        // back later; the editor's default when nothing was saved yet.
        this.putStoneEnabled = preferences.getBoolean("PutStone", getResources().getBoolean(R.bool.put_stone_default_over));
        // Set only after the stored setting has been read above.
        this.editorViewModel.setIgnoringTouch(true);
        this.editorViewModel.setPutStone(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentBoardPreferenceBinding.inflate(inflater,
                container, false);

        // Reloads from shared preferences each time the view is created, so unsaved edits left in
        // the activity-scoped model are replaced. It runs before the binding so the views start
        // with the loaded values.
        this.preferencesViewModel.loadPreferences(this.getDisplaySize());
        // Needed for the bound LiveData values to update the views.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        binding.setViewModel(this.preferencesViewModel);

        binding.buttonOk.setOnClickListener(this::onSaveClicked);

        // The observers are tied to the view lifecycle, so they are removed in onDestroyView.
        LiveData<Integer> colorRedLiveData = this.preferencesViewModel.getRed();
        colorRedLiveData.observe(this.getViewLifecycleOwner(), v -> this.onRedChanged(
                (Integer) v));
        LiveData<Integer> colorGreenLiveData = this.preferencesViewModel.getGreen();
        colorGreenLiveData.observe(this.getViewLifecycleOwner(), v -> this.onGreenChanged(
                (Integer) v));
        LiveData<Integer> colorBlueLiveData = this.preferencesViewModel.getBlue();
        colorBlueLiveData.observe(this.getViewLifecycleOwner(), v -> this.onBlueChanged(
                (Integer) v));

        LiveData<Integer> boardIndicatorLiveData = this.preferencesViewModel.getBoardIndicator();
        boardIndicatorLiveData.observe(this.getViewLifecycleOwner(), v -> this.onBoardIndicatorChanged(
                (Integer) v
        ));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
         this.binding = null;

         // Restores the setting read in onCreate, then lets the editor take touches again.
         editorViewModel.setPutStone(this.putStoneEnabled);
         editorViewModel.setIgnoringTouch(false);
    }
}
