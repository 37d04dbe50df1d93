/*
 * Each createIo call returns a new ParseTask bound to the given game.
 */
package app.parse;

import app.core.GameFileIo;
import app.core.GameIoFactory;
import app.core.SgfGame;

public class ParseTaskFactory implements GameIoFactory {
	@Override
	public GameFileIo createIo(SgfGame g) {
		return new ParseTask(g);
	}
}
