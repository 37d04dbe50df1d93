/*
 * Concrete coordinates fragment that inflates the horizontal layout and exposes its
 * coordinatesView to the base class. It drops the binding when the view is destroyed.
 */
package net.calvavio.android.pro.ui.goban.coordinates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CoordinatesHorizontalBinding;

/**
 * 横方向の座標を表示する。
 */
public class CoordinatesHorizontalFragment extends CoordinatesFragment {

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        binding = CoordinatesHorizontalBinding
            .inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until onCreateView runs again, getCoordinatesView would throw a
        // NullPointerException.
        binding = null;
    }

    @Override
    public CoordinatesHorizontalView getCoordinatesView()
    {
        return binding.coordinatesView;
    }
    private CoordinatesHorizontalBinding binding;
}
