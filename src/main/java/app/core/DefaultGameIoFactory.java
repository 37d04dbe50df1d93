/*
 * Default factory that hands each game to a new SgfFileHandler for its file input and output.
 */
package app.core;

public class DefaultGameIoFactory implements GameIoFactory {
    @Override
    public GameFileIo createIo(SgfGame game) {
        return new SgfFileHandler(game);
    }
}
