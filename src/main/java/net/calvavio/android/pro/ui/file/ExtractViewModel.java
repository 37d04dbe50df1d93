package net.calvavio.android.pro.ui.file;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * State of the zip extraction screen: the zip and its entry names, the destination folder and the
 * overwrite flag.
 */
public class ExtractViewModel extends ViewModel {
    private static final String TAG = ExtractViewModel.class.getName();

    private final MutableLiveData<File> fileData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> entriesData = new MutableLiveData<>(Collections.emptyList());
    private final MutableLiveData<Boolean> overwriteData = new MutableLiveData<>(false);
    private File zipFile;

    /** The destination folder. */
    public MutableLiveData<File> getFileData() {
        return fileData;
    }

    /** Whether existing files are overwritten; the overwrite switch shows it. */
    public MutableLiveData<Boolean> getProgressData() {
        return overwriteData;
    }

    public LiveData<List<String>> entriesData() {
        return entriesData;
    }

    public File getZipFile() {
        return zipFile;
    }

    /**
     * Takes the zip and lists its entry names read in the given charset; null clears both.
     */
    public void setFile(File zip, Charset charset) {
        zipFile = zip;
        List<String> names = new ArrayList<>();
        if (zip != null) {
            try (ZipFile file = new ZipFile(zip, charset)) {
                for (ZipEntry entry : Collections.list(file.entries())) names.add(entry.getName());
            } catch (IOException e) {
                Log.w(TAG, e);
            }
        }
        entriesData.setValue(names);
    }
}
