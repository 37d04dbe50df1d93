package app.coordinates;

/**
 * Columns A, B, ... with I; rows numbered from the bottom.
 */
public class AlphanumericWithILabels extends AlphanumericLabels {
    public AlphanumericWithILabels(int size) {
        super(size);
    }

    @Override
    public String getColumnLabel(int column) {
        return String.valueOf((char) ('A' + column - 1));
    }
}
