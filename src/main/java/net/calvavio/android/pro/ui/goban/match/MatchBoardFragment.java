/*
 * Hosts the match board and binds its layout to the activity-scoped ViewerViewModel. It resizes
 * the activity's top touch area to the margin that the board's view model reports. It also ties
 * the board drawer's turn indicator to GobanViewModel's black-turn value. That observer is
 * registered with the view lifecycle owner, so it stops with the view and is added again each time
 * the view is recreated.
 */
package net.calvavio.android.pro.ui.goban.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.MatchBoardBinding;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.GobanViewModel;
import net.calvavio.android.pro.ui.goban.editor.EditorBoardFragment;
import net.calvavio.android.pro.ui.goban.viewer.ViewerViewModel;

import render.ExtractZipViewModel;

/**
 * Fragment hosting a match board view.
 */
public class MatchBoardFragment extends EditorBoardFragment {

    /** Board binding. */
    private MatchBoardBinding binding4;

    /** {@inheritDoc} */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding4 = MatchBoardBinding.inflate(inflater, container, false);
        binding4.setLifecycleOwner(getViewLifecycleOwner());
        ViewerViewModel viewModel = new ViewModelProvider(requireActivity()).get(
                ViewerViewModel.class);
        binding4.setViewModel(viewModel);
        return binding4.getRoot();
    }

    /** {@inheritDoc} */
    @Override
    protected void updateTouchAreaHeight() {
        super.updateTouchAreaHeight();
        // The touch area is looked up in the activity, not in this fragment's view, and a layout
        // without it is skipped. Its parent must use ConstraintLayout params for the cast to hold.
        View touchView = requireActivity().findViewById(R.id.topTouchAreaView);
        if (touchView != null) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) touchView.getLayoutParams();
            layoutParams.height = getViewModel2().getTouchMarginTop();
            touchView.setLayoutParams(layoutParams);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding4 = null;
    }

    /** {@inheritDoc} */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MatchBoardView boardView = view.findViewById(R.id.boardView);
        // MatchBoardView returns the ExtractZipViewModel made in its createDrawer, so the
        // indicator is set on the drawer that view holds.
        ExtractZipViewModel drawer = boardView.getDrawer();
        GobanViewModel viewModel2 = new ViewModelProvider(
                requireActivity()).get(GobanViewModel.class);
        // Each black-turn change is passed on as a Boolean.
        viewModel2.getBlackTurn().observe(getViewLifecycleOwner(), value -> drawer.setTurnIndicator((Boolean) value));
    }
}
