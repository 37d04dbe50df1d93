/*
 * Computes the board reached at the end of a move sequence by copying the parent sequence's board
 * and replaying the last node's properties, caching each result by sequence. getBoard is the entry
 * point: buildBoard gets its parent board from loadParent, which first builds any uncached
 * ancestors from the oldest down, so every build finds its parent cached. A sequence with no
 * parent starts from a fresh board of boardSize.
 */
package app.board;

import app.core.GameNode;
import app.exception.IllegalCoordinateException;
import app.exception.IllegalMoveException;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import sgf.property.BoardAction;
import sgf.property.KoProperty;
import sgf.property.Property;
import sgf.property.SetupWritable;

/**
 * Cache of board states per move sequence.
 */
public class BoardCache {

    /**
     * Read only when a sequence with no parent needs a fresh board; changing it leaves cached
     * boards as they are.
     */
    private int boardSize = 19;
    private final Map boards = new ConcurrentHashMap(250);

    /**
     * Replays only the last node, so the parent board must already hold every earlier node's
     * effect; the copy leaves the cached parent unchanged. The validating flag is set here because
     * the copy constructor does not carry it.
     */
    private Board buildBoard(MoveSequence adjacentPoint, boolean validateMove) throws IllegalMoveException, IllegalCoordinateException {
        Board cached = (Board) boards.get(adjacentPoint);
        if (cached != null) return cached;

        Board parentBoard = loadParent(adjacentPoint, validateMove);
        Board newBoard = new Board(parentBoard);
        int moveNum = parentBoard.getMoveNumber();
        newBoard.setValidating(validateMove);

        for (Property prop : (Iterable<Property>) adjacentPoint.last()) {
            if (prop instanceof BoardAction) {
                ((BoardAction) prop).play(newBoard);
                // Only BoardAction properties advance the move number; setup properties change
                // stones without counting. Example: a parent at move 10 whose last node holds one
                // move and one setup gives 11.
                moveNum++;
            } else if (prop instanceof SetupWritable)
                ((SetupWritable) prop).writeSetup(newBoard);
        }

        boards.put(adjacentPoint, newBoard);
        newBoard.setMoveNumber(moveNum);
        return newBoard;
    }

    private boolean isRepetition(Board currentBoard, MoveSequence adjacentPoint) {
        if (adjacentPoint.size() < 3) return false;
        // Sequences shorter than three have no grandparent. The grandparent board is read from the
        // cache only, and an uncached one counts as no repetition.
        MoveSequence gd2 = adjacentPoint.parent().parent();
        Board bd2 = (Board) boards.get(gd2);
        return bd2 != null && currentBoard.sameBoard(bd2);
    }

    private Board loadParent(MoveSequence adjacentPoint, boolean validateMove) throws IllegalMoveException, IllegalCoordinateException {
        final MoveSequence parentPoint = adjacentPoint.parent();
        if (parentPoint == null) return new Board(boardSize);

        LinkedList missingParents = null;
        MoveSequence current = parentPoint;
        // Ancestors are collected child-first, so getLast below always yields the oldest missing
        // one and each buildBoard finds its parent already cached.
        while (boards.get(current) == null) {
            if (missingParents == null) missingParents = new LinkedList();
            missingParents.add(current);
            current = current.parent();
            if (current == null) break;
        }
        while (missingParents != null && !missingParents.isEmpty()) {
            MoveSequence missingParent = (MoveSequence) missingParents.getLast();
            buildBoard(missingParent, validateMove);
            missingParents.removeLast();
        }
        return (Board) boards.get(parentPoint);
    }

    /**
     * @return board reached by the move sequence
     * @see #clear
     */
    public synchronized Board getBoard(MoveSequence adjacentPoint) throws IllegalMoveException, IllegalCoordinateException {
        GameNode lastNode = adjacentPoint.last();
        // A last node with a KoProperty is replayed without validation and also skips the
        // repetition check below.
        boolean validateMove = !lastNode.hasPropertyOfType(KoProperty.class);
        Board board = buildBoard(adjacentPoint, validateMove);
        // The check runs even when the board came from the cache, so asking again for a repeating
        // sequence throws again.
        if (validateMove && lastNode.isMoveNode() && !lastNode.containsPoint(this.boardSize))
            if (isRepetition(board, adjacentPoint)) throw new IllegalMoveException("same goban state");
        return board;
    }

    public synchronized void clear() {
        boards.clear();
    }

    /**
     * @see #getBoard size input
     */
    public synchronized void setBoardSize(int boardSize) {
        this.boardSize = boardSize;
    }

}
