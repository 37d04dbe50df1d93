package net.calvavio.android.pro.ui.goban.match;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.editor.EditorBoardView;

import app.geo.Viewport;
import render.ExtractZipViewModel;

/**
 * Goban view for matches.
 */
public class MatchBoardView extends EditorBoardView {

    /** Board drawer. */
    private ExtractZipViewModel drawer2;

    /**
     * Creates new view.
     *
     * @param context Android context
     */
    public MatchBoardView(final Context context) {
        super(context);
    }

    /**
     * Creates new view from resources.
     *
     * @param context Android context
     * @param attrs   Attribute set
     */
    public MatchBoardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates new view from resources.
     *
     * @param context  Android context
     * @param attrs    Attribute set
     * @param defStyle Style definition
     */
    public MatchBoardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets up the drawers for a new calculation.
     *
     * @param calcNew New calculation
     */
    @Override
    protected void onCalcChanged(final Viewport calcNew) {
        super.onCalcChanged(calcNew);
        if (!isInEditMode()) {
            // Skipped when the view is rendered by layout design tools (isInEditMode). getDrawer()
            // is read after super, and it is non-null only once createDrawer has run.
            getDrawer().setHandBitmap(loadBitmap(R.drawable.hand_b2));
        }
    }

    /**
     * Creates drawer instance.
     *
     * @param calcNew New calculation
     */
    @Override
    protected void createDrawer(@NonNull final Viewport calcNew) {
        // A new drawer is made for every viewport, so state set on the previous drawer is not
        // carried over. The hand bitmap is set again in onCalcChanged.
        drawer2 = new ExtractZipViewModel(calcNew);
    }

    /**
     * Returns the board drawer.
     *
     * @return Board drawer.
     */
    @NonNull
    @Override
    public ExtractZipViewModel getDrawer() {
        // Returns null until createDrawer has run, despite the annotation.
        return drawer2;
    }
}
