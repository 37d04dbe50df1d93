/*
 * Turns a sequence of game nodes into NodeKeys numbered by a running index. The list restarts
 * whenever a node carries a move number.
 */
package collect.tree;

import app.board.MoveSequence;

import app.core.GameNode;

import java.util.ArrayList;
import java.util.List;

import sgf.property.BoardAction;
import sgf.property.MoveNumberProperty;
import sgf.property.Property;
import sgf.property.RangedIntProperty;

/**
 * Generates {@link NodeKey} instances sequentially from the given nodes
 */
public class KeyBuilder {
    private int nextIndex;

    public synchronized List buildKeys(MoveSequence sequence) {
        List keys = new ArrayList();

        // Each call starts numbering at 1, whatever earlier calls or reset left in nextIndex.
        nextIndex = 1;

        for (GameNode node : (Iterable<GameNode>) sequence) {
            if (node.hasPropertyOfType(MoveNumberProperty.class)) {
                RangedIntProperty property = (MoveNumberProperty) node.getPropertyOfType(MoveNumberProperty.class);

                if (property != null) {
                    nextIndex = property.getValue();
                    // Keys gathered before this node are dropped, and numbering resumes from the
                    // node's value. Example: actions A and B, then a node numbered 10 with action
                    // C, yield only the key (10, C) and leave nextIndex at 11.
                    keys.clear();
                }
            }

            for (Property property : (Iterable<Property>) node) {
                // Only BoardAction properties use up an index; other properties are skipped.
                if (property instanceof BoardAction) {
                    BoardAction action = (BoardAction) property;

                    keys.add(NodeKey.intern(nextIndex, action.getColor(), action.getPoint()));
                    nextIndex++;
                }
            }
        }

        return keys;
    }

    public synchronized void reset() {
        nextIndex = 0;
    }
}
