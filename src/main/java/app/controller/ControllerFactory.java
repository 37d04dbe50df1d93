package app.controller;

import app.board.AbstractNodeFactory;
import app.board.CachedPositionProvider;
import app.board.GameController;
import app.board.PositionProvider;
import app.core.ErrorHandler;
import app.core.GameIoFactory;
import app.parse.LogcatHandler;
import app.parse.ParseTaskFactory;

/**
 * The session of the screens: creates the game controller and, through createNode, the tree
 * navigation; hands the controller the background parser, the logcat error log and the position
 * cache.
 */
public class ControllerFactory extends AbstractNodeFactory {

    private final ErrorHandler state = new LogcatHandler();
    private final GameIoFactory relations = new ParseTaskFactory();
    private final PositionProvider provider = new CachedPositionProvider();

    /**
     * The board is replayed once a record has been loaded.
     */
    public GameController createGameController() {
        return new GameController(this) {
            @Override
            protected void onLoaded() {
                activate();
            }
        };
    }

    @Override
    public ErrorHandler getState() {
        return state;
    }

    @Override
    public GameIoFactory getRelations() {
        return relations;
    }

    @Override
    public PositionProvider getProvider() {
        return provider;
    }
}
