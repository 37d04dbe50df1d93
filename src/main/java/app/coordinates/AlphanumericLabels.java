package app.coordinates;

/**
 * Columns A, B, ... without I; rows numbered from the bottom (19 at the top of a 19 board).
 */
public class AlphanumericLabels extends CoordinateLabels {
    public AlphanumericLabels(int size) {
        super(size);
    }

    @Override
    public String getColumnLabel(int column) {
        return String.valueOf((char) ('A' + column - (column >= 9 ? 0 : 1)));
    }

    @Override
    public String getRowLabel(int row) {
        return String.valueOf(size - row + 1);
    }
}
