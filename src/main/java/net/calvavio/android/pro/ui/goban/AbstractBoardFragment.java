/*
 * Base fragment that connects the view with id boardView to the activity-scoped GobanViewModel and
 * board preferences. Once the view exists it sizes the view model's Viewport to the display and
 * hands it and the node handler to the view. It then observes game state and preference LiveData
 * and pushes each change into the view. Observers use the view lifecycle owner, so they stop when
 * the view is destroyed and are added again on the next onViewCreated.
 */
package net.calvavio.android.pro.ui.goban;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.board.Position;
import app.geo.Viewport;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.AbstractMyFragment;
import net.calvavio.android.pro.ui.preferences.BoardPreferenceViewModel;

/**
 * 碁盤フラグメント基底
 */
public class AbstractBoardFragment extends AbstractMyFragment {

    private GobanViewModel viewModel;

    private static void applyMoveNumberVisible(View container, Boolean visible) {
        AbstractBoardView boardView = container.findViewById(R.id.boardView);
        boardView.setMoveNumberVisible(visible);
    }

    /**
     * Null positions are ignored; otherwise board, markups and move numbers are replaced together
     * and a single redraw is requested.
     */
    private void updateGobanState(Position position) {
        if (position == null) return;
        getBoardView().setGobanState(position.getBoard());
        getBoardView().setMarkups(position.getMarkups());
        getBoardView().setMoveNumbers(viewModel.getNodeList());
        getBoardView().invalidate();
    }

    /**
     * The flag itself is unused; the labeled moves are fetched from the view model on every
     * change.
     */
    private void updateVariations(Boolean hasVariations) {
        getBoardView().setVariations(viewModel.getLabeledMoves());
        getBoardView().invalidate();
    }

    private void updateFlipBoard(Boolean dirty) {
        getBoardView().setFlipBoard(dirty);
    }

    private void updateBoardColor(Integer v) {
        getBoardView().setBoardColor(v);
    }

    private void updateLineWidth(Float v) {
        getBoardView().setLineWidth(v);
    }

    /**
     * Registered only when the board view is an AbstractEditableBoardView, which is what makes
     * this cast hold.
     */
    private void updateCursorLineWidth(Float v) {
        AbstractEditableBoardView boardView = (AbstractEditableBoardView) getBoardView();
        boardView.setCursorLineWidth(v);
    }

    /**
     * Looked up on every call, so it requires the fragment's view to exist.
     */
    private AbstractBoardView getBoardView() {
        return requireView().findViewById(R.id.boardView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so fragments of the same activity share one GobanViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(GobanViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Viewport boardSystem = viewModel.getBoardModel();
        boardSystem.setSize(getDisplaySize());
        getBoardView().setCalc(boardSystem);
        getBoardView().setNodeHandler(viewModel.getNodeHandler());

        viewModel.getDrawMoveNumber().observe(getViewLifecycleOwner(), drawMoveNumber ->
                applyMoveNumberVisible(view, (Boolean) drawMoveNumber));
        viewModel.getCurrentNode().observe(getViewLifecycleOwner(), value -> updateGobanState((Position) value));
        viewModel.getHasVariations().observe(getViewLifecycleOwner(), value -> updateVariations((Boolean) value));
        viewModel.getDirty().observe(getViewLifecycleOwner(), value -> updateFlipBoard((Boolean) value));

        BoardPreferenceViewModel preferenceViewModel = new ViewModelProvider(requireActivity()).get(BoardPreferenceViewModel.class);
        preferenceViewModel.loadPreferences(getDisplaySize());

        preferenceViewModel.getBoardColor().observe(getViewLifecycleOwner(), value -> updateBoardColor((Integer) value));
        preferenceViewModel.getLineThicknessFraction().observe(getViewLifecycleOwner(), value -> updateLineWidth((Float) value));

        if (getBoardView() instanceof AbstractEditableBoardView) {
            preferenceViewModel.getBoardIndicatorFraction().observe(getViewLifecycleOwner(), value -> updateCursorLineWidth((Float) value));
        }
    }

    protected GobanViewModel getViewModel() {
        return viewModel;
    }
}
