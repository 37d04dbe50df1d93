/*
 * Three constructors that hand everything to AbstractTouchAreaView, for code and for XML inflation
 * with or without a style, adding no behavior.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.content.Context;
import android.util.AttributeSet;

public class TopTouchAreaView extends AbstractTouchAreaView {

    public TopTouchAreaView(Context context) {
        super(context);
    }

    public TopTouchAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopTouchAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
