/*
 * Runs the game viewer screen. It inflates a data-bound layout tied to the shared goban view
 * model, wires the toolbar buttons and a long press on the comment text, and sends options-menu
 * and right-drawer commands to board-model calls, dialogs and file openers. Every action that
 * replaces the loaded game first goes through getSaveDialogs().confirmSaveThen: the file manager,
 * the document picker, paste and recent files. The picker's result comes back through
 * openDocumentLauncher to openUri. The binding field is usable only between onCreateView and
 * onDestroyView.
 */
package net.calvavio.android.pro.ui.goban.viewer;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.AbstractDrawerGobanFragment;
import net.calvavio.android.pro.ui.goban.RightDrawerCommandAdapter;
import net.calvavio.android.pro.ui.preferences.PreferencesDialogFragment;

import app.io.History;
import app.io.HistoryEntry;

import app.databinding.FragmentViewerBinding;

import app.util.PreferencesUtil;

/**
 * This fragment is used to view SGF files.
 */
public class ViewerFragment extends AbstractDrawerGobanFragment {

    private static final String TAG = ViewerFragment.class.getName();

    /**
     * Set in onCreateView and cleared in onDestroyView, so bindClickListeners and any other use
     * must fall inside that span.
     */
    private FragmentViewerBinding binding;

