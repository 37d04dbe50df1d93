/*
 * Collects the connected group of same-colored stones around a starting point by a breadth-first
 * flood fill over orthogonal neighbors. Each round copies and clears the frontier, expands every
 * frontier point into same-colored neighbors not yet in the group, and marks the expanded points
 * visited. When an observer is given, it is cleared at the start of each collection and receives
 * each side lookup of every expanded point.
 */
package app.board;

import app.core.Point2;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Flood-fill engine for group collection.
 *
 * @see TerritoryMarks neighbor observer
 * @see AdjacentPoints neighbor source
 */
class GroupFinder {

    /**
     * group, visited and frontier are reused across calls, so the set returned by collectGroup is
     * cleared and refilled by the next call.
     */
    private final Set group;
    private final Set visited;
    private final Set frontier;
    private final Board board;
    private final int boardSize;
    private final TerritoryMarks observer;
    private final PositionComparator comparator;

    GroupFinder(int boardSize, Board board) {
        this(boardSize, board, null);
    }

    private Set collectNeighbors(PointState color, Point2 adjacentPoint) {
        final Set neighbors = new HashSet();
        final AdjacentPoints sides = new AdjacentPoints(adjacentPoint, boardSize);
        addIfSameColor(color, sides.left());
        addIfSameColor(color, sides.right());
        addIfSameColor(color, sides.up());
        addIfSameColor(color, sides.down());
        if (observer != null) {
            observer.markPoint(sides.left());
            observer.markPoint(sides.right());
            observer.markPoint(sides.up());
            observer.markPoint(sides.down());
        }
        return neighbors;
    }

    /**
     * Skipping points already in the group keeps each stone expanded once.
     */
    private void addIfSameColor(PointState color, Point2 adjacentPoint) {
        if (adjacentPoint == null) return;
        final PointState points = board.getPointAt(adjacentPoint);
        if (points != color) return;
        if (group.contains(adjacentPoint)) return;
        
        group.add(adjacentPoint);
        if (!visited.contains(adjacentPoint)) frontier.add(adjacentPoint);
    }

    /**
     * The start point is put in the group whatever its color on the board, so the result always
     * contains it.
     */
    Set collectGroup(PointState color, Point2 adjacentPoint) {
        if (observer != null) observer.clear();
        
        group.clear();
        group.add(adjacentPoint);
        
        frontier.clear();
        frontier.add(adjacentPoint);

        visited.clear();
        
        while (!frontier.isEmpty()) {
            // The frontier is copied before clearing because expansion adds to it. Example: three
            // stones in a line, started from one end, take three rounds, the last finding nothing
            // new.
            final Point2[] frontierCopy = (Point2[]) frontier.toArray(new Point2[0]);
            frontier.clear();
            for (Point2 currentPoint : frontierCopy) {
                Set newNeighbors = collectNeighbors(color, currentPoint);
                frontier.addAll(newNeighbors);
                visited.add(currentPoint); 
            }
        }
        return group;
    }

    TerritoryMarks getObserver() {
        return observer;
    }

    boolean isVisited(Point2 adjacentPoint) {
        return visited.contains(adjacentPoint);
    }

    /**
     * All three sets order and compare points with PositionComparator, so membership follows that
     * comparator rather than equals.
     */
    GroupFinder(int bs, Board b, TerritoryMarks g) {
        this.comparator = new PositionComparator();
        this.group = new TreeSet(comparator);
        this.visited = new TreeSet(comparator);
        this.frontier = new TreeSet(comparator);
        this.boardSize = bs;
        this.board = b;
        this.observer = g;
    }
}
