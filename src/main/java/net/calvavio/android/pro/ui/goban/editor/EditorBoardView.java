/*
 * Editing board view that builds a new MarkPainter whenever the board geometry changes. It
 * configures the painter with a hand bitmap (outside the layout editor), the indicator line color
 * and a line width read from the "BoardIndicator" preference. Each draw runs the base drawing
 * first, then the painter's pending overlay on top.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.AbstractEditableBoardView;

import app.geo.Viewport;
import render.overlay.MarkPainter;
import app.util.PreferencesUtil;

/**
 * 棋譜編集画面、盤面の描画用View
 */
public class EditorBoardView extends AbstractEditableBoardView {
    // region override methods

    @Override
    protected void onCalcChanged(Viewport value)
    {
        super.onCalcChanged(value);
        // A fresh painter starts from its constructor state, so the bitmap, color and width below
        // are applied again on every geometry change.
        createDrawer(value);

        boolean notEditModeAndShow = !isInEditMode();
        if (notEditModeAndShow)
            getDrawer().setBitmap(loadBitmap(R.drawable.hand_b1));

        // インジケーター線の色
        int lineColor = ContextCompat.getColor(
            getContext(),
            R.color.indicatorLineColor);
        getDrawer().setLineColor(lineColor);

        final SharedPreferences preferences = PreferencesUtil.getPreferences(
            getContext());
        float mm = preferences.getFloat("BoardIndicator", 0.0f);
        float density = getResources().getDisplayMetrics().density;
        // The preference value times density, rounded to the nearest pixel: 2.0 at density 2.75
        // gives 5.5 + 0.5 = 6. A missing preference gives 0.
        float lineWidth = (int)(0.5f + mm * density);
        getDrawer().setLineWidth(lineWidth);
    }

    protected void createDrawer(Viewport calc)
    {
        drawer = new MarkPainter(calc);
    }

    @Override
    public MarkPainter getDrawer()
    {
        return drawer;
    }

    public EditorBoardView(Context context)
    {
        super(context);
    }

    public EditorBoardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EditorBoardView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        getDrawer().drawPending(canvas);
    }

    @Override
    public void setCursorLineWidth(Float value)
    {
        // Sets the width directly; the next geometry change replaces it with the width from the
        // preference.
        getDrawer().setLineWidth(value);
    }

    // endregion

    // region private members

    private MarkPainter drawer;

    // endregion
}
