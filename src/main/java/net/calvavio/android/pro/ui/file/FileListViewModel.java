package net.calvavio.android.pro.ui.file;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The files of the current folder that the file manager lists: record files (and zips of them)
 * and folders, or the names the filter keeps; folders first, then by name (order 0) or by date,
 * newest first (order 1).
 */
public class FileListViewModel extends ViewModel {
    /** Names of the files the app opens. */
    static final Pattern pattern = Pattern.compile("\\.(sgf|ngf|ugf|ugi|gib|zip)$", Pattern.CASE_INSENSITIVE);

    private final MutableLiveData<List<File>> files = new MutableLiveData<>();
    private final MutableLiveData<File> selection = new MutableLiveData<>();
    private File directory;
    private FilenameFilter filter;
    private int order;

    public LiveData<List<File>> getFiles() {
        return files;
    }

    public MutableLiveData<File> getSelection() {
        return selection;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
        refresh();
    }

    public void setFilter(FilenameFilter filter) {
        this.filter = filter;
    }

    /** Lists the folder again without the name filter. */
    public void setDirectory(File directory) {
        filter = null;
        loadDirectory(directory);
    }

    public void loadDirectory(File directory) {
        this.directory = directory;
        File[] list = directory == null ? null : directory.listFiles((dir, name) -> filter != null
                ? filter.accept(dir, name) : pattern.matcher(name).find() || new File(dir, name).isDirectory());
        List<File> result = list == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list));
        Collections.sort(result, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : order == 1 ? Long.compare(b.lastModified(), a.lastModified())
                : a.getName().compareToIgnoreCase(b.getName()));
        files.setValue(result);
    }

    public void refresh() {
        if (directory != null) loadDirectory(directory);
    }
}
