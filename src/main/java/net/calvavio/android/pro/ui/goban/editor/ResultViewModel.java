package net.calvavio.android.pro.ui.goban.editor;

import android.app.Application;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import net.calvavio.android.R;

/**
 * Manage the user's choice for the game result.
 */
public class ResultViewModel extends AndroidViewModel implements RadioGroup.OnCheckedChangeListener {

    private static Boolean isBlackOrWhite(Integer stonePoint) {
        // Results 0 and 1 are wins for black or white; 2 to 4 (draw, void, unknown) have no
        // winner.
        return stonePoint < 2;
    }

    /** Stores the user's choice of radio button as a resource identifier. */
    private int selectedRadioId = R.id.radioScore;

    /** Reaction on radio button click to set selectedRadioId. */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        selectedRadioId = checkedId;
        // Only the score option uses the score text; every other choice resets it.
        if (checkedId != R.id.radioScore) {
            getScoreText().setValue("");
        }
    }

    /** Generate the detail part of the SGF result string. */
    private String getResultDetail() {
        // Resign, time and forfeit become the SGF detail letters R, T and F. Any other selected id
        // falls back to the score text, so a score of 3.5 for black gives "B+3.5".
        if (selectedRadioId == R.id.radioResign) {
            return "R";
        } else if (selectedRadioId == R.id.radioTime) {
            return "T";
        } else if (selectedRadioId == R.id.radioForfeit) {
            return "F";
        } else {
            return (String) getScoreText().getValue();
        }
    }

    /** Adapter to set up the result spinner. */
    public ArrayAdapter createResultAdapter() {
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getApplication(),
                R.array.result_array, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private LiveData validWinner;

    /** LiveData telling whether black or white has been chosen as winner. */
    public LiveData getValidWinner() {
        if (validWinner == null) {
            // Created once and derived from winnerColor; it is true only while the winner is 0 or
            // 1.
            validWinner = Transformations.map(getWinnerColor(), ResultViewModel::isBlackOrWhite);
        }
        return validWinner;
    }

    /** Score text used as result detail for a win by score. */
    private MutableLiveData scoreText;

    public MutableLiveData getScoreText() {
        if (scoreText == null) {
            scoreText = new MutableLiveData();
            scoreText.setValue("");
        }
        return scoreText;
    }

    /** Selected result: 0 black wins, 1 white wins, 2 draw, 3 void, 4 unknown. */
    private MutableLiveData winnerColor;

    public MutableLiveData getWinnerColor() {
        if (winnerColor == null) {
            winnerColor = new MutableLiveData();
            winnerColor.setValue(0);
        }
        return winnerColor;
    }

    /** Generate an SGF string from input data. */
    String buildResult() {
        final int winner;
        if (getWinnerColor().getValue() != null) {
            winner = (Integer) getWinnerColor().getValue();
        } else {
            winner = 0;
        }

        // For example, winner 1 with resign selected gives "W+R". A null winner counts as black,
        // and values outside 0 to 4 give an empty string.
        switch (winner) {
            case 0:
                return "B+" + getResultDetail();
            case 1:
                return "W+" + getResultDetail();
            case 2:
                return "0";
            case 3:
                return "Void";
            case 4:
                return "?";
            default:
                return "";
        }
    }

    public ResultViewModel(Application app) {
        super(app);
    }
}
