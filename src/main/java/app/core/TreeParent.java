/*
 * Contract for owners of child game trees, with indexed access, position lookup, addition and
 * removal.
 */
package app.core;

import java.util.List;

public interface TreeParent {
    public GameTree getChildTree(int treeIndex);
    public List getChildTrees();
    public void removeChildTree(GameTree gameTree);
    public void addChildTree(GameTree gameTree);
    public int indexOfChildTree(GameTree gameTree);
}
