/*
 * Callback contract for board changes, one method per kind of event: stones added, points cleared,
 * moved or swapped, labels and marks set, territory and line marks, and clearing the whole board.
 */
package app.core;

public interface BoardListener {
    public void onPointCleared(Point2 point);
    public void onPointMoved(Point2 source, Point2 target);
    public void onBlackStoneAdded(Point2 point);
    public void onWhiteStoneAdded(Point2 point);
    public void onPointsSwapped(Point2 source, Point2 target);
    public void onLabelSet(Point2 point, String text);
    public void onMarkSet(Point2 point);
    public void onTerritoryMarked(Point2 point);
    public void onLineMarked(Point2 point);
    public void onBoardCleared();
    public void onCircleMarked(Point2 point);
    public void onSquareMarked(Point2 point);
}
