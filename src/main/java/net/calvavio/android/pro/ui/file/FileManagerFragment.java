/*
 * Lists the files of a current directory kept in activity-scoped view models, and lets the user
 * open, archive, move, copy, rename, delete or share an entry and make zip backups. A change of
 * the directory model's current directory triggers loadDirectory on the list model. Each list it
 * then publishes builds a new inner adapter, which the context menu acts on. The view holder
 * records the long-pressed position as selectedIndex, and the adapter's actions read the selection
 * through it. A backup reminder compares a BackupTime preference with the clock, and the
 * reminder's buttons and runBackup push that time forward.
 */
package net.calvavio.android.pro.ui.file;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.FileClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.AbstractMyFragment;

import app.databinding.BackupDialogBinding;
import app.databinding.DialogAskFilenameBinding;
import app.databinding.FragmentFileManagerBinding;
import app.io.FileUtils;
import app.util.AppConstants;
import app.util.MessageUtil;
import app.util.PreferencesUtil;

/**
 * Implementing FileClickListener lets the inner adapter send clicks back to onFileSelected,
 * because createAdapter passes this fragment as the adapter's listener.
 */
public class FileManagerFragment extends AbstractMyFragment implements FileClickListener {
	private static final String TAG = FileManagerFragment.class.getName();
	private FileListViewModel listModel;
	private FileBrowserViewModel directoryModel;
	private FragmentFileManagerBinding binding;
	/**
	 * Set only by newInstance, so it stays null when the framework recreates the fragment through
	 * its no-argument constructor.
	 */
	private FileClickListener listener;
	/**
	 * Assigned only in createAdapter, so context menu actions reach the adapter for the most
	 * recently delivered list.
	 */
	private FileListAdapter adapter;
	/**
	 * Registered as a field initializer because registerForActivityResult must be called before
	 * the fragment is created. A cancelled document picker delivers a null Uri, which exportBackup
	 * reports as an empty file name.
	 */
	private final ActivityResultLauncher exportLauncher = registerForActivityResult(new ActivityResultContracts.CreateDocument(), result -> onExportResult(this, (Uri) result));

