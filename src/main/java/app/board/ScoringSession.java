package app.board;

import app.core.Point2;

/**
 * 終局時の地計算の操作
 */
public interface ScoringSession {
    /**
     * All marking methods take board coordinates as Point2; the totals are read back through
     * getScoreCount.
     */
    void toggleDeadStone(Point2 position);

    void markBlack(Point2 position);

    void markWhite(Point2 position);

    void clearMarks();

    /**
     * 白地黒地の情報
     */
    ScoreCount getScoreCount();

    Position getPosition();

    /**
     * ダメを指定します。
     *
     * @param position 基準点
     */
    void markDame(Point2 position);

    void finish();

    void setPosition(Position position);
}
