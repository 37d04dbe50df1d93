package net.calvavio.android.pro.ui.file;

import androidx.activity.result.ActivityResultLauncher;

import java.io.File;

/**
 * Zips the folder like LocalBackupTask, then asks for the document to hand the zip to; the
 * launcher's result goes to FileManagerFragment.exportBackup.
 */
class ExportBackupTask extends LocalBackupTask {
    private final ActivityResultLauncher<String> launcher;

    ExportBackupTask(FileManagerFragment fragment, File backupFile, ActivityResultLauncher<String> launcher) {
        super(fragment, backupFile);
        this.launcher = launcher;
    }

    @Override
    void onZipped(FileManagerFragment fragment) {
        launcher.launch(backupFile.getName());
    }
}
