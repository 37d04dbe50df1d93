/*
 * Builds the list of storage locations a file browser can jump to and tracks the directory being
 * browsed, publishing each as LiveData for the UI. The labels and files lists are parallel, so
 * label i names directory i, and refreshEntries rebuilds both together. setCurrentDirectory is the
 * one path that changes the browsed directory: it rebuilds the entries, saves the choice to
 * preferences and updates the selected index. The lazy getters fill each other in, so the current
 * directory starts as the default directory, which comes from preferences or falls back to the
 * internal directory.
 */
package net.calvavio.android.pro.ui.file;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.calvavio.android.R;

import app.util.PreferencesUtil;

public class FileBrowserViewModel extends AndroidViewModel {

    private static final String TAG = "net.calvavio.android.pro.ui.file.s";

    private ArrayList<File> files;
    private MutableLiveData<List<File>> filesData;
    private ArrayList<String> labels;
    private MutableLiveData<String> searchQuery;
    private MutableLiveData<List<String>> labelsData;
    private MutableLiveData<Integer> selectedIndexData;
    private MutableLiveData<File> defaultDirectoryData;
    private MutableLiveData<File> currentDirectoryData;
    private LiveData<Boolean> parentAvailableData;
    private LiveData<String> currentPathData;
    private boolean includePublicStorage;

    /**
     * True only for a non-null file whose parent exists and is readable; navigateUp and the
     * parentAvailable mapping share it so the up control and the action agree.
     */
    private static Boolean hasReadableParent(File value) {
        return value != null &&
                value.getParentFile() != null &&
                value.getParentFile().canRead();
    }

    /**
     * Stores the absolute path under "FileListLastDirectory" and skips null or unreadable
     * directories; apply() writes asynchronously.
     */
    private void saveLastDirectory(File directory) {
        if (directory == null || !directory.canRead()) return;
        PreferencesUtil
                .getEditor(getApplication().getApplicationContext())
                .putString("FileListLastDirectory", directory.getAbsolutePath())
                .apply();
    }

    /**
     * Labels the volume with its number and points it at the volume's Downloads subfolder when
     * that is readable, else at the volume root.
     */
    private void addExternalStorage(int i, File dir) {
        labels.add(resolveString(R.string.storage_external) + "-" + i);
        File downloadDir = new File(dir, Environment.DIRECTORY_DOWNLOADS);
        files.add(downloadDir.canRead() ? downloadDir : dir);
    }

    private LiveData<Boolean> getParentAvailableData() {
        if (parentAvailableData == null) {
            parentAvailableData = Transformations.map(
                    getCurrentDirectoryData(),
                    value -> hasReadableParent((File) value));
        }
        return parentAvailableData;
    }

    private String resolveString(int key) {
        return getApplication().getString(key);
    }

    private void addCurrentDirectoryEntry() {
        labels.add(resolveString(R.string.current_directory));
        files.add(getCurrentDirectoryData().getValue());
    }

    private void addDefaultDirectoryEntry() {
        labels.add(resolveString(R.string.default_folder));
        files.add(getDefaultDirectoryData().getValue());
    }

    /**
     * Only non-null volumes are numbered, so if getExternalFilesDirs returns [A, null, B] the
     * labels end in "-1" for A and "-2" for B.
     */
    private void addExternalStorageEntries() {
        int index = 1;
        for (File dir : getApplication().getExternalFilesDirs(null)) {
            if (dir == null) continue;
            addExternalStorage(index, dir);
            index++;
        }
    }

    private void addInternalStorageEntry() {
        labels.add(resolveString(R.string.storage_internal));
        files.add(getInternalDirectory());
    }

