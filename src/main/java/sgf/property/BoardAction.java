package sgf.property;

import app.board.Board;
import app.exception.IllegalMoveException;
import sgf.value.Color2;
import sgf.value.PointValue;
import sgf.value.PropValueException;

/**
 * Base of the move properties B and W. An empty point value is a pass.
 */
public abstract class BoardAction extends PointProperty implements MoveWritable {

	public BoardAction(final PropertyId PROPERTY_ID, final String TEXT) throws PropValueException {
		super(PROPERTY_ID, TEXT);
	}

	public BoardAction(final PropertyId PROPERTY_ID, final PointValue POINT) {
		super(PROPERTY_ID, POINT);
	}

	public abstract Color2 getColor();

	@Override
	public NodeType getValueType() {
		return NodeType.MOVE;
	}

	/**
	 * Plays this move on the board, which captures, validates and switches the player.
	 */
	public void play(final Board BOARD) throws IllegalMoveException {
		writeMove(BOARD);
	}

	/**
	 * True when this move is a pass on a board of the given size.
	 */
	public boolean includesPoint(final int BOARD_SIZE) {
		return Board.isPass(BOARD_SIZE, getPoint());
	}
}
