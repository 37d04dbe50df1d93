/*
 * Concrete coordinates fragment for the vertical layout. Unlike the horizontal fragment, it
 * returns the binding's root as the view, so that layout's root must be a CoordinatesVerticalView.
 */
package net.calvavio.android.pro.ui.goban.coordinates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CoordinatesVerticalBinding;

/**
 * 縦（の向きになっている）座標を表示する。
 */
public class CoordinatesVerticalFragment extends CoordinatesFragment {

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        binding = CoordinatesVerticalBinding
            .inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getCoordinatesView is valid only between onCreateView and this point.
        binding = null;
    }


    @Override
    public CoordinatesVerticalView getCoordinatesView() {
        return binding.getRoot();
    }

    private CoordinatesVerticalBinding binding;
}
