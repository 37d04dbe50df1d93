package app.coordinates;

/**
 * No labels: the coordinate views measure themselves to nothing for this style.
 */
public class HiddenLabels extends CoordinateLabels {
    public HiddenLabels(int size) {
        super(size);
    }

    @Override
    public String getColumnLabel(int column) {
        return "";
    }

    @Override
    public String getRowLabel(int row) {
        return "";
    }
}
