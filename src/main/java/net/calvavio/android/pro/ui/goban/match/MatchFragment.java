/*
 * Runs a match on the editor, with the active tool following whose turn it is. The options menu
 * maps undo, redo, pass and go-to onto inherited actions. Only the right drawer is populated, and
 * its list positions dispatch to game, clipboard, file and display commands. Views are bound to
 * the shared GobanViewModel, and move numbers are switched off on every start. The go-to dialog
 * walks the current line past the current node to its end and jumps to the chosen index, clamped
 * to the last node.
 */
package net.calvavio.android.pro.ui.goban.match;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.util.List;

import app.core.GameNode;

import app.databinding.MatchFragmentBinding;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.RightDrawerCommandAdapter;
import net.calvavio.android.pro.ui.goban.editor.EditorFragment;
import net.calvavio.android.pro.ui.goban.editor.EditorViewModel;
import net.calvavio.android.pro.ui.preferences.SelectCoordinatesDialogFragment;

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
        // The black-turn value is unboxed, so it must already be set when the fragment is created.
        // True starts with black's move tool; false starts with white's.
        if ((Boolean) getGobanViewModel().getBlackTurn().getValue()) {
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
        inflater.inflate(R.menu.match_menu, menu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_item_undo) {
            undo();
            return true;
        } else if (itemId == R.id.menu_item_redo) {
            redo();
            return true;
        } else if (itemId == R.id.menu_item_pass) {
            placeText();
            return true;
        } else if (itemId == R.id.menu_item_go_to) {
            showGoToDialog();
            return true;
        } else {
            // Items not handled here fall through to the editor's own menu handling.
            return super.onOptionsItemSelected(item);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected boolean isFullScreen() {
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

    /**
     * Returning null here and from getLeftAdapter leaves the left drawer without items or a click
     * handler.
     */
    @Override
    protected AdapterView.OnItemClickListener getLeftItemClickListener() {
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
        // The right drawer shows the matchRightCommands array in order, and onRightItemClick picks
        // its action by that same index. Reordering the array therefore changes which command each
        // row runs.
        String[] commands = getResources().getStringArray(R.array.matchRightCommands);
        return new RightDrawerCommandAdapter(getLayoutInflater(), commands);
    }

    private void onRightItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        if (position == 0) {
            showGameInfo();
        } else if (position == 1) {
            getGobanViewModel().copySgfToClipboard();
        } else if (position == 2) {
            getSaveDialogs().confirmSaveThen(this::setPasteCallback);
        } else if (position == 3) {
            getSaveDialogs().confirmSaveThen(this::openFileManager);
        } else if (position == 4) {
            // After the save confirmation, the document picker accepts any MIME type.
            getSaveDialogs().confirmSaveThen(() -> openDocumentLauncher.launch(new String[]{"*/*"}));
        } else if (position == 5) {
            showDialogFragment(new SelectCoordinatesDialogFragment());
        } else if (position == 6) {
            getGobanViewModel().toggleDrawMoveNumber();
        } else if (position == 7) {
            getEditorModel().clearMarkups();
        } else if (position == 8) {
            getSaveDialogs().confirmSaveThen(this::showNewBoardDialog);
        } else if (position == 9) {
            getSaveDialogs().saveCurrent();
        } else if (position == 10) {
            toggleAutoPlay();
        } else if (position == 11) {
            getGobanViewModel().toggleDrawMoveNumber();
        } else {
            // Rows beyond index 11 have no action here and throw.
            throw new IllegalStateException("No click listener for position " + position);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {
        super.onStart();
        // Move numbers are turned off on each start, whatever was chosen earlier through the
        // drawer toggle.
        getGobanViewModel().getDrawMoveNumber().setValue(false);
    }

    /**
     * Asks for a move number and moves to that node of the current line (0 is the first node).
     */
    private void showGoToDialog() {
        final EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(requireContext())
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> goToMove(input.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void goToMove(String number) {
        if (number.isEmpty()) return;
        // Starting from the path nodes of the current node, each following getNextNode successor
        // of the last one is appended. The list then reaches the end of the current line.
        List<GameNode> line = getGame().getCurrentNode().getPathNodes();
        for (GameNode n = line.get(line.size() - 1).getNextNode(); n != null; n = n.getNextNode()) {
            line.add(n);
        }
        // The entered index is capped at the last node: with seven nodes in the line, entering 12
        // selects index 6. Empty input returns earlier without moving.
        getGame().setCurrentNode2(line.get(Math.min(Integer.parseInt(number), line.size() - 1)));
    }

    public static MatchFragment newInstance() {
        return new MatchFragment();
    }
}
