/*
 * Resolves the four orthogonal neighbors of a point on a board indexed 1 through size, returning
 * null for any side past the edge.
 */
package app.board;

import app.core.Point2;

/**
 * Neighbor coordinate resolver.
 *
 * @see Point2 coordinate source
 * @see GroupFinder group walker
 */
class AdjacentPoints {

    private final int x;
    private final int y;
    private final int size;

    AdjacentPoints(Point2 p, int boardSize) {
        this.x = p.x;
        this.y = p.y;
        this.size = boardSize;
    }

    /**
     * Each bound is checked against 1 and size, so on a size-1 board every side returns null.
     */
    Point2 left() {
        return x > 1 ? Point2.of(x - 1, y) : null;
    }

    Point2 down() {
        return y < size ? Point2.of(x, y + 1) : null;
    }

    Point2 right() {
        return x < size ? Point2.of(x + 1, y) : null;
    }

    Point2 up() {
        return y > 1 ? Point2.of(x, y - 1) : null;
    }
}
