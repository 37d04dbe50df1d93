/*
 * Concrete touch area with no behavior of its own: all sizing comes from AbstractTouchAreaView,
 * and it adds only the three standard view constructors.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下側のタッチ領域。
 */
public class BottomTouchAreaView
    extends AbstractTouchAreaView
{
    // region ctor & overrides

    public BottomTouchAreaView(Context context) {
        super(context);
    }

    public BottomTouchAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomTouchAreaView(
        Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    // endregion
}
