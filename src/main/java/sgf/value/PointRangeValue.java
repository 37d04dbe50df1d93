/*
 * Represents a rectangular block of board points given by two corners, such as aa:cc, or by a
 * single point. The constructor turns the corners into a Rectangle whose origin has the smaller
 * coordinates. contains, getPoints and iteration all work from that rectangle. getPoints builds a
 * TreeSet of PointValue objects ordered by their string form, holding every point inside with both
 * edges included.
 */
package sgf.value;

import app.core.Point2;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PointRangeValue extends ComposedValue implements Iterable {

    public PointRangeValue(String value) throws PropValueException {
        this(PointValue.fromString(ComposedValue.split(value)[0]), PointValue.fromString(ComposedValue
                .split(value)[1]));
    }

    @Override
    public String format() {
        // A range whose corners are equal formats as one point, for example dd rather than dd:dd.
        return ((PointValue) getFirst()).equals(getSecond()) ? ((PointValue) getFirst()).format(false)
                : super.format();
    }

    @Override
    public Iterator iterator() {
        return getPoints().iterator();
    }

    public boolean contains(Point2 point) {
        return area.contains(point);
    }

    public boolean containsPoint(PointValue value) {
        return contains(value.getPoint());
    }

    public Set getPoints() {
        Set points = new TreeSet();
        if (((PointValue) getFirst()).equals(getSecond())) {
            points.add((PointValue) getFirst());
        } else {
            // Width and height are coordinate differences, so the loops include both ends. For
            // example, corners aa and cc run x and y from 1 to 3, giving nine points.
            for (int i = area.getX(); i <= area.getX() + area.getWidth(); i++) {
                for (int j = area.getY(); j <= area.getY() + area.getHeight(); j++) {
                    try {
                        points.add(PointValue.ofCoordinates(i, j));
                    } catch (PropValueException ex) {
                        // A point that cannot be built is logged and left out, and the rest of the
                        // set is still returned.
                        Logger.getLogger(PointRangeValue.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
        return points;
    }

    /**
     * Bounds of the range in board coordinates, including both edges.
     */
    private final Rectangle area;

    @Override
    public PointValue getFirst() {
        return (PointValue) super.getFirst();
    }

    @Override
    public PointValue getSecond() {
        return (PointValue) super.getSecond();
    }

    public PointRangeValue(Point2 topLeft, Point2 bottomRight) throws PropValueException {
        this(PointValue.fromPoint(topLeft), PointValue.fromPoint(bottomRight));
    }

    public PointRangeValue(PointValue pointValue) throws PropValueException {
        this(pointValue, pointValue);
    }

    public PointRangeValue(PointValue value1, PointValue value2) throws PropValueException {
        super(value1, value2);

        // An empty corner gives a null point here and is rejected.
        Point2 first = ((PointValue) getFirst()).getPoint();
        Point2 second = ((PointValue) getSecond()).getPoint();
        if (first == null || second == null) throw new PropValueException(getValue());
        // Taking min and abs lets the corners come in either order, so cc:aa gives the same area
        // as aa:cc.
        int x = Math.min(first.getX(), second.getX());
        int y = Math.min(first.getY(), second.getY());
        int width = Math.abs(first.getX() - second.getX());
        int height = Math.abs(first.getY() - second.getY());
        this.area = new Rectangle(x, y, width, height);
    }
}
