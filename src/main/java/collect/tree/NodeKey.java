/*
 * Immutable key made of a line number, a color and an optional board position. A static cache lets
 * equal requests usually share one object. intern looks keys up by a hash from computeHash, and
 * compareWith orders keys by line, then color, then coordinates. Because the position field is
 * transient, custom serialization writes it as two boxed coordinates.
 */
package collect.tree;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.core.Point2;

import sgf.value.Color2;

public class NodeKey implements Comparable, Serializable {
    /**
     * Keyed by the computeHash value rather than by the key itself, so it holds at most one key
     * per hash. A different key with the same hash replaces the earlier entry.
     */
    private static final Map cache = new HashMap(100);
    private final int line;
    private final Color2 color;
    private transient Point2 position;

    private NodeKey(int line, Color2 color, Point2 position) {
        this.line = line;
        this.color = color;
        this.position = position;
    }

    /**
     * Synchronized because the shared HashMap is not thread-safe. A key cached under the computed
     * hash is returned only when its line, color and position match; otherwise a new key is cached.
     */
    public synchronized static NodeKey intern(int line, Color2 color, Point2 position) {
        NodeKey key;
        int hash = computeHash(line, color, position);
        Map map = cache;

        if ((key = (NodeKey) map.get(hash)) != null && key.line == line && key.color == color
                && Objects.equals(key.position, position)) {
            return key;
        } else {
            key = new NodeKey(line, color, position);
            map.put(hash, key);
            return key;
        }
    }

    private static int computeHash(int line, Color2 color, Point2 position) {
        int x = position == null ? 0 : position.getX();
        int y = position == null ? 0 : position.getY();

        return ((line * 31 * 31 + (color == Color2.BLACK ? 13 : 17)) * 31 + x) * 31 + y;
    }

    /**
     * Deserialization builds a new object without going through intern, so the result is not the
     * cached instance.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // Reads in the order writeObject writes: default fields, then x, then y.
        Integer x = (Integer) stream.readObject();
        Integer y = (Integer) stream.readObject();

        // If either coordinate was written as null, the position stays null.
        if (x != null && y != null) {
            position = Point2.of(x, y);
        }
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        stream.writeObject(position == null ? null : position.getX());
        stream.writeObject(position == null ? null : position.getY());
    }

    public int compareWith(NodeKey other) {
        if (line != other.line) {
            return line - other.line;
        } else if (color != other.color) {
            return color.compareTo(other.color);
        } else if (position != null && other.position != null && !position.equals(other.position)) {
            int m;
            int n;

            if (position.getX() != other.position.getX()) {
                m = position.getX();
                n = other.position.getX();
            } else {
                m = position.getY();
                n = other.position.getY();
            }

            return m - n;
        } else {
            return 0;
        }
    }

    public Color2 getColor() {
        return color;
    }

    @Override
    public int compareTo(Object anotherObject) {
        return compareWith((NodeKey) anotherObject);
    }

    public int getLine() {
        return line;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (getClass() != o.getClass()) {
            return false;
        } else {
            NodeKey key = (NodeKey) o;

            return line == key.line && Objects.equals(color, key.color) && Objects.equals(position, key.position);
        }
    }

    public Point2 getPosition() {
        return position;
    }

    @Override
    public int hashCode() {
        // Separate from computeHash. Equal keys get equal values here, and the position part comes
        // from Point2.hashCode.
        int hash = 7;
        hash = 89 * hash + line;
        hash = 89 * hash + (color != null ? color.hashCode() : 0);
        hash = 89 * hash + (position != null ? position.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        int x = 0;
        int y = 0;

        if (position != null) {
            x = position.getX();
            y = position.getY();
        }

        // Uses the default locale and prints a null position as (0,0).
        return String.format(Locale.getDefault(), "%d %s (%d,%d)", line, color, x, y);
    }
}
