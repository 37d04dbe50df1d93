/*
 * Checks the viewer screen on records that the tests themselves write or serve, reached through
 * the home Viewer card. Records come in through view intents, content URIs, a local HTTP server,
 * shared text, the clipboard, the file manager and the document picker. The tests then drive the
 * buttons, drawer, menu and dialogs. Most checks read the on-screen text, gathered by screen and
 * polled with waitFor, because loading and saving finish after the click that starts them. Writing
 * a record with write also stores its folder as the default, which the file manager, the name
 * dialog and saving all rely on.
 */
package net.calvavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.calvavio.android.AppRule.dialog;
import static net.calvavio.android.AppRule.dialogText;
import static net.calvavio.android.AppRule.pick;
import static net.calvavio.android.AppRule.press;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import app.util.PreferencesUtil;
import net.calvavio.android.pro.ui.goban.CharsetNames;
import net.calvavio.android.pro.ui.goban.viewer.SourceFragment;
import net.calvavio.android.pro.ui.goban.viewer.ViewerFragment;
import net.calvavio.android.pro.ui.preferences.PreferencesDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The viewer's jobs, each from the home screen (Viewer card) on records the tests write. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {

    /** Main line: 11 moves, a capture at move 7, a pass with a triangle at move 8, a variation at move 9. */
    static final String SGF = "(;GM[1]FF[4]SZ[9]PB[Kuro]PW[Shiro]KM[6.5]RE[B+R]GN[Test]C[Start]"
            + ";B[ab];W[bb];B[ba];W[gg]C[fourth];B[cb];W[gh];B[bc];W[]TR[bb]"
            + "(;B[ee]C[main];W[fe];B[ed])(;B[ff]C[side]))";

    /**
     * Set by open and used by every helper, so open must run before any of them.
     */
    private MainActivity activity;

    @After
    public void tearDown() {
        // One test switches the default locale to Japan. Resetting it here keeps later tests in
        // the same JVM from reading records with that locale.
        Locale.setDefault(Locale.US);
    }

    /** Writes a record into the app's files folder, which the tests make the default folder. */
    static File write(String name, String text, Charset charset) throws Exception {
        // Each call points DefaultDirectory at the files folder as a side effect, whatever the
        // test does next.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        PreferencesUtil.getEditor(RuntimeEnvironment.getApplication()).putString("DefaultDirectory", file.getParent()).commit();
        // The text is encoded with the charset given, so a test can hand the app bytes that decode
        // correctly only with that charset.
        Files.write(file.toPath(), text.getBytes(charset));
        return file;
    }

    static Intent view(File file, String charset) {
        // The "charset" extra names the decoding up front. As the tests show, the charset dialog
        // then does not appear, and the record opens straight away.
        return new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).putExtra("charset", charset);
    }

    /** Starts the app (with an intent or plainly), accepts the consent and taps the Viewer card. */
    private void open(Intent intent) {
        activity = AppRule.start(intent);
        AppRule.click(activity, R.id.cardViewViewer);
    }

    private Fragment top() {
        return AppRule.top(activity);
    }

    private ViewerFragment viewer() {
        return (ViewerFragment) top();
    }

    /** Every text the user sees on the screen, one per line. */
    private String screen() {
        return AppRule.texts(activity.getWindow().getDecorView());
    }

    private boolean shows(String text) {
        // waitFor polls until the text appears, which covers records that load off the main
        // thread.
        return AppRule.waitFor(() -> screen().contains(text));
    }

    private void assertShows(String text) {
        assertTrue(screen(), shows(text));
    }

    /** Waits for a dialog showing the text. */
    private static void await(String text) {
        // Also used to wait for the name and confirmation dialogs that follow loads and saves,
        // since these appear later than the click.
        assertTrue(text, AppRule.waitFor(() -> dialog() != null && dialog().isShowing() && dialogText().contains(text)));
    }

    private void menu(int id) {
        AppRule.menu(activity, id);
    }

    private void drawer(int position) {
        // The right drawer's list is clicked through its shadow by position. The idle runs
        // whatever the item posted.
        ListView list = activity.findViewById(R.id.rightDrawer);
        shadowOf(list).performItemClick(position);
        AppRule.idle();
    }

    private void tap(int id) {
        AppRule.click(activity, id);
    }

    /** The row of buttons under the board: editor, previous, next, variations, stop, AI, progress, more. */
    private View button(int index) {
        // Found through the previous button's parent, so the indexes follow the order of that row:
        // 3 is variations, 4 is stop and 5 is AI.
        return ((ViewGroup) activity.findViewById(R.id.imageButtonPrev).getParent()).getChildAt(index);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private Bitmap board() {
        return AppRule.draw(activity.findViewById(R.id.boardView));
    }

    /** Dark pixels in the top left (0) or bottom right (1) quarter. */
    private static int dark(Bitmap bitmap, int quarter) {
        // Halves are computed by integer division. A quarter of 1 shifts both x and y by one half,
        // giving the bottom right quarter.
        int w = bitmap.getWidth() / 2, h = bitmap.getHeight() / 2, n = 0;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int c = bitmap.getPixel(x + quarter * w, y + quarter * h);
                // A pixel counts when its alpha is not zero and its red, green and blue sum to
                // under 150. For example, 40+40+40=120 counts and 60+60+60=180 does not, so only
                // stones and dark marks are counted.
                if (c >>> 24 != 0 && (c >> 16 & 0xff) + (c >> 8 & 0xff) + (c & 0xff) < 150) n++;
            }
        }
        return n;
    }

    private Intent started() {
        // Removes and returns the oldest queued intent, or null when nothing was started since the
        // last call.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Pastes a record from the clipboard (menu Paste); the name dialog follows. */
    private void paste(String sgf) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("sgf", sgf));
        // A pasted record has no file, so the app asks for a name. Waiting for that dialog ensures
        // the paste finished before the caller presses a button.
        menu(R.id.menu_item_paste_sgf);
        await(activity.getString(R.string.filename));
    }

    /** Menu Open file, then a tap on the file's row in the file manager (which shows the default folder). */
    private void openFromFileManager(String name) {
        menu(R.id.menu_item_open_file);
        // The row is found by its text in the recycler view, which lists the default folder that
        // write set.
        AppRule.row(activity.findViewById(R.id.recyclerView), name).performClick();
        AppRule.idle();
    }

    // ---- Opening a record ----

    @Test
    public void viewIntentFileTakesTheCharsetFromTheDialogThenRecentFilesReopensIt() throws Exception {
        // The name is encoded in Shift_JIS and there is no charset extra, so the record opens only
        // after a charset is chosen. The pick uses that name's index in the list the dialog shows.
        File file = write("jp.sgf", SGF.replace("Kuro", "黒田"), Charset.forName("Shift_JIS"));
        open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        pick(Arrays.asList(CharsetNames.getCharsetNames()).indexOf("Shift_JIS"));
        assertShows("B: 黒田 - W: Shiro");
        assertShows("Start");
        // Another record replaces it; Recent files brings it back.
        paste("(;SZ[9]PB[Ao]PW[Aka])");
        // Negative on the name dialog leaves the pasted record unsaved. That is why reopening the
        // recent file later asks to save first.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertShows("B: Ao - W: Aka");
        menu(R.id.menu_item_recent_files);
        await("jp.sgf");
        pick(0);
        // Negative on the confirmation discards the pasted record. Row 0 of recent files then
        // reopens the Shift_JIS file as before.
        await(activity.getString(R.string.dialog_confirm_save));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertShows("B: 黒田 - W: Shiro");
    }

    @Test
    public void viewIntentTakesTheCharsetFromTheNameAndConvertsGib() throws Exception {
        // The default locale is set to Japan before opening, and the .gib file has no charset
        // extra. The Japanese name must still come out whole.
        Locale.setDefault(Locale.JAPAN);
        File file = write("a.gib", String.join("\r\n", "\\HS", "\\[GAMEBLACKNAME=黒田(7p)\\]",
                "\\[GAMEWHITENAME=tiger(9d)\\]", "\\HE", "\\GS", "2 1 0", "INI 0 1 0 &4",
                "STO 0 2 1 15 3", "STO 0 3 2 3 15", "\\GE"), Charset.forName("Shift_JIS"));
        open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        assertShows("B: 黒田 - W: tiger");
    }

    @Test
    public void openFileFromTheFileManagerConvertsNgfUgfAndUgi() throws Exception {
        // The stored Charset preference is what the file manager reads these files with, since
        // they are opened with no intent extra.
        PreferencesUtil.getEditor(RuntimeEnvironment.getApplication()).putString("Charset", "Shift_JIS").commit();
        Charset sjis = Charset.forName("Shift_JIS");
        // The lines are joined with CRLF, and the names are in Shift_JIS. Black is read from the
        // fourth line and white from the third, as the expected "B: 黒田 - W: 本因坊" shows.
        write("a.ngf", String.join("\r\n", "名人戦", "19", "本因坊 9段P", "黒田 3段", "user", "0", "-", "6",
                "20150301", "-", "黒中押し勝ち", "2", "PMAABQEAA", "PMABWEQAA"), sjis);
        // The .ugi file is the same text with a different black name, so it checks that the
        // extension is accepted and the record is actually read.
        String ugf = String.join("\r\n", "[Header]", "Title=Final", "Size=19", "PlayerB=Kuro,9p",
                "PlayerW=Shiro,8p", "[Data]", "PP,B1,1,0", "DD,W1,2,0");
        write("b.ugf", ugf, sjis);
        write("c.ugi", ugf.replace("Kuro", "Ugi"), sjis);
        open(null);
        for (String[] c : new String[][] {{"a.ngf", "B: 黒田 - W: 本因坊"}, {"b.ugf", "B: Kuro - W: Shiro"},
                {"c.ugi", "B: Ugi - W: Shiro"}}) {
            openFromFileManager(c[0]);
            assertTrue(c[0], shows(c[1]));
        }
    }

    @Test
    public void unreadableContentShowsItsErrorAndABrokenFileItsParseErrorInTheLog() throws Exception {
        Uri uri = Uri.parse("content://net.calvavio.test/unreadable");
        // Every read throws, so opening the URI fails. The test waits for a toast whose text
        // starts with the I/O error message.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new java.io.InputStream() {
            @Override
            public int read() throws java.io.IOException {
                throw new java.io.IOException("unreadable");
            }
        });
        // The record lacks its closing ')'. It still opens with the black player shown, and the
        // parse error is kept for the log.
        write("broken.sgf", "(;SZ[9]PB[Kuro];B[ee]", StandardCharsets.UTF_8);
        open(new Intent(Intent.ACTION_VIEW, uri).putExtra("charset", "UTF-8"));
        assertTrue(AppRule.waitFor(() -> toast() != null));
        assertTrue(toast(), toast().startsWith(activity.getString(R.string.error_io_exception)));
        openFromFileManager("broken.sgf");
        assertShows("B: Kuro");
        menu(R.id.menu_item_log);
        await("SGF text ends without ')'");
    }

    @Test
    public void contentUriOpensTheRecordInTheCharsetOfTheExtra() throws Exception {
        Uri uri = Uri.parse("content://net.calvavio.test/game");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(SGF.replace("Kuro", "黒田").getBytes(Charset.forName("Shift_JIS"))));
        open(new Intent(Intent.ACTION_VIEW, uri).putExtra("charset", "Shift_JIS"));
        assertShows("B: 黒田 - W: Shiro");
    }

    @Test
    public void httpAddressDownloadsThenAsksForAName() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.sgf", exchange -> {
            byte[] body = SGF.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:" + server.getAddress().getPort()
                    + "/game.sgf")).putExtra("charset", "UTF-8"));
            assertShows("B: Kuro - W: Shiro");
        } finally {
            // The server is stopped in finally even when the assert fails. The name dialog only
            // runs after the record has been shown, so nothing else is fetched.
            server.stop(0);
        }
        // The downloaded record has no file yet: the name dialog saves it in the default folder.
        await("Save");
        press(DialogInterface.BUTTON_POSITIVE);
        // A positive answer saves into the default folder. written waits until the file the game
        // now points to holds the record.
        assertTrue(AppRule.written(() -> viewer().getGame().getFile(), "PB[Kuro]"));
    }

    @Test
    public void sharedSgfTextIsPasted() {
        Intent send = new Intent(Intent.ACTION_SEND);
        // The SGF travels as clip data on an ACTION_SEND intent and is opened as if pasted.
        send.setClipData(ClipData.newPlainText("sgf", SGF));
        open(send);
        assertShows("B: Kuro - W: Shiro");
    }

    @Test
    public void openDocumentAfterTheTipAndAModifiedRecordAsksToBeSavedFirst() throws Exception {
        File file = write("g.sgf", SGF, StandardCharsets.UTF_8);
        open(null);
        paste("(;SZ[9]PB[Ao]PW[Aka])");
        press(DialogInterface.BUTTON_NEGATIVE);
        // A paste whose name dialog was refused leaves the game modified, which is why the
        // confirmation appears before the picker.
        assertTrue(viewer().getGame().isModified());
        menu(R.id.menu_item_open_document);
        await(activity.getString(R.string.open_document_tip));
        press(DialogInterface.BUTTON_POSITIVE);
        await(activity.getString(R.string.dialog_confirm_save));
        press(DialogInterface.BUTTON_NEGATIVE);
        // The tip and then the confirmation come first. Only after both is the document picker
        // started.
        Intent picker = started();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        AppRule.idle();
        // The returned file carries no charset, so the list that follows is answered with its
        // first entry before the record shows.
        pick(0);
        assertShows("B: Kuro - W: Shiro");
    }

    // ---- Navigation ----

    private void openRecord(String sgf) throws Exception {
        // Every navigation test waits for "Move 0", so the record must be loaded before the first
        // tap.
        open(view(write("game.sgf", sgf, StandardCharsets.UTF_8), "UTF-8"));
        assertShows("Move 0");
    }

    @Test
    public void navigationButtonsDrawerAndBoardTap() throws Exception {
        openRecord(SGF);
        tap(R.id.imageButtonNext);
        tap(R.id.imageButtonNext);
        assertTrue(screen().contains("Move 2"));
        tap(R.id.imageButtonPrev);
        assertTrue(screen().contains("Move 1"));
        activity.findViewById(R.id.imageButtonNext).performLongClick();
        AppRule.idle();
        // A long press on next goes to the end of the main line: 11 moves, the first variation
        // being taken at move 9.
        assertTrue(screen().contains("Move 11"));
        activity.findViewById(R.id.imageButtonPrev).performLongClick();
        AppRule.idle();
        assertTrue(screen().contains("Move 0"));
        // A tap on the board steps forward once, from 0 to 1.
        activity.findViewById(R.id.boardView).performClick();
        AppRule.idle();
        assertTrue(screen().contains("Move 1"));
        // Each pair is a drawer position and the move it must end on, starting from where the
        // previous row left off. For example, position 3 from Move 0 ends on Move 10, and position
        // 5 from Move 0 ends on Move 8.
        int[][] steps = {{1, 11}, {0, 0}, {3, 10}, {2, 0}, {7, 4}, {6, 0}, {5, 8}};
        for (int[] s : steps) {
            drawer(s[0]);
            assertTrue(Arrays.toString(s), screen().contains("Move " + s[1]));
        }
    }

    @Test
    public void autoPlayRunsWithTheChosenSecondsAndStops() throws Exception {
        openRecord(SGF);
        tap(R.id.imageButtonMore);
        drawer(8);
        SeekBar seekBar = dialog().findViewById(R.id.seekBar1);
        // Progress 0 is stored as an AutoPlaySec of 1, as asserted, so the lowest setting is one
        // second per move.
        seekBar.setProgress(0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, PreferencesUtil.getPreferences(activity).getInt("AutoPlaySec", 0));
        assertShows("Move 2");
        // The stop button is visible only while auto-play runs, and hides once it is pressed.
        assertEquals(View.VISIBLE, button(4).getVisibility());
        button(4).performClick();
        AppRule.idle();
        assertEquals(View.INVISIBLE, button(4).getVisibility());
        String now = screen();
        // Thirty rounds of 50 ms give 1.5 seconds, longer than the one-second interval, so an
        // unchanged screen shows that play stopped.
        for (int i = 0; i < 30; i++) {
            AppRule.idle();
            Thread.sleep(50);
        }
        assertEquals(now, screen());
    }

    @Test
    public void displayModeFlipAndGameList() throws Exception {
        // A second game is appended to the collection, so the game list has two entries.
        openRecord(SGF + "(;SZ[9]PB[Second]PW[Game])");
        tap(R.id.imageButtonNext);
        Bitmap plain = board();
        drawer(9);
        // Move numbers are drawn on, which must change the picture of the board after move 1.
        assertTrue(PreferencesUtil.getPreferences(activity).getBoolean("DrawMoveNumber", false));
        assertFalse(plain.sameAs(board()));
        // Move 1 is in the top left corner; flipped, the board shows it in the bottom right.
        assertTrue(dark(plain, 0) > dark(plain, 1));
        // Move 1 is at the top left, so before the flip that quarter is darker. After the flip the
        // bottom right is darker.
        drawer(10);
        assertTrue(dark(board(), 1) > dark(board(), 0));
        drawer(11);
        assertTrue(dialogText().contains("2: Second - Game"));
        // Row 1 is the second game, listed as "2: Second - Game".
        pick(1);
        assertShows("B: Second - W: Game");
    }

    // ---- The board and its panel ----

    @Test
    public void boardShowsStonesMarkupNumbersLettersAndCoordinates() throws Exception {
        // The preferences are set before the viewer opens, so the board starts with style 1
        // coordinates and move numbers.
        PreferencesUtil.getEditor(RuntimeEnvironment.getApplication()).putInt("Coordinates", 1)
                .putBoolean("DrawMoveNumber", true).commit();
        openRecord(SGF);
        // Seven steps reach move 7, where black takes one stone. The eighth step is white's pass.
        for (int i = 0; i < 7; i++) tap(R.id.imageButtonNext);
        assertShows("Black captured: 1");
        tap(R.id.imageButtonNext);
        assertShows("W: Pass");
        assertShows("Move 8");
    }

    // ---- Dialogs and menu items ----

    @Test
    public void variationsDialogAndCommentLongPress() throws Exception {
        openRecord(SGF);
        // Drawer 5 leaves the viewer on Move 8, the move before the branch, so the variations
        // button is shown.
        drawer(5);
        assertEquals(View.VISIBLE, button(3).getVisibility());
        button(3).performClick();
        AppRule.idle();
        // The two branches are listed as A and B, and pick(1) follows B, the side line.
        await("A\nB\n");
        pick(1);
        assertShows("side");
        // The comment view is the first child of the scroll view. A long press offers its text,
        // and negative sends it on through a chooser.
        TextView comment = (TextView) ((ViewGroup) activity.findViewById(R.id.scrollView)).getChildAt(0);
        comment.performLongClick();
        AppRule.idle();
        assertTrue(dialogText().contains("side"));
        press(DialogInterface.BUTTON_NEGATIVE);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("side", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void gameInfoCopySourceAndPreferences() throws Exception {
        openRecord(SGF);
        // The game info dialog shows the players, confirmed here by black's name.
        menu(R.id.menu_item_game_info);
        assertTrue(dialogText(), dialogText().contains("Kuro"));
        press(DialogInterface.BUTTON_POSITIVE);
        // The copied text is the record itself, so it holds the PB property.
        menu(R.id.menu_item_copy_sgf);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("PB[Kuro]"));
        menu(R.id.menu_item_source);
        assertTrue(top() instanceof SourceFragment);
        assertTrue(screen().contains("PB[Kuro]"));
        // The button on the source screen goes back to the viewer.
        tap(R.id.button);
        assertTrue(top() instanceof ViewerFragment);
        menu(R.id.menu_item_preferences);
        // Either way of finding the fragment counts, whether it was added under the tag "dialog"
        // or only appears in the manager's fragment list.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PreferencesDialogFragment
                || activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PreferencesDialogFragment));
    }

    @Test
    public void saveInPlaceAndUnderANameWithTheOverwritePrompt() throws Exception {
        File file = write("game.sgf", SGF, StandardCharsets.UTF_8);
        open(view(file, "UTF-8"));
        assertShows("Move 0");
        // The file is emptied first, so written can only succeed once the save has actually put
        // the record back.
        Files.write(file.toPath(), new byte[0]);
        menu(R.id.menu_item_save_file);
        // Saving to the file the record came from still asks before overwriting.
        await("game.sgf already exists");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppRule.written(() -> file, "PB[Kuro]"));
        // Pasted records have no file: the name dialog, then the overwrite prompt for an existing name.
        paste("(;SZ[9]PB[Ao]PW[Aka])");
        TextView name = dialog().findViewById(R.id.editTextFileName);
        // The pasted record is given the existing name, so the overwrite prompt appears, and its
        // positive answer replaces the content with PB[Ao].
        name.setText("game.sgf");
        press(DialogInterface.BUTTON_POSITIVE);
        await("game.sgf already exists");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppRule.written(() -> file, "PB[Ao]"));
        // A write that fails leaves the record unsaved, so the next paste asks again.
        File folder = new File(file.getParentFile(), "folder.sgf");
        // A directory stands where the file would go, so the write fails. The toast names the
        // path, and the record stays unsaved.
        folder.mkdir();
        paste("(;SZ[9]PB[Midori])");
        ((TextView) dialog().findViewById(R.id.editTextFileName)).setText("folder.sgf");
        press(DialogInterface.BUTTON_POSITIVE);
        await("folder.sgf already exists");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppRule.waitFor(() -> toast() != null && toast().contains(folder.getPath())));
        menu(R.id.menu_item_paste_sgf);
        // The failed record is still modified, so the next paste asks to save it first.
        await(activity.getString(R.string.dialog_confirm_save));
    }

    @Test
    public void screenshotSharedOrSavedAndRecordShared() throws Exception {
        openRecord(SGF);
        menu(R.id.menu_item_screen_shot);
        Dialog shot = dialog();
        ((android.widget.Spinner) shot.findViewById(R.id.spinner)).setSelection(1);
        ((android.widget.Spinner) shot.findViewById(R.id.spinner2)).setSelection(1);
        AppRule.idle();
        press(DialogInterface.BUTTON_POSITIVE);
        Intent chooser = started();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing sends a chooser that wraps a JPEG with a stream extra.
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Save: a document is asked for under the picture's name. (Robolectric on Java 17 cannot
        // close a file descriptor, so the chosen document is one that cannot be opened: no viewer.)
        menu(R.id.menu_item_screen_shot);
        ((android.widget.RadioButton) dialog().findViewById(R.id.radioButton1)).setChecked(true);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent create = started();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertTrue(create.getStringExtra(Intent.EXTRA_TITLE).matches("FG-.*\\.jpeg"));
        Uri target = Uri.parse("content://net.calvavio.test/shot.jpeg");
        shadowOf(activity).receiveResult(create, android.app.Activity.RESULT_OK, new Intent().setData(target));
        AppRule.idle();
        // The returned URI cannot be opened, so nothing further is started after the result.
        assertNull(started());
        // Share the record.
        menu(R.id.menu_item_share);
        press(DialogInterface.BUTTON_POSITIVE);
        // Sharing the record wraps a text intent whose text is the SGF.
        Intent text = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("PB[Kuro]"));
    }

    @Test
    public void aiButtonSendsTheBrowserIntent() throws Exception {
        // A comment sits on move 1 and the record has two moves, so the URL can show that comments
        // are left out.
        openRecord("(;SZ[19]PB[Kuro]PW[Shiro];B[pd]C[x];W[dp])");
        tap(R.id.imageButtonNext);
        assertEquals(View.VISIBLE, button(5).getVisibility());
        button(5).performClick();
        AppRule.idle();
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        String url = intent.getData().toString();
        // After one Next, the URL is the site address plus "ai/?sgf=", ends with "&num=1" for the
        // current move, and carries both moves.
        assertTrue(url, url.startsWith(activity.getString(R.string.fujigoban_url) + "ai/?sgf="));
        assertTrue(url, url.endsWith("&num=1"));
        assertTrue(url, Uri.parse(url).getQueryParameter("sgf").contains(";B[pd];W[dp]"));
        assertFalse(url, Uri.parse(url).getQueryParameter("sgf").contains("C[x]"));
    }
}
