package app.coordinates;

/**
 * Letters a, b, ... on both sides, as SGF writes points (aa is the upper left corner).
 */
public class SgfLabels extends CoordinateLabels {
    public SgfLabels(int size) {
        super(size);
    }

    @Override
    public String getColumnLabel(int column) {
        return String.valueOf((char) ('a' + column - 1));
    }

    @Override
    public String getRowLabel(int row) {
        return getColumnLabel(row);
    }
}
