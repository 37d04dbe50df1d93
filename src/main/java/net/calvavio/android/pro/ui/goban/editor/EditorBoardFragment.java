/*
 * Board part of the record-editing screen. It turns touches on the fragment's root view into board
 * points and passes them to the activity-scoped EditorViewModel. That view model's live data in
 * turn drives the board view's MarkPainter mode, start point and hover point. It also sizes the
 * bottom touch area to the view model's bottom touch margin when the put-stone setting emits or
 * the fragment resumes. The view model is fetched in onCreate, so later callbacks can use it, and
 * the put-stone observer is registered before loadPutStoneSetting runs.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.AbstractBoardFragment;
import net.calvavio.android.pro.ui.goban.AbstractEditableBoardView;
import net.calvavio.android.pro.ui.goban.match.MatchBoardView;

import app.board.Position;
import app.databinding.EditorBoardFragmentBinding;
import render.overlay.MarkPainter;
import render.overlay.MarkType;

/**
 * 棋譜編集画面の盤面部分
 */
public class EditorBoardFragment
    extends AbstractBoardFragment {

   // region private methods

    private void onBoardStateChanged(Boolean aBoolean)
    {
        // タッチ領域の高さを調整し直す。
        updateTouchAreaHeight();
    }

    /**
     * The hover point always updates, but this method redraws only while the view model ignores
     * touch; otherwise onBoardTouch redraws after each event.
     */
    private void applyPointAndInvalidate(
        MarkPainter drawer, AbstractEditableBoardView view, Point value)
    {
        drawer.setHoverPoint(value);
        if (getViewModel2().isIgnoringTouch())
            view.invalidate();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Activity scope means every fragment of this activity that asks for EditorViewModel gets
        // this same instance.
        viewModel2 = new ViewModelProvider(
            requireActivity()).get(
            EditorViewModel.class);
    }

    private boolean onBoardTouch(
        AbstractEditableBoardView view,
        View rootView,
        View v,
        MotionEvent event)
    {
        // タッチ操作で座標指定
        final Position position = (Position) getViewModel()
            .getCurrentNode()
            .getValue();

        // With no current position or board there is nothing to map against, so returning false
        // leaves the event to the view's own handling.
        if (null == position || null == position.getBoard()) {
            Log.w(
                TAG,
                "onTouch() - gme or gobanState is null.");
            return false;
        }

        float rawX = event.getX();
        float rawY = event.getY();

        // 盤面 View の左上を原点とする座標に変換する。
        float x2 = rawX - view.getLeft();
        // Event coordinates are relative to the root view that holds the listener; subtracting the
        // board view's left and top makes them board-local.
        float rawY2 = rawY - view.getTop();

        // For a MatchBoardView, black's turn shifts the point up by the bottom margin, and
        // otherwise down by the top margin; other boards always shift up. A touch at y 500 with a
        // bottom margin of 60 maps to 440.
        float y2; // タッチ座標補正後の y 座標の値
        View boardView = rootView.findViewById(R.id.boardView);
        if (boardView instanceof MatchBoardView) {
            if (Boolean.TRUE.equals(getViewModel().getBlackTurn().getValue())) {
                y2 = rawY2 - viewModel2.getTouchMarginBottom();
            } else {
                y2 = rawY2 + viewModel2.getTouchMarginTop();
            }
        } else {
            y2 = rawY2 - viewModel2.getTouchMarginBottom();
        }

        // The board model turns the corrected pixel position into a board point for every action
        // below.
        Point point = getViewModel().getBoardModel().toPoint(x2, y2);

        // Actions other than down, move and up, such as cancel, reach no view model call but still
        // redraw and return true.
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                viewModel2.onTouchDown(
                    event,
                    point);
                break;
            case MotionEvent.ACTION_MOVE:
                viewModel2.onTouchMove(
                    event,
                    point);

                break;
            case MotionEvent.ACTION_UP:
                viewModel2.onTouchUp(
                    event,
                    point);
                v.performClick(); // アクセシビリティ向け
                break;
        }
        // Redrawing after every event keeps the drawn cursor in step with the touch.
        view.invalidate();

        return true;
    }

    private static void onBoardFocusChanged(
        AbstractEditableBoardView brd, View v, boolean hasFocus)
    {
        if (!hasFocus)
            brd.invalidate();
    }

    // endregion

    // region overrides

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        binding = EditorBoardFragmentBinding
            .inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Clears any touch state left from before the pause, then applies the touch area height
        // again from the current margin.
        if (getView() != null) {
            viewModel2.clearTouch();

            updateTouchAreaHeight();
        }
    }

    protected void updateTouchAreaHeight()
    {
        // タッチ操作Viewのためのサイズ調整
        View v = requireView().findViewById(R.id.bottomTouchAreaView);
        // If the layout has no such view, nothing is resized; its layout params must be
        // ConstraintLayout params, or the cast fails.
        if (v != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                v.getLayoutParams();
            // Pixels = bottom margin, which already holds the "TouchSpace" scale.
            lp.height = viewModel2.getTouchMarginBottom();
            // NOTE: public int height; のサイズ単位は pixel
            v.setLayoutParams(lp);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // 石を置く設定の変化時
        viewModel2.getPutStoneLiveData().observe(
            getViewLifecycleOwner(),
            (k) -> onBoardStateChanged((Boolean) k));

        // 設定の読み出し
        viewModel2.loadPutStoneSetting();

        final AbstractEditableBoardView view2 = view.findViewById(
            R.id.boardView);

        // All three observers below capture this one MarkPainter instance.
        MarkPainter drawer = view2.getDrawer();
        // 表示モード
        viewModel2.getMoveTypeLiveData().observe(
            getViewLifecycleOwner(),
            (k) -> drawer.setMode((MarkType) k));

        // 起点座標
        viewModel2.getStartPointLiveData().observe(
            getViewLifecycleOwner(),
            (k) -> drawer.setStartPoint((Point) k));

        // 現在カーソル
        viewModel2.getTouchPointLiveData().observe(
            getViewLifecycleOwner(),
            (k) -> applyPointAndInvalidate(drawer, view2, (Point) k));

        // The listener sits on the fragment root rather than the board, so touches in the area
        // below the board are also mapped to board points.
        view.setOnTouchListener((v, event) ->
            onBoardTouch(view2, view, v, event));

        view.setOnFocusChangeListener(
            (v, hasFocus) ->
                onBoardFocusChanged(view2, v, hasFocus));
    }

    // endregion

    // region protected members

    /**
     * 派生用に view モデルアクセス用
     * @return すでに取得済みの ViewModel
     */
    protected EditorViewModel getViewModel2()
    {
        // Returns the instance fetched in onCreate; it is null before onCreate.
        return viewModel2;
    }

    // endregion

    // region private members

    private EditorViewModel viewModel2;
    private EditorBoardFragmentBinding binding;

    static private final String TAG = EditorBoardFragment
        .class
        .getCanonicalName();


    // endregion
}
