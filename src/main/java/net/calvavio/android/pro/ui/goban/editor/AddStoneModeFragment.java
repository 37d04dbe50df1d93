/*
 * Fragment for stone placement mode that inflates its data-bound layout and binds the editor view
 * model from the base class. It uses the view lifecycle owner, so live data in the layout updates
 * only while the view exists.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.AddStoneModeFragmentBinding;

/**
 * 石の配置モード用の Fragment。
 */
public class AddStoneModeFragment extends EditorBaseFragment {

    private AddStoneModeFragmentBinding binding;
    public static AddStoneModeFragment newInstance() {
        return new AddStoneModeFragment();
   }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        binding = AddStoneModeFragmentBinding
            .inflate(inflater, container, false);
        binding.setEditor(getViewModel());

        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        binding = null;
    }
}
