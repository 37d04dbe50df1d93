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
    void reviveWhite(Point2 position);

    void reviveBlack(Point2 position);

    void markBlackDead(Point2 position);

    void clearMarks();

    /**
     * 白地黒地の情報
     */
    ScoreCount getScoreCount();

    Position getPosition();

    /**
     * Marks the white group at the point dead.
     *
     * @param position 基準点
     */
    void markWhiteDead(Point2 position);

    void finish();

    void setPosition(Position position);
}
