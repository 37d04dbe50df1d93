/*
 * Immutable value pairing a property key and a board point with their GameNode, with equality and
 * hashing over all three fields.
 */
package app.core;

import java.util.Objects;

public class NodeEntry {
    private final String key;
    private final Point2 point;
    private final GameNode node;
    
    public NodeEntry(String key, Point2 point, GameNode node) {
        this.key = key;
        this.point = point;
        this.node = node;
    }
    
    public String getKey() {
        return key;
    }
    
    public Point2 getPoint() {
        return point;
    }
    
    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        // Exact class comparison, so a subclass instance is never equal to a NodeEntry.
        if(this.getClass() != obj.getClass()) {
            return false;
        }
        NodeEntry entry = (NodeEntry) obj;
        
        // GameNode does not override equals, so node compares by identity.
        return Objects.equals(this.key, entry.key) && Objects.equals(this.point, entry.point) && Objects.equals(this.node, entry.node);
    }
    
    @Override
    public int hashCode() {
        // Null fields are skipped. Each step sets hash to 32 * hash + fieldHash, so 13 with a key
        // hash of 1 gives 13 + 403 + 1 = 417. It uses the same fields as equals, so equal entries
        // hash alike.
        int hash = 13;
        if(key != null) {
            hash += 31 * hash + key.hashCode();
        }
        if(point != null) {
            hash += 31 * hash + point.hashCode();
        }
        if(node != null) {
            hash += 31 * hash + node.hashCode();
        }
        return hash;
    }
    
    @Override
    public String toString() {
        return this.getClass().getName() + " [key=" + key + ", point=" + point + ", node=" + node + "]";
    }
}
