/*
 * Editor screen for a go game record, built on the viewer fragment. onCreate takes the
 * activity-scoped EditorViewModel and ArchiverViewModel and attaches the shared game tree. It then
 * registers the archiver's listener on that tree and starts the archiver; onDestroy removes that
 * listener again. Toolbar buttons, the options menu and the left drawer all lead into the same
 * undo, redo, delete, comment and mode actions. While the fragment is started, a one-thread
 * executor saves the game state at a fixed period. Scoring mode sends undo and back down the
 * scoring path until scoring is left.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.board.Position;
import app.core.GameNode;
import app.databinding.DialogCommentTextEntryBinding;
import app.databinding.DialogNewBoardBinding;
import databinding.FragmentEditorBinding;
import app.util.PreferencesUtil;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.LeftDrawerCommandAdapter;
import net.calvavio.android.pro.ui.goban.viewer.ViewerFragment;

import sgf.property.CommentProperty;
import sgf.property.SgfRecordException;
import sgf.value.Color2;
import sgf.value.PropValueException;

public class EditorFragment extends ViewerFragment {

    /**
     * Assigned in onCreateView and cleared in onDestroyView; bindClickListeners reads it, so click
     * listeners can only be bound while the view exists.
     */
    private FragmentEditorBinding binding2;
    private EditorViewModel editorViewModel;
    private ArchiverViewModel commandViewModel;
    /**
     * Whose turn it was when scoring was entered; setCountTerritory(false) writes it back into the
     * blackTurn live data.
     */
    private boolean playerIsBlack;
    /**
     * Non-null only from onStart until onStop.
     */
    private ScheduledThreadPoolExecutor autoSaveExecutor;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers are tied to getViewLifecycleOwner(). onNodeChanged ignores a null position, so the goban
        // keeps the last position it was given.
        editorViewModel.getNodeLiveData().observe(getViewLifecycleOwner(), (k) -> onNodeChanged((Position) k));
        editorViewModel.getResultTextLiveData().observe(getViewLifecycleOwner(), (k) -> onCommentChanged((String) k));
        // This restarts the archiver only if it has not started and the intent action is not
        // ACTION_MAIN. onCreate already starts it once each time it runs.
        if (!started && !Intent.ACTION_MAIN.equals(requireActivity().getIntent().getAction())) {
            commandViewModel.startArchiver(getGame());
        }
        SharedPreferences prefs = PreferencesUtil.getPreferences(requireContext());
        // When PutStone is on (its default comes from a resource) and TouchSpace has never been
        // stored, TouchSpace is set to 1; a TouchSpace value the user already has is left as it
        // is.
        if (prefs.getBoolean("PutStone", getResources().getBoolean(R.bool.put_stone_default_over)) && !prefs.contains("TouchSpace")) {
            PreferencesUtil.getEditor(requireContext()).putFloat("TouchSpace", 1f).apply();
        }
    }

    private void onNodeChanged(Position position) {
        if (position != null) {
            getGobanViewModel().onGameUpdate(position);
        }
    }

    private void onCommentChanged(String comment) {
        getGobanViewModel().getComment().setValue(comment);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.editor_menu, menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from a provider on requireActivity(), so any other fragment using that owner
        // gets the same instances.
        commandViewModel = new ViewModelProvider(requireActivity()).get(ArchiverViewModel.class);
        editorViewModel = new ViewModelProvider(requireActivity()).get(EditorViewModel.class);
        editorViewModel.attachGame(getGobanViewModel().getGameTree());
        // This listener is removed again in onDestroy. Keep the add and the remove paired, or the shared
        // tree keeps notifying this archiver.
        getGobanViewModel().getGameTree().addListener(commandViewModel.getListener());
        commandViewModel.startArchiver(getGame());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding2 = FragmentEditorBinding.inflate(inflater, container, false);
        // The binding observes live data with the view lifecycle, so bound values stop updating
        // after onDestroyView.
        binding2.setLifecycleOwner(getViewLifecycleOwner());
        binding2.setGobanViewModel(getGobanViewModel());
        binding2.setEditorViewModel(editorViewModel);
        binding2.setArchiverViewModel(commandViewModel);
        // Runs after binding2 is assigned, because it sets listeners on the binding's views.
        bindClickListeners();
        return binding2.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding2 = null;
    }

    @Override
    protected void onMainAction() {
        super.onMainAction();
        // Runs after the parent's handling, so loadSgf gets the game as super.onMainAction left
        // it.
        commandViewModel.loadSgf(getGame());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_item_new_board) {
            // confirmSaveThen decides when the new-board dialog opens relative to saving the
            // current game.
            getSaveDialogs().confirmSaveThen(this::showNewBoardDialog);
            return true;
        } else if (id == R.id.menu_item_count_territory) {
            // Enters scoring mode and records the current turn so it can be restored on leaving.
            setCountTerritory(true);
            logAnalytics("CountTerritory", "count");
            return true;
        } else if (id == R.id.menu_item_edit_game_info) {
            openGameInfoEditor();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    protected void showNewBoardDialog() {
        // Scoped to this fragment, so reopening the dialog on the same fragment returns the same
        // view model with its last choices.
        NewGameViewModel vModel = new ViewModelProvider(this).get(NewGameViewModel.class);
        DialogNewBoardBinding dialogBox = DialogNewBoardBinding.inflate(getLayoutInflater());
        dialogBox.setViewModel(vModel);
        dialogBox.setLifecycleOwner(getViewLifecycleOwner());
        // Each board-size change runs clearStatus, which resets the handicap for boards that are
        // too small.
        vModel.getBoardSize().observe(getViewLifecycleOwner(), (boardSize -> clearStatus(vModel, (Integer) boardSize)));
        View view = dialogBox.getRoot();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setPositiveButton(R.string.ok, (dialog, whichButton) -> createNewBoard(vModel, dialog, whichButton));
        builder.setNegativeButton(R.string.cancel, EditorFragment::cancelNewBoardDialog);
        builder.setView(view);
        builder.setTitle(getString(R.string.new_board));
        // Back or a tap outside closes the dialog without creating a board.
        builder.setCancelable(true);
        builder.show();
    }

    private static void cancelNewBoardDialog(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }

    // Boards smaller than 5 lines get no handicap.
    private static void clearStatus(NewGameViewModel vModel, Integer boardSize) {
        // For example a 4-line board gets handicap 0, while a 5-line board keeps the handicap as
        // chosen.
        if (boardSize < 5)
            vModel.getHandicap().setValue(0);
    }

    private void createNewBoard(NewGameViewModel vModel, DialogInterface dialog, int whichButton) {
        // The dialog closes first; if an SgfRecordException follows, it stays closed and only the
        // stack trace is printed.
        dialog.dismiss();
        try {
            // Handicap and size are read before applySettings, so the analytics string shows the
            // dialog's choices. For example 19 lines with handicap 3 gives 19x19,3.
            int handicap = vModel.getHandicapCount();
            int boardSize = vModel.getBoardLines();
            // refreshBoard is handed over as a callback; it clears the archiver's history.
            vModel.applySettings(getGame(), getGobanViewModel().getAppTitle(), this::refreshBoard);
            // With handicap 0 or 1 Black moves first and the black move tool is chosen. With 2 or
            // more White moves first, so handicap 4 selects MOVE_WHITE_TOOL.
            if (handicap < 2) {
                getGobanViewModel().getBlackTurn().setValue(true);
                editorViewModel.getToolLiveData().setValue(EditorViewModel.MOVE_BLACK_TOOL);
            } else {
                getGobanViewModel().getBlackTurn().setValue(false);
                editorViewModel.getToolLiveData().setValue(EditorViewModel.MOVE_WHITE_TOOL);
            }
            // The archiver starts again on the new game.
            commandViewModel.startArchiver(getGame());
            logAnalytics("NewBoard", boardSize + "x" + boardSize + "," + handicap);
        } catch (SgfRecordException e) {
            e.printStackTrace();
        }
    }

    private void refreshBoard() {
        commandViewModel.clearHistory();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new single-thread executor is created here. onStop shuts it down and sets it to null, so
        // only one auto-save schedule is active.
        autoSaveExecutor = new ScheduledThreadPoolExecutor(1);
        long delaySeconds = getResources().getInteger(R.integer.auto_save_period);
        // The first save runs one period after onStart and then once every period. It runs on the
        // executor's thread, not the main thread.
        autoSaveExecutor.scheduleAtFixedRate(this::autoSave,
                delaySeconds, delaySeconds, TimeUnit.SECONDS);
        // The game counts as not dirty each time the fragment starts.
        getGobanViewModel().getDirty().setValue(false);
    }

    @Override
    public void onStop() {
        // State is persisted before the executor stops, so leaving does not depend on the next
        // periodic save.
        getGobanViewModel().persistState();
        ScheduledThreadPoolExecutor executor = autoSaveExecutor;
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow also tries to interrupt a save that is running at that moment.
            executor.shutdownNow();
            autoSaveExecutor = null;
        }
        super.onStop();
    }

    private void autoSave() {
        // Saves only when the game reports a modification, so an unchanged game is not written
        // again each period.
        if (getGame().isModified()) {
            getGobanViewModel().persistState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen while counting (system Back) leaves scoring mode too, so the next editor is not counting.
        if (isTerritoryMode()) setCountTerritory(false);
        // Removes the listener that onCreate added to the shared game tree.
        getGobanViewModel().getGameTree().removeListener(commandViewModel.getListener());
    }

    private void openGameInfoEditor() {
        replaceFragment(GameInfoEditorFragment.newInstance(), true);
    }

    protected EditorViewModel getEditorModel() {
        return editorViewModel;
    }

    protected void undo() {
        // While scoring, undo goes to the editor model; otherwise it goes to the archiver's
        // history.
        if (isTerritoryMode()) {
            editorViewModel.undo();
        } else {
            commandViewModel.undo();
        }
    }

    protected void redo() {
        // Redo has no scoring path, so it does nothing while scoring.
        if (!isTerritoryMode()) {
            commandViewModel.redo();
        }
    }

    private boolean isTerritoryMode() {
        // A null scoring value counts as not scoring, the same as false.
        return Boolean.TRUE.equals(editorViewModel.getScoringLiveData().getValue());
    }

    private void applyComment(String comment) {
        // Whitespace-only text removes the C property; any other text is stored as given,
        // untrimmed. For example "  " removes C, while " ok " stores " ok ".
        if (!TextUtils.isEmpty(comment.trim())) {
            try {
                getGame().addPropertyToCurrentNode(new CommentProperty(comment));
            } catch (PropValueException e) {
                e.printStackTrace();
                // On this failure the displayed comment is not updated.
                return;
            }
        } else {
            getGame().removeCurrentProperty("C");
        }
        // The displayed comment gets the raw text, including when C was removed.
        getGobanViewModel().getComment().setValue(comment);
    }

    protected void placeText() {
        editorViewModel.placeText();
    }

    /**
     * Entering scoring records whose turn it is. If there is no position, the earlier
     * playerIsBlack value stays. Leaving scoring steps the board model back and forward, returns
     * to the node it was on, then restores that turn.
     */
    private void setCountTerritory(boolean enable) {
        editorViewModel.setScoringMode(enable);
        if (enable) {
            // The turn is read from the shared tree's position at the moment scoring begins.
            Position position = getGobanViewModel().getGameTree().getPosition();
            if (position != null) {
                playerIsBlack = position.getBoard().getNextPlayer() == Color2.BLACK;
            }
        } else {
            GameNode node = getGame().getCurrentNode();
            // Both board-model calls are made for their effect; their return values are not used.
            getBoardModel().getSixthNode();
            getBoardModel().getSecondNode();
            getGame().setCurrentNode2(node);
            getGobanViewModel().getBlackTurn().setValue(playerIsBlack);
        }
    }

    protected void bindClickListeners() {
        binding2.aiButton.setOnClickListener(this::onDisplayClick);
        binding2.leftDrawerButton.setOnClickListener(this::onFirstClick);
        binding2.modeButton.setOnClickListener(this::onLastClick);
        binding2.undoButton.setOnClickListener(this::onUndoClick);
        binding2.redoButton.setOnClickListener(this::onRedoClick);
        binding2.variationsButton.setOnClickListener(this::onToggleClick);
        binding2.viewerButton.setOnClickListener(this::onCaptureClick);
        binding2.previousButton.setOnClickListener(this::onMoreClick);
        binding2.nextButton.setOnClickListener(this::onClearMarksClick);
        binding2.rightDrawerButton.setOnClickListener(this::onInsertClick);
        // previousButton and nextButton have both a click and a long-click action. The long-click
        // handlers return true, which consumes the event so the click does not also fire.
        binding2.previousButton.setOnLongClickListener(this::onLongClickDeleteStone);
        binding2.nextButton.setOnLongClickListener(this::onLongClickClear);
        binding2.commentView.setOnLongClickListener(this.commentLongClickListener);
    }

    private void onDisplayClick(View view) {
        showAiGame();
    }

    protected void showDeleteMenu() {
        // The order of these entries fixes the indexes 0 to 3 handled in onEditMenuItemSelected,
        // so reorder both together.
        CharSequence[] entries = new CharSequence[] {
                getString(R.string.clear_markup),
                getString(R.string.clear_all_markups),
                getString(R.string.clear_stone),
                getString(R.string.delete_this_node)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("");
        builder.setNegativeButton(android.R.string.cancel, EditorFragment::cancelDialog);
        builder.setItems(entries, this::onEditMenuItemSelected);
        builder.show();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void onEditMenuItemSelected(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is the index into the entries array built in showDeleteMenu.
        if (which == 0) {
            editorViewModel.setTool(EditorViewModel.LABEL_INPUT_TOOL);
        } else if (which == 1) {
            editorViewModel.clearMarkups();
        } else if (which == 2) {
            editorViewModel.setTool(EditorViewModel.SELECT_TOOL);
        } else if (which == 3) {
            GameNode currentNode = getGame().getCurrentNode();
            if (currentNode != null) {
                // A node whose size is greater than one asks for confirmation first; a node of
                // size one or less is removed at once. With no current node nothing happens.
                if (currentNode.size() > 1) {
                    showRemoveNodeDialog(currentNode);
                } else {
                    deleteNode(currentNode);
                }
            }
        }
    }

    @Override
    protected AdapterView.OnItemClickListener getLeftItemClickListener() {
        return this::onEditCommandSelected;
    }

    @Override
    protected ListAdapter getLeftAdapter() {
        // The order of editCommandsArray must match the indexes 0 to 5 in onEditCommandSelected.
        String[] commands = getResources().getStringArray(R.array.editCommandsArray);
        return new LeftDrawerCommandAdapter(getLayoutInflater(), commands);
    }

    private void onEditCommandSelected(AdapterView<?> parent, View view, int which, long id) {
        // The drawer closes for every selection, including an index above 5 that runs no command.
        closeDrawer();
        if (which == 0) {
            openModeFragment();
        } else if (which == 1) {
            undo();
        } else if (which == 2) {
            redo();
        } else if (which == 3) {
            showDeleteMenu();
        } else if (which == 4) {
            placeText();
        } else if (which == 5) {
            showCommentDialog();
        }
    }

    private void showCommentDialog() {
        final DialogCommentTextEntryBinding commentBinding =
                DialogCommentTextEntryBinding.inflate(getLayoutInflater());
        // A null comment opens as an empty field.
        String comment = (String) getGobanViewModel().getComment().getValue();
        if (comment == null)
            comment = "";
        commentBinding.editText.setText(comment);
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.comment)
                .setView(commentBinding.getRoot())
                .setPositiveButton(android.R.string.ok, (dialog1, which1) -> saveComment(commentBinding, dialog1, which1))
                .setNegativeButton(android.R.string.cancel, EditorFragment::cancelCommentDialog)
                .show();
    }

    private static void cancelCommentDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void saveComment(DialogCommentTextEntryBinding binding, DialogInterface dialog, int which) {
        applyComment(binding.editText.getText().toString());
    }

    private void openModeFragment() {
        replaceFragment(ModeFragment.newInstance(), true);
    }

    @Override
    protected void popBackStackOrFinish() {
        // While scoring, back leaves scoring mode instead of the screen; a second back then goes
        // to the parent's handling.
        if (Boolean.TRUE.equals(editorViewModel.getScoringLiveData().getValue())) {
            setCountTerritory(false);
        } else {
            super.popBackStackOrFinish();
        }
    }

    private void onClearMarksClick(View view) {
        getBoardModel().getSecondNode();
    }

    private void onFirstClick(View view) {
        openLeftDrawer();
    }

    private void onInsertClick(View view) {
        openRightDrawer();
    }

    private boolean onLongClickDeleteStone(View view) {
        getBoardModel().getEighthNode();
        // Returning true consumes the long click, so the button's click handler does not also run.
        return true;
    }

    private boolean onLongClickClear(View view) {
        getBoardModel().getFifthNode();
        return true;
    }

    private void onMoreClick(View view) {
        getBoardModel().getSixthNode();
    }

    private void onRedoClick(View view) {
        redo();
    }

    private void onUndoClick(View view) {
        undo();
    }

    private void onLastClick(View view) {
        openModeFragment();
    }

    private void onToggleClick(View view) {
        showVariations();
    }

    private void onCaptureClick(View view) {
        openViewer();
    }

    /**
     * Takes no arguments, so there is no state to restore from a bundle.
     */
    public static EditorFragment newInstance() {
        return new EditorFragment();
    }

    private void showRemoveNodeDialog(GameNode node) {
        String nodeText = node.toString();
        // Long node text is cut to its first 100 characters plus "...", so a 150-character node
        // shows 103 characters.
        if (nodeText.length() > 100) {
            nodeText = nodeText.substring(0, 100) + "...";
        }
        String message = getResources().getString(R.string.dialog_confirm_remove_node) + "\n" + nodeText;
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> onRemoveNodeConfirmed(node, dialog, which))
                .setNegativeButton("No", EditorFragment::cancelRemoveNode).show();
    }

    private static void cancelRemoveNode(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void onRemoveNodeConfirmed(GameNode node, DialogInterface dialog, int id) {
        deleteNode(node);
    }

    private void deleteNode(GameNode node) {
        // Both the confirmed path and the direct path from onEditMenuItemSelected end here.
        getGame().removeNode(node);
    }
}
