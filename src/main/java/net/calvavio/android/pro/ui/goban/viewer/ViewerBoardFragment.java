/*
 * Hosts the viewer board by inflating its layout, without binding a view model. The binding is
 * dropped when the view is destroyed, and the rest of the board behaviour comes from
 * AbstractBoardFragment.
 */
package net.calvavio.android.pro.ui.goban.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.databinding.FragmentViewerBoardBinding;

import net.calvavio.android.pro.ui.goban.AbstractBoardFragment;

/**
 * Fragment hosting a viewer board view.
 */
public class ViewerBoardFragment extends AbstractBoardFragment {

    /** Binding. */
    private FragmentViewerBoardBinding binding;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = FragmentViewerBoardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /** {@inheritDoc} */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent's teardown so the destroyed view hierarchy is not kept.
        binding = null;
    }
}
