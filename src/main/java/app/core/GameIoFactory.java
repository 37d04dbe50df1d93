/*
 * Factory contract that builds the GameFileIo used to read or write a given SgfGame.
 */
package app.core;

public interface GameIoFactory {
    public GameFileIo createIo(SgfGame game);
}
