/*
 * Lists the subfolders of the current folder held by the activity-wide FileBrowserViewModel. A tap
 * makes that folder current, which fires the observer again and rebuilds the list one level down.
 */
package net.calvavio.android.pro.ui.file;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.FileClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.calvavio.android.pro.ui.AbstractMyFragment;

/**
 * The folders inside the current folder, under the folder chooser's storage selector; a tap goes
 * into one.
 */
public class FolderListFragment extends AbstractMyFragment implements FileClickListener {
  private FileBrowserViewModel viewModel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Scoped to the activity, so the storage selector above shares this instance.
    viewModel = new ViewModelProvider(requireActivity()).get(FileBrowserViewModel.class);
    RecyclerView list = new RecyclerView(requireContext());
    list.setLayoutManager(new LinearLayoutManager(requireContext()));
    viewModel.getCurrentDirectoryData().observe(getViewLifecycleOwner(), dir -> {
      // listFiles gives null for an unreadable folder, which becomes an empty list.
      File[] folders = dir.listFiles(File::isDirectory);
      List<File> sorted = folders == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(folders));
      // File's natural order compares the path strings.
      Collections.sort(sorted);
      // Each change of folder replaces the adapter rather than updating it.
      list.setAdapter(new FileListAdapter(sorted, this));
    });
    return list;
  }

  @Override
  public void onFileSelected(File file) {
    viewModel.setCurrentDirectory(file);
  }
}
