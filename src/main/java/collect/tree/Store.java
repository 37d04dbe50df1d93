/*
 * Contract for a store that is handed a list of items and returns them in its own order.
 */
package collect.tree;

import java.util.List;

public interface Store {
    void setItems(List items);

    List getOrdered();
}
