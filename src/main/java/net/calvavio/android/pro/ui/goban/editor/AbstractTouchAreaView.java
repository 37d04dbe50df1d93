/*
 * Base for the editing touch strip, whose size depends on the stored "PutStone" preference. With
 * the setting on, it takes the full offered width and its suggested minimum height plus vertical
 * padding. With it off, it measures 0 by 0 and takes no space. Subclasses only add constructors.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;

import app.util.PreferencesUtil;

import net.calvavio.android.R;

/**
 * 編集用タッチ領域。
 */
public abstract class AbstractTouchAreaView
    extends View
{
    // region ctor & overrides

    public AbstractTouchAreaView(Context context) {
        super(context);
    }

    public AbstractTouchAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractTouchAreaView(
        Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final SharedPreferences preferences = PreferencesUtil.getPreferences(
            getContext());
        // Read on every measure pass; if "PutStone" has never been stored, put_stone_default_over
        // decides, as in EditorViewModel.loadPutStoneSetting.
        if (preferences.getBoolean("PutStone", getResources().getBoolean(R.bool.put_stone_default_over))) {
            // This is only the wished height; under an exact height spec, such as one
            // updateTouchAreaHeight sets, resolveSize returns that height instead.
            int heightAll = getSuggestedMinimumHeight()
                + getPaddingTop()
                + getPaddingBottom();

            setMeasuredDimension(
                View.resolveSize(Integer.MAX_VALUE, widthMeasureSpec),
                View.resolveSize(heightAll, heightMeasureSpec));
        } else {
            // 石を置かない設定では領域を持たない。
            setMeasuredDimension(0, 0);
        }
    }

    // endregion
}
