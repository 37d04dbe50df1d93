package app.board;

import app.core.ErrorHandler;
import app.core.GameIoFactory;

/**
 * Runtime board session access.
 *
 * @see ErrorHandler status source
 * @see GameIoFactory record access
 * @see PositionProvider active board source
 */
public interface Session {

    /**
     * @return error handler of this session
     */
    public ErrorHandler getState();

    /**
     * @return game record access of this session
     */
    public GameIoFactory getRelations();

    /**
     * @return position provider of this session
     * @see PositionProvider active board source
     */
    public PositionProvider getProvider();
}