    /**
     * Registered in a field initializer because AndroidX requires registration before the fragment
     * reaches CREATED. A cancelled pick delivers a null Uri, which is passed on to openPickedUri
     * unchanged.
     */
    protected final ActivityResultLauncher<String[]> openDocumentLauncher =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> openPickedUri(this, uri));

    public static ViewerFragment newInstance() {
        Bundle args = new Bundle();
        ViewerFragment fragment = new ViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.viewer_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentViewerBinding.inflate(inflater, container, false);
        // Uses the view's lifecycle rather than the fragment's, so the LiveData bindings stop when
        // the view is destroyed even while the fragment instance survives.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(getGobanViewModel());
        bindClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    protected void onMainAction() {
        getGobanViewModel().initializeDocument();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            popBackStackOrFinish();
        } else if (id == R.id.menu_item_game_info) {
            showGameInfo();
        } else if (id == R.id.menu_item_open_file) {
            // Opening a file goes through confirmSaveThen, the same as the picker, paste and
            // recent-file paths.
            getSaveDialogs().confirmSaveThen(() -> openFile(this));
        } else if (id == R.id.menu_item_recent_files) {
            showRecentFiles();
        } else if (id == R.id.menu_item_open_document) {
            // The wildcard lets the picker offer files of any MIME type, not only types the system
            // recognises.
            final String[] mimeTypes = {"*/*"};
            // The flag defaults to true, so the tip appears on the first use. It is cleared right
            // after show(), not in the OK handler. If the dialog is dismissed without OK, no
            // picker opens and the tip does not return.
            if (PreferencesUtil.getPreferences(requireContext()).getBoolean("ShowOpenDialogTip", true)) {
                new AlertDialog.Builder(requireContext())
                        .setMessage(R.string.open_document_tip)
                        .setPositiveButton(R.string.ok, (dialog, id2) -> {
                            dialog.dismiss();
                            getSaveDialogs().confirmSaveThen(() -> openDocumentLauncher.launch(mimeTypes));
                        })
                        .show();
                // Show the tip only once
                PreferencesUtil.getEditor(requireContext())
                        .putBoolean("ShowOpenDialogTip", false)
                        .apply();
            } else {
                getSaveDialogs().confirmSaveThen(() -> openDocumentLauncher.launch(mimeTypes));
            }
        } else if (id == R.id.menu_item_save_file) {
            getSaveDialogs().saveCurrent();
        } else if (id == R.id.menu_item_copy_sgf) {
            getGobanViewModel().copySgfToClipboard();
        } else if (id == R.id.menu_item_paste_sgf) {
            getSaveDialogs().confirmSaveThen(this::setPasteCallback);
        } else if (id == R.id.menu_item_screen_shot) {
            showScreenShotDialog();
        } else if (id == R.id.menu_item_share) {
            showShareDialog();
        } else if (id == R.id.menu_item_source) {
            showSource();
        } else if (id == R.id.menu_item_log) {
            showLog();
        } else if (id == R.id.menu_item_preferences) {
            showDialogFragment(PreferencesDialogFragment.newInstance());
        } else {
            // Unhandled items return the superclass result. Every branch above falls through to
            // return true.
            return super.onOptionsItemSelected(menuItem);
        }

        return true;
    }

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
        return this::onRightCommandClick;
    }

    @Override
    protected ListAdapter getRightAdapter() {
        // Drawer rows appear in array order, and onRightCommandClick dispatches by row index. The
        // array and the 0–11 checks there must stay in the same order.
        String[] items = getResources().getStringArray(R.array.viewerRightCommands);
        return new RightDrawerCommandAdapter(getLayoutInflater(), items);
    }

    private void showLog() {
        String log = getGobanViewModel().getSgfText();
        // An empty string is replaced so that showMessage, which ignores empty text, still shows a
        // dialog.
        if (log.length() <= 0) {
            log = "No error";
        }
        showMessage(log);
    }

    private void showMessage(CharSequence message) {
        // Empty text shows no dialog. Nothing is shown either when getContext() returns null.
        if (!TextUtils.isEmpty(message) && getContext() != null) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, ViewerFragment::dismissAlert)
                    .show();
        }
    }

    private static void dismissAlert(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    private void showRecentFiles() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.recent_files);

        // Titles are added in list order, so the index `which` passed to the item click maps
        // directly back to historyList. The list is captured here, so a click uses this snapshot
        // even if History changes later.
        final List<HistoryEntry> historyList = History.getInstance().getEntries();

        if (historyList.isEmpty()) {
            builder.setMessage(R.string.no_recent_files);
        }
        else {
            List<String> items = new ArrayList<>();
            for (HistoryEntry entry : historyList) {
                items.add(entry.getTitle());
            }

            builder.setItems(items.toArray(new String[0]), (dialog, which) -> {
                HistoryEntry entry = historyList.get(which);
                // The entry's file and charset are opened only after the save confirmation
                // completes.
                getSaveDialogs().confirmSaveThen(() -> getGobanViewModel().openFile(entry.getFile(), entry.getCharset()));
            });
        }

        builder.show();
    }

    private void shareText(String text) {
        // Wraps the plain-text share in a chooser. If no activity can handle it, the exception is
        // caught and only logged, so the screen stays open.
        Intent sendIntent = new ShareCompat.IntentBuilder(requireContext())
                .setChooserTitle(R.string.share)
                .setText(text)
                .setType("text/plain")
                .createChooserIntent();
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity found to resolve send intent");
        }
    }

    /**
     * Kept as a field so bindClickListeners attaches this same listener instance to the comment
     * view.
     */
    protected View.OnLongClickListener commentLongClickListener = this::onCommentLongClick;

    private boolean onCommentLongClick(View v) {
        // Returning true only when the dialog is shown consumes the long press. Empty text or a
        // detached fragment returns false and leaves the event unhandled.
        String text = (String) getGobanViewModel().getComment().getValue();
        if (!TextUtils.isEmpty(text) && getContext() != null) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(text)
                    .setPositiveButton(R.string.ok, ViewerFragment::dismissDialog)
                    .setNegativeButton(R.string.share, (dialog, whichButton) -> {
                        shareText(text);
                        dialog.dismiss();
                    })
                    .show();
            return true;
        }
        return false;
    }

    private void showSource() {
        String source = getGame().toString();
        // Sources under one million characters open in SourceFragment; anything longer only shows
        // a toast. For example, a 1,200,000-character game gets the error toast.
        if (source.length() < 1000000) {
            replaceFragment(SourceFragment.newInstance(source), true);
        } else {
            showToast(requireContext().getString(R.string.error_too_large_file));
        }
    }

    private void bindClickListeners() {
        // Each button gets one click handler. Only menuButton and firstButton also take long
        // clicks, which call getEighthNode and getFifthNode, the same calls as right-drawer rows 0
        // and 1.
        binding.button.setOnClickListener(this::onFirstClick);
        binding.settingsButton.setOnClickListener(this::onLastClick);
        binding.lastButton.setOnClickListener(this::onNextClick);
        binding.backButton.setOnClickListener(this::onPreviousClick);
        binding.menuButton.setOnClickListener(this::onToggleClick);
        binding.firstButton.setOnClickListener(this::onCaptureClick);
        binding.forwardButton.setOnClickListener(this::onMoreClick);

        binding.menuButton.setOnLongClickListener(this::onToggleLongClick);
        binding.firstButton.setOnLongClickListener(this::onCaptureLongClick);

        binding.textView2.setOnLongClickListener(commentLongClickListener);
    }

    private void onRightCommandClick(AdapterView<?> parent, View view, int id, long position) {
        // The third parameter, which AdapterView fills with the clicked row position, selects the
        // command. For example, tapping the ninth row gives 8 and toggles autoplay. Any position
        // above 11 throws, so the drawer array must not grow past twelve entries without a
        // matching branch.
        if (id == 0) {
            getBoardModel().getEighthNode();
        } else if (id == 1) {
            getBoardModel().getFifthNode();
        } else if (id == 2) {
            getBoardModel().getFirstNode();
        } else if (id == 3) {
            getBoardModel().getSeventhNode();
        } else if (id == 4) {
            getBoardModel().getNinthNode();
        } else if (id == 5) {
            getBoardModel().getThirdNode();
        } else if (id == 6) {
            getBoardModel().getTenthNode();
        } else if (id == 7) {
            getBoardModel().getFourthNode();
        } else if (id == 8) {
            toggleAutoPlay();
        } else if (id == 9) {
            getGobanViewModel().toggleDrawMoveNumber();
        } else if (id == 10) {
            flipBoard();
        } else if (id == 11) {
            showHistory();
        } else {
            throw new IllegalStateException("No click listener for position " + id);
        }
    }

    // Flipping the board is only supported by this class itself, not by its subclasses
    private void flipBoard() {
        // Compares the exact runtime class, so any subclass instance gets the not-supported toast
        // instead of flipping.
        if (getClass() == ViewerFragment.class) {
            MutableLiveData<Boolean> isReversed =
                    getGobanViewModel().getDirty();
            // When getValue() returns null nothing is flipped.
            if (isReversed.getValue() != null) {
                // Inverts the Boolean held in the LiveData returned by getDirty; for example, true
                // becomes false, and observers of that LiveData are notified.
                boolean value = isReversed.getValue();
                isReversed.setValue(!value);
            }
        } else {
            showToastRes(R.string.error_flip_board_not_supported);
        }
    }

    private void onCaptureClick(View view) {
        getBoardModel().getSecondNode();
    }

    private void onToggleClick(View view) {
        getBoardModel().getSixthNode();
    }

    private void onNextClick(View view) {
        stopAutoPlay();
    }

    private void onPreviousClick(View view) {
        openEditor();
    }

    private void onFirstClick(View view) {
        showAiGame();
    }

    private void onLastClick(View view) {
        showVariations();
    }

    private void onMoreClick(View view) {
        openRightDrawer();
    }

    /**
     * Takes the fragment explicitly, so the launcher lambda and the menu handler call into an
     * instance method through one static entry point.
     */
    private static void openPickedUri(ViewerFragment fragment, Uri uri) {
        fragment.openUri(uri);
    }

    private static void openFile(ViewerFragment fragment) {
        fragment.openFileManager();
    }

    private boolean onToggleLongClick(View view) {
        getBoardModel().getEighthNode();
        // Returning true consumes the long press, so Android does not also deliver the ordinary
        // click to onToggleClick.
        return true;
    }

    private boolean onCaptureLongClick(View view) {
        getBoardModel().getFifthNode();
        return true;
    }

    private static void dismissDialog(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

}
