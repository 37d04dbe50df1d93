/*
 * Fills the empty regions of the board with territory or dame marks. updateScore scans every point
 * row by row and looks at each empty point the GroupFinder has not yet visited. From there it
 * collects the connected empty region, while a TerritoryMarker records the colors around it. The
 * marker's verdict is then written onto every point of the region.
 */
package app.board;

import java.util.Iterator;
import java.util.Set;

import app.core.Point2;

import app.exception.IllegalCoordinateException;
import app.exception.IllegalMoveException;

/**
 * 地とダメの確定または推定を行います。
 */
public class TerritoryEstimator extends BoardBase {

    public TerritoryEstimator(Position position, double komi) {
        super(position, komi);
    }

    private void markTerritory(GroupFinder finder, Point2 position, PointState state) {
        Set territories = finder.collectGroup(state, position);
        PointState owner = finder.getObserver().getState();
        // A region that touches no stones leaves the marker at EMPTY, so nothing is written.
        if (owner != state) {
            for (Iterator iter = territories.iterator(); iter.hasNext(); ) {
                Point2 e = (Point2) iter.next();
                // If a placement is rejected, the exception is ignored and that point stays as it
                // was.
                try {
                    board.playStone(e.x, e.y, owner);
                } catch (IllegalMoveException ex) {
                } catch (IllegalCoordinateException ex) {
                }
            }
        }
    }

    /**
     * 未調査の空点から領域を辿り、周囲の色に応じて地またはダメを設定します。
     */
    @Override
    public synchronized void updateScore() {
        TerritoryMarker mark = new TerritoryMarker(board);
        GroupFinder finder = new GroupFinder(size, board, mark);

        for (int y = 1; y <= size; y++) {
            for (int x = 1; x <= size; x++) {
                Point2 p = Point2.of(x, y);
                if (!finder.isVisited(p)) {
                    PointState currentState = board.getPointAt(p);
                    if (currentState == PointState.EMPTY) {
                        markTerritory(finder, p, currentState);
                    }
                }
            }
        }
    }
}
