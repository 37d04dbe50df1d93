/*
 * Draws stones, a move number, a square mark and a variation letter into a 400 by 400 bitmap and
 * checks their pixels at the places Viewport maps board points to. NATIVE graphics mode makes
 * Robolectric really rasterise the Canvas calls, so pixels can be read back. The bitmap starts
 * fully transparent, so a pixel value of 0 means nothing was drawn there. Each mark is also
 * checked at its mirrored point to show that x and y were not swapped.
 */
package render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;

import java.util.Collections;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.board.Board;
import app.board.PointState;
import app.core.NodeEntry;
import app.core.Point2;
import app.geo.Viewport;
import collect.tree.NodeKey;
import render.overlay.StonePainter;
import render.overlay.SymbolPainter;
import sgf.property.DefaultPropertyFactory;
import sgf.property.ListWritable;
import sgf.value.Color2;

/**
 * Stones, a move number, a square mark and a variation letter land on the pixels Viewport gives
 * for their points: a 9-line board 400 px wide has a 40 px pitch, so point (x, y) is at (40x, 40y).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintersTest {
    /**
     * The viewport is built for 19 lines, and setUp zooms it to 9, which is the count that
     * geometry checks.
     */
    private final Viewport viewport = new Viewport(19);
    private Bitmap bitmap;
    private Canvas canvas;

    @Before
    public void setUp() {
        viewport.setOffset(400, 400);
        viewport.setZoom(9);
        viewport.setSize(new Point(400, 400));
        // ARGB_8888 pixels start at 0 (transparent black), so the colour tests in count skip them
        // through their alpha.
        bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    /**
     * The single pixel at the exact centre of the point.
     */
    private int at(int x, int y) {
        return bitmap.getPixel(viewport.mapX(x), viewport.mapY(y));
    }

    /** Pixels of the cell around point (x, y) drawn in about that colour (text edges blend). */
    private int count(int x, int y, int color) {
        int n = 0;
        // A window of plus or minus 19 px is 39 px wide, just under the 40 px pitch, so the
        // windows of neighbouring points never overlap. For example, point 3 covers 101..139 and
        // point 4 covers 141..179.
        for (int i = viewport.mapX(x) - 19; i <= viewport.mapX(x) + 19; i++) {
            for (int j = viewport.mapY(y) - 19; j <= viewport.mapY(y) + 19; j++) {
                int c = bitmap.getPixel(i, j);
                // A tolerance of under 64 per channel counts anti-aliased edge pixels that are
                // close to the wanted colour.
                n += Color.alpha(c) > 0 && Math.abs(Color.red(c) - Color.red(color)) < 64
                        && Math.abs(Color.green(c) - Color.green(color)) < 64
                        && Math.abs(Color.blue(c) - Color.blue(color)) < 64 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void geometry() {
        assertEquals(9, viewport.getCount());
        assertEquals(120, viewport.mapX(3));
        // A pixel beside the grid gives a line beyond 1..count, which the editor refuses.
        assertEquals(new Point(3, 10), viewport.toPoint(127, 415));
    }

    @Test
    public void stonesAndMoveNumber() throws Exception {
        Board board = new Board(9);
        board.setPoint(3, 4, PointState.BLACK);
        board.setPoint(5, 5, PointState.WHITE);
        new StonePainter(viewport).draw(canvas, board);
        assertEquals(Color.BLACK, at(3, 4));
        assertEquals(Color.WHITE, at(5, 5));
        // The empty point between the two stones stays transparent.
        assertEquals(0, at(4, 4));
        assertEquals(0, count(3, 4, Color.WHITE));
        new MoveNumberPainter(viewport).draw(canvas,
                Collections.singletonList(NodeKey.intern(7, Color2.BLACK, Point2.of(3, 4))), board);
        // More than 10 white pixels on the black stone show that the number was drawn over it.
        assertTrue(count(3, 4, Color.WHITE) > 10);
    }

    @Test
    public void squareMarkAndVariationLetter() throws Exception {
        // SGF coordinates fb give column f = 6 and row b = 2, which is why the mark is looked for
        // at (6, 2).
        Set<ListWritable> marks = Collections.singleton(
                (ListWritable) DefaultPropertyFactory.getInstance().createProperty("SQ", "fb"));
        new SymbolPainter(viewport).draw(canvas, marks);
        assertTrue(count(6, 2, Color.RED) > 20);
        // The centre stays transparent while red pixels surround it, so the square is drawn as an
        // outline.
        assertEquals(0, at(6, 2));
        assertEquals(0, count(2, 6, Color.RED));

        new VariationPainter(viewport).draw(canvas, Collections.singleton(new NodeEntry("A", Point2.of(7, 8), null)));
        assertTrue(count(7, 8, Color.BLUE) > 10);
        assertEquals(0, count(8, 7, Color.BLUE));
    }
}
