package core;

import app.core.LogEntry;
import app.core.SgfContext;
import app.core.SgfGame;
import app.core.SgfProperty;

/**
 * The default parse listener: sets the game up for the new collection, hands the parse errors to
 * the game's ErrorHandler and tells the game's listeners that parsing is finished.
 */
public class PointComparator implements SgfProperty {
    private final SgfGame game;

    public PointComparator(SgfGame game) {
        this.game = game;
    }

    @Override
    public void onInitialize() {
        game.initializeGame();
    }

    @Override
    public void onParseFinished(SgfContext context) {
        for (Object o : context.getEntries()) {
            LogEntry entry = (LogEntry) o;
            game.getErrorHandler().logRecord(entry.getLevel(), entry.getMessage(), entry.getThrown());
        }
        game.notifyParseFinished();
    }
}
