/*
 * Collects the colors found around a region and turns them into one verdict for
 * TerritoryEstimator.
 */
package app.board;

import app.core.Point2;

/**
 * 領域の周囲にある石・地の色を記録し、その領域が黒地・白地・ダメのいずれかを返す
 */
class TerritoryMarker implements TerritoryMarks {
    private final Board board;
    private boolean blackMarked;
    private boolean whiteMarked;
    private boolean dameMarked;

    TerritoryMarker(Board board) {
        this.board = board;
    }

    /**
     * 黒地・白地・ダメの判断を行うため碁盤情報から直接情報を取得
     */
    public void markAt(int x, int y) {
        PointState s = board.getPoint(x, y);
        switch (s) {
            // The dame flag only appears in toString; getState does not read it.
            case DAME -> dameMarked = true;
            // Dead white stones and black territory count for Black, and the reverse holds for
            // White.
            case BLACK, TERRITORY_BLACK, DEAD_WHITE -> blackMarked = true;
            case WHITE, TERRITORY_WHITE, DEAD_BLACK -> whiteMarked = true;
            default -> {
            }
        }
    }

    @Override
    public void markPoint(Point2 position) {
        // A null point is ignored.
        if (null == position) return;
        markAt(position.x, position.y);
    }

    @Override
    public void clear() {
        blackMarked = false;
        whiteMarked = false;
        dameMarked = false;
    }

    @Override
    public PointState getState() {
        // 黒・白地・ダメ
        PointState s = PointState.EMPTY;
        // A region that touches a black stone and a dead black stone counts both colors and
        // becomes DAME; black alone gives TERRITORY_BLACK, and no color gives EMPTY.
        if (blackMarked && whiteMarked) {
            // 黒と白の両方に接する領域はダメ
            s = PointState.DAME;
        } else if (blackMarked) {
            s = PointState.TERRITORY_BLACK;
        } else if (whiteMarked) {
            s = PointState.TERRITORY_WHITE;
        }
        return s;
    }

    @Override
    public String toString() {
        return "black=" + blackMarked + ", white=" + whiteMarked + ", dame=" + dameMarked;
    }
}
