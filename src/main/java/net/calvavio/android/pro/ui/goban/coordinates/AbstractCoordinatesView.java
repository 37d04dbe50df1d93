/*
 * Base view for board coordinate labels: it holds the label style, text paint, flip flag and board
 * geometry that subclasses read when they measure and draw. Every constructor runs initPaint, so
 * the paint and padding exist before the first measure pass. Changing the style requests a new
 * layout because label sizes depend on it, while changing the flip flag only redraws. A
 * HiddenLabels style makes both measuring helpers report zero.
 */
package net.calvavio.android.pro.ui.goban.coordinates;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.geo.Viewport;
import app.coordinates.AlphanumericLabels;
import app.coordinates.CoordinateLabels;
import app.coordinates.HiddenLabels;

public abstract class AbstractCoordinatesView extends View {

    public AbstractCoordinatesView(Context context)
    {
        super(context);
        initPaint();
    }

    public AbstractCoordinatesView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaint();
    }

    public AbstractCoordinatesView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Starts as alphanumeric labels built with 19 and stays so until setCoordinatesStyle replaces
     * it.
     */
    private CoordinateLabels coordinatesStyle = new AlphanumericLabels(19);
    private Paint textPaint;
    private Boolean flipBoard;
    private Viewport calc;

    Viewport getCalc() {
        return calc;
    }

    CoordinateLabels getCoordinatesStyle() {
        return coordinatesStyle;
    }

    /**
     * 最初と最後の行ラベルの幅を測定し、大きいほうを返す。
     * @return 幅
     */
    int measureMaxLabelWidth()
    {
        if (getCoordinatesStyle() instanceof HiddenLabels)
            return 0; // 非表示スタイル

        // The width is estimated from row labels 1 and 19 only, and the wider of the two is used
        // for every row.
        String label = getCoordinatesStyle().getRowLabel(1);
        int width = measureLabelWidth(label);

        String labelMax = getCoordinatesStyle().getRowLabel(19);
        width = Math.max(width, measureLabelWidth(labelMax));

        return width;
    }

    /**
     * 表示を知るための盤面論理データのモデルを設定する。
     * View は変更を検知しないため、新しいオブジェクトにするだけでは不十分で
     * 変更後に再表示が必要。
     */
    public void setCalc(Viewport value) {
        calc = value;
    }

    public void setCoordinatesStyle(CoordinateLabels value) {
        coordinatesStyle = value;
        requestLayout();
    }

    Boolean getFlipBoard() { return flipBoard; }

    void setFlipBoard(Boolean value) {
        flipBoard = value;
        invalidate();
    }

    public Paint getTextPaint()
    {
        return textPaint;
    }

    int measureHeight()
    {
        if (getCoordinatesStyle() instanceof HiddenLabels)
            return 0; // 非表示スタイル

        // One text line plus vertical padding; ascent is negative, so negating it adds its size.
        // With ascent -28, descent 7 and padding 1 + 1 this gives 37, and the int cast truncates
        // any fraction.
        return (int)(-getTextPaint().ascent()
            + getTextPaint().descent()
            + getPaddingTop()
            + getPaddingBottom());
    }


    private int measureLabelWidth(String label)
    {
        float labelWidth = getTextPaint().measureText(label);
        // Text width plus horizontal padding plus 8 extra pixels; a 20.6 px label with padding 1
        // on each side gives 30.6, which the cast turns into 30.
        int w = (int) (labelWidth
            + getPaddingLeft()
            + getPaddingRight()
            + 8); // pixel 詰めすぎ防止
        return w;
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.argb(196, 255, 255, 255));
        textPaint.setTypeface(
            Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        textPaint.setStrokeWidth(1.0f);

        // Text size is 10 scaled by display density, so on a density of 3.0 it is 30 px.
        float scaleRatio = 10.0f;
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(scaleRatio * density);

        // This 1 px padding on every side is part of the sizes that measureHeight and
        // measureLabelWidth return.
        setPadding(1, 1, 1, 1);
    }

}
