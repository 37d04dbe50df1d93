package net.calvavio.android.pro.ui.goban.viewer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.r_2;

import app.board.Board;

import net.calvavio.android.R;

import app.core.GameNode;

import sgf.property.BlackMove;
import sgf.property.WhiteMoveProperty;

import value.Color;

public class ViewerViewModel extends AndroidViewModel {

    /**
     * These fields start null and are created on first use. Read them only through their getters.
     */
    private r_2 moveNumber;
    private r_2 capturedBlack;
    private r_2 capturedWhite;
    private r_2 passStatus;

    public ViewerViewModel(Application application) {
        super(application);
    }

    /**
     * Field initializers run after super(application), so getApplication() is already usable here.
     */
    private final String captureBlackTemplate = getString(R.string.capture_black_template);
    private final String captureWhiteTemplate = getString(R.string.capture_white_template);
    private final String moveNumberTemplate = getString(R.string.move_number_template);

    private String getString(int resId) {
        return getApplication().getString(resId);
    }

    public r_2 getCapturedBlack() {
        if (capturedBlack == null) {
            capturedBlack = new r_2();
        }
        return capturedBlack;
    }

    public r_2 getMoveNumber() {
        if (moveNumber == null) {
            moveNumber = new r_2();
        }
        return moveNumber;
    }

    public r_2 getPassStatus() {
        if (passStatus == null) {
            passStatus = new r_2();
        }
        return passStatus;
    }

    public r_2 getCapturedWhite() {
        if (capturedWhite == null) {
            capturedWhite = new r_2();
        }
        return capturedWhite;
    }

    private void updatePassStatus(boolean isPass, Color color) {
        if (isPass) {
            // color is non-null whenever isPass is true, because isPass is set only in the
            // branches that assign a color.
            String colorString = getString(color == Color.BLACK ? R.string.b : R.string.w);
            getPassStatus().n(colorString + getString(R.string.pass));
        }
        else {
            // A non-pass move or a node without a move clears the status to an empty string.
            getPassStatus().n("");
        }
    }

    void updateStatistics(Board board) {
        // A null board leaves the previous values in place.
        if (board != null) {
            // Black's count uses dead white stones and white's uses dead black stones. For
            // example, 3 dead white stones fill captureBlackTemplate with 3.
            getCapturedBlack().n(String.format(captureBlackTemplate, board.getDeadWhite()));
            getCapturedWhite().n(String.format(captureWhiteTemplate, board.getDeadBlack()));
            getMoveNumber().n(String.format(moveNumberTemplate, board.getMoveNumber()));
        }
    }

    /**
     * Sets the pass status from the move stored in the given node.
     *
     * @param currentNode the current game node.
     */
    void updateForNode(GameNode currentNode, int index) {
        // A black move is checked first, so a node holding both moves is read as black.
        BlackMove move = currentNode.getProperty(BlackMove.class);
        final Color color;
        boolean isPass = false;

        if (move != null) {
            color = Color.BLACK;
            isPass = Board.isPass(index, move.getPoint());
        }
        else {
            WhiteMoveProperty moveW = currentNode.getProperty(WhiteMoveProperty.class);
            if (moveW != null) {
                color = Color.WHITE;
                isPass = Board.isPass(index, moveW.getPoint());
            }
            else {
                color = null;
            }
        }
        updatePassStatus(isPass, color);
    }

}
