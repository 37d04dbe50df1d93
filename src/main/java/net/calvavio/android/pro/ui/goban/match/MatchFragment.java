package net.calvavio.android.pro.ui.goban.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;

import app.databinding.MatchFragmentBinding;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.RightDrawerCommandAdapter;
import net.calvavio.android.pro.ui.goban.editor.EditorFragment;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;

/**
 * Fragment for matches.
 */
public class MatchFragment extends EditorFragment {

    /** Fragment binding. */
    private MatchFragmentBinding binding5;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses the stone tool from whose turn it is at the current node, so the next placed
        // stone has the right colour.
        if (getGame().isBlackTurnAt(getGame().getCurrentNode())) {
            getEditorModel().setTool(EditorViewModel.MOVE_BLACK_TOOL);
        } else {
            getEditorModel().setTool(EditorViewModel.MOVE_WHITE_TOOL);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // super is not called, so only the match_menu items appear.
        inflater.inflate(R.menu.match_menu, menu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Items not handled here fall through to the parent's handling.
        int itemId = item.getItemId();
        if (itemId == R.id.menu_item_undo) {
            stepForward();
            return true;
        } else if (itemId == R.id.menu_item_redo) {
            stepBackward();
            return true;
        } else if (itemId == R.id.menu_item_pass) {
            clearBranch();
            return true;
        } else if (itemId == R.id.menu_item_go_to) {
            showGoToDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected boolean isFullScreen() {
        // Match screens always run full screen.
        return true;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding5 = MatchFragmentBinding.inflate(inflater, container, false);
        binding5.setLifecycleOwner(getViewLifecycleOwner());
        binding5.setViewModel(getGobanViewModel());
        return binding5.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding5 = null;
    }

    @Override
    protected AdapterView.OnItemClickListener getLeftItemClickListener() {
        // Matches supply no left drawer list or listener.
        return null;
    }

    @Override
    protected ListAdapter getLeftAdapter() {
        return null;
    }

    @Override
    protected AdapterView.OnItemClickListener getRightItemClickListener() {
        return this::onRightItemClick;
    }

    @Override
    protected ListAdapter getRightAdapter() {
        // Array order must match the positions in onRightItemClick, from 0 (game info) to 11
        // (move-number drawing). Any entry past index 11 throws when tapped.
        String[] commands = getResources().getStringArray(R.array.matchRightCommands);
        return new RightDrawerCommandAdapter(getContext(), commands);
    }

    /**
     * position is the index into matchRightCommands. Indexes 0 to 11 are handled, and anything
     * else throws.
     */
    private void onRightItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        if (position == 0) {
            getBoardModel().showGameInfo();
        } else if (position == 1) {
            getBoardModel().copySgf();
        } else if (position == 2) {
            getBoardModel().pasteSgf();
        } else if (position == 3) {
            getBoardModel().openFile();
        } else if (position == 4) {
            getBoardModel().openUri();
        } else if (position == 5) {
            getBoardModel().showCoordinates();
        } else if (position == 6) {
            getBoardModel().toggleMoveNumbers();
        } else if (position == 7) {
            getBoardModel().clearMarkups();
        } else if (position == 8) {
            getBoardModel().resetBoard();
        } else if (position == 9) {
            getBoardModel().saveSgf();
        } else if (position == 10) {
            toggleAutoPlay();
        } else if (position == 11) {
            getGobanViewModel().toggleDrawMoveNumber();
        } else {
            // Fails at once so that an array entry without a handler cannot be tapped silently.
            throw new IllegalStateException("No click listener for position " + position);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so move numbers are hidden each time the fragment starts again,
        // even if the user turned them on earlier.
        getGobanViewModel().getDrawMoveNumber().setValue(false);
    }

    /**
     * No arguments bundle is set.
     */
    public static MatchFragment newInstance() {
        return new MatchFragment();
    }
}
