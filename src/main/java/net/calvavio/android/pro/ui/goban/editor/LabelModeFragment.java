package net.calvavio.android.pro.ui.goban.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.FragmentLabelModeBinding;

/**
 * Label-mode panel bound to the view model that EditorBaseFragment provides.
 */
public class LabelModeFragment extends EditorBaseFragment {

    private FragmentLabelModeBinding binding;

    public static LabelModeFragment newInstance() {
        return new LabelModeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLabelModeBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        binding.E(n0());
        return binding.q();
    }

    @Override
    public void P0() {
        super.P0();
        // The binding exists only between onCreateView and P0; onCreateView creates a new one.
        binding = null;
    }
}
