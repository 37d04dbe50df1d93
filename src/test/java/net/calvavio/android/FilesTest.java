/*
 * Robolectric tests that drive the app's file manager, folder chooser and zip extraction through
 * real views, dialogs and toasts. Each test writes fixture files under the app's files dir in
 * kifu/, starts MainActivity through AppRule and reaches the file manager from the viewer card's
 * menu. Helpers read the recycler rows, long-press for context menus and click dialog buttons with
 * AppRule.press. Robolectric keeps the latest dialog and toast as shared static state, so some
 * checks reset it first. Zip tests build archives with zip() and extract them from a file row, a
 * content uri or a local HTTP server, waiting on background work with AppRule.waitFor.
 */
package net.calvavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static net.calvavio.android.AppRule.press;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import net.calvavio.android.pro.ui.file.DirectoryChooserFragment;
import net.calvavio.android.pro.ui.file.FileManagerFragment;
import net.calvavio.android.pro.ui.goban.CharsetNames;
import net.calvavio.android.pro.ui.goban.viewer.ViewerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The file manager, the folder chooser and zip extraction, each from the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilesTest {

    /** A file in the app's kifu folder, written when text is given. */
    static File kifu(String path, String text) throws Exception {
        // The path is resolved under getFilesDir()/kifu, so "games/a.sgf" lands in a subfolder;
        // the parents are made so nested fixtures can be written before the app starts.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kifu/" + path);
        file.getParentFile().mkdirs();
        // With null text the file is only located, not created, which the tests use to check
        // whether the app moved, kept or removed a file.
        if (text != null) Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Decodes as UTF-8, the charset kifu and zip write with, so contents compare directly with the
     * literal strings.
     */
    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * The steps follow the app's own path: the viewer card is clicked first, then the open-file
     * item of the menu.
     */
    private static MainActivity openFileManager() {
        MainActivity activity = AppRule.start();
        AppRule.click(activity, R.id.cardViewViewer);
        AppRule.menu(activity, R.id.menu_item_open_file);
        return activity;
    }

    /**
     * Labels come back as AppRule.rows reads them; folders show in brackets, as in "[games]".
     */
    private static List<String> rows(MainActivity activity) {
        return AppRule.rows(activity.findViewById(R.id.recyclerView));
    }

    private static View row(MainActivity activity, String name) {
        return AppRule.row(activity.findViewById(R.id.recyclerView), name);
    }

    private static void tap(MainActivity activity, String name) {
        // Idling after the click lets the posted work run before the next assertion reads the
        // list.
        row(activity, name).performClick();
        AppRule.idle();
    }

    /** Long-presses a row and picks an item of its context menu. */
    private static void menu(MainActivity activity, String name, int item) {
        // The long press opens the context menu as an AlertDialog whose list items are MenuItems.
        row(activity, name).performLongClick();
        AppRule.idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Every item with a matching id is clicked; if none matches, nothing is clicked and the
        // dialog stays open.
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == item) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
        AppRule.idle();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Takes the first view of the type; an empty result makes get(0) throw, failing the test.
        return AppRule.find(root, type).get(0);
    }

    private static boolean shows(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches by its
        // characters.
        return AppRule.find(root, TextView.class).stream().anyMatch(v -> text.contentEquals(v.getText()));
    }

    @Test
    public void browseOpensFoldersAndRecords() throws Exception {
        kifu("games/a.sgf", ViewerTest.SGF);
        kifu("b.sgf", ViewerTest.SGF);
        // notes.txt is written but absent from the expected rows, so the list leaves it out.
        kifu("notes.txt", "x");
        // A last-modified time of 1000 ms makes a0.sgf the oldest, so it sorts first by name but
        // last by date.
        kifu("a0.sgf", ViewerTest.SGF).setLastModified(1000);
        MainActivity activity = openFileManager();
        assertEquals(FileManagerFragment.class, AppRule.top(activity).getClass());
        // The default order puts folders first, then files by name.
        assertEquals(List.of("[games]", "a0.sgf", "b.sgf"), rows(activity));
        // The sort bar: by date, newest first.
        find(activity.findViewById(R.id.fragment3), Spinner.class).setSelection(1);
        // b.sgf was written just now and a0.sgf was dated 1000 ms, so newest-first swaps them.
        assertEquals(List.of("[games]", "b.sgf", "a0.sgf"), rows(activity));
        tap(activity, "[games]");
        assertEquals(List.of("a.sgf"), rows(activity));
        // Up, in the storage selector above the list.
        find(activity.findViewById(R.id.fragment), ImageButton.class).performClick();
        AppRule.idle();
        assertEquals(List.of("[games]", "b.sgf", "a0.sgf"), rows(activity));
        // The hint, and a search by name.
        AppRule.menu(activity, R.id.menu_item_hint);
        assertEquals(activity.getString(R.string.file_list_hint), ShadowToast.getTextOfLatestToast());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_action_search).getActionView();
        // Submitting "gam" filters the rows down to the games folder.
        search.setQuery("gam", true);
        AppRule.idle();
        assertEquals(List.of("[games]"), rows(activity));
        // Clearing without submitting brings the full list back before the folder is tapped again.
        search.setQuery("", false);
        tap(activity, "[games]");
        tap(activity, "a.sgf");
        // The record opens asynchronously; the header text comes from the player names in
        // ViewerTest.SGF.
        assertTrue(AppRule.waitFor(() -> AppRule.top(activity) instanceof ViewerFragment && shows(activity.getWindow().getDecorView(), "B: Kuro - W: Shiro")));
    }

    @Test
    public void storageSelectorListsAndOpensTheStorages() throws Exception {
        // Index 0 of getExternalFilesDirs is the primary external files dir, which the selector
        // labels with "-1".
        File external = RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0];
        Files.write(new File(external, "ext.sgf").toPath(), ViewerTest.SGF.getBytes(StandardCharsets.UTF_8));
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        new File(downloads, "fujigoban").mkdirs();
        Files.write(new File(downloads, "fujigoban/pub.sgf").toPath(), ViewerTest.SGF.getBytes(StandardCharsets.UTF_8));
        MainActivity activity = openFileManager();
        Spinner spinner = find(activity.findViewById(R.id.fragment), Spinner.class);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) labels.add(spinner.getItemAtPosition(i).toString());
        assertEquals(List.of(activity.getString(R.string.current_directory), activity.getString(R.string.default_folder),
                activity.getString(R.string.storage_internal), activity.getString(R.string.storage_external) + "-1",
                activity.getString(R.string.storage_public)), labels);
        // Index 3 is the external storage in the label list above, so only ext.sgf shows.
        spinner.setSelection(3);
        assertEquals(List.of("ext.sgf"), rows(activity));
        // Index 4 is public storage, which lists the fujigoban folder under Downloads.
        spinner.setSelection(4);
        assertEquals(List.of("pub.sgf"), rows(activity));
    }

    @Test
    public void contextMenuArchivesRenamesDeletesAndShares() throws Exception {
        kifu("a.sgf", ViewerTest.SGF);
        kifu("b.sgf", ViewerTest.SGF);
        kifu("c.sgf", ViewerTest.SGF);
        kifu("d.gib", "x");
        MainActivity activity = openFileManager();
        // Archive: into archive/<year>/.
        menu(activity, "a.sgf", R.id.menu_item_archive);
        // The year is taken the same way the archive step uses, and null text only locates the
        // file.
        File archived = kifu("archive/" + Calendar.getInstance().get(Calendar.YEAR) + "/a.sgf", null);
        assertTrue(archived.exists());
        assertEquals(activity.getString(R.string.moved_template, "[archive]"), ShadowToast.getTextOfLatestToast());
        assertFalse(kifu("a.sgf", null).exists());
        assertEquals(List.of("[archive]", "b.sgf", "c.sgf", "d.gib"), rows(activity));
        // Rename: an empty name and ../ are refused; an existing name asks first.
        for (String name : new String[] {"", "../x.sgf", "c.sgf", "e.sgf"}) {
            // The loop runs four attempts on b.sgf: "" and "../x.sgf" are refused, "c.sgf" asks to
            // overwrite and is declined, and only "e.sgf" renames it, so b.sgf is still there for
            // each long press until the last.
            menu(activity, "b.sgf", R.id.menu_item_rename);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextFileName)).setText(name);
            press(DialogInterface.BUTTON_POSITIVE);
            if (name.equals("c.sgf")) press(DialogInterface.BUTTON_NEGATIVE);
        }
        assertEquals(List.of("[archive]", "c.sgf", "d.gib", "e.sgf"), rows(activity));
        // Delete asks first.
        menu(activity, "c.sgf", R.id.menu_item_delete);
        // Declining the confirmation keeps c.sgf on disk.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(kifu("c.sgf", null).exists());
        menu(activity, "c.sgf", R.id.menu_item_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("[archive]", "d.gib", "e.sgf"), rows(activity));
        // Share: only .sgf files.
        menu(activity, "d.gib", R.id.menu_item_share);
        // The error for a non-.sgf file is shown as the message of an alert dialog.
        assertEquals(activity.getString(R.string.error_only_sgf_file_is_supported), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        menu(activity, "e.sgf", R.id.menu_item_share);
        // The share dialog's positive button starts a chooser that wraps the ACTION_SEND intent in
        // EXTRA_INTENT.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("e.sgf", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backupIsRemindedKeptLocallyOrExported() throws Exception {
        // Six records give more than five rows, one of the reminder's two conditions.
        for (int i = 0; i < 6; i++) kifu(i + ".sgf", ViewerTest.SGF);
        MainActivity activity = openFileManager();
        // Over 5 rows and no backup in 30 days: the reminder; OK opens the backup dialog.
        assertEquals(activity.getString(R.string.dialog_ask_backup), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The first press accepts the reminder, the second confirms the backup dialog with its
        // default, local choice.
        press(DialogInterface.BUTTON_POSITIVE);
        press(DialogInterface.BUTTON_POSITIVE);
        File cache = activity.getCacheDir();
        // The backup runs in the background, so the test waits for its toast.
        assertTrue(AppRule.waitFor(() -> activity.getString(R.string.backup_saved).equals(ShadowToast.getTextOfLatestToast())));
        File[] zips = cache.listFiles((dir, name) -> name.startsWith("fujigoban-backup-"));
        assertEquals(1, zips.length);
        try (ZipFile zip = new ZipFile(zips[0])) {
            // At least the six fixtures are in the zip; it may hold more entries.
            assertTrue(zip.size() >= 6);
        }
        assertTrue(zips[0].delete());
        // Export: the zip goes into the document chosen.
        ShadowToast.reset();
        AppRule.menu(activity, R.id.menu_item_backup);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radioButton2)).setChecked(true);
        // With radioButton2 checked, the backup is exported through a document the user creates.
        press(DialogInterface.BUTTON_POSITIVE);
        // The create-document request starts after background work, so it is polled for.
        assertTrue(AppRule.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        File target = new File(activity.getFilesDir(), "exported.zip");
        try {
            // Answering with a file uri makes the app write the zip to files/exported.zip.
            shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        } catch (RuntimeException hostOnly) {
            // On JDK 17 the host cannot close a ParcelFileDescriptor without --add-opens java.base/java.io.
        }
        // The catch lets the test go on, and the zip written to the target is still checked.
        try (ZipFile zip = new ZipFile(target)) {
            assertTrue(zip.size() >= 6);
        }
        // Once backed up, no reminder on the next visit.
        ShadowDialog.reset();
        // Popping back and reopening runs the file manager's entry again with the backup now
        // recorded.
        activity.getSupportFragmentManager().popBackStackImmediate();
        AppRule.menu(activity, R.id.menu_item_open_file);
        // Reading the rows waits until the list is built, after which any reminder would already
        // have been shown.
        rows(activity);
        // ShadowDialog was reset above, so null means no dialog at all opened on this visit.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** In the folder chooser: taps the folder named, or makes a new one. */
    private static void chooseFolder(MainActivity activity, String name, boolean make) {
        // The chooser must be the top fragment before any of its views are used.
        assertEquals(DirectoryChooserFragment.class, AppRule.top(activity).getClass());
        if (make) {
            // After the name is confirmed the caller selects at once and the move lands in new/,
            // so a folder made here becomes the chosen one.
            activity.findViewById(R.id.newFolderButton).performClick();
            AppRule.idle();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.plainTextInput)).setText(name);
            press(DialogInterface.BUTTON_POSITIVE);
            return;
        }
        // Folders in the chooser are labelled in brackets, like the file manager rows.
        AppRule.row(find(AppRule.top(activity).getView(), RecyclerView.class), "[" + name + "]").performClick();
        AppRule.idle();
    }

    @Test
    public void moveAndCopyGoThroughTheFolderChooser() throws Exception {
        kifu("a.sgf", ViewerTest.SGF);
        kifu("b.sgf", ViewerTest.SGF);
        // old/b.sgf holds "old", so an overwrite shows in its contents.
        kifu("old/b.sgf", "old");
        MainActivity activity = openFileManager();
        // Move into a new folder made in the chooser; the chooser shows what it is for.
        menu(activity, "a.sgf", R.id.menu_item_move);
        // The chooser's own text tells the user that the folder is for a move.
        assertTrue(shows(AppRule.top(activity).getView(), activity.getString(R.string.dialog_select_folder_to_move)));
        chooseFolder(activity, "new", true);
        activity.findViewById(R.id.selectButton).performClick();
        AppRule.idle();
        assertTrue(kifu("new/a.sgf", null).exists());
        assertFalse(kifu("a.sgf", null).exists());
        // Cancel leaves the file; the same folder is refused.
        find(activity.findViewById(R.id.fragment), ImageButton.class).performClick();
        AppRule.idle();
        menu(activity, "b.sgf", R.id.menu_item_copy);
        // Cancel returns to the file manager without copying.
        activity.findViewById(R.id.cancelButton).performClick();
        AppRule.idle();
        assertEquals(FileManagerFragment.class, AppRule.top(activity).getClass());
        menu(activity, "b.sgf", R.id.menu_item_copy);
        // Selecting without picking a folder keeps the file's own folder, which the copy refuses
        // with a toast.
        activity.findViewById(R.id.selectButton).performClick();
        AppRule.idle();
        assertEquals(activity.getString(R.string.error_same_directory), ShadowToast.getTextOfLatestToast());
        // Copy onto an existing file asks first.
        menu(activity, "b.sgf", R.id.menu_item_copy);
        chooseFolder(activity, "old", false);
        activity.findViewById(R.id.selectButton).performClick();
        AppRule.idle();
        // Confirming the overwrite replaces "old" with the record, and a copy leaves b.sgf in
        // place.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ViewerTest.SGF, read(kifu("old/b.sgf", null)));
        assertTrue(kifu("b.sgf", null).exists());
    }

    /** A zip of the names given, written in the charset given; each entry holds its own name. */
    static File zip(File file, Charset charset, String... names) throws Exception {
        file.getParentFile().mkdirs();
        // The charset encodes the entry names; contents are always the UTF-8 bytes of the name, so
        // an extracted file reads back as its own entry name.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file), charset)) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    private static List<String> entries(MainActivity activity) {
        ListView list = activity.findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        // The list view may not exist yet, in which case the result is empty, so waitFor can poll
        // this safely.
        for (int i = 0; list != null && i < list.getCount(); i++) names.add(list.getItemAtPosition(i).toString());
        return names;
    }

    private static void extract(MainActivity activity) {
        // The reset makes the latest alert dialog the one this extraction opens.
        ShadowDialog.reset();
        activity.findViewById(R.id.extractButton).performClick();
        assertTrue(AppRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && activity.getString(R.string.extract_finished).contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void zipFromTheFileManagerIsExtractedWithTheCharsetChosen() throws Exception {
        // The names are stored in Shift_JIS; "../evil.sgf" points outside the folder and the kanji
        // name only decodes right with the matching charset.
        zip(kifu("pack.zip", null), Charset.forName("Shift_JIS"), "g1.sgf", "sub/g2.sgf", "../evil.sgf", "\u68cb\u8b5c.sgf");
        MainActivity activity = openFileManager();
        Spinner charsets = find(activity.findViewById(R.id.fragment2), Spinner.class);
        for (int i = 0; i < charsets.getCount(); i++) {
            // The charset is picked before the zip is tapped, so the entries are listed with it.
            if ("Shift_JIS".equals(charsets.getItemAtPosition(i))) charsets.setSelection(i);
        }
        tap(activity, "pack.zip");
        // The entries are read in the background, so the list is polled until all four are there.
        assertTrue(AppRule.waitFor(() -> entries(activity).size() == 4));
        assertEquals(List.of("g1.sgf", "sub/g2.sgf", "../evil.sgf", "\u68cb\u8b5c.sgf"), entries(activity));
        // The destination through its chooser button.
        activity.findViewById(R.id.imageButton).performClick();
        AppRule.idle();
        chooseFolder(activity, "out", true);
        activity.findViewById(R.id.selectButton).performClick();
        AppRule.idle();
        File out = kifu("out", null);
        // The chosen folder is shown by its absolute path.
        assertTrue(shows(activity.getWindow().getDecorView(), out.getAbsolutePath()));
        extract(activity);
        assertEquals("sub/g2.sgf", read(new File(out, "sub/g2.sgf")));
        assertTrue(new File(out, "\u68cb\u8b5c.sgf").exists());
        // Nothing is written one level above out, that is, into kifu/.
        assertFalse(kifu("evil.sgf", null).exists());
        // Close: back to the viewer.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ViewerFragment.class, AppRule.top(activity).getClass());
    }

    /** Opens the uri in the viewer as a VIEW intent; the charset is asked, and UTF-8 is picked. */
    private static MainActivity viewZip(Uri uri) {
        // A VIEW intent with the uri starts the app; the viewer card then opens the zip.
        MainActivity activity = AppRule.start(new Intent(Intent.ACTION_VIEW, uri));
        AppRule.click(activity, R.id.cardViewViewer);
        // The charset is chosen by its index in the same list the app shows.
        AppRule.pick(Arrays.asList(CharsetNames.getCharsetNames()).indexOf("UTF-8"));
        assertTrue(AppRule.waitFor(() -> entries(activity).size() == 2));
        return activity;
    }

    @Test
    public void zipFromAContentUriKeepsExistingFiles() throws Exception {
        AppRule.freshStatics();
        File zip = zip(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pack.zip"), StandardCharsets.UTF_8, "g1.sgf", "g2.sgf");
        // An existing g1.sgf holding "mine" shows whether extraction overwrites.
        kifu("g1.sgf", "mine");
        // The authority must match the app's FileProvider for a content uri to be built.
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "net.calvavio.android.fileprovider", zip);
        // The provider's stream, as the host cannot close a file descriptor on JDK 17 without --add-opens java.base/java.io.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new FileInputStream(zip));
        MainActivity activity = viewZip(uri);
        extract(activity);
        // Without the overwrite switch, g1.sgf keeps "mine" while the missing g2.sgf is written.
        assertEquals("mine", read(kifu("g1.sgf", null)));
        assertTrue(kifu("g2.sgf", null).exists());
    }

    @Test
    public void zipFromAnHttpAddressOverwritesWhenAsked() throws Exception {
        File zip = zip(new File(RuntimeEnvironment.getApplication().getCacheDir(), "src.zip"), StandardCharsets.UTF_8, "g1.sgf", "g2.sgf");
        kifu("g1.sgf", "mine");
        // Port 0 lets the system pick a free port, read back from getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pack.zip", exchange -> {
            byte[] body = Files.readAllBytes(zip.toPath());
            // The exact length is sent so the client reads the whole body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            MainActivity activity = viewZip(Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/pack.zip"));
            // The switch turns on overwriting before extraction starts.
            find(activity.getWindow().getDecorView(), SwitchCompat.class).performClick();
            extract(activity);
        } finally {
            // Stopping in finally frees the port even when extraction fails.
            server.stop(0);
        }
        // With overwrite on, g1.sgf now holds its entry name instead of "mine".
        assertEquals("g1.sgf", read(kifu("g1.sgf", null)));
    }
}
