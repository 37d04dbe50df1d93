/*
 * Shows the match variant of the board information panel. It swaps in its own layout, bound to the
 * activity-scoped ViewerViewModel. The inherited onCreate, onViewCreated and game-tree listener
 * keep feeding that same model with statistics.
 */
package net.calvavio.android.pro.ui.goban.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentMatchBoardInformationBinding;

import net.calvavio.android.pro.ui.goban.viewer.BoardInformationFragment;
import net.calvavio.android.pro.ui.goban.viewer.ViewerViewModel;

/**
 * Fragment showing board information for matches.
 */
public class BoardInformationMatchFragment extends BoardInformationFragment {

    /** Fragment binding. */
    private FragmentMatchBoardInformationBinding binding3;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The parent's onCreateView is not called, so only this binding exists. Passing false
        // leaves attaching the root to the fragment manager.
        binding3 = FragmentMatchBoardInformationBinding.inflate(
                inflater, container, false);
        ViewerViewModel viewModel = new ViewModelProvider(
                requireActivity()).get(ViewerViewModel.class);
        binding3.setLifecycleOwner(getViewLifecycleOwner());
        binding3.setViewModel(viewModel);
        return binding3.getRoot();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent's teardown so the view hierarchy is not held once the view is
        // gone.
        binding3 = null;
    }
}
