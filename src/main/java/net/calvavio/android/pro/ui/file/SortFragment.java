/*
 * Binds the sort spinner to the activity-wide FileListViewModel. The spinner opens on the model's
 * current order, and each chosen position is passed to setOrder, which re-sorts and re-lists the
 * folder.
 */
package net.calvavio.android.pro.ui.file;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentSortBinding;
import net.calvavio.android.R;
import net.calvavio.android.pro.ui.AbstractMyFragment;

/**
 * The sort bar above the file list: the order chosen in its spinner is the list's order.
 */
public class SortFragment extends AbstractMyFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FragmentSortBinding binding = FragmentSortBinding.inflate(inflater, container, false);
    FileListViewModel listModel = new ViewModelProvider(requireActivity()).get(FileListViewModel.class);
    // Positions in R.array.sortOrders are the order values: 0 sorts by name, 1 by date.
    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(requireContext(), R.array.sortOrders, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    binding.spinner.setAdapter(adapter);
    // Set before the listener is attached; a spinner can still report its initial position once,
    // and setOrder then only lists the folder again.
    binding.spinner.setSelection(listModel.getOrder());
    binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        listModel.setOrder(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    return binding.getRoot();
  }
}
