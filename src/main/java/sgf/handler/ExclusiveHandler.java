package sgf.handler;

import java.util.Set;
import java.util.TreeSet;

import app.core.GameNode;
import app.core.Point2;
import app.core.SgfGame;

import sgf.property.InvalidProperty;
import sgf.property.Property;
import sgf.property.SgfRecordException;

import sgf.value.PointRangeValue;
import sgf.value.PointValue;
import sgf.value.PropValue;

/**
 * Base class for RuleHandlers whose property excludes other properties
 * at the same points.
 */
public abstract class ExclusiveHandler extends AbstractRuleHandler {
  
  /**
   * Conflicting keys are cleared at the selected points first, and then the rectangle is merged
   * into this handler's own property. Afterwards the two never share a point. A SgfRecordException
   * from any step becomes an IllegalMoveRangeException.
   */
  @Override
  public void apply(SgfGame game, GameNode node, Point2 from, Point2 to)
          throws IllegalMoveRangeException {
    try {
      // Remove exclusive properties at the selected points
      PointRangeValue rang = new PointRangeValue(from, to);
      if (getExclusiveKeys().length > 0) {
        Set<PointValue> excluded = rang.getPoints();
        for (String key : getExclusiveKeys()) {
          applyExclusive(game, node, key, excluded);
        }
      }
      // Do not add a duplicate property - add the value to the existing one instead
      if (node.hasProperty(getKey())) {
        // An existing property under the same key gets the rectangle appended, so the node never
        // holds a duplicate key.
        Property p = node.getPropertyByKey(getKey());
        if (p != null) {
          game.setPropertyValue(node, p, rang.getValue());
        }
      } else {
        Property p = getProvider().createProperty(getKey(), rang.getValue());
        // A null or InvalidProperty from the factory is dropped, and nothing is added.
        if (p != null && !(p instanceof InvalidProperty)) {
          game.addProperty(node, p);
        }
      }
    } catch (SgfRecordException exception) {
      throw new IllegalMoveRangeException(from, to);
    }
  }

  /**
   * All keys that are exclusive to this property.
   * @return The keys this property is exclusive with
   */
  abstract String[] getExclusiveKeys();
  
  /**
   * Remove all markup types in {@code key} that appear in {@code excluded},
   * as this handler's property is exclusive with those spots.
   * @param node The node to remove the markup from
   * @param key The SGF key to look for
   * @param excluded All locations from the current rectangle
   */
  void applyExclusive(SgfGame game, GameNode node, String key,
                      Set<PointValue> excluded) {
    // The first pass only tests whether any stored rectangle touches a selected point. The
    // property is rebuilt only in that case. Values that are not rectangles are skipped in both
    // passes.
    if (!node.hasProperty(key)) {
      return;
    }
    try {
      // Intersecting with current location?
      boolean found = false;
      for (PropValue markup : node.getPropertyByKey(key)) {
        if (!(markup instanceof PointRangeValue)) {
          continue;
        }
        PointRangeValue r = (PointRangeValue)markup;
forloop:for (PointValue p : excluded) {
          if (r.containsPoint(p)) {
            found = true;
            break forloop;
          }
        }
      }

      // Remove all excluded markup
      if (found) {
        // Collect all markup locations of this property type
        Set<PointValue> all = new TreeSet<>();
        // Rectangles are flattened into single points in a sorted set, so overlaps collapse. For
        // example, a 2x2 rectangle minus one selected point leaves three points, re-added as three
        // single-point values.
        for (PropValue markup : node.getPropertyByKey(key)) {
          if (!(markup instanceof PointRangeValue)) {
            continue;
          }
          all.addAll(((PointRangeValue)markup).getPoints());
        }
        // Remove excluded
        for (PointValue p : excluded) {
          all.remove(p);
        }

        Property markupProp = node.getPropertyByKey(key);
        game.clearProperty(node, markupProp);
        // Add back all remaining markup points
        for (PointValue p : all) {
          game.setPropertyValue(node, markupProp, p.getValue());
        }
        // If every point was excluded, the emptied property is removed from the node.
        if (markupProp.size() == 0) {
          game.removeProperty(node, markupProp.getIdentText());
        }
      }
    } catch (final Exception ignored) { }
  }
}
