/*
 * Square boolean grid, margin+2 cells per side, whose cells can be marked but never unmarked.
 */
package app.board;

/**
* Mark Grid
*/
public class MarkGrid {

	private final int margin;
	private final boolean[][] marks;
	
	public MarkGrid(int margin) {
		this.margin = margin;
		marks = new boolean[margin+2][margin+2];
	}
	
	public void mark(int x, int y) {
		marks[x][y] = true;
	}
	
	public boolean isMarked(int x, int y) {
		return marks[x][y];
	}
	
}
