package net.calvavio.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import net.calvavio.android.pro.ui.goban.editor.ArchiverViewModel;

import org.robolectric.Robolectric;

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

    /** Taps a view of the home screen (a card or link, by id) and idles. */
    public static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Writes a view (activity.getWindow().getDecorView(), or a dialog's) to target/NAME.png; the test
     * class needs @GraphicsMode(NATIVE) for it to be drawn.
     */
    public static void screenshot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
