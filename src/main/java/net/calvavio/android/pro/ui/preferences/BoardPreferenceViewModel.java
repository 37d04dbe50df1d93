package net.calvavio.android.pro.ui.preferences;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.util.AppConstants;
import app.util.PreferencesUtil;

/**
 * Used by the BoardPreferencesFragment to gather up the temporary
 * preference data entered, and store it in the app's preferences
 * If the user presses save.
 */

public class BoardPreferenceViewModel extends AndroidViewModel {

    private MutableLiveData<Integer> blue;
    private MutableLiveData<Integer> boardIndicator;
    private MutableLiveData<Integer> boardColor;
    /**
     * Kept so restoreDefaults can reapply them without a display size. Only loadPreferences sets
     * them; before that they are 0.
     */
    private float defaultBoardIndicator;
    private float defaultLineThickness;
    private MutableLiveData<Integer> green;
    private MutableLiveData<Integer> lineThickness;
    private MutableLiveData<Integer> red;

    /**
     * Convert the value stored in the BoardIndicator
     * into a Float value divided by 100.
     *
     * @param value Integer percentage
     * @return The value as a fraction
     */
    private static Float indicatorToFraction(Integer value) {
        // Integer percent to fraction: 150 gives 1.5.
        float fraction = value;
        fraction = fraction / 100.0f;
        return fraction;
    }

    /**
     * Convert the value stored in the LineThickness
     * into a Float value divided by 100.
     *
     * @param value Integer percentage
     * @return The value as a fraction
     */
    private static Float thicknessToFraction(Integer value) {
        float fraction = value;
        fraction = fraction / 100.0f;
        return fraction;
    }

    /**
     * Sets the board color from a color object.
     *
     * @param boardColor Integer encoded color
     */
    private void splitBoardColor(int boardColor) {
        // Composes once more after the channels, so boardColor is set here even when no channel
        // observer is attached.
        this.getRed().setValue(Color.red(boardColor));
        this.getGreen().setValue(Color.green(boardColor));
        this.getBlue().setValue(Color.blue(boardColor));
        this.composeBoardColor();
    }

    public BoardPreferenceViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getBlue() {
        if (this.blue == null) {
            this.blue = new MutableLiveData<>();
        }
        return this.blue;
    }

    public MutableLiveData<Integer> getBoardColor() {
        if (this.boardColor == null) {
            this.boardColor = new MutableLiveData<>();
        }
        return this.boardColor;
    }

    /**
     * Each call builds a new mapped LiveData; it only updates while something observes it.
     */
    public LiveData getBoardIndicatorFraction() {
        LiveData<Integer> source = this.getBoardIndicator();
        LiveData<Float> result = Transformations.map(source, value -> indicatorToFraction(value));
        return result;
    }

    public MutableLiveData<Integer> getGreen() {
        if (this.green == null) {
            this.green = new MutableLiveData<>();
        }
        return this.green;
    }

    public MutableLiveData<Integer> getBoardIndicator() {
        if (this.boardIndicator == null) {
            this.boardIndicator = new MutableLiveData<>();
        }
        return this.boardIndicator;
    }

    public MutableLiveData<Integer> getLineThickness() {
        if (this.lineThickness == null) {
            this.lineThickness = new MutableLiveData<>();
        }
        return this.lineThickness;
    }

    public LiveData getLineThicknessFraction() {
        LiveData<Integer> source = this.getLineThickness();
        LiveData<Float> result = Transformations.map(source, value -> thicknessToFraction(value));
        return result;
    }

    public MutableLiveData<Integer> getRed() {
        if (this.red == null) {
            this.red = new MutableLiveData<>();
        }
        return this.red;
    }

    /**
     * Fill in the immediate fields with the preferences from the
     * shared preferences, or the defaults if no preferences have not been
     * defined.
     *
     * @param displaySize Size of the display, in pixels
     */
    public void loadPreferences(Point displaySize) {
        SharedPreferences preferences = PreferencesUtil.getPreferences(this
                .getApplication()
                .getApplicationContext());
        int boardColor = preferences.getInt("BoardColor",
                AppConstants.defaultColor);
        this.splitBoardColor(boardColor);

        // Default thickness scales with the shorter display side: 1080 by 1920 gives 1080 / 480 =
        // 2.25.
        int basis = Math.min(displaySize.x, displaySize.y);
        this.defaultLineThickness = (basis / 480.0f);
        float lineThicknessFraction = preferences.getFloat("LineThickness",
                this.defaultLineThickness);

        // Held as integer percent for the UI; the cast truncates, so 2.255 becomes 225.
        this.getLineThickness().setValue((int) (100 * lineThicknessFraction));

        // Default indicator is 1.0, held as 100 percent.
        this.defaultBoardIndicator = 1.0f;
        float fraction = preferences.getFloat("BoardIndicator",
                this.defaultBoardIndicator);
        this.getBoardIndicator().setValue((int) (100 * fraction));
    }

    /**
     * Resets the values to their defaults.
     */
    public void restoreDefaults() {
        // The default thickness comes from the display size of the last loadPreferences call.
        this.splitBoardColor(AppConstants.defaultColor);
        this.getLineThickness().setValue((int) (100 * this.defaultLineThickness));
        this.getBoardIndicator().setValue((int) (100 * this.defaultBoardIndicator));
    }

    /**
     * Write the current values to the shared preferences
     */
    public void savePreferences() {
        SharedPreferences.Editor editor = PreferencesUtil.getEditor(this.getApplication());
        // Nothing is written unless colour, thickness and indicator all hold a value; apply() then
        // commits an empty edit.
        if (this.getBoardColor().getValue() != null) {
            if (this.getLineThickness().getValue() != null) {
                if (this.getBoardIndicator().getValue() != null) {
                    editor.putInt("BoardColor", this.getBoardColor().getValue());
                    // Stored as a fraction again, the inverse of loadPreferences: 225 gives 2.25.
                    float lineThickness = this.getLineThickness().getValue();
                    lineThickness = lineThickness / 100.0f;
                    editor.putFloat("LineThickness", lineThickness);

                    float boardIndicator = this.getBoardIndicator().getValue();
                    boardIndicator = boardIndicator / 100.0f;
                    editor.putFloat("BoardIndicator", boardIndicator);
                }
            }
        }
        editor.apply();
    }

    /**
     * Creates the [int] color out of all the red, green and
     * blue fragments of he color.
     */
    void composeBoardColor() {
        // Runs only once all three channels hold a value; until then boardColor keeps its previous
        // value. Each channel is 0 to 255, as given by Color.red, Color.green and Color.blue.
        if (getRed().getValue() != null) {
            if (getGreen().getValue() != null) {
                if (getBlue().getValue() != null) {
                    int boardColor = Color.rgb(this.getRed().getValue(),
                            this.getGreen().getValue(),
                            this.getBlue().getValue());
                    this.getBoardColor().setValue(boardColor);
                }
            }
        }
    }
}
