package screen;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import java.util.function.BooleanSupplier;

import app.util.PreferencesUtil;

/**
 * Full screen: the "FullScreen" preference and the window flags that apply it.
 */
public abstract class WindowUtils {

    private static final int FULL_SCREEN_FLAGS = View.SYSTEM_UI_FLAG_IMMERSIVE |
            View.SYSTEM_UI_FLAG_FULLSCREEN |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    public static boolean isFullScreen(Window window) {
        return PreferencesUtil.getPreferences(window.getContext()).getBoolean("FullScreen", false);
    }

    /** Applies the "FullScreen" preference to the window. */
    public static void setupWindow(Window window) {
        applyFullScreen(window, () -> isFullScreen(window));
    }

    /**
     * Sets the full-screen flags while fullScreen holds; zero clears earlier full-screen flags. The
     * bars are hidden again when they come back while it still holds.
     */
    public static void applyFullScreen(Window window, BooleanSupplier fullScreen) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(fullScreen.getAsBoolean() ? FULL_SCREEN_FLAGS : 0);
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if (fullScreen.getAsBoolean() && ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)) {
                decorView.setSystemUiVisibility(FULL_SCREEN_FLAGS);
            }
        });
    }

    /**
     * Turns full screen on, or off when it is on, stores the choice and applies it.
     */
    public static void enterFullscreen(Activity activity) {
        PreferencesUtil.getEditor(activity).putBoolean("FullScreen", !isFullScreen(activity.getWindow())).apply();
        setupWindow(activity.getWindow());
    }
}
