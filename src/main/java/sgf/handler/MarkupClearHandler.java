package sgf.handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.core.GameNode;
import app.core.Point2;
import app.core.SgfGame;

import sgf.property.LabelProperty;
import sgf.property.PointListProperty;
import sgf.property.Property;

import sgf.value.PointRangeValue;
import sgf.value.PointTextPairValue;
import sgf.value.PointValue;
import sgf.value.PropValue;
import sgf.value.PropValueException;

/**
 * Handler for the markup clear tool; removes all markup from a node
 * that applies to the current location(s).
 */
public class MarkupClearHandler extends MarkHandler {
  
  /** Clears markup that references the exact point from P to P */
  private void clearMarkupAt(SgfGame game, GameNode node, Point2 from, Point2 to) {
    // Labels are cleared only for a single-point selection; a rectangle leaves them.
    if (!from.equals(to)) {
      return;
    }
    Property markupProp
            = node.getPropertyOfType(LabelProperty.class);
    if (markupProp == null) {
      return;
    }

    // Find all labels whose first part falls into the right region
    List<PointTextPairValue> toDelete
            = new ArrayList<>();
    // Matches are collected first and removed afterwards, so the property is not changed while it
    // is being iterated.
    for (PropValue v : markupProp) {
      PointTextPairValue label = (PointTextPairValue)v;
      Point2 p = label.getFirst().getPoint();
      if (p != null && p.equals(from)) {
        toDelete.add(label);
      }
    }

    // Actually delete the markup
    for (PointTextPairValue t : toDelete) {
      game.setPropertyType(node, markupProp, t);
    }
    if (markupProp.size() == 0) {
      game.removeProperty(node, markupProp.getIdentText());
    }
  }

  /**
   * Clear all markup of {@code key} in the region from {@code from} to {@code to}.
   */
  private void clearMarkupOfType(String key, SgfGame game, GameNode node,
                                 Point2 from, Point2 to) {
    // A null or any other property type fails the instanceof check and returns.
    Property markupProp2 = node.getPropertyByKey(key);
    if (!(markupProp2 instanceof PointListProperty)) {
      return;
    }
    PointListProperty markupProp = (PointListProperty)markupProp2;

    // Find all entries with an end at from or to
    List<PointRangeValue> toDelete
            = new ArrayList<>();
    for (PropValue v : markupProp) {
      PointRangeValue r = (PointRangeValue)v;
      // Entries with a missing endpoint are skipped rather than matched.
      if (r == null || r.getFirst() == null || r.getFirst().getPoint() == null ||
              r.getSecond() == null || r.getSecond().getPoint() == null) {
        continue;
      }
      // Only endpoints count. A line crossing the selection without starting or ending at from or
      // to is kept.
      if (r.getFirst().getPoint().equals(from)
          || r.getFirst().getPoint().equals(to)
          || r.getSecond().getPoint().equals(from)
          || r.getSecond().getPoint().equals(to)) {
        toDelete.add(r);
      }
    }

    // Actually delete the markup
    for (PointRangeValue r : toDelete) {
      game.setPropertyType(node, markupProp, r);
    }
    if (markupProp.size() == 0) {
      game.removeProperty(node, markupProp.getIdentText());
    }
  }

  /** Apply the rule handler: clear all markup at the selected points. */
  @Override
  public void apply(SgfGame game, GameNode node, Point2 from, Point2 to)
          throws IllegalMoveRangeException {
    // Order: shape and territory markup inside the rectangle first, then lines and arrows by
    // endpoint, then labels. A PropValueException becomes an IllegalMoveRangeException.
    try {
      // Clear markup in proper locations
      PointRangeValue rang = new PointRangeValue(from, to);
      Set<PointValue> excluded = rang.getPoints();
      for (String key : getExclusiveKeys()) {
        applyExclusive(game, node, key, excluded);
      }
      // Clear lines and arrows that start or end at either point
      clearMarkupOfType("LN", game, node, from, to);
      clearMarkupOfType("AR", game, node, from, to);
      // Clear label: to be removed, they need to be on the right position
      clearMarkupAt(game, node, from, to);
    } catch (PropValueException exception) {
      throw new IllegalMoveRangeException(from, to);
    }
  }

  @Override
  protected String getKey() {
    // apply is overridden and never reads this key.
    return "";
  }

  @Override
  String[] getExclusiveKeys() {
    // Cleared point by point through applyExclusive. LN and AR are handled separately by endpoint.
    return new String[] { "CR",
                          "MA",
                          "SL",
                          "SQ",
                          "TR",
                          "TB",
                          "TW",
                          "DD" };
  }
}
