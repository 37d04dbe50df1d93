package net.calvavio.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric: MainActivity, with an ACTION_VIEW intent when
 * -Dfile=PATH is given; -Dconsent=ok taps OK on the consent screen. It lets the app settle and
 * writes the screen to target/screen.png. Run: mvn test -Dtest=AppLauncher [-Dfile=...] [-Dconsent=ok]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String file = System.getProperty("file");
        if (file != null && !file.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(file).getAbsoluteFile()));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        View ok = activity.findViewById(R.id.buttonOK);
        if ("ok".equals(System.getProperty("consent")) && ok != null) {
            ok.performClick();
            settle();
        }
        AppRule.screenshot(activity.getWindow().getDecorView(), "screen");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
