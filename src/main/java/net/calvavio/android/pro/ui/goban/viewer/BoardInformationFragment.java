/*
 * Keeps the board information panel in step with the game. It binds its layout to the
 * activity-scoped ViewerViewModel and listens on GobanViewModel's game tree. Position updates
 * become board statistics, and node swaps become per-node updates at the current board size. The
 * listener is added in onViewCreated and removed in onDestroyView, so it lives only while the view
 * does.
 */
package net.calvavio.android.pro.ui.goban.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.board.GameListenerAdapter;
import app.board.Position;
import app.core.GameNode;
import app.databinding.BoardInformationBinding;

import net.calvavio.android.pro.ui.AbstractMyFragment;
import net.calvavio.android.pro.ui.goban.GobanViewModel;

/**
 * Fragment for board information.
 */
public class BoardInformationFragment extends AbstractMyFragment {

    /** Fragment binding. */
    private BoardInformationBinding binding;

    /** View model for statistics. */
    private ViewerViewModel viewerModel;

    /** Goban view model. */
    private GobanViewModel boardModel;

    /** Observes game changes and updates the viewer model. */
    private NodeListener nodeListener;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both models come from the activity's ViewModelProvider, so other fragments of the same
        // activity share these instances.
        viewerModel = new ViewModelProvider(requireActivity())
                .get(ViewerViewModel.class);
        boardModel = new ViewModelProvider(requireActivity()).get(GobanViewModel.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding =
                BoardInformationBinding.inflate(
                        inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewerModel);
        return binding.getRoot();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Removing the listener keeps game events from reaching a fragment whose view is gone. A
        // new listener is made on the next onViewCreated.
        boardModel.getGameTree().removeListener(nodeListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nodeListener = new NodeListener();
        boardModel.getGameTree().addListener(nodeListener);
    }

    private class NodeListener extends GameListenerAdapter {

        /** {@inheritDoc} */
        @Override
        public void onPosition(final Position position) {
            // Null positions and events that arrive while the fragment is detached are ignored.
            if (position != null && isAdded()) {
                viewerModel.updateStatistics(position.getBoard());
            }
        }

        /** {@inheritDoc} */
        @Override
        public void onNodeSwapped(final GameNode oldNode, final GameNode curNode) {
            // Node swaps are dropped while detached or before a board size is set, since
            // updateForNode is given that size.
            if (!isAdded()
                    || boardModel == null || boardModel.getBoardSize().getValue() == null) {
                return;
            }
            int boardSize = (Integer) boardModel.getBoardSize().getValue();
            viewerModel.updateForNode(curNode, boardSize);
        }
    }
}
