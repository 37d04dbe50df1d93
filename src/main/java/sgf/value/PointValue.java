/*
 * Represents a board point written as two letters, where a to z stand for 1 to 26 and A to Z stand
 * for 27 to 52. fromString keeps one instance per distinct input string in a shared map.
 * ofCoordinates and fromPoint turn numbers into letters first, then go through fromString. The
 * pattern also accepts an empty value, whose parsed point is null.
 */
package sgf.value;

import app.core.Point2;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PointValue extends PropValue {

    private static final Pattern PATTERN = Pattern.compile("^([a-zA-Z]{2})?$");
    /**
     * Keyed by the raw string before whitespace is stripped, and the code shown never removes
     * entries.
     */
    private static final Map CACHE = new HashMap();

    public static char toCoordinateChar(int index) {
        // Out-of-range indices give '-', so ofCoordinates(0, 1) builds "-a", which fails
        // validation with a PropValueException.
        if (index < 1 || index > 52) {
            return '-';
        }
        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(index - 1);
    }

    public static int toIndex(String s) {
        // Returns -1 for anything but a single board letter; for example, "c" gives 3 and "A"
        // gives 27.
        if (s == null || s.length() != 1 || !"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(s)) {
            return -1;
        }
        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(s) + 1;
    }

    public static Point2 parsePoint(String value) {
        Matcher matcher = PATTERN.matcher(value);
        // Only a two-letter string yields a point; the empty value gives null.
        if (value.length() == 2 && matcher.find()) {
            return Point2.of(toIndex(value.substring(0, 1)), toIndex(value.substring(1, 2)));
        }
        return null;
    }

    public static PointValue ofChars(char x, char y) throws PropValueException {
        return fromString("" + x + y);
    }

    public static PointValue ofCoordinates(int x, int y) throws PropValueException {
        return ofChars(PointValue.toCoordinateChar(x), PointValue.toCoordinateChar(y));
    }

    public static PointValue fromString(String value) throws PropValueException {
        if (value == null) {
            throw new PropValueException("null");
        }
        PointValue toReturn;
        Map c = CACHE;
        if (c.containsKey(value)) {
            PointValue y = (PointValue) c.get(value);
            toReturn = y;
        } else {
            toReturn = new PointValue(value);
            c.put(value, toReturn);
        }
        return toReturn;
    }

    public static PointValue fromPoint(Point2 point) throws PropValueException {
        if (point == null) {
            throw new PropValueException("null");
        }
        return ofCoordinates(point.getX(), point.getY());
    }

    @Override
    Pattern getPattern() {
        return PATTERN;
    }

    private final Point2 point;

    private PointValue(String value) throws PropValueException {
        super(value);
        // Parses the same whitespace-free form that the superclass stores, so " d d " parses as
        // dd.
        point = parsePoint(value.replaceAll("\\s", ""));
    }

    public Point2 getPoint() {
        return point;
    }
}
