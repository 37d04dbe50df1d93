/*
 * Says whether a point on a square board is a star point, using 1-based coordinates; one shared
 * instance is provided.
 */
package app.board;

/**
 * 盤の大きさに応じた星の判定
 */
public class HandicapPoints {

    private static final HandicapPoints instance = new HandicapPoints();

    public static HandicapPoints getInstance() {
        return instance;
    }

    private boolean isOdd(int i) {
        return i % 2 != 0;
    }

    public boolean isStarPoint(int boardSize, int x, int y) {
        // 辺からの距離
        int edge = (boardSize >= 12) ? 4 : 3;

        boolean isOdd = isOdd(boardSize);

        // 中央点の計算 (偶数路盤では中央点なし)
        int center = 0;
        if (isOdd) {
            // Only odd sizes have a center: 5 on a 9 board, 10 on a 19 board.
            center = boardSize / 2 + 1;
        }

        // 星の候補となる線上にあるか
        boolean isXEdge = (x == edge || x == center || x == (boardSize + 1 - edge));
        boolean isYEdge = (y == edge || y == center || y == (boardSize + 1 - edge));

        boolean isStar = isXEdge && isYEdge;

        // 天元は9路より大きい盤で星とする
        if (x == center && y == center) {
            return boardSize > 9;
        }

        // 9路未満の盤には星を置かない
        if (boardSize < 9) {
            isStar = false;
        }

        // 13路未満では中央の線上の点は星としない
        if (boardSize < 13 && (x == center || y == center)) {
            isStar = false;
        }

        // 19路未満では片方の座標だけが中央の点は星としない
        if (boardSize < 19 && ((x == center) != (y == center))) {
            isStar = false;
        }

        // The result is nine points on 19, four corners plus the center on 13, and the four
        // corners alone on 9.
        return isStar;
    }

    private HandicapPoints() {
        super();
    }
}
