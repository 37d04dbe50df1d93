/*
 * Checked exception that carries only a message string.
 */
package net.calvavio.android.pro.ui.goban;

/**
 * GameInfoException.
 *
 */
public class GameInfoException extends Exception {
    public GameInfoException(final String errorMessage) {
        super(errorMessage);
    }
}
