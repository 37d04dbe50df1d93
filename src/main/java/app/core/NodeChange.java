/*
 * Immutable pair recording a node change, the node before and the node after; only the new node
 * has a getter, and toString prints both.
 */
package app.core;

public class NodeChange {
    private final GameNode oldNode;
    private final GameNode node;
    
    public NodeChange(GameNode oldNode, GameNode node) {
        this.oldNode = oldNode;
        this.node = node;
    }
    
    public GameNode getNode() {
        return node;
    }
    
    @Override
    public String toString() {
        return NodeChange.class.getSimpleName() + " [node=" + node + ", oldNode=" + oldNode + "]";
    }
}
