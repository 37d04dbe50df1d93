/*
 * Checks each preference job as the user reaches it, from the home Preferences card or from the
 * Preferences item in a goban screen's menu. Both routes end in pick, which chooses a row in the
 * latest list dialog. Some rows open a further dialog, so one test can call pick several times in
 * a row. Each test then reads the stored SharedPreferences and also checks what the open screens
 * show, such as a strip's height, a label, a pixel colour or the window's full-screen flag.
 * Several tests change a setting and then open a goban screen to check that the screen reads the
 * stored value.
 */
package net.calvavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static net.calvavio.android.AppRule.pick;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.io.File;

import app.coordinates.CoordinateLabels;
import app.util.PreferencesUtil;
import net.calvavio.android.pro.ui.goban.GobanViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Preferences: each job from the home screen's Preferences card or from a goban screen's menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreferencesTest {

    /** Home's Preferences card, then item i of its list. */
    private static MainActivity preferences(int i) {
        // Start accepts the consent, so the home cards are there to click. The list dialog must
        // already be showing when pick(i) runs.
        MainActivity activity = AppRule.start();
        AppRule.click(activity, R.id.cardViewPreferences);
        pick(i);
        return activity;
    }

    /** A goban screen's menu item Preferences, then item i of its list. */
    private static void menuPreferences(MainActivity activity, int i) {
        // The menu only exists on a goban screen, so callers must have opened one first.
        AppRule.menu(activity, R.id.menu_item_preferences);
        pick(i);
    }

    private static SharedPreferences prefs(MainActivity activity) {
        // Every test reads and writes through this same store, so a value written by an earlier
        // step, such as PutStone, is seen by the later screens.
        return PreferencesUtil.getPreferences(activity);
    }

    @Test
    public void touchMethodPutStoneThenStayTimeThenSpaceOrDirectTouch() {
        // Row 0 is the touch method. The picks that follow answer the questions it asks in turn;
        // as the asserts show, they lead to PutStone on, a stay time of 200 and a touch space of
        // 1.5.
        MainActivity activity = preferences(0);
        pick(0);
        pick(2);
        pick(3);
        SharedPreferences p = prefs(activity);
        assertTrue(p.getBoolean("PutStone", false));
        assertEquals(200, p.getLong("StayTime", 0));
        assertEquals(1.5f, p.getFloat("TouchSpace", 0), 0);
        AppRule.click(activity, R.id.cardViewEditor);
        View strip = activity.findViewById(R.id.bottomTouchAreaView);
        // The strip is the bottom margin dimension scaled by the chosen space and truncated to an
        // int. For example, a margin of 96.0 px times 1.5 gives 144.
        int height = (int) (activity.getResources().getDimension(R.dimen.TouchAreaBottomMargin) * 1.5f);
        assertEquals(height, strip.getHeight());
        // Direct touch, from the editor's menu: no more questions and no touch strip.
        menuPreferences(activity, 0);
        // Choosing direct touch asks nothing further, so no dialog is left showing. The strip that
        // is already laid out shrinks to zero height without reopening the editor.
        pick(1);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(p.getBoolean("PutStone", true));
        assertEquals(0, strip.getHeight());
    }

    @Test
    public void soundOkSavesAndCancelRestores() {
        MainActivity activity = preferences(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.radioOn).performClick();
        ((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(40);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.idle();
        assertTrue(prefs(activity).getBoolean("Sound", false));
        assertEquals(0.4f, prefs(activity).getFloat("Volume", 0), 1e-6);
        // Changes then Cancel: nothing stored, and the dialog shows the stored values again.
        for (int i = 0; i < 2; i++) {
            AppRule.click(activity, R.id.cardViewPreferences);
            pick(1);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(((RadioButton) dialog.findViewById(R.id.radioOn)).isChecked());
            assertEquals(40, ((SeekBar) dialog.findViewById(R.id.seekBar1)).getProgress());
            dialog.findViewById(R.id.radioOff).performClick();
            ((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(10);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            AppRule.idle();
        }
        assertTrue(prefs(activity).getBoolean("Sound", false));
        assertEquals(0.4f, prefs(activity).getFloat("Volume", 0), 1e-6);
    }

    @Test
    public void coordinatesSixStylesAroundTheBoard() {
        MainActivity activity = AppRule.start();
        AppRule.click(activity, R.id.cardViewViewer);
        GobanViewModel viewModel = new ViewModelProvider(activity).get(GobanViewModel.class);
        View top = activity.findViewById(R.id.coordinatesHorizontalFragment);
        // Style: column 9, row 1 (the top row) and row 19.
        String[][] labels = {{"", "", ""}, {"J", "19", "1"}, {"I", "19", "1"}, {"9", "一", "十九"},
                {"9", "イ", "ツ"}, {"i", "a", "s"}};
        // Each pass reopens the dialog from the viewer's menu. The stored index must equal the
        // style picked, and the view model must already hold the matching labels, with no restart.
        for (int style = 0; style < 6; style++) {
            menuPreferences(activity, 2);
            pick(style);
            assertEquals(style, prefs(activity).getInt("Coordinates", -1));
            CoordinateLabels shown = (CoordinateLabels) viewModel.getCoordinates().getValue();
            assertEquals(labels[style][0], shown.getColumnLabel(9));
            assertEquals(labels[style][1], shown.getRowLabel(1));
            assertEquals(labels[style][2], shown.getRowLabel(19));
            // Only style 0 hides the top coordinate strip; every other style gives it a height.
            assertEquals(style == 0, top.getHeight() == 0);
        }
    }

    @Test
    public void boardLookPreviewsLiveAndOkSavesForTheBoard() {
        // Placing by holding is on; the preview turns it off while open and gives it back.
        PreferencesUtil.getEditor(RuntimeEnvironment.getApplication()).putBoolean("PutStone", true).commit();
        MainActivity activity = preferences(3);
        // The seek bars are found by walking the scroll view's first child in layout order, so
        // they must stay in the order red, green, blue, thickness, indicator.
        ViewGroup bars = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.scrollView3)).getChildAt(0);
        SeekBar[] seekBars = new SeekBar[5];
        for (int i = 0, n = 0; i < bars.getChildCount(); i++) {
            if (bars.getChildAt(i) instanceof SeekBar) seekBars[n++] = (SeekBar) bars.getChildAt(i);
        }
        // Thickness and indicator are stored as progress divided by 100: 150 becomes 1.5f and 200
        // becomes 2.0f, as asserted below.
        int[] values = {32, 160, 64, 150, 200}; // red, green, blue, thickness, indicator
        for (int i = 0; i < 5; i++) seekBars[i].setProgress(values[i]);
        AppRule.idle();
        int colour = Color.rgb(32, 160, 64);
        // The board is redrawn while the dialog is still open, before OK. Pixel (2,2) near the
        // corner is expected to show the chosen colour as it is.
        assertEquals(colour, AppRule.draw(activity.findViewById(R.id.boardView)).getPixel(2, 2));
        activity.findViewById(R.id.buttonOK).performClick();
        AppRule.idle();
        SharedPreferences p = prefs(activity);
        assertEquals(colour, p.getInt("BoardColor", 0));
        assertEquals(1.5f, p.getFloat("LineThickness", 0), 1e-6);
        assertEquals(2.0f, p.getFloat("BoardIndicator", 0), 1e-6);
        // The preview must hand back the PutStone value it turned off while open, so it is still
        // true after OK.
        assertTrue(p.getBoolean("PutStone", false));
        AppRule.click(activity, R.id.cardViewViewer);
        // A newly opened viewer draws the saved colour, so the value came from storage and not
        // from the preview.
        assertEquals(colour, AppRule.draw(activity.findViewById(R.id.boardView)).getPixel(2, 2));
    }

    @Test
    public void defaultFolderChosenIsWhereSavingGoes() {
        MainActivity activity = preferences(4);
        // The new-folder dialog creates "games" under files/kifu, and Select makes that folder the
        // default, stored as an absolute path.
        activity.findViewById(R.id.newFolderButton).performClick();
        AppRule.idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.plainTextInput)).setText("games");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.idle();
        activity.findViewById(R.id.selectButton).performClick();
        AppRule.idle();
        File folder = new File(activity.getFilesDir(), "kifu/games");
        assertEquals(folder.getAbsolutePath(), prefs(activity).getString("DefaultDirectory", ""));
        AppRule.click(activity, R.id.cardViewEditor);
        AppRule.menu(activity, R.id.menu_item_save_file);
        dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The save dialog shows the default folder with a trailing separator, so the file name can
        // be appended straight after it.
        assertEquals(folder.getAbsolutePath() + File.separator,
                ((TextView) dialog.findViewById(R.id.textViewDirectory)).getText().toString());
        ((EditText) dialog.findViewById(R.id.editTextFileName)).setText("saved.sgf");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // written polls the file for the text. Here "SZ[19]" shows that the editor's new 19 by 19
        // record was saved into the chosen folder.
        assertTrue(AppRule.written(() -> new File(folder, "saved.sgf"), "SZ[19]"));
    }

    @Test
    public void fullScreenIsStoredKeptOnGobanScreensAndToggledBack() {
        // Row 5 is a toggle with no further dialog. From the stored default of off, it turns full
        // screen on and sets the fullscreen flag on the decor view at once.
        MainActivity activity = preferences(5);
        View decor = activity.getWindow().getDecorView();
        assertTrue(prefs(activity).getBoolean("FullScreen", false));
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        AppRule.click(activity, R.id.cardViewViewer);
        // Opening a goban screen keeps the flag set rather than resetting the window.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // The same row picked from the menu switches it back: the preference becomes false and the
        // flag is cleared.
        menuPreferences(activity, 5);
        assertFalse(prefs(activity).getBoolean("FullScreen", true));
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
