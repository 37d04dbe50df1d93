/*
 * Runs FileUtils.zip on a background thread and hands the IOException, or null on success, to
 * onPostExecute on the main thread. onPostExecute shows the error or calls onZipped, which
 * subclasses replace to do more with the zip.
 */
package net.calvavio.android.pro.ui.file;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import net.calvavio.android.R;

import app.io.FileUtils;

/**
 * Zips the folder given to execute into the backup file and keeps it there.
 */
class LocalBackupTask extends AsyncTask<File, Void, IOException> {
    private static final String TAG = LocalBackupTask.class.getName();
    /**
     * Weak, so the running task keeps no finished fragment alive.
     */
    final WeakReference<FileManagerFragment> fragmentRef;
    final File backupFile;

    LocalBackupTask(FileManagerFragment fragment, File backupFile) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.backupFile = backupFile;
    }

    @Override
    protected IOException doInBackground(File... dirs) {
        try {
            // Only the first folder passed to execute is zipped, so execute needs at least one.
            FileUtils.zip(dirs[0], backupFile);
            return null;
        } catch (IOException e) {
            Log.w(TAG, e);
            return e;
        }
    }

    @Override
    protected void onPostExecute(IOException error) {
        FileManagerFragment fragment = fragmentRef.get();
        // A fragment that was collected or is no longer added drops the result unseen.
        if (fragment == null || !fragment.isAdded()) return;
        if (error != null) fragment.showToast(error.getLocalizedMessage());
        else onZipped(fragment);
    }

    void onZipped(FileManagerFragment fragment) {
        fragment.showToastRes(R.string.backup_saved);
    }
}