	/**
	 * BackupTime defaults to 0, so a device that has never stored a time gets the reminder. After
	 * "no more notify" the next reminder comes no sooner than 210 days later (180 pushed ahead
	 * plus the 30-day gap). After cancel it comes no sooner than 37 days later.
	 */
	private void showBackupReminder() {
		long currentTimeMillis = System.currentTimeMillis();
		// remind when the last backup is older than 30 days
		if (getPreferences().getLong("BackupTime", 0L) + 2592000000L < currentTimeMillis) {
			// The button lambdas capture currentTimeMillis, so the stored times are counted from
			// the moment the reminder was shown.
			new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.dialog_ask_backup)).setTitle(R.string.backup).setPositiveButton(R.string.ok, this::onBackupConfirmed).setNeutralButton(R.string.no_more_notify, (dialogInterface, i) -> snoozeBackupReminder(currentTimeMillis, dialogInterface, i)).setNegativeButton(R.string.cancel, (dialogInterface, i) -> postponeBackupReminder(currentTimeMillis, dialogInterface, i)).show();
		}
	}

	/**
	 * The radio state is read only when OK is pressed, through onBackupOptionConfirmed.
	 */
	private void showBackupDialog() {
		BackupDialogBinding inflate = BackupDialogBinding.inflate(getLayoutInflater());
		ConstraintLayout root = inflate.getRoot();
		new AlertDialog.Builder(requireActivity()).setView(root).setTitle(R.string.backup).setPositiveButton(R.string.ok, (dialogInterface, i) -> onBackupOptionConfirmed(inflate, dialogInterface, i)).setNegativeButton(R.string.cancel, FileManagerFragment::cancelDialog).show();
	}

	/**
	 * Copies the zip left in the cache directory into the document the user created, then deletes
	 * the cache copy and shows a toast. A missing or empty cache file is only logged. IOExceptions
	 * from opening or copying are logged, not shown.
	 */
	private void exportBackup(Uri uri) {
		String str = TAG;
		if (uri == null) {
			showToastRes(R.string.error_file_name_is_empty);
			return;
		}
		// The name is rebuilt from today's date and the current directory, so it matches the file
		// handed to the backup task only while both are unchanged.
		File backupFile = getBackupFile();
		if (!backupFile.exists() || backupFile.length() == 0) {
			Log.e(str, "Zip file failed");
			return;
		}
		try {
			FileChannel channel = new FileInputStream(backupFile).getChannel();
			try {
				// Mode "w" opens the chosen document for writing.
				ParcelFileDescriptor openFileDescriptor = requireActivity().getContentResolver().openFileDescriptor(uri, "w");
				if (openFileDescriptor != null) {
					FileChannel channel2 = new FileOutputStream(openFileDescriptor.getFileDescriptor()).getChannel();
					try {
						// Copies the whole cache file, from position 0 up to the input channel's
						// size, in one call.
						channel2.transferFrom(channel, 0L, channel.size());
					} finally {
						channel2.close();
						openFileDescriptor.close();
					}
					// Reached only when transferFrom returned normally, since an exception skips
					// past this step. A failed delete is only logged.
					if (!backupFile.delete()) {
						Log.w(str, "Cannot delete " + backupFile.getAbsolutePath());
					}
					MessageUtil.showToast(requireContext(), requireContext().getString(R.string.backup_saved));
					if (channel != null) {
						channel.close();
						return;
					}
					return;
				}
				Log.e(str, "Open file descriptor failed");
				if (channel != null) {
					channel.close();
				}
			} catch (Throwable th3) {
				if (channel != null) {
					try {
						channel.close();
					} catch (Throwable th4) {
						th3.addSuppressed(th4);
					}
				}
				throw th3;
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(str, "Copy backup file failed", e);
		}
	}

	/**
	 * local is the backupRadio state. True runs LocalBackupTask. False runs ExportBackupTask with
	 * exportLauncher, whose result comes back through onExportResult to exportBackup. BackupTime
	 * is saved as soon as the task is started, not when it finishes.
	 */
	private void runBackup(boolean local) {
		// getBackupFile throws IllegalStateException when there is no current directory. The catch
		// turns that into a toast and no task runs.
		try {
			File backupFile = getBackupFile();
			(local ? new LocalBackupTask(this, backupFile) : new ExportBackupTask(this, backupFile, exportLauncher)).execute(directoryModel.getCurrentDirectoryData().getValue());
			// Runs once the task has been started, so a backup that later fails still resets the
			// 30-day reminder.
			saveBackupTime(System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
			showToast(e.getMessage());
		}
	}

	/**
	 * The name has a date part formatted yyyyMMdd and the current directory's hashCode. Two
	 * backups of the same directory on the same day therefore share one name. A negative hash such
	 * as -42 yields two hyphens before 42.
	 */
	private File getBackupFile() {
		if (directoryModel.getCurrentDirectoryData().getValue() == null) {
			throw new IllegalStateException("Current directory is null");
		}
		int hashCode = directoryModel.getCurrentDirectoryData().getValue().hashCode();
		return new File(requireActivity().getCacheDir(), "fujigoban-backup-" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().getTime()) + "-" + hashCode + ".zip");
	}

	/**
	 * Ignored unless the entry and its parent exist as readable. A directory becomes the current
	 * directory, which reloads the list through the observer. A file makes its parent current,
	 * becomes the list model's selection, closes this screen and is forwarded to the listener.
	 */
	@Override
	public void onFileSelected(File file) {
		if (file != null && file.getParentFile() != null && file.getParentFile().canRead() && file.canRead()) {
			if (file.isDirectory()) {
				this.directoryModel.setCurrentDirectory(file);
			} else {
				this.directoryModel.setCurrentDirectory(file.getParentFile());
				this.listModel.getSelection().setValue(file);
			}
			if (file.isFile()) {
				popBackStackOrFinish();
				if (this.listener != null) {
					this.listener.onFileSelected(file);
				} else {
					Log.w(TAG, "mListener is null.");
				}
			}
		}
	}

	/**
	 * Replaces the reminder with the dialog that lets the user choose how to back up.
	 */
	private void onBackupConfirmed(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		showBackupDialog();
	}

	private void snoozeBackupReminder(long j, DialogInterface dialogInterface, int i) {
		// 180 days
		saveBackupTime(j + 15552000000L);
		dialogInterface.cancel();
	}

	private void postponeBackupReminder(long j, DialogInterface dialogInterface, int i) {
		// 7 days
		saveBackupTime(j + 604800000);
		dialogInterface.cancel();
	}

	/**
	 * The clicked button index is not used, only the backupRadio state.
	 */
	private void onBackupOptionConfirmed(BackupDialogBinding backupDialogBinding, DialogInterface dialogInterface, int i) {
		runBackup(backupDialogBinding.backupRadio.isChecked());
	}

	private static void cancelDialog(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}

	/**
	 * Keeps an entry whose name matches FileListViewModel.pattern or names a subdirectory of the directory.
	 * The name must also contain the query as a case-sensitive substring.
	 */
	private static boolean matchesFilter(String query, File directory, String name) {
		// Example: for the query "game", a subdirectory named "games" is kept, but for "Game" it
		// is dropped.
		return (FileListViewModel.pattern.matcher(name).find() || new File(directory, name).isDirectory()) && name.contains(query);
	}

	/**
	 * A null or non-writable directory shows an error and loads nothing, so the previous list
	 * stays on screen. isAdded skips loading once the fragment is detached.
	 */
	private void onCurrentDirectoryChanged(File file) {
		if (file == null || !file.canWrite()) {
			showToastRes(R.string.error_directory_is_not_writable);
		} else if (isAdded()) {
			this.listModel.loadDirectory(file);
		}
	}

	/**
	 * A fresh adapter per list means selectedIndex starts at -1 again after every reload.
	 */
	private void setFileList(RecyclerView recyclerView, List<File> list) {
		recyclerView.setAdapter(createAdapter(list));
	}

	/**
	 * The listener gets every file chosen through onFileSelected.
	 */
	public static FileManagerFragment newInstance(FileClickListener fileClickListener) {
		FileManagerFragment fileManagerFragment = new FileManagerFragment();
		fileManagerFragment.listener = fileClickListener;
		return fileManagerFragment;
	}

	/**
	 * An empty query is ignored here. Clearing the filter is done by the query listener's onQueryTextChange.
	 */
	private void applyNameFilter(String query) {
		if (!TextUtils.isEmpty(query)) {
			this.listModel.setFilter((directory, name) -> matchesFilter(query, directory, name));
			this.listModel.loadDirectory(this.directoryModel.getCurrentDirectoryData().getValue());
		}
	}

	/**
	 * Move passes false and copy passes true to chooseTargetFolder. Each action uses the selection
	 * recorded by the view holder when the menu was created.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem menuItem) {
		int itemId = menuItem.getItemId();
		if (itemId == R.id.menu_item_archive) {
			this.adapter.archiveSelected();
		} else if (itemId == R.id.menu_item_move) {
			this.adapter.chooseTargetFolder(false);
		} else if (itemId == R.id.menu_item_copy) {
			this.adapter.chooseTargetFolder(true);
		} else if (itemId == R.id.menu_item_rename) {
			this.adapter.renameSelected();
		} else if (itemId == R.id.menu_item_delete) {
			this.adapter.deleteSelected();
		} else if (itemId != R.id.menu_item_share) {
			return super.onContextItemSelected(menuItem);
		} else {
			this.adapter.shareSelected();
		}
		return true;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Both models come from the activity's ViewModelProvider, so any fragment asking with the
		// same activity gets the same instances.
		this.listModel = (FileListViewModel) new ViewModelProvider(requireActivity()).get(FileListViewModel.class);
		this.directoryModel = (FileBrowserViewModel) new ViewModelProvider(requireActivity()).get(FileBrowserViewModel.class);
	}

	/**
	 * apply() writes the preference in the background. The new value is visible to getPreferences
	 * reads at once only if that reads the same preferences file.
	 */
	private void saveBackupTime(long j) {
		PreferencesUtil.getEditor(requireContext()).putLong("BackupTime", j).apply();
	}

	/**
	 * Keeps the adapter in a field so onContextItemSelected can reach the adapter that is
	 * currently displayed.
	 */
	protected RecyclerView.Adapter<?> createAdapter(List<File> list) {
		FileListAdapter fileListAdapter = new FileListAdapter(list, this);
		this.adapter = fileListAdapter;
		return fileListAdapter;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.file_manager_menu, menu);
		// The search action view is shown expanded instead of as an icon.
		SearchView searchView = (SearchView) menu.findItem(R.id.menu_item_action_search).getActionView();
		searchView.setIconifiedByDefault(false);
		// onQueryTextChange puts back the unfiltered directory when the query becomes empty and
		// returns false. onQueryTextSubmit applies the filter and returns true.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String str) {
				if (TextUtils.isEmpty(str)) {
					FileManagerFragment.this.listModel.setDirectory(FileManagerFragment.this.directoryModel.getCurrentDirectoryData().getValue());
				}
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String str) {
				FileManagerFragment.this.applyNameFilter(str);
				return true;
			}
		});
		super.onCreateOptionsMenu(menu, menuInflater);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		// The toolbar becomes the activity's action bar, and setHasOptionsMenu makes
		// onCreateOptionsMenu run for this fragment.
		FragmentFileManagerBinding inflate = FragmentFileManagerBinding.inflate(layoutInflater, viewGroup, false);
		this.binding = inflate;
		ConstraintLayout root = inflate.getRoot();
		Toolbar toolbar = this.binding.toolbar;
		((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
		toolbar.setNavigationContentDescription(R.string.go_back);
		setHasOptionsMenu(true);
		RecyclerView recyclerView = this.binding.recyclerView;
		// Context menus for the rows are built by each FileViewHolder, which also records the
		// pressed row.
		registerForContextMenu(recyclerView);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
		// An empty adapter stays in place until the list model delivers the first list.
		recyclerView.setAdapter(new net.calvavio.android.pro.ui.file.FileListAdapter());
		// The panes above the list: the storage selector, the charset files are opened in, the sort order.
		if (bundle == null) getChildFragmentManager().beginTransaction().replace(R.id.fragment, new StorageSelectorFragment()).replace(R.id.fragment2, new CharsetFragment()).replace(R.id.fragment3, new SortFragment()).commit();
		return root;
	}

	/**
	 * Gives the inner adapter access to the list model for reloads after a change.
	 */
	FileListViewModel getListModel() {
		return this.listModel;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the binding with the view, because the fragment can outlive its view.
		this.binding = null;
	}

	/**
	 * Home leaves the screen in the same way as choosing a file does. Backup skips the reminder
	 * and opens the option dialog directly.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int itemId = menuItem.getItemId();
		if (itemId == android.R.id.home) {
			popBackStackOrFinish();
		} else if (itemId == R.id.menu_item_hint) {
			showToastRes(R.string.file_list_hint);
		} else if (itemId != R.id.menu_item_backup) {
			return super.onOptionsItemSelected(menuItem);
		} else {
			showBackupDialog();
		}
		return true;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Asks the list model to refresh whenever the fragment stops.
		this.listModel.refresh();
	}

	/**
	 * Static bridge used by exportLauncher's callback to deliver the created document's Uri.
	 */
	public static void onExportResult(FileManagerFragment fileManagerFragment, Uri uri) {
		fileManagerFragment.exportBackup(uri);
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// This is the same activity-scoped instance as directoryModel. The search query is reset
		// to empty each time the view is created.
		FileBrowserViewModel fileBrowserViewModel = (FileBrowserViewModel) new ViewModelProvider(requireActivity()).get(FileBrowserViewModel.class);
		fileBrowserViewModel.getSearchQuery().setValue("");
		// Both observers are tied to the view lifecycle, so they stop when onDestroyView runs.
		this.directoryModel.getCurrentDirectoryData().observe(getViewLifecycleOwner(), file -> onCurrentDirectoryChanged((File) file));
		RecyclerView recyclerView = this.binding.recyclerView;
		this.listModel.getFiles().observe(getViewLifecycleOwner(), list -> setFileList(recyclerView, (List<File>) list));
		// Checked once the observers have delivered the first list. The reminder appears only
		// above 5 items.
		recyclerView.post(() -> {
		// The item count comes from whichever adapter is current when the posted check runs.
		if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 5) {
			showBackupReminder();
		}
		});
	}

	/**
	 * Wraps one file list. selectedIndex -1 means no row is selected. archiveTarget remembers the
	 * last archive destination, so transferFile can tell an archive move from any other move.
	 */
	private class FileListAdapter extends RecyclerView.Adapter {
		private final List<File> files;
		private final FileClickListener listener;
		private int selectedIndex = -1;
		private File archiveTarget;
		private final String tag = FileListAdapter.class.getName();

		FileListAdapter(List<File> list, FileClickListener fileClickListener) {
			this.files = list;
			this.listener = fileClickListener;
		}

		/**
		 * An existing target needs a yes that cannot be skipped with the back button. A target
		 * that does not exist yet is transferred at once.
		 */
		private void transferWithConfirm(File file, boolean copy) {
			if (file.exists()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(FileManagerFragment.this.requireContext());
				builder.setMessage(String.format(FileManagerFragment.this.getString(R.string.dialog_confirm_overwrite), file.getName())).setCancelable(false).setPositiveButton(R.string.yes, (dialogInterface, i) -> onOverwriteConfirmed(file, copy, dialogInterface, i)).setNegativeButton(R.string.no, FileListAdapter::cancelOverwrite);
				builder.show();
				return;
			}
			transferFile(file, copy);
		}

		/**
		 * copy true copies the selection and false moves it. After success the current directory is
		 * reloaded. A null target or no selection does nothing.
		 */
		private void transferFile(File file, boolean copy) {
			if (file != null && this.getSelectedFile() != null) {
				try {
					if (copy) {
						FileUtils.copy(this.getSelectedFile(), file);
					} else {
						FileUtils.move(this.getSelectedFile(), file);
					}
					FileManagerFragment.this.getListModel().loadDirectory(FileManagerFragment.this.directoryModel.getCurrentDirectoryData().getValue());
					// The archive toast appears only for a move whose target equals the last
					// destination set by archiveSelected.
					if (!copy && file.equals(this.archiveTarget)) {
						FileManagerFragment.this.showToast(String.format(FileManagerFragment.this.getString(R.string.moved_template), "[archive]"));
					}
				} catch (IOException e) {
					Log.e(tag, null, e);
					FileManagerFragment.this.showAlert(e.getLocalizedMessage());
				}
			}
		}

		/**
		 * Maps selectedIndex to the entry in this adapter's list. Any negative index gives null.
		 */
		private File getSelectedFile() {
			int i = this.selectedIndex;
			if (i >= 0) {
				return (File) this.files.get(i);
			}
			return null;
		}

		/**
		 * A false result from FileUtils.delete shows a generic error, and an exception shows its
		 * message. The dialog is dismissed in both cases.
		 */
		private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {
			try {
				if (FileUtils.delete(this.getSelectedFile())) {
					FileManagerFragment.this.getListModel().loadDirectory(FileManagerFragment.this.directoryModel.getCurrentDirectoryData().getValue());
				} else {
					FileManagerFragment.this.showAlertRes(R.string.error);
				}
			} catch (Exception e) {
				Log.w(tag, null, e);
				FileManagerFragment.this.showAlert(e.getLocalizedMessage());
			}
			dialogInterface.dismiss();
		}

		private static void cancelDelete(DialogInterface dialogInterface, int i) {
			dialogInterface.cancel();
		}

		private void onOverwriteConfirmed(File file, boolean copy, DialogInterface dialogInterface, int i) {
			transferFile(file, copy);
			dialogInterface.dismiss();
		}

		private static void cancelOverwrite(DialogInterface dialogInterface, int i) {
			dialogInterface.cancel();
		}

		/**
		 * The target keeps the selection's name inside the chosen folder. Example: choosing /a for
		 * /a/b.sgf gives /a/b.sgf, whose parent equals the source parent, so only a toast is
		 * shown.
		 */
		private void transferToDirectory(boolean copy, File folder) {
			File target = new File(folder, getSelectedFile().getName());
			if (target.getParentFile() == null || !target.getParentFile().equals(getSelectedFile().getParentFile())) {
				transferWithConfirm(target, copy);
			} else {
				FileManagerFragment.this.showToastRes(R.string.error_same_directory);
			}
		}

		/**
		 * The listener is the fragment passed in by createAdapter, so clicks arrive at
		 * onFileSelected.
		 */
		private void onFileClicked(File file, View view) {
			FileClickListener fileClickListener = this.listener;
			if (fileClickListener != null) {
				fileClickListener.onFileSelected(file);
			}
		}

		/**
		 * Returning false leaves the long press unconsumed, so the view goes on to show its
		 * context menu.
		 */
		private static boolean onItemLongClick(View view) {
			return false;
		}

		/**
		 * An empty name, or one containing "../", closes the dialog without renaming. Otherwise
		 * the rename is a move to the new name in the same parent, with the overwrite check.
		 */
		private void onRenameConfirmed(EditText editText, DialogInterface dialogInterface, int i) {
			String obj = editText.getText().toString();
			if (!TextUtils.isEmpty(obj) && !obj.contains("../")) {
				transferWithConfirm(new File(getSelectedFile().getParentFile(), obj), false);
			}
			dialogInterface.dismiss();
		}

		private static void cancelRename(DialogInterface dialogInterface, int i) {
			dialogInterface.cancel();
		}

		/**
		 * Moves the selection to <current>/archive/<year>. A file
		 * whose path already contains the archive path is refused.
		 */
		void archiveSelected() {
			if (getSelectedFile() == null) {
				Log.w(tag, "No item selected");
				return;
			}
			int year = Calendar.getInstance().get(Calendar.YEAR);
			// With File(File, String), the leading slash still resolves under the parent. A
			// current directory /x gives year folders under /x/archive.
			File archiveDir = new File(FileManagerFragment.this.directoryModel.getCurrentDirectoryData().getValue(), "/archive/");
			File yearDir = new File(archiveDir, String.valueOf(year));
			if (!yearDir.exists()) {
				yearDir.mkdirs();
			}
			// A plain substring test on absolute paths, so anything already under the archive
			// folder is refused.
			if (getSelectedFile().getAbsolutePath().contains(archiveDir.getAbsolutePath())) {
				FileManagerFragment.this.showToastRes(R.string.error_this_file_is_archived);
				return;
			}
			// Remembered so that transferFile can show the archive toast after the move.
			this.archiveTarget = new File(yearDir, getSelectedFile().getName());
			transferWithConfirm(this.archiveTarget, false);
		}

		void deleteSelected() {
			if (getSelectedFile() == null) {
				Log.w(tag, "No item selected");
				return;
			}
			// The message differs for files and directories, and the entry's name is filled into
			// it.
			new AlertDialog.Builder(FileManagerFragment.this.getActivity()).setMessage(FileManagerFragment.this.getString(getSelectedFile().isFile() ? R.string.dialog_confirm_delete_file : R.string.dialog_confirm_delete_directory, getSelectedFile().getName())).setTitle(R.string.delete).setPositiveButton(R.string.ok, this::onDeleteConfirmed).setNegativeButton(R.string.cancel, FileListAdapter::cancelDelete).show();
		}

		public void chooseTargetFolder(boolean copy) {
			if (getSelectedFile() == null) {
				Log.w(tag, "No item selected");
				return;
			}
			// The chooser replaces the container in the parent's fragment manager and is added to
			// the back stack. The folder it returns goes to transferToDirectory on this same
			// adapter, which still holds the selection.
			FileManagerFragment.this.getParentFragmentManager().beginTransaction().replace(R.id.container, DirectoryChooserFragment.newInstance(FileManagerFragment.this.getString(copy ? R.string.dialog_select_folder_to_copy : R.string.dialog_select_folder_to_move), file -> transferToDirectory(copy, file))).addToBackStack(null).commit();
		}

		public void bindViewHolder(FileViewHolder fileViewHolder, int i) {
			TextView textView = fileViewHolder.label;
			File file = (File) this.files.get(i);
			// Directories are shown in brackets, for example "[games]". Files show only their
			// name.
			textView.setText(file.isDirectory() ? TextUtils.concat("[", file.getName(), "]") : file.getName());
			textView.setOnClickListener(view -> onFileClicked(file, view));
			textView.setOnLongClickListener(FileListAdapter::onItemLongClick);
		}

		@Override
		public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			// The root of simple_list_item_1 is a TextView, which makes this cast work.
			return new FileViewHolder((TextView) FileManagerFragment.this.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, viewGroup, false));
		}

		void renameSelected() {
			// An entry without a parent cannot be renamed, because the new file is built from that
			// parent.
			if (getSelectedFile() == null || getSelectedFile().getParentFile() == null) {
				Log.w(this.tag, "No item selected");
				return;
			}
			DialogAskFilenameBinding inflate = DialogAskFilenameBinding.inflate(FileManagerFragment.this.getLayoutInflater());
			LinearLayout root = inflate.getRoot();
			EditText editText = inflate.fileNameEdit;
			TextView textView = inflate.directoryText;
			editText.setText(getSelectedFile().getName());
			// Shows the parent path ending in the separator, with the current name prefilled below
			// it for editing.
			textView.setText(getSelectedFile().getParentFile().getAbsolutePath() + AppConstants.fileSeparator);
			new AlertDialog.Builder(FileManagerFragment.this.requireContext()).setView(root).setPositiveButton(R.string.ok, (dialogInterface, i) -> onRenameConfirmed(editText, dialogInterface, i)).setNegativeButton(R.string.cancel, FileListAdapter::cancelRename).setTitle(R.string.rename).setCancelable(true).show();
		}

		public void shareSelected() {
			if (getSelectedFile() == null) {
				Log.w(this.tag, "No item selected");
			} else if (getSelectedFile().isDirectory() || !getSelectedFile().getName().endsWith(".sgf")) {
				FileManagerFragment.this.showAlertRes(R.string.error_only_sgf_file_is_supported);
			} else {
				ShareFragment.newInstance().setFile(getSelectedFile()).show(FileManagerFragment.this.getParentFragmentManager(), "dialog");
			}
		}

		@Override
		public int getItemCount() {
			return this.files.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
			bindViewHolder((FileViewHolder) viewHolder, i);
		}

		/**
		 * Registers itself as the row's context-menu creator. Building the menu is what fixes the
		 * selection used by the later item callbacks.
		 */
		public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
			final TextView label;

			FileViewHolder(TextView textView) {
				super(textView);
				this.label = textView;
				textView.setOnCreateContextMenuListener(this);
			}

			@Override
			public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
				FileManagerFragment.this.requireActivity().getMenuInflater().inflate(R.menu.file_manager_context_menu, contextMenu);
				// getBindingAdapterPosition returns NO_POSITION (-1) for a row no longer bound,
				// which makes getSelectedFile return null.
				FileListAdapter.this.selectedIndex = getBindingAdapterPosition();
			}
		}
	}
}
