package net.calvavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static net.calvavio.android.AppRule.dialog;
import static net.calvavio.android.AppRule.press;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.coordinates.AlphanumericLabels;
import app.util.PreferencesUtil;
import net.calvavio.android.pro.ui.file.FileManagerFragment;
import net.calvavio.android.pro.ui.goban.GobanViewModel;
import net.calvavio.android.pro.ui.goban.match.MatchFragment;
import net.calvavio.android.pro.ui.goban.match.RotateTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The match screen's jobs, from the home screen's Match card. Stones are placed the way the two
 * players do with "PutStone" on: black from the touch area below the board, white from the one above.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class MatchTest {

    private MainActivity activity;
    private View board;

    private void open() {
        // The files dir outlives a test: the working record of an earlier test is dropped.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "WorkingRecord.sgf").delete();
        PreferencesUtil.getEditor(RuntimeEnvironment.getApplication()).putBoolean("PutStone", true).commit();
        activity = AppRule.start();
        AppRule.click(activity, R.id.cardViewMatch);
        board = activity.findViewById(R.id.boardView);
    }

    private MatchFragment match() {
        return (MatchFragment) AppRule.top(activity);
    }

    private GobanViewModel goban() {
        return new ViewModelProvider(activity).get(GobanViewModel.class);
    }

    private String record() {
        return match().getGame().toString();
    }

    /** A touch aimed at a point: the finger is a touch area's height away, on the player's side. */
    private void touch(int action, int col, int row, boolean black, long time) {
        float s = goban().getBoardModel().getScaleX();
        float y = board.getTop() + row * s + (black ? activity.findViewById(R.id.bottomTouchAreaView).getHeight()
                : -activity.findViewById(R.id.topTouchAreaView).getHeight());
        ((View) board.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, time, action, board.getLeft() + col * s, y, 0));
        AppRule.idle();
    }

    private void tap(int col, int row, boolean black, long held) {
        touch(MotionEvent.ACTION_DOWN, col, row, black, 0);
        touch(MotionEvent.ACTION_UP, col, row, black, held);
    }

    /** Pixels that differ between two pictures of the board within x0..x1, y0..y1. */
    private static int changed(Bitmap a, Bitmap b, int x0, int x1, int y0, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) for (int x = x0; x < x1; x++) if (a.getPixel(x, y) != b.getPixel(x, y)) n++;
        return n;
    }

    private static ListView list() {
        return AppRule.find(dialog().getWindow().getDecorView(), ListView.class).get(0);
    }

    private void menu(int id) {
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id).isVisible());
        AppRule.menu(activity, id);
    }

    @Test
    public void playersTakeTurnsFromTheirSides() throws Exception {
        open();
        float dp = activity.getResources().getDisplayMetrics().density;
        assertEquals(48 * dp, activity.findViewById(R.id.topTouchAreaView).getHeight(), 1);
        assertEquals(96 * dp, activity.findViewById(R.id.bottomTouchAreaView).getHeight(), 1);
        tap(1, 1, true, 200);
        tap(2, 1, false, 200);
        tap(10, 10, true, 200);
        tap(5, 5, true, 50);
        assertEquals(activity.getString(R.string.touch_longer), ShadowToast.getTextOfLatestToast());
        tap(1, 2, false, 200);
        tap(10, 21, true, 200); // below the board, beside the grid: nothing is placed
        assertTrue(record(), record().endsWith(";B[aa];W[ba];B[jj];W[ab])"));
        // White's captures: in the upside-down text above the board for the top player, and in the panel.
        RotateTextView top = AppRule.find(board.getRootView(), RotateTextView.class).get(0);
        assertEquals("White captured: 1", top.getText().toString());
        assertTrue(top.getBottom() <= board.getTop());
        List<String> panel = new ArrayList<>();
        for (TextView v : AppRule.find(activity.findViewById(R.id.boardInformationMatchFragment), TextView.class)) {
            panel.add(v.getText().toString());
        }
        assertEquals(List.of("Black captured: 0", "", "White captured: 1"), panel);
        // The hand shows whose turn it is: below the touched point for black, turned round above it for white.
        float s = goban().getBoardModel().getScaleX();
        for (boolean black : new boolean[] {true, false}) {
            int row = black ? 5 : 15, x = (int) (10 * s), y = (int) (row * s), c = (int) s;
            Bitmap before = AppRule.draw(board);
            touch(MotionEvent.ACTION_DOWN, 10, row, black, 0);
            Bitmap hover = AppRule.draw(board);
            touch(MotionEvent.ACTION_UP, 10, row, black, 200);
            int below = changed(before, hover, x - c, x + c, y + c, y + 3 * c);
            int above = changed(before, hover, x - c, x + c, y - 3 * c, y - c);
            assertTrue(below + " " + above, black ? below > 3 * above : above > 3 * below);
        }
        assertTrue(record(), record().endsWith(";W[ab];B[je];W[jo])"));
    }

    @Test
    public void menuUndoRedoPassGoTo() throws Exception {
        open();
        // Each move is archived on a background thread, from the record as it is then: one at a time.
        tap(4, 4, true, 200);
        AppRule.awaitArchive(activity);
        tap(16, 16, false, 200);
        AppRule.awaitArchive(activity);
        menu(R.id.menu_item_undo);
        assertTrue(record(), record().endsWith(";B[dd])"));
        menu(R.id.menu_item_redo);
        assertTrue(record(), record().endsWith(";B[dd];W[pp])"));
        menu(R.id.menu_item_pass);
        tap(3, 3, false, 200);
        assertTrue(record(), record().endsWith(";B[dd];W[pp];B[];W[cc])"));
        // Go to: a move number, clamped to the last move.
        for (String[] row : new String[][] {{"1", ";B[dd]"}, {"99", ";W[cc]"}, {"0", ";FF[4]"}}) {
            menu(R.id.menu_item_go_to);
            AppRule.find(dialog().getWindow().getDecorView(), EditText.class).forEach(v -> v.setText(row[0]));
            press(DialogInterface.BUTTON_POSITIVE);
            assertTrue(row[0], match().getGame().getCurrentNode().toString().startsWith(row[1]));
        }
    }

    /** The right drawer, item by item (position, then what the user does and sees). */
    @Test
    public void drawerCommands() throws Exception {
        open();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("sgf", "(;GM[1]SZ[9]PB[Kuro]TR[cc];B[ee])"));
        Object[][] rows = {
            {2, (Runnable) () -> { // paste SGF, then the save-name dialog: cancel
                assertTrue(AppRule.waitFor(() -> record().contains("PB[Kuro]")));
                press(DialogInterface.BUTTON_NEGATIVE);
            }},
            {7, (Runnable) () -> assertFalse(record(), record().contains("TR["))},
            {0, (Runnable) () -> {
                assertTrue(list().getAdapter().getItem(0).toString(), list().getAdapter().getItem(0).toString().contains("Kuro"));
                press(DialogInterface.BUTTON_POSITIVE);
            }},
            {1, (Runnable) () -> assertEquals(record(), clipboard.getPrimaryClip().getItemAt(0).getText().toString())},
            {5, (Runnable) () -> {
                AppRule.pick(1);
                assertTrue(goban().getCoordinates().getValue() instanceof AlphanumericLabels);
            }},
            {6, (Runnable) () -> assertEquals(true, goban().getDrawMoveNumber().getValue())},
            {11, (Runnable) () -> assertEquals(false, goban().getDrawMoveNumber().getValue())},
            {9, (Runnable) () -> { // save: the name dialog, OK
                press(DialogInterface.BUTTON_POSITIVE);
                assertTrue(AppRule.written(() -> match().getGame().getFile(), "PB[Kuro]"));
            }},
            {3, (Runnable) () -> {
                assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FileManagerFragment);
                activity.getOnBackPressedDispatcher().onBackPressed();
                AppRule.idle();
            }},
            {4, (Runnable) () -> assertEquals(Intent.ACTION_OPEN_DOCUMENT,
                    shadowOf(activity).getNextStartedActivityForResult().intent.getAction())},
            {10, (Runnable) () -> { // auto-play from the start (where paste left the record): the move comes by itself
                press(DialogInterface.BUTTON_POSITIVE);
                assertTrue(AppRule.waitFor(() -> match().getGame().getCurrentNode().toString().startsWith(";B[ee]")));
            }},
            {8, (Runnable) () -> { // reset board: the new-board dialog, OK
                press(DialogInterface.BUTTON_POSITIVE);
                assertTrue(record(), record().contains("SZ[19]") && !record().contains("B[ee]"));
            }},
        };
        for (Object[] row : rows) {
            ((ListView) activity.findViewById(R.id.rightDrawer)).performItemClick(null, (Integer) row[0], 0);
            AppRule.idle();
            ((Runnable) row[1]).run();
        }
    }
}
