package app.core;

/**
 * Listens to a parse run by a GameFileIo: onInitialize once the new collection is in the game,
 * then onParseFinished with the context that holds the parse errors.
 */
public interface SgfProperty {
    public void onInitialize();
    public void onParseFinished(SgfContext context);
}
