/*
 * Base for stores that build ordered and paired views from a list of items. setItems copies the
 * input, empties every derived collection, then lets the subclass fill them again from items.
 */
package collect.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

abstract public class BaseStore implements Store, Serializable {
    /**
     * A TreeMap, so its keys must be mutually comparable and non-null.
     */
    final SortedMap sortedPairs;
    final Map keyIndex;
    List items;
    final List ordered = new ArrayList();

    public BaseStore() {
        keyIndex = new HashMap();
        sortedPairs = new TreeMap();
    }

    @Override
    public void setItems(List input) {
        items = new ArrayList(input);
        keyIndex.clear();
        sortedPairs.clear();
        ordered.clear();
        rebuild();
    }

    @Override
    public List getOrdered() {
        // Returns a copy, so callers cannot change ordered.
        return new ArrayList(ordered);
    }

    abstract void rebuild();
}
