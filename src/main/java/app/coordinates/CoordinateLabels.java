package app.coordinates;

/**
 * Labels of the board's columns and rows, both numbered from 1 as Viewport maps them (column 1 at
 * the left, row 1 at the top). GobanViewModel publishes one; the coordinate views draw it.
 */
public abstract class CoordinateLabels {
    protected final int size;

    protected CoordinateLabels(int size) {
        this.size = size;
    }

    public abstract String getColumnLabel(int column);

    public abstract String getRowLabel(int row);
}
