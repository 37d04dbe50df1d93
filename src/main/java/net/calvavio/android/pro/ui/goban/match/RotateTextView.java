package net.calvavio.android.pro.ui.goban.match;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn upside down, for the player on the far side of the match board.
 */
public class RotateTextView extends TextView {

    public RotateTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Turned 180 degrees about the view centre.
        canvas.save();
        canvas.rotate(180.0F, getWidth() / 2.0F, getHeight() / 2.0F);
        super.onDraw(canvas);
        canvas.restore();
    }
}
