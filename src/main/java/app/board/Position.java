package app.board;

import app.core.GameNode;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Snapshot of a reached game position.
 *
 * @see MarkupCollector markup collection
 * @see CachedPositionProvider position factory
 */
public class Position implements Serializable {

    /**
     * Any of the four fields may be null. getMarkups and getChildren then return an empty
     * collection, while getNode and getBoard return null.
     */
    private final GameNode node;
    private final Board board;
    private final Set markups;
    private final List children;

    /**
     * Stores one game position snapshot.
     *
     * @param node snapshot node
     * @param board snapshot board
     * @param markups markup properties
     * @param children child branch keys
     */
    public Position(GameNode node, Board board, Set markups, List children) {
        this.node = node;
        this.board = board;
        this.markups = markups;
        this.children = children;
    }

    /**
     * @return stored board
     */
    public Board getBoard() {
        return board;
    }

    /**
     * @return markup set or empty set
     * @see MarkupCollector markup source
     */
    public Set getMarkups() {
        // The empty set is new on every call, so anything added to it is not kept on this
        // snapshot.
        return markups == null ? new HashSet() : markups;
    }

    /**
     * @return child branch key list or empty list
     * @see KeyBuilder child key source
     */
    public List getChildren() {
        return children == null ? new ArrayList() : children;
    }

    /**
     * @return snapshot node
     * @see GameNode node content
     */
    public GameNode getNode() {
        return node;
    }

    /**
     * @return readable snapshot dump
     */
    @Override
    public String toString() {
        // Null parts are skipped. Each printed part and the end of the dump get a platform line
        // separator in front.
        StringBuilder sb = new StringBuilder(4096);
        String lineSeparator = System.getProperty("line.separator");
        if (node != null) sb.append(lineSeparator).append(node.toString());
        if (board != null) sb.append(lineSeparator).append(board.toString());
        if (markups != null) sb.append(lineSeparator).append(markups.toString());
        if (children != null) sb.append(lineSeparator).append(children.toString());
        return sb.append(lineSeparator).toString();
    }

}
