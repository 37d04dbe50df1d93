package app.board;

import app.core.GameNode;

/**
 * Receives board state updates.
 *
 * @see PositionListener snapshot base listener
 * @see Position board data
 */
public interface BoardListener extends PositionListener {

    public void onScoreChanged(int blackScore, int whiteScore);

    public void onDepthChanged(int depth);

    public void beforeOpenNewData();

    /**
     * Counts come black first, then white, as in onScoreChanged.
     */
    public void onCaptureChanged(int blackPrisoners, int whitePrisoners);

    public void onReset();

    public void onRefresh();

    public void onNodeSwapped(GameNode oldNode, GameNode newNode);

}
