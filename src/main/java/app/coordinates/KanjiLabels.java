package app.coordinates;

/**
 * Japanese style: columns numbered from the left, rows in kanji numerals from the top.
 */
public class KanjiLabels extends CoordinateLabels {
    private static final String DIGITS = "一二三四五六七八九";

    public KanjiLabels(int size) {
        super(size);
    }

    @Override
    public String getColumnLabel(int column) {
        return String.valueOf(column);
    }

    @Override
    public String getRowLabel(int row) {
        // 10 is 十, 11 十一, 20 二十, 25 二十五.
        String tens = row < 10 ? "" : (row < 20 ? "" : DIGITS.substring(row / 10 - 1, row / 10)) + "十";
        return tens + (row % 10 == 0 ? "" : DIGITS.substring(row % 10 - 1, row % 10));
    }
}
