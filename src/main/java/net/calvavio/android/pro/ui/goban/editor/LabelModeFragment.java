/*
 * Shows the label-mode layout, bound to the view model that EditorBaseFragment's getViewModel
 * returns.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.FragmentLabelModeBinding;

public class LabelModeFragment extends EditorBaseFragment {

    private FragmentLabelModeBinding binding;

    public static LabelModeFragment newInstance() {
        return new LabelModeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLabelModeBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        // With the view lifecycle as owner, the layout follows live data changes only until
        // onDestroyView.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding exists only between onCreateView and onDestroyView; onCreateView creates a new one.
        binding = null;
    }
}
