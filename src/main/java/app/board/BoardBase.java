/*
 * Runs a scoring session on a working Board built from a position's board. Marking a group dead or
 * reviving it rewrites the group's point states, then empties any dame or territory region
 * touching the changed points, and then calls the subclass's updateScore. finish recounts
 * territory and dead stones from the working board into the shared ScoreCount. getPosition turns
 * the board into a new Position with territory markups and caches it; addMarker only appends to
 * that cached result, so it adds marks only after getPosition has run once.
 */
package app.board;

import java.util.LinkedHashSet;
import java.util.Set;

import app.core.Point2;
import sgf.property.AbstractPointListProperty;
import sgf.property.TerritoryBlackProperty;
import sgf.property.TerritoryWhiteProperty;
import app.exception.IllegalCoordinateException;
import app.exception.IllegalMoveException;
import sgf.value.Color2;
import sgf.value.PointRangeValue;
import sgf.value.PointValue;
import sgf.value.PropValueException;

abstract class BoardBase implements ScoringSession {
	/**
	 * Working board; setPosition replaces it, while gameInfo keeps the position the session
	 * started from.
	 */
	Board board;
	final int size;
	private final Position gameInfo;
	private final ScoreCount scoreData;
	private final double[][] territoryGrid;
	/**
	 * Written only by getPosition and read only by addMarker.
	 */
	private Position cachedResult;
	
	BoardBase(final Position gameInfo, double komi) {
		this.gameInfo = gameInfo;
		this.scoreData = new ScoreCount();
		this.scoreData.setKomi(komi);
		this.board = new Board(gameInfo.getBoard());
		this.size = gameInfo.getBoard().getSize();
		this.territoryGrid = new double[size][size];
	}

	protected abstract void updateScore();

	/**
	 * Adds a territory markup of the opposing color for a dead stone.
	 */
	private void addMarker(Point2 p, Color2 stoneColor) {
		// Before getPosition has run there is no result to add to, so nothing is added.
		if (cachedResult == null)
			return;
		Set markups = cachedResult.getMarkups();
		// A dead black stone yields a white territory mark and a dead white stone a black one; any
		// other color adds nothing.
		if (stoneColor == Color2.BLACK)
			markups.add(new TerritoryWhiteProperty(toPoint(p.x, p.y)));
		else if (stoneColor == Color2.WHITE)
			markups.add(new TerritoryBlackProperty(toPoint(p.x, p.y)));
	}
	/**
	 * Returns null when PointValue.ofCoordinates rejects the coordinates.
	 */
	private PointRangeValue toPoint(int x, int y) {
		PointRangeValue value = null;
		try {
			PointValue point = PointValue.ofCoordinates(x, y);
			value = new PointRangeValue(point);
		} catch (PropValueException e) {
			// value stays null for an invalid point
		}
		return value;
	}
	private void removeNeutralStones(Point2 point) {
		if (point == null)
			return;
		PointState type = board.getPointAt(point);
		// Only dame and territory regions are cleared; any other state matches no case and is left
		// as it is.
		switch (type) {
		case DAME:
		case TERRITORY_BLACK:
		case TERRITORY_WHITE:
			GroupFinder grids = new GroupFinder(size, board);
			Set<Point2> neighbours = grids.collectGroup(type, point);
			for (Point2 p : neighbours)
				try {
					board.playStone(p.x, p.y, PointState.EMPTY);
				} catch (IllegalMoveException | IllegalCoordinateException e) {
				}
			break;
		}
	}
	/**
	 * Marks a single point (not a whole group) with the given state and
	 * clears neutral areas next to it.
	 */
	private synchronized void placeStone(Point2 point, Color2 playerColor, PointState state) {
		// Maps the color to the PointState of the same name, e.g. Color2.BLACK to
		// PointState.BLACK; valueOf throws IllegalArgumentException if no such constant exists.
		PointState playerState = PointState.valueOf(playerColor.name());
		PointState opponentState = state;
		try {
			board.playStone(point.x, point.y, opponentState);
			board.countDead(playerState);
			addMarker(point, playerColor);
		} catch (IllegalMoveException | IllegalCoordinateException e) {
		}
		// Runs even when playStone threw, so the neighbours are cleared either way.
		clearAround(point);
	}
	/**
	 * Clears the neutral areas next to a point; removeNeutralStones returns early on a null
	 * neighbour.
	 */
	private void clearAround(Point2 point) {
		AdjacentPoints adj = new AdjacentPoints(point, size);
		removeNeutralStones(adj.left());
		removeNeutralStones(adj.right());
		removeNeutralStones(adj.up());
		removeNeutralStones(adj.down());
	}
	/**
	 * Fills the set with markups for territory points and dead stones.
	 */
	private void collectDeadMarks(Set markups) {
		// Cleared first so the set reflects only the board's current states.
		markups.clear();
		// Coordinates are 1-based and run to size inclusive, so a size-19 board visits 361 points.
		for (int i = 1; i <= size; ++i) {
			for (int j = 1; j <= size; ++j) {
				AbstractPointListProperty markup;
				PointState state = board.getPoint(i, j);
				// Same grouping as finish: a dead white stone is marked as black territory, so the
				// markups agree with the counted score.
				if (state == PointState.TERRITORY_BLACK
						|| state == PointState.DEAD_WHITE) {
					markup = new TerritoryBlackProperty(toPoint(i, j));
				} else if (state == PointState.TERRITORY_WHITE
						|| state == PointState.DEAD_BLACK) {
					markup = new TerritoryWhiteProperty(toPoint(i, j));
				} else {
					continue;
				}
				markups.add(markup);
			}
		}
	}
	@Override
    public void reviveWhite(Point2 coord) {
		bringBack(coord, PointState.DEAD_WHITE, PointState.WHITE);
	}
	
