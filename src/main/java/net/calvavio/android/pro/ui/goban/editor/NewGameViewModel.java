/*
 * Holds the settings for starting a new game as lazily created LiveData fields, which the
 * constructor seeds with defaults. applySettings reads them to rebuild an SgfGame: it resets the
 * board, then writes the player names, komi, the AP root property and, when allowed, the handicap
 * and its stones. It then runs the caller's callback and finally signals that parsing has
 * finished. Board size is kept as an offset from 4 lines, and komi is kept as text, so both are
 * converted when the settings are applied.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.SgfGame;

import app.exception.ActionException;

import sgf.property.BlackPlayerProperty;
import sgf.property.HandicapProperty;
import sgf.property.KomiProperty;
import sgf.property.PlayerWhiteProperty;
import sgf.property.SgfRecordException;

public class NewGameViewModel extends ViewModel {

    /**
     * Log tag for the warning written when the komi text cannot be parsed.
     */
    private static final String TAG = "net.calvavio.android.pro.ui.goban.editor.e";
    /**
     * Holds an offset added to 4 lines, not the line count itself.
     */
    private MutableLiveData boardSize;
    private MutableLiveData handicap;
    private MutableLiveData handicapPlacementEnabled;
    private MutableLiveData komi;

    private MutableLiveData blackPlayer;
    private MutableLiveData whitePlayer;
    private MutableLiveData whiteFirst;

    public MutableLiveData getBoardSize() {
        if (boardSize == null) {
            boardSize = new MutableLiveData();
        }
        return boardSize;
    }

    // the board size is stored as an offset to the minimum of 4 lines, limited to 19 lines
    int getBoardLines() {
        final int lines;
        // No value means a default 19-line board. Otherwise the offset is added to 4 and clamped
        // to 4..19: 15 gives 19, 9 gives 13, -2 gives 4, and 20 gives 19.
        if (getBoardSize().getValue() == null) {
            lines = 19;
        } else {
            lines = (Integer) getBoardSize().getValue() + 4;
            if (lines < 4) {
                return 4;
            } else if (lines > 19) {
                return 19;
            }
        }
        return lines;
    }

    public MutableLiveData getHandicap() {
        if (handicap == null) {
            handicap = new MutableLiveData();
        }
        return handicap;
    }

    int getHandicapCount() {
        // A missing value counts as no handicap.
        return (getHandicap().getValue() != null) ? (Integer) getHandicap().getValue() : 0;
    }

    public MutableLiveData getKomi() {
        if (komi == null) {
            komi = new MutableLiveData();
            // Komi is kept as a string, so applySettings has to parse it.
            komi.setValue("6.5");
        }
        return komi;
    }

    public MutableLiveData getBlackPlayer() {
        if (blackPlayer == null) {
            blackPlayer = new MutableLiveData();
        }
        return blackPlayer;
    }

    public MutableLiveData getWhitePlayer() {
        if (whitePlayer == null) {
            whitePlayer = new MutableLiveData();
        }
        return whitePlayer;
    }

    public MutableLiveData getHandicapPlacementEnabled() {
        if (handicapPlacementEnabled == null) {
            handicapPlacementEnabled = new MutableLiveData();
        }
        return handicapPlacementEnabled;
    }

    public MutableLiveData getWhiteFirst() {
        if (whiteFirst == null) {
            whiteFirst = new MutableLiveData();
        }
        return whiteFirst;
    }

    void applySettings(SgfGame game, String app, Runnable onGameReady) throws SgfRecordException {
        final int lines = getBoardLines();
        final int handicap = getHandicapCount();

        // The board is reset before any info is written, so the following properties land on the
        // fresh record.
        game.resetGame(lines);
        game.setGameInfo(new BlackPlayerProperty((String) getBlackPlayer().getValue()));
        game.setGameInfo(new PlayerWhiteProperty((String) getWhitePlayer().getValue()));
        try {
            // A null komi becomes 0.0. Unparsable text such as "abc" is logged, the KM property is
            // skipped, and the rest of the setup still runs.
            final double komi = (getKomi().getValue() != null) ? Double.parseDouble((String) getKomi().getValue()) : 0.0;
            game.setGameInfo(new KomiProperty(komi));
        } catch (NumberFormatException ex) {
            Log.w(TAG, ex);
        }
        game.setRootProperty("AP", app);

        // A handicap is recorded only for 2 to 9 stones on boards of 9 lines or more. A handicap
        // of 1, or any board of 8 lines or fewer, gets no HA property.
        if ((handicap >=2) && (handicap <=9) && (lines > 8)) {
            // set the handicap
            game.setGameInfo(new HandicapProperty(handicap));
            // The autoboxed true stored by setValue(true) is the Boolean.TRUE instance, so this
            // identity check matches it.
            if (getHandicapPlacementEnabled().getValue() == Boolean.TRUE) {
                try {
                    // and place the handicap stones
                    game.placeStone(handicap, !Boolean.TRUE.equals(getWhiteFirst().getValue()));
                } catch (ActionException e) {
                    // If the stones cannot be placed, the HA property stays set and the callback
                    // still runs.
                    e.printStackTrace();
                }
            }
        }

        // The callback runs before notifyParseFinished, so it sees the completed record before the
        // game is notified.
        onGameReady.run();
        game.notifyParseFinished();
    }

    /** Reset the komi in case games with handicap are created. */
    public void resetKomiIfHandicap() {
        // Any positive handicap clears komi, including 1, which applySettings does not record.
        if ((getHandicap().getValue() != null) && ((Integer) getHandicap().getValue() > 0)) {
            getKomi().setValue("0.0");
        }
    }

    public NewGameViewModel() {
        // An offset of 15 gives the 19-line default.
        getBoardSize().setValue(15);
        getHandicap().setValue(0);
        getHandicapPlacementEnabled().setValue(true);
        getKomi().setValue("6.5");
        getBlackPlayer().setValue("");
        getWhitePlayer().setValue("");
        getWhiteFirst().setValue(false);
    }
}
