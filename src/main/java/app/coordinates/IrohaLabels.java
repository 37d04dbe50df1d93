package app.coordinates;

/**
 * Japanese style with the rows in iroha order from the top; columns numbered from the left.
 */
public class IrohaLabels extends KanjiLabels {
    private static final String IROHA = "イロハニホヘトチリヌルヲワカヨタレソツネナラムウヰノオクヤマケフコエテアサキユメミシヱヒモセス";

    public IrohaLabels(int size) {
        super(size);
    }

    @Override
    public String getRowLabel(int row) {
        return IROHA.substring(row - 1, row);
    }
}