	@Override
	public void reviveBlack(Point2 coord) {
		bringBack(coord, PointState.DEAD_BLACK, PointState.BLACK);
	}
	
	/**
	 * The dead group at coord comes back to life as a whole: its stones are played again, the
	 * areas next to them are cleared and the score is recomputed.
	 */
	private void bringBack(Point2 coord, PointState dead, PointState alive) {
		// Every point of the dead group connected at coord is played back with the live state, and
		// the regions next to it are cleared one stone at a time.
		Set<Point2> stones = new GroupFinder(size, board).collectGroup(dead, coord);
		for (Point2 p : stones) {
			try {
				board.playStone(p.x, p.y, alive);
			} catch (IllegalMoveException | IllegalCoordinateException e) {
			}
			clearAround(p);
		}
		updateScore();
	}
	
	@Override
	public void markBlackDead(Point2 coord) {
		GroupFinder grids = new GroupFinder(size, board);
		Set<Point2> blacks = grids.collectGroup(PointState.BLACK, coord);
		// Each stone goes through placeStone separately, with its own clearing of neighbours;
		// updateScore then runs once for the whole group.
		for (Point2 p : blacks)
			placeStone(p, Color2.BLACK, PointState.DEAD_BLACK);
		updateScore();
	}

	@Override
	public void clearMarks() {
		// updateScore runs before finish, so finish's recount is the last one stored.
		updateScore();
		finish();
	}

	@Override
	public ScoreCount getScoreCount() {
		return scoreData;
	}

	@Override
	public Position getPosition() {
		// LinkedHashSet keeps the markups in the row-by-row scan order of collectDeadMarks.
		Set markups = new LinkedHashSet();
		collectDeadMarks(markups);
		Board newBoard = new Board(board);
		// Dead counts come from scoreData, so they are only as current as the last recount stored
		// there.
		newBoard.setDeadBlack(scoreData.getDeadBlack());
		newBoard.setDeadWhite(scoreData.getDeadWhite());
		newBoard.setNextPlayer(Color2.BLACK);
		Position result = new Position(gameInfo.getNode(), newBoard, markups, gameInfo.getChildren());
		// Kept so addMarker can add territory marks to this result later.
		cachedResult = result;
		return result;
	}

	@Override
	public void markWhiteDead(Point2 coord) {
		GroupFinder grids = new GroupFinder(size, board);
		Set<Point2> whites = grids.collectGroup(PointState.WHITE, coord);
		for (Point2 p : whites)
			placeStone(p, Color2.WHITE, PointState.DEAD_WHITE);
		updateScore();
	}
	
	@Override
	public void finish() {
		// Territory restarts at zero, but dead counts start from the starting position's board, so
		// the loop adds newly marked dead stones on top of earlier captures. Example: 3 black
		// territory points and 2 dead white stones give black territory 5, and dead white equal to
		// the earlier count plus 2.
		scoreData.setBlackTerritory(0);
		scoreData.setWhiteTerritory(0);
		scoreData.setDeadBlack(gameInfo.getBoard().getDeadBlack());
		scoreData.setDeadWhite(gameInfo.getBoard().getDeadWhite());
		// recount territory and dead stones
		for (int i = 1; i <= size; ++i) {
			for (int j = 1; j <= size; ++j) {
				PointState state = board.getPoint(i, j);
				if (state == PointState.TERRITORY_BLACK
						|| state == PointState.DEAD_WHITE) {
					scoreData.incBlackTerritory();
				} else if (state == PointState.TERRITORY_WHITE
						|| state == PointState.DEAD_BLACK) {
					scoreData.incWhiteTerritory();
				}
				if (state == PointState.DEAD_BLACK) {
					scoreData.incDeadBlack();
				} else if (state == PointState.DEAD_WHITE) {
					scoreData.incDeadWhite();
				}
			}
		}
	}
	
	@Override
	public void setPosition(Position resultingPosition) {
		// gameInfo and cachedResult stay unchanged, so finish still seeds dead counts from the
		// starting position.
		this.board = new Board(resultingPosition.getBoard());
	}
}