    /**
     * Runs only after enablePublicStorage; it prefers the "fujigoban" subfolder of the shared
     * Downloads directory when readable, and adds nothing but a log line when Downloads itself
     * can't be read.
     */
    private void addPublicStorageEntry() {
        if (!includePublicStorage) return;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null || !dir.canRead()) {
            Log.i(TAG, "External public directory is not readable.");
            return;
        }
        labels.add(resolveString(R.string.storage_public));
        File goDir = new File(dir, "fujigoban");
        files.add(goDir.canRead() ? goDir : dir);
    }

    /**
     * New lists are filled and then published, so observers never see a half-built list. The order
     * fixes the indices: 0 current directory, 1 default directory, 2 internal storage, then each
     * external volume, then public storage when enabled.
     */
    private synchronized void refreshEntries() {
        labels = new ArrayList<>();
        files = new ArrayList<>();

        addCurrentDirectoryEntry();
        addDefaultDirectoryEntry();
        addInternalStorageEntry();
        addExternalStorageEntries();
        addPublicStorageEntry();

        getLabelsData().setValue(labels);
        getFilesData().setValue(files);
    }

    public void navigateUp() {
        File currentFile = getCurrentDirectoryData().getValue();
        if (currentFile == null) return;
        if (!hasReadableParent(currentFile)) return;
        if (getFilesData().getValue() == null) return;
        // Entry 0 is the current-directory slot, so it is pointed at the parent before
        // setCurrentDirectory rebuilds the lists.
        getFilesData().getValue().set(0, currentFile.getParentFile());
        setCurrentDirectory(currentFile.getParentFile());
    }

    /**
     * Null, non-directory and unreadable targets only log a warning, and the directory already
     * shown is ignored so observers are not notified again.
     */
    public void setCurrentDirectory(File currentDirectory) {
        if (currentDirectory == null ||
                !currentDirectory.isDirectory() ||
                !currentDirectory.canRead()) {
            Log.w(TAG, currentDirectory + " is not readable directory.");
            return;
        }
        if (currentDirectory.equals(getCurrentDirectoryData().getValue())) return;
        Log.i(TAG, "setCurrentDirectory: " + currentDirectory.getAbsolutePath());
        // Must be set before refreshEntries, because entry 0 of the rebuilt list is read from
        // currentDirectoryData.
        getCurrentDirectoryData().setValue(currentDirectory);
        refreshEntries();
        List<File> displayFiles = getFilesData().getValue();
        saveLastDirectory(currentDirectory);

        // Selects the first entry whose absolute path occurs inside the new path: for /a/kifu/x
        // with entries [/a/kifu/x, /a/kifu, ...] index 0 is chosen; with no match the index falls
        // back to 0.
        for (int i = 0; i < displayFiles.size(); i++) {
            if (currentDirectory.getAbsolutePath().contains(displayFiles.get(i).getAbsolutePath())) {
                getSelectedIndexData().setValue(i);
                return;
            }
        }
        getSelectedIndexData().setValue(0);
    }

    /**
     * Ignores null and directories that neither exist nor can be created. The path is saved under
     * "DefaultDirectory" before the LiveData is updated and the entries rebuilt; any exception is
     * printed, not rethrown.
     */
    public void setDefaultDirectory(File newDefaultDirectory) {
        if (newDefaultDirectory == null) return;
        if (!newDefaultDirectory.exists() && !newDefaultDirectory.mkdirs()) return;
        if (newDefaultDirectory == getDefaultDirectoryData().getValue()) return;
        try {
            PreferencesUtil
                    .getEditor(getApplication().getApplicationContext())
                    .putString("DefaultDirectory", newDefaultDirectory.getAbsolutePath())
                    .apply();
            defaultDirectoryData.setValue(newDefaultDirectory);
            refreshEntries();
            Log.i(TAG, "setDefaultDirectory: " + newDefaultDirectory.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Indexes the filesData list built by refreshEntries; indices at or past its size are ignored.
     */
    public void selectDirectoryIndex(Integer index) {
        List<File> displayFiles = getFilesData().getValue();
        if (displayFiles == null || displayFiles.size() <= index) return;
        setCurrentDirectory(displayFiles.get(index));
    }

    /**
     * Whenever it holds no value it is seeded from the default directory, so a current directory
     * exists as soon as the default does.
     */
    public MutableLiveData<File> getCurrentDirectoryData() {
        if (currentDirectoryData == null) {
            currentDirectoryData = new MutableLiveData<>();
        }
        if (currentDirectoryData.getValue() == null) {
            currentDirectoryData.setValue(getDefaultDirectoryData().getValue());
        }
        return currentDirectoryData;
    }

    public LiveData<String> getCurrentPathData() {
        if (currentPathData == null) {
            currentPathData = Transformations.map(
                    getCurrentDirectoryData(),
                    inputValue -> ((File) inputValue).getAbsolutePath());
        }
        return currentPathData;
    }

    /**
     * While empty, reads the "DefaultDirectory" preference; a stored path is used only if it is
     * still a writable directory, otherwise, or when nothing is stored, the internal directory is
     * used.
     */
    public MutableLiveData<File> getDefaultDirectoryData() {
        if (defaultDirectoryData == null) {
            defaultDirectoryData = new MutableLiveData<>();
        }
        if (defaultDirectoryData.getValue() == null) {
            String defaultDirectoryPath = PreferencesUtil
                    .getPreferences(getApplication().getApplicationContext())
                    .getString("DefaultDirectory", "");
            File value;
            if (defaultDirectoryPath != null && defaultDirectoryPath.length() > 0) {
                File candidate = new File(defaultDirectoryPath);
                if (candidate.isDirectory() && candidate.canWrite()) {
                    value = candidate;
                } else {
                    value = getInternalDirectory();
                }
            } else {
                value = getInternalDirectory();
            }
            defaultDirectoryData.setValue(value);
        }
        return defaultDirectoryData;
    }

    public MutableLiveData<String> getSearchQuery() {
        if (searchQuery == null) {
            searchQuery = new MutableLiveData<>("");
        }
        return searchQuery;
    }

    /**
     * Returns the "kifu" folder under the app's private files directory, creating it on demand; if
     * mkdirs fails it returns the files directory itself.
     */
    public File getInternalDirectory() {
        Context appContext = getApplication().getApplicationContext();
        File kifuDir = new File(appContext.getFilesDir(), "kifu");
        if (!kifuDir.exists()) {
            if (!kifuDir.mkdirs()) {
                return appContext.getFilesDir();
            }
        }
        return kifuDir;
    }

    public MutableLiveData<List<String>> getLabelsData() {
        if (labelsData == null) {
            labelsData = new MutableLiveData<>();
            labelsData.setValue(Collections.emptyList());
        }
        return labelsData;
    }

    public MutableLiveData<Integer> getSelectedIndexData() {
        if (selectedIndexData == null) {
            selectedIndexData = new MutableLiveData<>();
            selectedIndexData.setValue(0);
        }
        return selectedIndexData;
    }

    public MutableLiveData<List<File>> getFilesData() {
        if (filesData == null) {
            filesData = new MutableLiveData<>();
            filesData.setValue(Collections.emptyList());
        }
        return filesData;
    }

    /**
     * Stays on for the life of this view model; the entries are rebuilt at once so the public
     * entry appears.
     */
    void enablePublicStorage() {
        includePublicStorage = true;
        refreshEntries();
    }

    public LiveData<Boolean> getParentAvailable() {
        return getParentAvailableData();
    }

    /**
     * Building the entries here also resolves the default and current directories through the lazy
     * getters.
     */
    public FileBrowserViewModel(Application application) {
        super(application);
        refreshEntries();
    }
}
