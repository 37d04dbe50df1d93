package collect.tree;

import app.core.Point2;

/**
 * Keeps one key per position; a replaced key is paired with the key that replaced it
 */
public class UniqueKeyStore extends BaseStore {
    @Override
    void rebuild() {
        // Keys without a position enter sortedPairs unpaired. When a position repeats, the earlier
        // key is paired with the newer one and leaves ordered, so ordered keeps the last key for
        // each position.
        for (NodeKey key : (Iterable<NodeKey>) items) {
            Point2 position = key.getPosition();

            if (position == null) {
                sortedPairs.put(key, null);
            } else {
                if (keyIndex.containsKey(position)) {
                    NodeKey collision = (NodeKey) keyIndex.get(position);

                    sortedPairs.put(collision, key);
                    ordered.remove(collision);
                }

                keyIndex.put(position, key);
                ordered.add(key);
            }
        }
    }
}
