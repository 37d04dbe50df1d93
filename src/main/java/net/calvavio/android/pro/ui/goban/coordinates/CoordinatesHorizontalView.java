/*
 * Draws the column labels in one row across the board, each centered on the x position that the
 * board geometry gives for its column. In the layout editor it draws 19 evenly spaced labels
 * instead. Measuring takes all the offered width and one text line of height, or zero height for
 * hidden labels.
 */
package net.calvavio.android.pro.ui.goban.coordinates;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.coordinates.HiddenLabels;

/**
 * 横方向の座標を表示する View。
 */
public class CoordinatesHorizontalView
    extends AbstractCoordinatesView {

    // region ctor & overrides

    public CoordinatesHorizontalView(Context context) {
        super(context);
    }

    public CoordinatesHorizontalView(
        Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CoordinatesHorizontalView(
        Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (isInEditMode()) {
            drawPreviewLabels(canvas);
            return;
        }

        // Until setCalc supplies geometry there are no column positions, so nothing is drawn.
        if (getCalc() == null) {
            return;
        }

        // 反転時は逆順に表示。
        for (int i = 1; i <= getCalc().getCount(); ++i) {
            final String label;
            if (getFlipBoard()) {
                // When flipped, slot i shows the label of column count - i + 1; on 19 lines, slot
                // 1 shows column 19 and slot 19 shows column 1.
                label = getCoordinatesStyle().getColumnLabel(getCalc().getCount() - i + 1);
            } else {
                label = getCoordinatesStyle().getColumnLabel(i);
            }

            float width = getTextPaint().measureText(label);
            // Centers the label by subtracting half its width from the column's mapped x.
            float x = getCalc().mapX(i) - width / 2.0f;
            // A baseline at -ascent puts the top of the text at the view's top edge.
            canvas.drawText(label, x, -getTextPaint().ascent(), getTextPaint());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int desiredWidth;
        final int desiredHeight;
        if (getCoordinatesStyle() instanceof HiddenLabels) {
            desiredHeight = 0; // 非表示スタイル

            // Asking for Integer.MAX_VALUE makes resolveSize return the parent's limit under
            // AT_MOST or EXACTLY, so the row spans the available width.
            desiredWidth = View.resolveSize(Integer.MAX_VALUE, widthMeasureSpec);
        } else {
            // 上部描画のためにヘッダ用の高さを設定する
            int heightAll = measureHeight();

            desiredWidth = View.resolveSize(Integer.MAX_VALUE, widthMeasureSpec);
            desiredHeight = View.resolveSize(heightAll, heightMeasureSpec);
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    // endregion

    // region private methods

    /**
     * プレビュー用表示
     */
    private void drawPreviewLabels(Canvas canvas)
    {
        for (int i = 1; i <= 19; ++i)
        {
            final String label = getCoordinatesStyle().getColumnLabel(i);
            final int cx = 19;
            float width = getTextPaint().measureText(label);
            // Each label is centered in one of 19 equal cells; with a width of 380, label 1
            // centers at 10 and label 19 at 370.
            float x = getMeasuredWidth() / (float)cx * (i - 0.5f) - width / 2.0f;
            canvas.drawText(label, x, -getTextPaint().ascent(), getTextPaint());
        }
    }

    // endregion
}
