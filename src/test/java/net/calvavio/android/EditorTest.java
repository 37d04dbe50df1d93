/*
 * Drives the editor through MainActivity under Robolectric as a user would: each test starts the
 * app with AppRule, opens the editor from the home card, then plays moves, picks tools on the mode
 * screen, uses menus, drawers and dialogs, and checks the record's SGF text, toasts and the
 * comment under the board. Board touches are built as MotionEvents at grid points mapped by the
 * board model and sent to the board's parent. Tests that recreate or restart the activity call
 * open again so the activity and view model fields follow the new one.
 */
package net.calvavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static net.calvavio.android.AppRule.dialog;
import static net.calvavio.android.AppRule.dialogText;
import static net.calvavio.android.AppRule.pick;
import static net.calvavio.android.AppRule.press;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.calvavio.android.pro.ui.goban.GobanViewModel;
import net.calvavio.android.pro.ui.goban.editor.EditorFragment;
import net.calvavio.android.pro.ui.goban.editor.ModeFragment;
import net.calvavio.android.pro.ui.goban.viewer.ViewerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The editor's jobs, each from the home screen (Editor card) through the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Replaced by open whenever a test starts or recreates the activity, so the helpers look up
     * views in the current one.
     */
    private MainActivity activity;
    private GobanViewModel goban;

    @Before
    public void openEditor() {
        open(AppRule.start());
    }

    private void open(MainActivity started) {
        activity = started;
        AppRule.click(activity, R.id.cardViewEditor);
        // Fetched from the activity's ViewModelStore once the editor is open; record() reads its
        // game record.
        goban = new ViewModelProvider(activity).get(GobanViewModel.class);
    }

    @Test
    public void newBoardDialogMakesTheChosenBoard() throws Exception {
        menu(R.id.menu_item_new_board);
        // The dialog's content: its first two text fields take the player names, the first bar
        // sets the board size (5 gives SZ[9]) and the second the handicap.
        View view = dialog().findViewById(android.R.id.custom);
        List<EditText> texts = AppRule.find(view, EditText.class);
        texts.get(0).setText("Kuro");
        texts.get(1).setText("Shiro");
        List<SeekBar> bars = AppRule.find(view, SeekBar.class);
        bars.get(0).setProgress(5);
        // The handicap bar is moved one step at a time up to 3, which yields HA[3] and the three
        // black stones.
        for (int i = 1; i <= 3; i++) bars.get(1).setProgress(i);
        AppRule.find(view, SwitchCompat.class).get(0).performClick(); // white first: the third stone's corner
        press(Dialog.BUTTON_POSITIVE);
        String sgf = record();
        for (String s : new String[] {"SZ[9]", "PB[Kuro]", "PW[Shiro]", "HA[3]", "KM[0.0]", "AB[cc][cg][gc]"})
            assertTrue(sgf, sgf.contains(s));
        // With White to play first, (3, 4) becomes W[cd] and the next tap B[dd]; grid numbers map
        // to letters with 1 as a.
        tap(3, 4);
        tap(4, 4);
        assertTrue(record(), record().endsWith(";W[cd];B[dd])"));
    }

    @Test
    public void movesAlternateInsertMakesVariationReplaceForcesAndIllegalIsRefused() {
        tap(3, 3);
        tap(4, 4);
        assertTrue(record(), record().endsWith(";B[cc];W[dd])"));
        // Stepping back to B[cc] and playing elsewhere adds W[ee] as a second variation beside
        // W[dd] instead of replacing it.
        click(R.id.imageButtonPrev);
        tap(5, 5);
        assertTrue(record(), record().endsWith(";B[cc](;W[dd])(;W[ee]))"));
        String before = record();
        tap(3, 3); // Black's stone stands there
        assertEquals(activity.getString(R.string.error_illegal_move), ShadowToast.getTextOfLatestToast());
        assertEquals(before, record());
        tool(0, 2); // "Replace the move": the move goes in with KO, unchecked
        tap(3, 3);
        // The cursor is on W[ee], so the forced B[cc] becomes its child although a stone already
        // stands on cc.
        assertTrue(record(), record().endsWith(";W[ee];KO[]B[cc]))"));
    }

    @Test
    public void passAlternatesAndTheLeftDrawerOpensTheModeScreen() throws Exception {
        click(R.id.imageButtonMoreEdit);
        for (int i = 0; i < 2; i++) { // the drawer slides in as it is drawn
            AppRule.draw(activity.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // A left edge of 0 means the drawer is fully open.
        assertEquals(0, activity.findViewById(R.id.leftDrawer).getLeft());
        // Left drawer item 4 passes, once for each colour, before B[cc] is played; item 0 opens
        // the mode screen.
        leftDrawer(4);
        leftDrawer(4);
        tap(3, 3);
        assertTrue(record(), record().endsWith(";B[];W[];B[cc])"));
        leftDrawer(0);
        assertTrue(top() instanceof ModeFragment);
    }

    @Test
    public void markupToolsMarkAPointALineOrADraggedRectangle() {
        // Tab 1's first eight tools, in order; marks with a colon join two points, so they are
        // dragged from row 1 to row 3.
        String[] marks = {"TR[aa]", "CR[ba]", "MA[ca]", "AR[da:dc]", "TB[ea]", "LN[fa:fc]", "SQ[ga]", "TW[ha]"};
        tap(10, 10);
        for (int i = 0; i < marks.length; i++) {
            tool(1, i);
            // Column i+1 gives letters a to h, so each mark lands on its own point.
            drag(i + 1, 1, i + 1, marks[i].contains(":") ? 3 : 1);
            assertTrue(record(), record().contains(marks[i]));
        }
        modePage(1).get(8).performClick(); // "One point at a time" off: a drag marks a rectangle
        tool(1, 0);
        drag(1, 5, 2, 6);
        // The rectangle from (1, 5) to (2, 6) is added to the triangle at aa as the compressed
        // range ae:bf.
        assertTrue(record(), record().contains("TR[aa][ae:bf]"));
    }

    @Test
    public void labelToolsWriteTheNextLabelOrTheFreeText() {
        tap(10, 10);
        // The first four items of the label page give the next label of their kind, A, a, あ and い
        // in the expected text; the fifth takes its text from the field at index 5.
        for (int i = 0; i < 5; i++) {
            List<View> page = modePage(2);
            page.get(i).performClick();
            if (i == 4) ((EditText) page.get(5)).setText("xy");
            // OK returns from the mode screen to the board with the chosen tool.
            click(R.id.button_ok);
            tap(i + 1, 1);
        }
        assertTrue(record(), record().contains("LB[aa:A][ba:a][ca:あ][da:い][ea:xy]"));
    }

    @Test
    public void setupStonesClearMarkupAndDeleteANode() {
        tap(10, 10);
        // Three setup tools of tab 3: a stone on aa, a white stone on ba, then clearing aa, which
        // the node keeps as AE[aa].
        tool(3, 1);
        tap(1, 1);
        tool(3, 2);
        tap(2, 1);
        tool(3, 0);
        tap(1, 1);
        assertTrue(record(), record().endsWith(";B[jj]AE[aa]AW[ba])"));
        tool(1, 0);
        tap(3, 1);
        tap(4, 1);
        // Delete menu item 0 then removes the mark at the tapped point only, leaving TR[da].
        deleteMenu(0);
        tap(3, 1);
        assertTrue(record(), record().endsWith("TR[da])"));
        // Item 1 clears all of the node's markup.
        deleteMenu(1);
        assertFalse(record(), record().contains("TR"));
        // Item 2 clears the stone tapped at ba, which joins aa in AE.
        deleteMenu(2);
        tap(2, 1);
        assertTrue(record(), record().endsWith(";B[jj]AE[aa][ba])"));
        // Item 3 deletes the node; with several properties it asks first.
        deleteMenu(3);
        assertTrue(dialogText().contains(activity.getString(R.string.dialog_confirm_remove_node)));
        press(Dialog.BUTTON_POSITIVE);
        assertFalse(record(), record().contains("B[jj]"));
    }

    @Test
    public void repeatedOrIncompleteTouchesLeaveTheRecordAsItWas() {
        tap(3, 3);
        tap(4, 4);
        click(R.id.imageButtonPrev);
        String sgf = record();
        tap(4, 4); // the next move's point: the cursor follows it, no second branch
        assertEquals(sgf, record());
        assertTrue(goban.getGameRecord().getCurrentNode().toString().contains("W[dd]"));
        tool(1, 5);
        tap(5, 5); // a line needs a drag
        tool(2, 0);
        tap(6, 6);
        tap(6, 6); // the point has its label already
        assertTrue(record(), record().endsWith(";W[dd]LB[ff:A])"));
        // Left drawer item 5 opens the comment dialog; a comment of blanks only adds no C
        // property.
        leftDrawer(5);
        ((EditText) dialog().findViewById(R.id.editText1)).setText("  ");
        press(Dialog.BUTTON_POSITIVE);
        assertFalse(record(), record().contains("C["));
        click(R.id.imageButtonNext);
        // The tap with tab 0's first tool adds one node, which the delete below removes at once.
        tool(0, 0);
        tap(7, 7);
        deleteMenu(3); // a node with one property goes without a question
        assertTrue(record(), record().endsWith(";W[dd]LB[ff:A])"));
    }

    @Test
    public void putStoneWaitsForTheStayTimeAboveTheFinger() {
        menu(R.id.menu_item_preferences);
        pick(0); // touch method
        pick(0); // hold, then release
        pick(3); // 300 ms
        pick(2); // large space: 1.25 times the strip under the board
        // The strip under the board grows with the chosen space, here to 1.25 times its dimension.
        int margin = activity.findViewById(R.id.bottomTouchAreaView).getHeight();
        assertEquals((int) (activity.getResources().getDimension(R.dimen.TouchAreaBottomMargin) * 1.25f), margin);
        // The finger sits margin pixels under the point; held 100 ms, below the 300 ms stay time,
        // it is refused with a toast, while 400 ms puts B[ee].
        touch(5, 5, margin, 100);
        assertEquals(activity.getString(R.string.touch_longer), ShadowToast.getTextOfLatestToast());
        assertFalse(record(), record().contains(";B["));
        touch(5, 5, margin, 400);
        assertTrue(record(), record().endsWith(";B[ee])"));
    }

    @Test
    public void commentDialogWritesTheComment() {
        tap(3, 3);
        leftDrawer(5);
        ((EditText) dialog().findViewById(R.id.editText1)).setText("a good move");
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(record(), record().endsWith(";B[cc]C[a good move])"));
        // The comment also shows under the board.
        assertTrue(comment().contains("a good move"));
    }

    @Test
    public void gameInfoEditorSavesEveryFieldIntoTheRecord() {
        menu(R.id.menu_item_edit_game_info);
        List<EditText> fields = AppRule.find(activity.findViewById(R.id.scrollView), EditText.class);
        // The 23 fields, in layout order, match the keys below one for one.
        assertEquals(23, fields.size());
        String[] keys = {"PB", "BR", "BT", "PW", "WR", "WT", "HA", "KM", "RE", "GN", "DT", "EV", "RO", "PC", "TM",
                "OT", "ON", "RU", "AN", "US", "SO", "CP", "GC"};
        // HA gets a number; every other field gets t followed by its key.
        for (int i = 0; i < keys.length; i++) fields.get(i).setText(keys[i].equals("HA") ? "2" : "t" + keys[i]);
        // The list pickers: black rank item 0 gives 9p, white rank item 67 gives 50k, komi item 0
        // gives 7.5 and rule item 1 gives Chinese, per the expected text.
        click(R.id.imageButtonEditBlackRank);
        pick(0);
        click(R.id.imageButtonEditWhiteRank);
        pick(67);
        click(R.id.imageButtonEditKomi);
        pick(0);
        click(R.id.imageButtonEditRule);
        pick(1);
        click(R.id.imageButtonEditTime);
        // The time dialog shows hours and minutes fields; its OK writes TM[2400], replacing the
        // typed tTM.
        assertTrue(dialogText().contains(activity.getString(R.string.gameinfo_hours) + "\n")
                && dialogText().contains(activity.getString(R.string.gameinfo_minutes) + "\n"));
        press(Dialog.BUTTON_POSITIVE);
        click(R.id.imageButtonEditResult);
        dialog().findViewById(R.id.radioResign).performClick();
        press(Dialog.BUTTON_POSITIVE);
        // DatePickerDialog months count from 0, so month 0 with day 2 is written as month 01 and
        // day 02.
        click(R.id.imageButtonEditDate);
        ((android.app.DatePickerDialog) dialog()).updateDate(2020, 0, 2);
        press(Dialog.BUTTON_POSITIVE);
        // R.id.button saves every field into the record and returns to the editor.
        click(R.id.button);
        String sgf = record();
        for (String s : new String[] {"PB[tPB]", "BR[9p]", "BT[tBT]", "PW[tPW]", "WR[50k]", "WT[tWT]", "HA[2]", "KM[7.5]",
                "RE[B+R]", "GN[tGN]", "DT[2020-01-02]", "EV[tEV]", "RO[tRO]", "PC[tPC]", "TM[2400]", "OT[tOT]", "ON[tON]",
                "RU[Chinese]", "AN[tAN]", "US[tUS]", "SO[tSO]", "CP[tCP]", "GC[tGC]"})
            assertTrue(s + " in " + sgf, sgf.contains(s));
        assertTrue(top() instanceof EditorFragment);
    }

    @Test
    public void aDatePickedAfterTheScreenTurnsReachesTheGameInfo() {
        // Built through a controller so the activity can be recreated, as a screen turn does,
        // while the date dialog is open.
        ActivityController<MainActivity> turning = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        open(turning.setup().get());
        menu(R.id.menu_item_edit_game_info);
        click(R.id.imageButtonEditDate);
        activity = turning.recreate().get();
        AppRule.idle();
        ((android.app.DatePickerDialog) dialog()).updateDate(2020, 0, 2);
        press(Dialog.BUTTON_POSITIVE);
        List<EditText> fields = AppRule.find(activity.findViewById(R.id.scrollView), EditText.class);
        // Field 10 is the date field, DT in the previous test's order; the new activity shows the
        // date picked in the dialog that outlived the old one.
        assertEquals("2020-01-02", fields.get(10).getText().toString());
    }

    @Test
    public void gameInfoSavedAfterAnUndoReachesTheRoot() throws Exception {
        tap(3, 3);
        gameInfoBlack("Second");
        AppRule.awaitArchive(activity);
        // Undo is pressed only once its button shows, after the background archive has taken both
        // edits.
        assertTrue(AppRule.waitFor(() -> stepButton(true).getVisibility() == View.VISIBLE));
        stepButton(true).performClick();
        AppRule.idle();
        gameInfoBlack("Fourth");
        // After undoing the first info edit, the second still lands in the root node: no ';' comes
        // between the opening and PB.
        assertTrue(record(), record().matches("\\(;[^;]*PB\\[Fourth\\].*"));
    }

    private void gameInfoBlack(String name) {
        menu(R.id.menu_item_edit_game_info);
        AppRule.find(activity.findViewById(R.id.scrollView), EditText.class).get(0).setText(name);
        click(R.id.button);
    }

    @Test
    public void systemBackWhileCountingLeavesNoCountingForTheNextEditor() {
        tap(3, 3);
        menu(R.id.menu_item_count_territory);
        // System back while counting returns home; the editor opened again must show no count
        // result and take moves normally.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRule.idle();
        click(R.id.cardViewEditor);
        assertEquals("", comment());
        tap(4, 4);
        assertTrue(record(), record().endsWith(";W[dd])"));
    }

    @Test
    public void countTerritoryTogglesDeadStonesShowsTheResultAndBackLeavesIt() {
        // Black plays cc and dd, White pp and pq, so White's two stones touch.
        tap(3, 3);
        tap(16, 16);
        tap(4, 4);
        tap(16, 17);
        menu(R.id.menu_item_count_territory);
        String first = comment();
        assertTrue(first, first.contains(activity.getString(R.string.count_quit)));
        // While counting, a tap marks the group at that point dead or alive and changes the
        // result; undo restores the previous one.
        tap(3, 3);
        assertFalse(first.equals(comment()));
        stepButton(true).performClick();
        AppRule.idle();
        assertEquals(first, comment());
        tap(16, 16); // White's two stones die
        assertTrue(comment(), comment().startsWith(activity.getString(R.string.black)));
        tap(16, 17); // and come back to life together
        assertEquals(first, comment());
        AppRule.find(activity.findViewById(R.id.toolbar), ImageButton.class).get(0).performClick(); // the back arrow
        AppRule.idle();
        assertTrue(top() instanceof EditorFragment);
        assertEquals("", comment());
        tap(5, 5);
        // Counting added nothing to the record: the next move simply follows.
        assertTrue(record(), record().endsWith(";B[cc];W[pp];B[dd];W[pq];B[ee])"));
    }

    @Test
    public void undoRedoSurviveARestartAndAnEditorOpenedAgainStartsANewHistory() throws Exception {
        // Built through a controller so the first activity can be destroyed before a new one
        // starts.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        open(first.setup().get());
        tap(3, 3);
        // Each edit is archived on a background thread: the undo button shows once the first is.
        assertTrue(AppRule.waitFor(() -> stepButton(true).getVisibility() == View.VISIBLE));
        tap(4, 4);
        // awaitArchive waits until the background archive holds both moves before undo is pressed.
        AppRule.awaitArchive(first.get());
        stepButton(true).performClick();
        AppRule.idle();
        assertTrue(record(), record().endsWith(";B[cc])"));
        assertTrue(AppRule.waitFor(() -> stepButton(false).getVisibility() == View.VISIBLE));
        stepButton(false).performClick();
        AppRule.idle();
        assertTrue(record(), record().endsWith(";B[cc];W[dd])"));
        first.pause().stop().destroy();
        // A new activity restores the record and the undo history; left drawer item 1 then undoes
        // W[dd].
        open(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get());
        assertTrue(AppRule.waitFor(() -> record().endsWith(";B[cc];W[dd])")));
        assertTrue(AppRule.waitFor(() -> stepButton(true).getVisibility() == View.VISIBLE));
        leftDrawer(1);
        assertTrue(record(), record().endsWith(";B[cc])"));
        // An editor opened again starts a new history, and its buttons follow it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRule.idle();
        click(R.id.cardViewEditor);
        // Going home and into the editor again gives an empty history, so undo hides.
        assertTrue(AppRule.waitFor(() -> stepButton(true).getVisibility() != View.VISIBLE));
        tap(5, 5);
        AppRule.awaitArchive(activity);
        assertTrue(AppRule.waitFor(() -> stepButton(true).getVisibility() == View.VISIBLE));
        stepButton(true).performClick();
        AppRule.idle();
        assertFalse(record(), record().contains("[ee]"));
    }

    @Test
    public void buttonsMoveAndOpenVariationsTheRightDrawerTheViewerAndTheAiSite() {
        tap(3, 3);
        tap(4, 4);
        click(R.id.imageButtonPrev);
        tap(5, 5);
        // A long click on the previous button goes back to the game info node; next then moves to
        // B[cc].
        activity.findViewById(R.id.imageButtonPrev).performLongClick();
        AppRule.idle();
        assertEquals(goban.getGameRecord().getCurrentNode(), goban.getGameRecord().getGameInfoNode());
        click(R.id.imageButtonNext);
        assertTrue(goban.getGameRecord().getCurrentNode().toString().contains("B[cc]"));
        // Row button 7 opens the variation list, in which item 1 is W[ee].
        row(7).performClick();
        AppRule.idle();
        pick(1);
        assertTrue(goban.getGameRecord().getCurrentNode().toString().contains("W[ee]"));
        click(R.id.imageButtonMore);
        // Right drawer item 0 also returns to the game info node.
        shadowOf((ListView) activity.findViewById(R.id.rightDrawer)).performItemClick(0);
        AppRule.idle();
        assertEquals(goban.getGameRecord().getCurrentNode(), goban.getGameRecord().getGameInfoNode());
        aiButton().performClick();
        AppRule.idle();
        // The AI button starts an ACTION_VIEW intent, which Robolectric records instead of
        // starting.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // The viewer opens; the first button of its row, clicked next, leads back to the editor.
        click(R.id.imageButtonViewer);
        assertTrue(top() instanceof ViewerFragment);
        ((ViewGroup) activity.findViewById(R.id.imageButtonPrev).getParent()).getChildAt(0).performClick();
        AppRule.idle();
        assertTrue(top() instanceof EditorFragment);
    }

    // --- helpers ---

    private String record() {
        // The whole record as SGF text, which the assertions match against.
        return goban.getGameRecord().toString();
    }

    /** The comment under the board. */
    private String comment() {
        // The first child of the scroll view holds the comment text.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.scrollView)).getChildAt(0)).getText().toString();
    }

    private Fragment top() {
        return AppRule.top(activity);
    }

    private void menu(int id) {
        AppRule.menu(activity, id);
    }

    private void click(int id) {
        AppRule.click(activity, id);
    }

    /** The row of buttons under the board; undo is its 4th, redo its 5th, variations its 8th. */
    private View row(int index) {
        // The buttons are the siblings of the previous button, indexed from 0.
        return ((ViewGroup) activity.findViewById(R.id.imageButtonPrev).getParent()).getChildAt(index);
    }

    private View stepButton(boolean undo) {
        return row(undo ? 3 : 4);
    }

    private View aiButton() {
        // The AI button is the first child of the fourth view two levels above the button row.
        ViewGroup below = (ViewGroup) ((ViewGroup) row(0).getParent().getParent()).getChildAt(3);
        return below.getChildAt(0);
    }

    private void leftDrawer(int position) {
        shadowOf((ListView) activity.findViewById(R.id.leftDrawer)).performItemClick(position);
        AppRule.idle();
    }

    private void deleteMenu(int which) {
        // Left drawer item 3 opens the delete list; which picks its item.
        leftDrawer(3);
        pick(which);
    }

    /** Opens the mode screen on a tab and gives its page's buttons and fields, in layout order. */
    private List<View> modePage(int tab) {
        // The mode screen opens only when not already on top. Each tab's page is the fragment
        // tagged f plus its index; only radios, checkboxes and text fields are kept, so indexes
        // count those alone.
        if (!(top() instanceof ModeFragment)) click(R.id.imageButtonMode);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        AppRule.idle();
        View page = activity.getSupportFragmentManager().findFragmentByTag("f" + tab).getView();
        List<View> views = new ArrayList<>();
        for (View v : AppRule.find(page, View.class))
            if (v instanceof RadioButton || v instanceof CheckBox || v instanceof EditText) views.add(v);
        return views;
    }

    private void tool(int tab, int radio) {
        // Selects the tool and presses OK, which brings the board back.
        modePage(tab).get(radio).performClick();
        click(R.id.button_ok);
    }

    /** Touches the board at grid point (x, y), 1-based: down, then up after 500 ms. */
    private void tap(int x, int y) {
        drag(x, y, x, y);
    }

    private void drag(int x1, int y1, int x2, int y2) {
        // All events share the down time t; a move event at t+100 is sent only for a drag, and the
        // up comes at t+500.
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, t, t, x1, y1, 0);
        if (x1 != x2 || y1 != y2) touch(MotionEvent.ACTION_MOVE, t, t + 100, x2, y2, 0);
        touch(MotionEvent.ACTION_UP, t, t + 500, x2, y2, 0);
        AppRule.idle();
    }

    /** Holds a finger `below` pixels under point (x, y) for `ms` milliseconds. */
    private void touch(int x, int y, int below, long ms) {
        long t = SystemClock.uptimeMillis();
        // The hold time is the gap between the down and up event times; below shifts the finger
        // under the point.
        touch(MotionEvent.ACTION_DOWN, t, t, x, y, below);
        touch(MotionEvent.ACTION_UP, t, t + ms, x, y, below);
        AppRule.idle();
    }

    private void touch(int action, long down, long time, int x, int y, int below) {
        View board = activity.findViewById(R.id.boardView);
        // Grid points map to board pixels through the board model, offset by the board's position
        // because the event is sent to the board's parent.
        MotionEvent ev = MotionEvent.obtain(down, time, action, board.getLeft() + goban.getBoardModel().mapX(x),
                board.getTop() + goban.getBoardModel().mapY(y) + below, 0);
        ((View) board.getParent()).dispatchTouchEvent(ev);
        // Returns the event to MotionEvent's pool once dispatched.
        ev.recycle();
    }
}
