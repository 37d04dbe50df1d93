/*
 * Declares the operations of an undo/redo history for an SgfGame: recording, stepping back and
 * forth, clearing, and starting or stopping.
 */
package net.calvavio.archiver;

import app.core.SgfGame;

public interface Archiver {
    void archive();
    boolean canRedo();
    boolean canUndo();
    void clear();
    void redo();
    void removeLastMove();
    void setSgf(SgfGame sgf);
    void start();
    void stop();
    void undo();
}
