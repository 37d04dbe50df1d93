/*
 * Lets the user confirm the directory held in an activity-scoped FileBrowserViewModel, cancel, or
 * create a subfolder inside it. The view model is shared with the activity's other fragments, and
 * changes to its current directory drive whether the select and new-folder buttons are enabled.
 * Confirming hands the current directory to the listener given to newInstance, then pops the back
 * stack or finishes the activity. The description argument is written into the view model's search
 * query when the view is created.
 */
package net.calvavio.android.pro.ui.file;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

import databinding.DirectoryChooserBinding;
import app.databinding.TextInputDialogBinding;
import net.calvavio.android.R;
import net.calvavio.android.pro.ui.AbstractMyFragment;

/**
 * Directory chooser fragment.
 *
 */
public class DirectoryChooserFragment extends AbstractMyFragment {
  private static final String TAG3 = DirectoryChooserFragment.class.getName();
  private DirectoryChooserBinding binding;
  private Button selectButton;
  private FloatingActionButton newFolderButton;
  /**
   * Set only by newInstance. When it is null, confirming just navigates back.
   */
  private OnDirectoryChosenListener listener;

  private FileBrowserViewModel viewModel;

  /**
   * Interface definition for a callback to be invoked when
   * directory chosen by user.
   */
  public interface OnDirectoryChosenListener {
    /**
     * Called when directory chosen by the user.
     *
     * @param directory directory chosen by the user.
     */
    void onDirectoryChosen(File directory);
  }

  /**
   * The listener is called before navigating away, while the view model still holds the directory
   * the user saw.
   */
  private void onConfirmClick(View view) {
    if (null != listener)
      listener.onDirectoryChosen(currentDirectory());
    popBackStackOrFinish();
  }

  private void onCancelClick(View view) {
    popBackStackOrFinish();
  }

  private void onNewFolderClick(View view) {
    showNewFolderDialog();
  }

  /**
   * A null or unwritable directory disables both buttons and shows a toast. Re-enabling happens
   * only while the fragment is attached.
   */
  private void onDirectoryChanged(final File directory) {
    if (null == directory || !directory.canWrite()) {
      selectButton.setEnabled(false);
      newFolderButton.setEnabled(false);
      showToastRes(R.string.error_directory_is_not_writable);
    } else {
    if (isAdded()) {
        selectButton.setEnabled(true);
        newFolderButton.setEnabled(true);
      }
    }
  }

  /**
   * Each dialog inflates its own input binding, which the OK lambda captures so createFolder reads
   * the text typed in that dialog.
   */
  private void showNewFolderDialog() {
    TextInputDialogBinding textInputDialogBinding = TextInputDialogBinding.inflate(getLayoutInflater());

    final AlertDialog.Builder alertDialogBuilder
        = new AlertDialog.Builder(requireContext());
    alertDialogBuilder.setTitle(getString(R.string.new_folder)).setView(textInputDialogBinding.getRoot())
        .setPositiveButton(R.string.ok, (dialog, which) -> createFolder(textInputDialogBinding, dialog, which))
                      .setNegativeButton(R.string.cancel, (dialog, which) -> cancelDialog(dialog, which))
                      .show();
  }

  /**
   * Creates new instance.
   *
   * @param description  description
   * @param listener     listener
   * @return DirectoryChooserFragment
   */
  public static DirectoryChooserFragment newInstance(String description, OnDirectoryChosenListener listener) {
    DirectoryChooserFragment directoryChooser = new DirectoryChooserFragment();
    Bundle bundle = new Bundle();
    bundle.putString("description", description);
    directoryChooser.setArguments(bundle);
    directoryChooser.listener = listener;
    return directoryChooser;
  }

  private File currentDirectory() {
    return viewModel.getCurrentDirectoryData().getValue();
  }

  private void createFolder(TextInputDialogBinding textInputDialogBinding,
                            DialogInterface di, int which) {
    String filename = textInputDialogBinding.plainTextInput.getText().toString();
    // Empty input closes the dialog without doing anything. The name is trimmed only after this
    // check.
    if (filename.isEmpty()) return;
    File file = new File(currentDirectory(), filename.trim());
    if (file.getAbsolutePath().isEmpty()) {
      Log.w(TAG3, "current dir = " + currentDirectory());
      return;
    }
    // mkdir must succeed first; it fails if the folder already exists, so typing an existing name
    // shows the failure toast. On success the view model moves into the new folder, which triggers
    // onDirectoryChanged to re-check the buttons.
    if (file.mkdir() && currentDirectory().canWrite() && file.canWrite()) {
      viewModel.setCurrentDirectory(file);
    } else {
      showToastRes(R.string.new_folder_failed);
    }
  }

  private static void cancelDialog(DialogInterface di, int which) {
    di.cancel();
  }

  @Override
  /* Fragment */ public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoping the provider to the activity returns the same FileBrowserViewModel that other
    // fragments of this activity use.
    viewModel = new ViewModelProvider(requireActivity()).get(FileBrowserViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState) {
    binding = DirectoryChooserBinding.inflate(inflater, container, false);
    final View root = binding.getRoot();

    // Arguments exist when the fragment comes from newInstance. Their description becomes the
    // shared search query.
    if(null != getArguments()) {
      Bundle bundle = getArguments();
      String description = bundle.getString("description");
      final FileBrowserViewModel viewModel = new ViewModelProvider(requireActivity()).get(FileBrowserViewModel.class);
      viewModel.getSearchQuery().setValue(description);
    }
    selectButton = binding.selectButton;
    selectButton.setOnClickListener((view) -> onConfirmClick(view));

    final Button btnCancel = binding.cancelButton;
    btnCancel.setOnClickListener((view) -> onCancelClick(view));

    newFolderButton = binding.newFolderButton;
    newFolderButton.setOnClickListener((view -> onNewFolderClick(view)));

    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The observer is bound to the view lifecycle, so it stops before the buttons are released in
    // onDestroyView. LiveData delivers the latest directory when observation starts, which sets
    // the initial button state.
    final Observer<File> nameObserver = (observed) -> onDirectoryChanged(observed);
    viewModel.getCurrentDirectoryData().observe(getViewLifecycleOwner(), nameObserver);
  }
}
