/*
 * Draws the row labels in a column, right-aligned beside the board, each vertically centered on
 * the y position that the geometry gives for its row. Flipping reverses the order, and in the
 * layout editor 19 evenly spaced labels are drawn. The width comes from measureMaxLabelWidth, or
 * zero for hidden labels, and the height takes all the offered space.
 */
package net.calvavio.android.pro.ui.goban.coordinates;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.coordinates.HiddenLabels;

/**
 * 縦（の向きになっている）座標を表示する。
 */
public class CoordinatesVerticalView
    extends AbstractCoordinatesView {

    // region ctor & overrides

    public CoordinatesVerticalView(Context context) {
        super(context);
    }

    public CoordinatesVerticalView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CoordinatesVerticalView(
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

        if (getCalc() == null) {
            return;
        }

        // 反転時は逆順に表示。
        for (int i = 1; i <= getCalc().getCount(); ++i) {
            final String label;
            if (getFlipBoard()) {
                // Flipped slot i shows row count - i + 1, so on 19 lines slot 1 shows row 19.
                label = getCoordinatesStyle().getRowLabel(getCalc().getCount() - i + 1);
            } else {
                label = getCoordinatesStyle().getRowLabel(i);
            }
            // 右寄せで描画する
            float width = getTextPaint().measureText(label);
            // The label's right end sits 4 px inside the view's right edge, whatever its width.
            float x = getWidth() - width - 4; // 詰めすぎ防止
            // Subtracting half of the negative ascent moves the baseline down by half the text
            // height; with ascent -28 and a mapped y of 100, the baseline is at 114, so the glyphs
            // straddle the row line.
            float y = getCalc().mapY(i) - getTextPaint().ascent() / 2.0f;
            canvas.drawText(label, x, y, getTextPaint());
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int desiredWidth;
        if (getCoordinatesStyle() instanceof HiddenLabels)
            desiredWidth = 0; // 非表示スタイル
        else
            desiredWidth = View.resolveSize(
                measureMaxLabelWidth(),
                widthMeasureSpec);

        // Integer.MAX_VALUE makes resolveSize take the parent's full height limit.
        int desiredHeight = View.resolveSize(Integer.MAX_VALUE, heightMeasureSpec);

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
            final String label = getCoordinatesStyle().getRowLabel(i);
            final int cx = 19;
            float width = getTextPaint().measureText(label);
            float x = getWidth() - width - 4; // 詰めすぎ防止
            // 19 equal vertical cells; a height of 380 puts the centers at 10 through 370, before
            // the half-ascent shift.
            float y = getMeasuredHeight() / (float)cx * (i - 0.5f) - getTextPaint().ascent() / 2.0f;

            canvas.drawText(label, x, y, getTextPaint());
        }
    }

    // endregion
}
