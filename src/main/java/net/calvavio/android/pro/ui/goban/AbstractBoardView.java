/*
 * Abstract base for board views: it stores the board state, markups, move numbers, variations and
 * display flags that subclasses draw, and sizes itself to a board area 1.03 times as high as wide.
 * The Viewport (calc) must be set before measuring, since onMeasure feeds the chosen size into it
 * and takes the measured size from its bounds. Game-state setters only store values and leave the
 * redraw to the caller, while setFlipBoard and setMoveNumberVisible invalidate on their own.
 */
package net.calvavio.android.pro.ui.goban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.board.Board;
import app.board.NodeRelations;
import app.core.NodeEntry;
import app.geo.Viewport;

import collect.tree.NodeKey;

import sgf.property.ListWritable;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 碁盤View基底
 */
public abstract class AbstractBoardView extends View {

    private Viewport calc;
    private Board gobanState;
    private Set markups;
    private List moveNumbers;
    private NodeRelations nodeHandler;
    private boolean flipBoard;
    private boolean moveNumberVisible;
    private boolean portrait;
    /**
     * Starts empty, so drawing before the first setVariations sees no variations rather than null.
     */
    private Set variations = Collections.emptySet();
    private final Rect boardBounds = new Rect();

    /**
     * Called from setCalc, including from the constructors in edit mode, when a subclass's own
     * fields are not yet initialised.
     */
    protected abstract void onCalcChanged(Viewport calc);

    public AbstractBoardView(Context context) {
        super(context);
        // In the layout editor nothing calls setCalc, so a default Viewport is supplied to let
        // onMeasure run.
        if (isInEditMode() && getCalc() == null) {
            setCalc(new Viewport(19));
        }
    }

    protected Bitmap loadBitmap(int id) {
        return BitmapFactory.decodeResource(getResources(), id);
    }

    public boolean isPortrait() {
        return portrait;
    }

    public Viewport getCalc() {
        return calc;
    }

    protected Board getGobanState() {
        return gobanState;
    }

    public NodeRelations getNodeHandler() {
        return nodeHandler;
    }

    public void setCalc(Viewport calc) {
        this.calc = calc;
        onCalcChanged(calc);
    }

    protected void setGobanState(Board gobanState) {
        this.gobanState = gobanState;
    }

    public void setNodeHandler(NodeRelations nodeHandler) {
        this.nodeHandler = nodeHandler;
    }

    public AbstractBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode() && getCalc() == null) {
            setCalc(new Viewport(19));
        }
    }

    public AbstractBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode() && getCalc() == null) {
            setCalc(new Viewport(19));
        }
    }

    protected boolean getFlipBoard() {
        return flipBoard;
    }

    public Set<ListWritable> getMarkups() {
        return markups;
    }

    protected boolean getMoveNumberVisible() {
        return moveNumberVisible;
    }

    public List<NodeKey> getMoveNumbers() {
        return moveNumbers;
    }

    protected Set<NodeEntry> getVariations() {
        return variations;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Portrait when height divided by 1.03 is at least the width: width 1000, height 1100
        // gives about 1068, so portrait; width 1200, height 800 gives about 777, so landscape.
        setPortrait(MeasureSpec.getSize(heightMeasureSpec) / 1.03 >= width);
        double boardWidth;
        double boardHeight;

        // the board area is 1.03 times as high as it is wide
        if (isPortrait()) {
            // resolveSize with Integer.MAX_VALUE yields the spec size for EXACTLY and AT_MOST
            // specs, so the portrait example gives a board 1000 wide and 1030 high, the landscape
            // one 800 high and about 777 wide.
            boardWidth = resolveSize(Integer.MAX_VALUE, widthMeasureSpec);
            boardHeight = 1.03 * boardWidth;
        } else {
            boardHeight = resolveSize(Integer.MAX_VALUE, heightMeasureSpec);
            boardWidth = boardHeight / 1.03;
        }
        getCalc().setOffset(boardWidth, boardHeight);
        Rect boardRect = getCalc().fillBounds(boardBounds);
        setMeasuredDimension(boardRect.width(), boardRect.height());
    }

    public abstract void setBoardColor(Integer rgb);

    public void setFlipBoard(boolean flip) {
        this.flipBoard = flip;
        invalidate();
    }

    public abstract void setLineWidth(Float f);

    protected void setMarkups(Set<ListWritable> markups) {
        this.markups = markups;
    }

    public void setMoveNumberVisible(boolean moveNumberVisible) {
        this.moveNumberVisible = moveNumberVisible;
        invalidate();
    }

    protected void setMoveNumbers(List<NodeKey> keyList) {
        this.moveNumbers = keyList;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setVariations(Set<NodeEntry> variations) {
        this.variations = variations;
    }
}
