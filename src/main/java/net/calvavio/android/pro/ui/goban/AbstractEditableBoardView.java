/*
 * Abstract editable board view built on ViewerBoardView that reports false from allowsTouchInput
 * and leaves subclasses to supply a MarkPainter and to apply the cursor line width that
 * AbstractBoardFragment takes from the indicator preference.
 */
package net.calvavio.android.pro.ui.goban;

import android.content.Context;
import android.util.AttributeSet;

import render.overlay.MarkPainter;

import net.calvavio.android.pro.ui.goban.viewer.ViewerBoardView;

public abstract class AbstractEditableBoardView extends ViewerBoardView {

    public AbstractEditableBoardView(Context context) {
        super(context);
    }

    @Override
    protected boolean allowsTouchInput() {
        return false;
    }

    public abstract MarkPainter getDrawer();

    public abstract void setCursorLineWidth(Float width);

    public AbstractEditableBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractEditableBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
