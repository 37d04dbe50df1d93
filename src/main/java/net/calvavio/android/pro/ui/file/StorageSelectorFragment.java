package net.calvavio.android.pro.ui.file;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.StorageSelectorFragmentBinding;
import net.calvavio.android.pro.ui.AbstractMyFragment;

/**
 * The bar above a folder view: title, current path, the up button and the storage spinner. The
 * entry chosen in the spinner becomes the current folder.
 */
public class StorageSelectorFragment extends AbstractMyFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FileBrowserViewModel viewModel = new ViewModelProvider(requireActivity()).get(FileBrowserViewModel.class);
    StorageSelectorFragmentBinding binding = StorageSelectorFragmentBinding.inflate(inflater, container, false);
    binding.setLifecycleOwner(getViewLifecycleOwner());
    binding.setViewModel(viewModel);
    // The public Download folder is listed whenever it can be read.
    viewModel.enablePublicStorage();
    viewModel.getSelectedIndexData().observe(getViewLifecycleOwner(), viewModel::selectDirectoryIndex);
    return binding.getRoot();
  }
}
