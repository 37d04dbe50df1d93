/*
 * Holds one variation of a game record: an ordered list of GameNodes, then child trees from
 * AbstractParent that branch after the last node. Adding or inserting a node sets its parent-tree
 * back-reference and removing clears it; GameNode's navigation depends on that reference. The
 * parent is either another GameTree or a GameTreeList, and a GameTreeList parent marks a game's
 * root tree. Custom serialization writes the node count and the nodes, while toString and
 * appendDescription render the nested parenthesized form.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class GameTree extends AbstractParent {
    private static final Logger logger = Logger.getLogger(GameTree.class.getName());
    private transient TreeParent parent;
    /**
     * Copy-on-write, so the loops in toString, appendDescription, writeObject and mergeIntoParent
     * run over a snapshot even if the list changes meanwhile.
     */
    private transient List nodes = new CopyOnWriteArrayList();
    
    /**
     * The stream holds the node count, then each node. GameNode.parentTree is transient, so each
     * node's back-reference is set again here. The tree's own parent is not restored; whoever
     * attaches the tree sets it. A read failure is logged and rethrown unchecked.
     */
    private void readObject(ObjectInputStream ois) {
        try {
            int nodeCount = ois.readInt();
            List copyList = new ArrayList();
            for(int i = 0;i < nodeCount;++i) {
                GameNode item = (GameNode)ois.readObject();
                item.setParentTree(this);
                copyList.add(item);
            }
            // A new list is needed here because field initializers of a serializable class do not
            // run during deserialization, so nodes starts out null.
            nodes = new CopyOnWriteArrayList(copyList);
        } catch(ClassNotFoundException | IOException ex) {
            logger.log(Level.WARNING, "cannot readObject", ex);
            throw new IllegalStateException(ex);
        }
    }
    
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeInt(nodes.size());
        for(GameNode node : (List<GameNode>)nodes) {
            oos.writeObject(node);
        }
    }
    
    public int indexOfNode(GameNode node) {
        return nodes.indexOf(node);
    }
    
    /**
     * A tree with a null parent is not a root tree.
     */
    public boolean isGameRootTree() {
        return (getParent() instanceof GameTreeList);
    }
    
    /**
     * Appends this tree's nodes to the parent GameTree, hands its child trees to the parent, then
     * removes this tree from the parent's children. Copying comes before removal so nothing is
     * lost. It does nothing for a root tree or a detached tree.
     */
    public void mergeIntoParent() {
        if(!isGameRootTree() && getParent() != null) {
            GameTree parentTree = (GameTree)getParent();
            for(GameNode node : (List<GameNode>)nodes) {
                parentTree.addNode(node);
            }
            for(GameTree tree : (List<GameTree>)getChildTrees()) {
                parentTree.addChildTree(tree);
            }
            if(getParent() != null) {
                getParent().removeChildTree(this);
            }
        }
    }
    
    public GameTree removeNode(GameNode node) {
        // The back-reference is cleared even when the node is not in this tree.
        node.setParentTree(null);
        nodes.remove(node);
        return this;
    }
    
    public void setParent(TreeParent treeParent) {
        this.parent = treeParent;
    }
    
    /**
     * Adds one list entry per piece: "(", each node's text, each child tree recursively, then ")".
     * Example: nodes [n1, n2] with one child tree [n3] gives "(", n1, n2, "(", n3, ")", ")".
     */
    void appendDescription(List list) {
        list.add("(");
        for(GameNode node : (List<GameNode>)nodes) {
            list.add(node.toString());
        }
        for(GameTree tree : (List<GameTree>)getChildTrees()) {
            tree.appendDescription(list);
        }
        list.add(")");
    }
    
    /**
     * positionIndex must be between 0 and nodeCount(); the list throws IndexOutOfBoundsException
     * otherwise.
     */
    public GameTree insertNode(int positionIndex, GameNode node) {
        node.setParentTree(this);
        nodes.add(positionIndex, node);
        return this;
    }
    
    public GameTree addNode(GameNode node) {
        node.setParentTree(this);
        nodes.add(node);
        return this;
    }
    
    public GameNode firstNode() {
        return (nodes.isEmpty()) ? null : (GameNode)nodes.get(0);
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(1024);
        stringBuilder.append("(");
        for(GameNode node : (List<GameNode>)nodes) {
            stringBuilder.append(node.toString());
        }
        for(GameTree tree : (List<GameTree>)getChildTrees()) {
            stringBuilder.append(tree.toString());
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
    
    public GameNode lastNode() {
        return (nodes.isEmpty()) ? null : (GameNode)nodes.get(nodes.size() - 1);
    }
    
    public TreeParent getParent() {
        return parent;
    }
    
    /**
     * Climbs through GameTree parents until a tree whose parent is a GameTreeList or null.
     */
    public GameTree getRootTree() {
        return (isGameRootTree() || getParent() == null) ? this : ((GameTree)getParent()).getRootTree();
    }
    
    /**
     * Returns the live internal list, so changes made through it bypass the back-reference updates
     * in addNode and removeNode.
     */
    public List getNodes() {
        return nodes;
    }
    
    public int nodeCount() {
        return nodes.size();
    }
}
