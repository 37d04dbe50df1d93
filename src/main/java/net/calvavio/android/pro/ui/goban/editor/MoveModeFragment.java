/*
 * Shows the move-mode controls. It inflates a data-binding layout bound to the shared editor view
 * model, with the view lifecycle as owner so LiveData-backed views update, and it drops the
 * binding when the view is destroyed.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.MoveModeBinding;

public class MoveModeFragment extends EditorBaseFragment {

    private MoveModeBinding binding;

    public static MoveModeFragment newInstance() {
        return new MoveModeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = MoveModeBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
