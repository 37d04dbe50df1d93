package app.board;

import app.core.Point2;

/**
 * getState reflects everything marked since the last clear.
 */
interface TerritoryMarks {
    /**
     * 指定した交点の状態を記録します。
     */
    void markPoint(Point2 position);

    /**
     * 内部マークをリセット
     */
    void clear();

    /**
     * 地 or DAME
     */
    PointState getState();
}
