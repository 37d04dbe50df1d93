/*
 * Base fragment that connects a coordinates view to the activity-scoped GobanViewModel once its
 * view exists. Subclasses supply the concrete view through getCoordinatesView. Observers then push
 * the label style, board-size changes and the flip value into it, and the board model is handed
 * over as its geometry. The observers are bound to the view lifecycle owner, so they detach when
 * the view is destroyed, before subclasses clear their binding.
 */
package net.calvavio.android.pro.ui.goban.coordinates;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.coordinates.CoordinateLabels;

import net.calvavio.android.pro.ui.AbstractMyFragment;
import net.calvavio.android.pro.ui.goban.GobanViewModel;

/**
 * 縦横の座標を表示するクラスのベース。
 */
abstract class CoordinatesFragment extends AbstractMyFragment {

    /**
     * 座標表示のタイプ
     */
    private void applyCoordinatesStyle(CoordinateLabels value)
    {
        getCoordinatesView().setCoordinatesStyle(value);
    }

    /**
     * 盤面サイズの変更を反映する
     */
    private void relayoutView(Integer value)
    {
        // The size itself is not used; requestLayout makes the view measure and draw again against
        // the current board model.
        getCoordinatesView().requestLayout();
    }

    private void applyFlipBoard(Boolean value)
    {
        getCoordinatesView().setFlipBoard(value);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so fragments using the same owner share one
        // GobanViewModel.
        final GobanViewModel gobanViewModel = new ViewModelProvider(
            requireActivity()).get(
                GobanViewModel.class);

        // 座標表示スタイル
        gobanViewModel.getCoordinates().observe(
            getViewLifecycleOwner(),
            (k) -> applyCoordinatesStyle((CoordinateLabels) k));

        // 盤面サイズ変更
        gobanViewModel.getBoardSize().observe(
            getViewLifecycleOwner(),
            (k) -> relayoutView((Integer)k));

        // The flip flag comes from the dirty live data, and every emission also redraws through
        // setFlipBoard.
        gobanViewModel.getDirty().observe(
            getViewLifecycleOwner(),
            (k) -> applyFlipBoard((Boolean)k));

        // 座標ラベル計算用のデータモデル
        this.getCoordinatesView().setCalc(
            gobanViewModel.getBoardModel());
    }

    /**
     * @return 座標表示の実体
     */
    public abstract AbstractCoordinatesView getCoordinatesView();
}
