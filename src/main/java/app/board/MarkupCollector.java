package app.board;

import app.core.GameNode;
import java.util.LinkedHashSet;
import java.util.Set;
import sgf.property.DimPointsProperty;
import sgf.property.ListWritable;
import sgf.property.Property;

/**
 * Collects and carries markup properties.
 *
 * @see Property owned properties
 * @see ListWritable collected properties
 * @see DimPointsProperty carried property
 */
public class MarkupCollector {

    private final boolean enabled;
    /**
     * Reused across calls; collectMarkups is synchronized to protect it.
     */
    private final Set markups;

    /**
     * @param enabled {@code true} also carries dim-point markups along the whole sequence
     * @see DimPointsProperty search type
     * @see GameNode source node
     */
    public MarkupCollector(boolean enabled) {
        this.enabled = enabled;
        markups = new LinkedHashSet();
    }

    /**
     * Walks the whole sequence from the start. An empty dim-point property drops those gathered so
     * far, so only the ones after the last empty one survive.
     */
    private void collectDeadStones(MoveSequence adjacentPoint) {
        markups.clear();
        for (GameNode node : (Iterable<GameNode>) adjacentPoint) {
            DimPointsProperty prop = (DimPointsProperty) node.getPropertyOfType(DimPointsProperty.class);
            if (prop == null) continue;
            if (prop.size() == 0) {
                markups.clear();
                continue;
            }
            markups.add(prop);
        }
    }

    /**
     * @param adjacentPoint source key
     * @return copies of the markup properties
     */
    public synchronized Set collectMarkups(MoveSequence adjacentPoint) {
        Set returnObj = new LinkedHashSet();
        GameNode node = adjacentPoint.last();
        for (Property prop : (Iterable<Property>) node) {
            // Dim-point properties on the last node are skipped here; they come only from the
            // sequence walk, and only when enabled.
            if (!(prop instanceof ListWritable) || prop instanceof DimPointsProperty) continue;
            returnObj.add((ListWritable) prop.clone());
        }
        if (!enabled) return returnObj;
        collectDeadStones(adjacentPoint);
        for (DimPointsProperty prop : (Set<DimPointsProperty>) markups)
            returnObj.add((ListWritable) prop.clone());
        return returnObj;
    }

    public void clearMarkups() {
        // When disabled the set is never filled, so there is nothing to clear.
        if (!enabled) return;
        synchronized (this) {
            markups.clear();
        }
    }

}
