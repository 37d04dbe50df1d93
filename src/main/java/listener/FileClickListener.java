package listener;

import java.io.File;

/**
 * Callback for a file or folder picked in a file list.
 */
public interface FileClickListener {
    void onFileSelected(File file);
}
