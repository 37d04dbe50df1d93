/*
 * Holds the status texts for the viewer: captures for each side, the move number and a pass
 * notice, each as LiveData that is created lazily. updateStatistics fills the first three from a
 * Board using format templates, and updateForNode sets the pass notice from a game node's black or
 * white move property.
 */
package net.calvavio.android.pro.ui.goban.viewer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.board.Board;

import net.calvavio.android.R;

import app.core.GameNode;

import sgf.property.BlackMove;
import sgf.property.WhiteMoveProperty;

import sgf.value.Color2;

public class ViewerViewModel extends AndroidViewModel {

    /**
     * Raw LiveData holding Strings. Each field is created on first access through its getter, and
     * every setter path goes through a getter, so none is null when written.
     */
    private MutableLiveData moveNumber;
    private MutableLiveData capturedBlack;
    private MutableLiveData capturedWhite;
    private MutableLiveData passStatus;

    public ViewerViewModel(Application application) {
        super(application);
    }

    /**
     * Field initializers run right after super(application), so getApplication() already returns
     * the application here and the templates are read once per view model.
     */
    private final String captureBlackTemplate = getString(R.string.capture_black_template);
    private final String captureWhiteTemplate = getString(R.string.capture_white_template);
    private final String moveNumberTemplate = getString(R.string.move_number_template);

    private String getString(int resId) {
        return getApplication().getString(resId);
    }

    public MutableLiveData getCapturedBlack() {
        // Lazy creation. setValue callers must run on the main thread, as LiveData requires.
        if (capturedBlack == null) {
            capturedBlack = new MutableLiveData();
        }
        return capturedBlack;
    }

    public MutableLiveData getMoveNumber() {
        if (moveNumber == null) {
            moveNumber = new MutableLiveData();
        }
        return moveNumber;
    }

    public MutableLiveData getPassStatus() {
        if (passStatus == null) {
            passStatus = new MutableLiveData();
        }
        return passStatus;
    }

    public MutableLiveData getCapturedWhite() {
        if (capturedWhite == null) {
            capturedWhite = new MutableLiveData();
        }
        return capturedWhite;
    }

    private void updatePassStatus(boolean isPass, Color2 color) {
        if (isPass) {
            // Here color is non-null, because updateForNode sets isPass only when it has also set
            // a color.
            String colorString = getString(color == Color2.BLACK ? R.string.b : R.string.w);
            getPassStatus().setValue(colorString + getString(R.string.pass));
        }
        else {
            // A non-pass move, or a node without a move, clears the notice to an empty string.
            getPassStatus().setValue("");
        }
    }

    void updateStatistics(Board board) {
        if (board != null) {
            // Black's capture count is formatted from getDeadWhite and White's from getDeadBlack.
            // A null board leaves all three values unchanged.
            getCapturedBlack().setValue(String.format(captureBlackTemplate, board.getDeadWhite()));
            getCapturedWhite().setValue(String.format(captureWhiteTemplate, board.getDeadBlack()));
            getMoveNumber().setValue(String.format(moveNumberTemplate, board.getMoveNumber()));
        }
    }

    /**
     * Sets the pass status from the move stored in the given node.
     *
     * @param currentNode the current game node.
     */
    void updateForNode(GameNode currentNode, int index) {
        // The black move is checked first; a node carrying both properties is reported as Black's.
        // The index is passed through unchanged to Board.isPass with the move's point.
        BlackMove move = currentNode.getPropertyOfType(BlackMove.class);
        final Color2 color;
        boolean isPass = false;

        if (move != null) {
            color = Color2.BLACK;
            isPass = Board.isPass(index, move.getPoint());
        }
        else {
            WhiteMoveProperty moveW = currentNode.getPropertyOfType(WhiteMoveProperty.class);
            if (moveW != null) {
                color = Color2.WHITE;
                isPass = Board.isPass(index, moveW.getPoint());
            }
            else {
                // With neither move property, isPass stays false and the pass notice is cleared.
                color = null;
            }
        }
        updatePassStatus(isPass, color);
    }

}
