package sgf.handler;

import app.core.GameNode;
import app.core.Point2;
import app.core.SgfGame;

import sgf.property.InvalidProperty;
import sgf.property.LabelProperty;
import sgf.property.Property;
import sgf.property.SgfRecordException;

import sgf.value.PointTextPairValue;
import sgf.value.PointValue;
import sgf.value.PropValue;
import sgf.value.Text;

/**
 * RuleHandler for labels.
 */
public class LabelHandler extends AbstractRuleHandler {
  /** The chosen label type */
  private LabelType labelType;
  /** The free text label string */
  private String freeText = "";

  /** Is the label being used already at another location in the node? */
  private boolean isLabelUsed(GameNode node, String label) {
    // Compares label text only; where the existing label sits is ignored.
    if (!node.hasPropertyOfType(LabelProperty.class)) {
      return false;
    }
    LabelProperty p = (LabelProperty)node.getPropertyOfType(LabelProperty.class);
    for (PropValue v : p) {
      Text t = ((PointTextPairValue)v).getSecond();
      if (label.equals(t.getValue())) {
        return true;
      }
    }
    return false;
  }

  /** Get the next unused label for this node and label type */
  private String nextUnusedLabel(GameNode node) {
    // Free text is returned as is, even if the node already uses it.
    if (labelType == LabelType.FREE_TEXT) {
      return freeText;
    }
    // Returns the first unused label from index 0. For example, with A and B taken, uppercase
    // gives C. Past the symbol set, labels become "#26", "#27" and so on, which are fresh, so the
    // loop ends.
    for (int i = 0; ; ++i) {
      String str = labelType.labelAt(i);
      if (!isLabelUsed(node, str)) {
        return str;
      }
    }
  }

  @Override
  public boolean isSingle() {
    return true;
  }
  
  @Override
  public void apply(final SgfGame game, final GameNode node,
                    final Point2 from, final Point2 to)
          throws IllegalMoveRangeException {
    if (!from.equals(to)) {
      throw new IllegalMoveRangeException(from, to);
    }
    try {
      // Actually add the label, corresponding to "LB"
      Property p = node.getPropertyByKey(getKey());
      PropValue lt = PointValue.fromPoint(from);
      // Label value is the point text, a colon and the label, such as the point followed by ":C".
      String applied = lt.getValue() + ":" + nextUnusedLabel(node);
      // Without a LabelProperty, any LB entry is removed, and a fresh property is created holding
      // only this label.
      if (!(p instanceof LabelProperty)) {
        // Remove all labels
        node.removeProperty("LB");
        p = getProvider().createProperty(getKey(), applied);
        if (p != null && !(p instanceof InvalidProperty)) {
          game.addProperty(node, p);
        }
      } else {
        // A point takes at most one label, so selecting a labelled point does nothing.
        for (PropValue val : p) {
          if (val instanceof PointTextPairValue) {
           PointTextPairValue t = (PointTextPairValue)val;
            if (t.getFirst() != null && t.getFirst().getPoint() != null) {
              if (t.getFirst().getPoint().equals(from)) {
                // A label is already at this point
                return;
              }
            }
          }

        }
        // Appends the new label to the existing property.
        game.setPropertyValue(node, p, applied);
      }
    } catch (SgfRecordException exception) {
      throw new IllegalMoveRangeException(from, to);
    }
  }

  @Override
  protected String getKey() {
    return "LB";
  }
  
  /** Get the selected label type */
  public LabelType getLabelType() {
    return labelType;
  }

  /** Set the free text label */
  public void setFreeText(String label) {
    freeText = label;
  }

  /** Set the label type */
  public void setLabelType(LabelType val) {
    labelType = val;
  }
}
