/*
 * Integer points shared through a static cache. of returns one instance per coordinate pair, and
 * intern swaps any point for its cached instance. Equality compares coordinates, and the hash
 * reuses the cache key.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class Point2 implements Serializable
{

    /**
     * Maps a packed key to the single instance for those coordinates; the shown code never removes
     * entries.
     */
    private final static Map cache = new HashMap();

    private static int key(int x, int y)
    {
        // Packs both coordinates into one int; for example, (3, 7) gives 3007.
        return x * 1000 + y;
    }

    public static Point2 of(int x, int y)
    {
        int key = key(x, y);

        if (cache.containsKey(key))
            return (Point2) cache.get(key);

        Point2 val = new Point2(x, y);

        cache.put(key, val);

        return val;
    }

    public static Point2 intern(Point2 p)
    {
        return of(p.x, p.y);
    }

    public final int x;
    public final int y;

    private Point2(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // An exact class match stands in for instanceof, since the class is final.
        if (Point2.class != obj.getClass())
        {
            return false;
        }
        final Point2 other = (Point2) obj;
        return this.x == other.x && this.y == other.y;
    }

    @Override
    public int hashCode()
    {
        return key(x, y);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("Point [x=");
        builder.append(x);
        builder.append(", y=");
        builder.append(y);
        builder.append("]");
        return builder.toString();
    }

}
