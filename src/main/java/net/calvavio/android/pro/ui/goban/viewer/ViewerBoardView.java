package net.calvavio.android.pro.ui.goban.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.AbstractBoardView;

import app.core.Point2;
import app.geo.Viewport;
import render.overlay.GridPainter;
import render.overlay.HighlightPainter;
import render.MoveNumberPainter;
import render.overlay.StonePainter;
import render.overlay.SymbolPainter;
import render.VariationPainter;

/**
 * Goban view for game viewing.
 */
public class ViewerBoardView extends AbstractBoardView {

    /** Creates new view. */
    public ViewerBoardView(final Context context) {
        super(context);
    }

    /** Creates new view from resources. */
    public ViewerBoardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /** Creates new view from resources. */
    public ViewerBoardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Draws the goban background. */
    private GridPainter backgroundLayer;

    /** Board colour set through setBoardColor, or null. */
    private Integer boardColor;

    /** Line width set through setLineWidth, or null. */
    private Float lineWidth;

    /** Draws the stones. */
    private StonePainter stoneLayer;

    /** Draws highlight for last move. */
    private HighlightPainter lastMoveLayer;

    /** Draws symbols. */
    private SymbolPainter markupLayer;

    /** Draws variations. */
    private VariationPainter variationLayer;

    /** Draws move numbers. */
    private MoveNumberPainter moveNumberLayer;

    /**
     * Creates the drawing layers for a new calculation.
     *
     * @param calcNew New calculation
     */
    @Override
    protected void onCalcChanged(final Viewport calcNew) {
        // All layers are rebuilt for each new viewport. A colour or line width set earlier through
        // the setters is applied again to the new background painter.
        backgroundLayer = new GridPainter(calcNew);
        backgroundLayer.setColor(ContextCompat.getColor(getContext(), R.color.boardBackground));
        if (boardColor != null) {
            backgroundLayer.setColor(boardColor);
        }
        if (lineWidth != null) {
            backgroundLayer.setStrokeWidth(lineWidth);
        }
        stoneLayer = new StonePainter(calcNew);
        lastMoveLayer = new HighlightPainter(calcNew);
        markupLayer = new SymbolPainter(calcNew);
        variationLayer = new VariationPainter(calcNew);
        moveNumberLayer = new MoveNumberPainter(calcNew);
    }

    /**
     * Draw complete view from scratch.
     *
     * @param canvas Canvas to draw on
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Without a viewport no layers exist, and the draw calls below would hit null painters.
        if (getCalc() == null) {
            return;
        }

        // Draw background
        backgroundLayer.draw(canvas);

        // Draw stones, highlights, symbols, move numbers and variations
        if (getGobanState() == null) {
            // Without a game state only the empty board background is drawn.
            return;
        }

        // Rotate canvas for flipped board
        if (getFlipBoard()) {
            // The save lets restore undo just this rotation. The pivot is the view centre, so for
            // example an 800x600 view rotates about (400, 300).
            canvas.save();
            canvas.rotate(
                    180.0F, getMeasuredWidth() / 2.0F, getMeasuredHeight() / 2.0F);
        }

        // Draw order sets the overlap: stones first, then the last-move highlight, symbols, move
        // numbers, and variations on top.
        stoneLayer.draw(canvas, getGobanState());
        Point2 lastMove = getGobanState().getLastMove();
        if (lastMove != null) {
            lastMoveLayer.drawHighlight(canvas, lastMove);
        }
        markupLayer.draw(canvas, getMarkups());
        if (getMoveNumberVisible()) {
            moveNumberLayer.draw(canvas, getMoveNumbers(), getGobanState());
        }
        variationLayer.draw(canvas, getVariations());

        // Undo rotation
        if (getFlipBoard()) {
            // Must pair with the save above. Both branches read getFlipBoard(), so they match only
            // if it does not change during a draw.
            canvas.restore();
        }
    }

    /**
     * Called on touch screen events.
     *
     * @param event Motion event
     * @return Event consumed
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // Touch down is handled as a click
        switch (event.getActionMasked()) {
            // Acts on touch-down rather than on release. The rest of the gesture goes to the
            // default handling.
            case MotionEvent.ACTION_DOWN:
                return performClick();
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Click handler.
     *
     * @return Event processed
     */
    @Override
    public boolean performClick() {
        // Subclasses turn touch off by overriding allowsTouchInput. super.performClick still runs,
        // so click listeners and accessibility events are unaffected.
        if (allowsTouchInput()) {
            getNodeHandler().getSecondNode();
        }
        return super.performClick();
    }

    /**
     * Override to activate touch input.
     *
     * @return Touch input enabled
     */
    protected boolean allowsTouchInput() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public void setBoardColor(final Integer newColor) {
        // backgroundLayer exists only after the first viewport, so calling this earlier throws.
        // The colour is kept and applied again when a new viewport rebuilds the painter.
        backgroundLayer.setColor(newColor);
        boardColor = newColor;
        invalidate();
    }

    /** {@inheritDoc} */
    @Override
    public void setLineWidth(final Float newWidth) {
        // Same precondition as setBoardColor. The width is likewise kept for when onCalcChanged
        // builds a new painter.
        backgroundLayer.setStrokeWidth(newWidth);
        lineWidth = newWidth;
        invalidate();
    }
}
