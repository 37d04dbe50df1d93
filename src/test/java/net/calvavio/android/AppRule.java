package net.calvavio.android;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import net.calvavio.android.pro.ui.goban.editor.ArchiverViewModel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: starts MainActivity under Robolectric and accepts the consent, the way a user does. */
public final class AppRule {

    private AppRule() {
    }

    /** Starts MainActivity (with the given intent, or a plain start when null) and taps the consent's OK. */
    public static MainActivity start(Intent intent) {
        freshStatics();
        MainActivity activity = (intent == null ? Robolectric.buildActivity(MainActivity.class)
                : Robolectric.buildActivity(MainActivity.class, intent)).setup().get();
        idle();
        activity.findViewById(R.id.buttonOK).performClick();
        idle();
        return activity;
    }

    /**
     * The view-model factory and FileProvider keep the first test's Application and folders in statics,
     * so that a later test would read the earlier test's preferences and files: each start begins anew.
     */
    static void freshStatics() {
        try {
            java.lang.reflect.Field f = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
            f = FileProvider.class.getDeclaredField("sCache");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app as the launcher does (ACTION_MAIN). */
    public static MainActivity start() {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    /** Waits until the editor's undo history holds every edit made so far: it records them on a background thread. */
    public static void awaitArchive(MainActivity activity) throws Exception {
        Object archiver = field(new ViewModelProvider(activity).get(ArchiverViewModel.class), "archiver");
        java.util.concurrent.ExecutorService executor = (java.util.concurrent.ExecutorService) field(archiver, "mExecutor");
        if (executor != null) executor.submit(() -> { }).get();
        idle();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (at most 10 s, for background threads); returns it. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Waits until the file exists and holds the text (files are written on background threads). */
    public static boolean written(Supplier<File> file, String text) {
        return waitFor(() -> {
            try {
                return new String(Files.readAllBytes(file.get().toPath()), StandardCharsets.UTF_8).contains(text);
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Taps a view (by id) and idles. */
    public static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps an item of the activity's menu and idles. */
    public static void menu(MainActivity activity, int id) {
        assertTrue(shadowOf(activity).clickMenuItem(id));
        idle();
    }

    /** The screen shown in the activity's container. */
    public static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text the latest dialog shows, one per line. */
    public static String dialogText() {
        return texts(dialog().getWindow().getDecorView());
    }

    /** Taps a button (DialogInterface.BUTTON_...) of the latest dialog, a platform or an androidx one. */
    public static void press(int which) {
        Dialog d = dialog();
        (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which)).performClick();
        idle();
    }

    /** Taps item `which` of the latest dialog's list. */
    public static void pick(int which) {
        Dialog d = dialog();
        shadowOf(d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getListView()
                : ((androidx.appcompat.app.AlertDialog) d).getListView()).performItemClick(which);
        idle();
    }

    /** The texts of a list's rows, once it has laid them out. */
    public static List<String> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i)).getText().toString());
        return texts;
    }

    /** The list's row that shows the text. */
    public static View row(RecyclerView list, String text) {
        return list.getChildAt(rows(list).indexOf(text));
    }

    /** Every view of the type under root (root included), in layout order. */
    public static <T> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /** Every text shown under the view, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    /** Draws a view as the screen shows it; the test class needs @GraphicsMode(NATIVE). */
    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes a view (activity.getWindow().getDecorView(), or a dialog's) to target/NAME.png. */
    public static void screenshot(View root, String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            draw(root).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
