/*
 * Gives each BoardListener callback declared here an empty body, so a subclass overrides only the
 * events it needs; the class itself stays abstract.
 */
package app.board;

import app.core.GameNode;

/**
 * BoardListener の空実装
 */
public abstract class GameListenerAdapter implements BoardListener {
    @Override
    public void onScoreChanged(int lastCount, int newCount) {
    }

    @Override
    public void onDepthChanged(int currentDepth) {
    }

    @Override
    public void beforeOpenNewData() {
    }

    @Override
    public void onCaptureChanged(int lastMove, int currentMove) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onNodeSwapped(GameNode fromNode, GameNode toNode) {
    }
}
