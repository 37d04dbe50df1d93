/*
 * Holds one node of a game record as a set of properties in one of two forms: a single field while
 * there is one property, and a concurrent map sorted by PropIdentComparator once there are two or
 * more. Each node reaches its GameTree through a transient back-reference that GameTree sets when
 * it adds, inserts or deserializes nodes, and clears on removal. The navigation methods (previous,
 * next, siblings, path, main line) walk the tree structure from that reference. Custom
 * serialization writes a count and then the properties so the transient fields can be rebuilt on
 * read, and toString renders ';' followed by each property's text.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Logger;
import sgf.property.BlackMove;
import sgf.property.BoardAction;
import sgf.property.GameInfoProperty;
import sgf.property.PropIdentComparator;
import sgf.property.Property;
import sgf.property.WhiteMoveProperty;

public final class GameNode implements Iterable, Serializable {
    /**
     * Per-thread StringBuilder reused by toString for nodes in map form; being thread-local, two
     * threads never write into the same buffer.
     */
    private static final ThreadLocal builderCache;
    private static final List markupKeysA;
    private static final List markupKeysB;
    /**
     * Shared unmodifiable empty list that getSiblingNodes returns when the node is not a branch
     * point, so callers cannot add to it.
     */
    private static final List emptyNodes;
    /**
     * Single shared iterator for property-less nodes; it keeps no state, so one instance serves
     * every node.
     */
    private static final Iterator emptyValues;
    // A node holds either one property directly or several in a map keyed by identifier
    private transient Property singleProperty;
    /**
     * Null while the node is in single-property form; removeProperty turns it back to null when a
     * removal leaves one entry.
     */
    private transient Map propertyMap;
    /**
     * Null while the node is detached; being transient, it is set again by GameTree.readObject
     * after deserialization.
     */
    private transient GameTree parentTree;
    
    /**
     * An existing map with no entries counts as empty, the same as having no map at all.
     */
    private boolean hasNoProperties() {
        return this.singleProperty == null && (this.propertyMap == null || this.propertyMap.isEmpty());
    }
    
    /**
     * Requires the map to be null, so the field is read only while the node is in single-property
     * form.
     */
    private boolean hasSingleProperty() {
        return this.singleProperty != null && this.propertyMap == null;
    }

    /**
     * Moves the field's property into a new map under its identifier text and clears the field; it
     * does nothing once a map exists. addProperty calls it only when the node already holds a
     * property, so the field is non-null when the map is created.
     */
    private void convertToMap() {
        if(this.propertyMap == null) {
            this.propertyMap = new ConcurrentSkipListMap(PropIdentComparator.getInstance());
            this.propertyMap.put(this.singleProperty.getIdentText(), this.singleProperty);
            this.singleProperty = null;
        }
    }
    
    /**
     * Adds a clone() of each source property through addProperty, so the copy takes the same form;
     * the copy has no parent tree until a GameTree adds it.
     */
    public static GameNode copyNode(GameNode sourceNode) {
        GameNode copy = new GameNode();
        for(Property p : (Iterable<Property>)sourceNode) {
            copy.addProperty(p.clone());
        }
        return copy;
    }

    /**
     * Reads the count, then the properties, matching writeObject. A count of 0 leaves the node
     * empty. The map is transient, so it is rebuilt here with its comparator. A failure is logged
     * and rethrown as an unchecked exception.
     */
    private void readObject(ObjectInputStream ois) {
        try {
            int propertyCount = ois.readInt();
            // A count of exactly one goes back into the field, so the node returns in the form
            // writeObject saw.
            if(propertyCount == 1) {
                this.singleProperty = (Property)ois.readObject();
            }
            else if(propertyCount > 1) {
                this.propertyMap = new ConcurrentSkipListMap(PropIdentComparator.getInstance());
                for(int i = 0;i < propertyCount;++i) {
                    Property p = (Property)ois.readObject();
                    // Entries are keyed by identifier text, so two read properties with the same
                    // identifier leave only the later one.
                    this.propertyMap.put(p.getIdentText(), p);
                }
            }
        }catch(ClassNotFoundException | IOException ex) {
            Logger.getLogger(GameNode.class.getName()).warning(ex.getMessage());
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Returns the first node of the first child tree, or null when the node is detached, its tree
     * has no children or that child tree is empty.
     */
    private GameNode firstChildNode() {
        GameTree child = (this.getParentTree() != null) ? this.getParentTree().getChildTree(0) : null;
        return (child != null) ? child.firstNode() : null;
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        // A node in field form always writes a count of one; an empty node writes one and a null
        // object, which readObject reads back as an empty field. An empty map writes zero and no
        // objects.
        int propertyCount = (this.propertyMap != null) ? this.propertyMap.size() : 1;
        oos.writeInt(propertyCount);
        if(propertyCount == 1) {
            oos.writeObject(this.singleProperty);
        }
        else if(propertyCount > 1) {
            for(Property p : (Collection<Property>)this.propertyMap.values()) {
                oos.writeObject(p);
            }
        }
    }

    /**
     * Returns the previous node in this tree. For the first node of a tree whose parent is a
     * GameTree, it returns the parent's last node, the one just before the branch. For the first
     * node of a tree under a GameTreeList, it returns the first node of the preceding tree in that
     * list. Example: games [g0, g1] in a list, called on g1's first node, gives g0.firstNode(). It
     * returns null for the first tree in the list or a detached node.
     */
    public GameNode findPreviousNode() {
        GameNode previousNode = this.getPreviousSibling();
        if(previousNode == null && this.getParentTree() != null) {
            TreeParent parent = this.getParentTree().getParent();
            if(parent instanceof GameTree) {
                previousNode = ((GameTree)parent).lastNode();
            }
            else if(parent instanceof GameTreeList) {
                int childPosition = parent.indexOfChildTree(this.parentTree);
                if(childPosition > 0) {
                    GameTree gameTree = parent.getChildTree(childPosition - 1);
                    previousNode = (gameTree != null) ? gameTree.firstNode() : null;
                }
            }
        }
        return previousNode;
    }

    /**
     * Index 0, or -1 when the tree's list does not hold this node, gives null.
     */
    public GameNode getPreviousSibling() {
        GameTree parent = this.getParentTree();
        if(parent == null) {
            return null;
        }
        int nodeIndex = parent.indexOfNode(this);
        if(nodeIndex > 0) {
            List nodes = parent.getNodes();
            return (GameNode)nodes.get(nodeIndex - 1);
        }
        return null;
    }

    /**
     * Matches by exact class (getClass() ==), so an instance of a subclass of propertyType is not
     * found. The map is scanned in comparator order and the first match is returned.
     */
    public <T extends Property> T getPropertyOfType(Class<T> propertyType) {
        if(this.hasSingleProperty() && this.singleProperty.getClass() == propertyType) {
            return (T)this.singleProperty;
        }
        if(this.propertyMap != null) {
            for(Property p : (Collection<Property>)this.propertyMap.values()) {
                if(p.getClass() == propertyType) {
                    return (T)p;
                }
            }
        }
        return null;
    }

    /**
     * The map lookup compares keys with PropIdentComparator rather than with equals.
     */
    public Property getPropertyByKey(String key) {
        if(this.hasSingleProperty() && this.singleProperty.getIdentText().equals(key)) {
            return this.singleProperty;
        }
        return (this.propertyMap != null) ? ((Property)this.propertyMap.get(key)) : null;
    }

    /**
     * True only for the last node of a tree that branches into more than one child tree.
     */
    public boolean isLastInParentWithSiblings() {
        GameTree parent = this.getParentTree();
        return parent != null && this == parent.lastNode() && parent.childCount() > 1;
    }

    /**
     * True only for a move node that is the very end of the main line. From the root tree the loop
     * follows child tree 0 until a tree with no children, and compares this node with that tree's
     * last node. Example: root tree with children [A, B] where A has no children: A's last node
     * gives true, B's last node gives false.
     */
    public boolean isOnMainPath() {
        if(!this.isMoveNode()) {
            return false;
        }
        if(this.getNextSibling() != null) {
            return false;
        }
        if(this.getParentTree() == null) {
            return false;
        }
        GameTree rootTree = this.getParentTree().getRootTree();
        GameNode lastNode;
        // Follow the first variation down to the end of the main line
        while(true) {
            lastNode = rootTree.lastNode();
            if(rootTree.childCount() <= 0) {
                break;
            }
            rootTree = rootTree.getChildTree(0);
        }
        return this == lastNode;
    }

    /**
     * True for the first node of a tree whose parent is a GameTreeList, meaning the first node of
     * a game.
     */
    public boolean isRootNode() {
        return this.getParentTree() != null && this.getParentTree().indexOfNode(this) == 0 && this.getParentTree().isGameRootTree();
    }

    /**
     * An unknown key leaves the node unchanged. A removal that leaves one map entry moves that
     * entry back into the field and drops the map. Returns this for chaining.
     */
    public GameNode removeProperty(String key) {
        if(this.hasSingleProperty() && this.singleProperty.getIdentText().equals(key)) {
            this.singleProperty = null;
        }
        else if(this.propertyMap != null) {
            this.propertyMap.remove(key);
            if(this.propertyMap.size() == 1) {
                this.singleProperty = (Property)this.propertyMap.values().iterator().next();
                this.propertyMap = null;
            }
        }
        return this;
    }
    
    /**
     * Package-private, so only code in this package, such as GameTree, maintains the
     * back-reference.
     */
    void setParentTree(GameTree gameTree) {
        this.parentTree = gameTree;
    }
    
    public GameNode addProperty(Property property) {
        // A second property switches the node to map form. A property with an existing identifier
        // replaces the old one, in the field or in the map.
        if(this.hasNoProperties() || (this.hasSingleProperty() && this.singleProperty.getIdentText().equals(property.getIdentText()))) {
            this.singleProperty = property;
        }
        else {
            this.convertToMap();
            this.propertyMap.put(property.getIdentText(), property);
        }
        return this;
    }
    
    public boolean isEmpty() {
        return this.hasNoProperties();
    }

    @Override
    public Iterator iterator() {
        if(this.hasNoProperties()) {
            // All nodes share the same empty iterator, which holds no state.
            return emptyValues;
        }
        if(this.hasSingleProperty()) {
            // A new iterator is made on each call because it tracks whether its single value has
            // been returned.
            return new SingleValueIterator();
        }
        return this.propertyMap.values().iterator();
    }
    
    public boolean hasPropertyOfType(Class propertyType) {
        // A null type gives false rather than a search.
        return propertyType != null && this.getPropertyOfType(propertyType) != null;
    }
    
    public boolean hasProperty(String key) {
        if(this.hasSingleProperty()) {
            return this.singleProperty.getIdentText().equals(key);
        }
        return this.propertyMap != null && this.propertyMap.containsKey(key);
    }
    
    /**
     * Despite the name, this returns true when any property is an instance of GameInfoProperty,
     * subclasses included, unlike the exact-class check of getPropertyOfType.
     */
    public boolean hasMoveProperty() {
        if(this.hasNoProperties()) {
            return false;
        }
        if(this.hasSingleProperty()) {
            if(this.singleProperty instanceof GameInfoProperty) {
                return true;
            }
        }
        if(this.propertyMap != null) {
            for(Property p : (Collection<Property>)this.propertyMap.values()) {
                if(p instanceof GameInfoProperty) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Exact-class checks, so only BlackMove or WhiteMoveProperty themselves count as moves.
     */
    public boolean isMoveNode() {
        return this.hasPropertyOfType(BlackMove.class) || this.hasPropertyOfType(WhiteMoveProperty.class);
    }

    /**
     * A black move is checked before a white one, and the point index is tested with the move's
     * includesPoint. A node with neither kind of move gives false.
     */
    public boolean containsPoint(int ptIndex) {
        BoardAction value;
        if(this.hasPropertyOfType(BlackMove.class)) {
            value = (BoardAction)this.getPropertyOfType(BlackMove.class);
        }
        else if(this.hasPropertyOfType(WhiteMoveProperty.class)) {
            value = (BoardAction)this.getPropertyOfType(WhiteMoveProperty.class);
        }
        else {
            return false;
        }
        return value != null && value.includesPoint(ptIndex);
    }
    
    public int size() {
        if(this.hasNoProperties()) {
            return 0;
        }
        if(this.hasSingleProperty()) {
            return 1;
        }
        return this.propertyMap.size();
    }

    /**
     * Only for a branch point (see isLastInParentWithSiblings), it returns the first node of each
     * child tree in order, skipping empty child trees. These are the alternative next moves.
     * Example: a tree with children [A, B] gives [A.first, B.first]. Any other node gets the
     * shared empty list.
     */
    public List getSiblingNodes() {
        if(this.isLastInParentWithSiblings()) {
            List sibNodes = new ArrayList();
            AbstractParent parent = this.getParentTree();
            if(parent != null) {
                for(GameTree gameTree : (List<GameTree>)parent.getChildTrees()) {
                    GameNode siblNode = gameTree.firstNode();
                    if(siblNode != null) {
                        sibNodes.add(siblNode);
                    }
                }
            }
            return sibNodes;
        }
        return GameNode.emptyNodes;
    }
    
    @Override
    public String toString() {
        if(this.hasNoProperties()) {
            return ";";
        }
        if(this.hasSingleProperty()) {
            return ";" + this.singleProperty;
        }
        // The per-thread builder keeps its earlier contents, so it is reset to length zero before
        // each use.
        StringBuilder stringBuilder = (StringBuilder)GameNode.builderCache.get();
        stringBuilder.setLength(0);
        stringBuilder.append(";");
        for(Property property : (Collection<Property>)this.propertyMap.values()) {
            stringBuilder.append(property.toString());
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the next node in this tree, else the first node of the first child tree.
     */
    public GameNode getNextNode() {
        GameNode nextSibling = this.getNextSibling();
        return (nextSibling == null) ? this.firstChildNode() : nextSibling;
    }

    /**
     * Index -1, for a node missing from the tree's list, or the last index gives null.
     */
    public GameNode getNextSibling() {
        GameTree parent = this.getParentTree();
        if(parent == null) {
            return null;
        }
        int nodeIndex = parent.indexOfNode(this);
        if(nodeIndex != -1 && nodeIndex < parent.nodeCount() - 1) {
            List nodes = parent.getNodes();
            return (GameNode)nodes.get(nodeIndex + 1);
        }
        return null;
    }

    /**
     * Returns the nodes from the start of the game down to this node. The first loop collects this
     * tree and its GameTree ancestors, root first, stopping at a parent that is null or not a
     * GameTree, such as the GameTreeList. The second loop adds every node of each ancestor tree,
     * then this tree's nodes up to this node. Example: root tree [n1, n2] with child tree [n3, n4,
     * n5], called on n4, gives [n1, n2, n3, n4].
     */
    public List getPathNodes() {
        LinkedList pathNodes = new LinkedList();
        LinkedList pathTrees = new LinkedList();
        GameTree gameTree;
        for(gameTree = this.getParentTree(); gameTree != null; gameTree = (GameTree)gameTree.getParent()) {
            pathTrees.addFirst(gameTree);
            if(gameTree.getParent() == null) {
                break;
            }
            if(!(gameTree.getParent() instanceof GameTree)) {
                break;
            }
        }
        Iterator iterator = pathTrees.iterator();
        while (iterator.hasNext()) {
            for(GameNode aNode : (List<GameNode>)((GameTree)iterator.next()).getNodes()) {
                pathNodes.add(aNode);
                if(aNode == this) {
                    break;
                }
            }
        }
        return pathNodes;
    }
    
    public GameTree getParentTree() {
        return this.parentTree;
    }
    
    static {
        builderCache = new ThreadLocal() {
            @Override
            protected StringBuilder initialValue() {
                return new StringBuilder();
            }
        };
        markupKeysA = Arrays.asList("DM", "UC", "GB", "GW");
        markupKeysB = Arrays.asList("BM", "DO", "IT", "TE");
        emptyNodes = Collections.unmodifiableList((List<? extends GameNode>)new ArrayList<GameNode>());
        emptyValues = new EmptyIterator();
    }

    /**
     * Never has a value: next returns null and remove does nothing.
     */
    private static class EmptyIterator implements Iterator {
        @Override
        public Property next() {
            return null;
        }

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public void remove() {
        }
    }

    /**
     * Yields the node's single property once. next reads the field when it is called, and remove
     * clears the field, which leaves the node empty.
     */
    private class SingleValueIterator implements Iterator {
        private boolean pending = true;
        
        @Override
        public Property next() {
            this.pending = false;
            return GameNode.this.singleProperty;
        }
        
        @Override
        public boolean hasNext() {
            return this.pending;
        }
        
        @Override
        public void remove() {
            GameNode.this.singleProperty = null;
        }
    }
}
