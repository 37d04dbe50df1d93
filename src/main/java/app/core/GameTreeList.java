/*
 * Keeps the games of a record as child trees held through AbstractParent; clearing, emptiness
 * checks and iteration all delegate to that child list, so its order is the game order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GameTreeList extends AbstractParent implements
    Iterable {

  public void clear() {
    getChildTrees().clear();
  }

  public boolean isEmpty() {
    return this.getChildTrees().isEmpty();

  }

  @Override
  public Iterator iterator() {
    return getChildTrees().iterator();
  }

  /**
   * Each game appends its own description entries to one shared list, in iteration order; an empty
   * collection gives an empty list.
   */
  List collectNodes() {
    List temp = new ArrayList();
    for (GameTree gameTree : (Iterable<GameTree>) this) {
      gameTree.appendDescription(temp);
    }
    return temp;
  }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(4096);
        for (GameTree gameTree : (Iterable<GameTree>) this) {
            builder.append(gameTree.toString());
        }
       return builder.toString();
    }
}
