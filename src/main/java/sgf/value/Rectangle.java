/*
 * Integer rectangle with public, writable fields, where width and height are spans between edge
 * coordinates rather than counts. contains treats every edge as inside, so a rectangle at 1,1 with
 * width 2 covers x from 1 to 3. Equality and hashing use all four fields.
 */
package sgf.value;

import app.core.Point2;

import java.io.Serializable;

public final class Rectangle implements Serializable {

    /**
     * These fields can be changed after construction, and equals and hashCode follow any such
     * change.
     */
    public int x, y, width, height;

    public Rectangle() {
        this(0, 0, 0, 0);
    }

    public boolean contains(Point2 point) {
        // Inclusive on all four edges, so a rectangle with zero width and height still contains
        // its origin point.
        return point.getX() >= x && point.getX() <= x + width && point.getY() >= y && point.getY() <= y + height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Rectangle other = (Rectangle) obj;
        if (this.height != other.height) {
            return false;
        }
        if (this.width != other.width) {
            return false;
        }
        if (this.x != other.x) {
            return false;
        }
        if (this.y != other.y) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = 31 * hash + this.height;
        hash = 31 * hash + this.width;
        hash = 31 * hash + this.x;
        hash = 31 * hash + this.y;
        return hash;
    }

    @Override
    public String toString() {
        return "Rectangle [" + "x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ']';
    }

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
