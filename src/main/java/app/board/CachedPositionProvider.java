/*
 * Builds a Position for a move sequence from the board given by BoardCache, the markups from
 * MarkupCollector and the child keys from KeyBuilder, and caches it by sequence. Before building,
 * loadAncestors creates a Position for each uncached ancestor from the root side down, so boards
 * and markups are produced in path order. The position map is static and shared by all instances,
 * and reset on any instance clears it.
 */
package app.board;

import app.core.GameNode;
import app.core.SgfGame;
import app.exception.IllegalCoordinateException;
import app.exception.IllegalMoveException;
import collect.tree.KeyBuilder;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds and caches position snapshots.
 *
 * @see PositionProvider provider contract
 * @see BoardCache replay cache
 */
public class CachedPositionProvider implements PositionProvider {

    private final static Map positions = new ConcurrentHashMap(200);
    private final BoardCache boardCache = new BoardCache();
    private MarkupCollector markupCollector = new MarkupCollector(true);
    private final KeyBuilder childCollector = new KeyBuilder();

    private void loadAncestors(MoveSequence adjacentPoint) throws IllegalMoveException, IllegalCoordinateException {
        MoveSequence parent = adjacentPoint.parent();
        LinkedList missingAncestors = null;
        while (parent != null) {
            if (isCached(parent)) break;
            if (missingAncestors == null) missingAncestors = new LinkedList();
            // Inserting at the front keeps the list ordered from the root side, so removeFirst
            // yields the oldest missing ancestor.
            missingAncestors.add(0, parent);
            parent = parent.parent();
            if (parent == null) break;
        }
        while (missingAncestors != null && !missingAncestors.isEmpty()) {
            MoveSequence ancestor = (MoveSequence) missingAncestors.getFirst();
            missingAncestors.removeFirst();
            // This recursive call runs loadAncestors again, but the ancestor's own parent is
            // cached or absent by then, so that walk stops at once.
            getPosition(ancestor);
        }
    }

    @Override
    public synchronized Position getPosition(MoveSequence adjacentPoint) throws IllegalMoveException, IllegalCoordinateException {
        // A null or empty sequence is rejected before any cache is touched.
        if (adjacentPoint == null || adjacentPoint.isEmpty()) throw new IllegalArgumentException();

        Position position = (Position) positions.get(adjacentPoint);
        if (position != null) return position;

        loadAncestors(adjacentPoint);

        Board currentBoard = boardCache.getBoard(adjacentPoint);
        Set markupSet = markupCollector.collectMarkups(adjacentPoint);
        List childList = childCollector.buildKeys(adjacentPoint);
        GameNode lastNode = adjacentPoint.last();

        position = new Position(lastNode, currentBoard, markupSet, childList);
        // A position whose last node has no parent tree is returned but not cached, so it is
        // rebuilt on every request.
        if (lastNode.getParentTree() != null) positions.put(adjacentPoint, position);
        return position;
    }

    @Override
    public synchronized void setCacheSize(int sz) {
        // The value is passed on as the board size for fresh root boards; it bounds no cache.
        boardCache.setBoardSize(sz);
    }

    @Override
    public synchronized void reset(SgfGame currentGame) {
        positions.clear();
        boardCache.clear();
        markupCollector.clearMarkups();
        childCollector.reset();
    }

    /**
     * @return {@code true} when a position for this sequence is cached
     * @see #getPosition position source
     */
    public boolean isCached(MoveSequence adjacentPoint) {
        return adjacentPoint != null && positions.containsKey(adjacentPoint);
    }

}
