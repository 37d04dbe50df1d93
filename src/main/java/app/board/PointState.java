/*
 * The states a board point can take, each with a display character. Dead stones and territory are
 * separate states for each color, and opposite swaps only black and white, returning null for any
 * other state.
 */
package app.board;

/**
 * 碁盤上の交点の状態を定義する列挙型
 */
public enum PointState {

    EMPTY('┼'),
    BLACK('●'),
    WHITE('◯'),
    DEAD_BLACK('◆'),
    DEAD_WHITE('◇'),
    TERRITORY_BLACK('ヽ'),
    TERRITORY_WHITE('〃'),
    DAME('＃'),
    OUTSIDE('※');

    private char symbol;

    private PointState(char c) {
        symbol = c;
    }

    /**
     * 反対の色を返します。
     */
    static public PointState opposite(PointState status) {
        if (status == BLACK) {
            return WHITE;
        } else if (status == WHITE) {
            return BLACK;
        }
        return null;
    }

    /**
     * 状態に応じたシンボル文字を取得します。
     */
    public char getSymbol() {
        return symbol;
    }
}
