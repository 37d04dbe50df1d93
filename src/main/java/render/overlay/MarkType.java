/*
 * Modes for MarkPainter's preview; ETC has no case of its own and gets the fallback box.
 */
package render.overlay;

public enum MarkType
{
	MOVE_BLACK, MOVE_WHITE, ADD_BLACK, ADD_WHITE, REGION, LINE, ETC;
}
