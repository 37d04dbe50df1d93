/*
 * Keeps an undo/redo history of the edited game in an ArchiverDiffImpl and publishes, as two
 * LiveData booleans, whether undo and redo are possible. loadSgf either starts a fresh archiver
 * or, when a file written by an earlier onCleared exists, reads it back, binds it to the game,
 * resumes it and deletes the file. The listener from getListener clears the history before new
 * data opens and refreshes the button states on each position. Each refresh runs a background task
 * that waits 500 ms and then reads canUndo and canRedo on the main thread.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.board.BoardListener;
import app.board.GameListenerAdapter;
import app.board.Position;
import app.core.SgfGame;
import app.io.ObjectWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.ref.WeakReference;

import net.calvavio.archiver.ArchiverDiffImpl;

public class ArchiverViewModel extends AndroidViewModel {

    private static final String TAG = "net.calvavio.android.pro.ui.goban.editor.b";

    /**
     * Null until startArchiver or loadSgf runs, so the methods here check it before use.
     */
    private ArchiverDiffImpl archiver;
    /**
     * One instance for the whole life of the view model, and it reads the archiver field on each
     * event, so whoever registered it keeps reaching the current archiver after startArchiver or
     * loadSgf replaces it.
     */
    private final ArchiverListener listener = new ArchiverListener();
    /**
     * Created lazily by getUndoState, like redoState by getRedoState, so read them through the
     * getters rather than the fields.
     */
    private MutableLiveData<Boolean> undoState;
    private MutableLiveData<Boolean> redoState;

    /**
     * Connects game events to the history: opening new data empties it, and each new position
     * refreshes the undo and redo flags.
     */
    private class ArchiverListener extends GameListenerAdapter {

        @Override
        public void beforeOpenNewData() {

            // Data can open before any archiver has started, and then there is no history to
            // clear.
            if (archiver != null) {
                archiver.clear();
            }
        }

        @Override
        public void onPosition(Position position) {

            updateUndoRedoState();
        }
    }

    /**
     * The file sits in the app's internal files directory, which is where openFileInput and
     * openFileOutput resolve the same name, so all three must use getArchiveFileName.
     */
    private File getArchiveFile(Context context) {

        return new File(context.getFilesDir(), getArchiveFileName());
    }

    private String getArchiveFileName() {
        return "archiver.tmp";
    }

    /**
     * Returns the deserialized object, or null when the file is unreadable, cannot be opened or
     * fails to deserialize; the caller checks its type.
     */
    private Object restoreArchiver() {

        Context context = getApplication();

        // canRead is also false when the file does not exist.
        if (!getArchiveFile(context).canRead()) {
            Log.w(TAG, "cannot read Archiver file");
            return null;
        }

        FileInputStream reader;
        try {
            reader = context.openFileInput(getArchiveFileName());
        } catch (Exception e) {
            Log.w(TAG, "cannot restore Archiver", e);
            return null;
        }

        Object restored = null;
        ObjectInputStream objectReader = null;
        try {
            objectReader = new ObjectInputStream(reader);
            restored = objectReader.readObject();
        } catch (Exception e) {
            Log.w(TAG, "cannot restore Archiver", e);
        } finally {
            // Failures while closing are ignored, because the object has already been read or the
            // read has already failed.
            try {
                if (objectReader != null) {
                    objectReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                //無視
            }
        }

        return restored;
    }

    /**
     * Serializes the archiver into the private archive file, replacing any earlier one; an
     * IOException is printed and otherwise dropped.
     */
    private void saveArchiver() {

        ObjectWriter writer = new ObjectWriter();
        try (FileOutputStream fos = getApplication().openFileOutput(getArchiveFileName(),
                Context.MODE_PRIVATE)) {

            writer.writeObject(fos, archiver);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no archiver both flags turn false at once; otherwise they are set only when the delayed
     * task finishes.
     */
    private void updateUndoRedoState() {

        if (archiver == null) {
            Log.i(TAG, "mArchiver is null.");
            getUndoState().setValue(false);
            getRedoState().setValue(false);
        } else {
            new UndoRedoStateTask(this).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected void onCleared() {

        super.onCleared();

        // Saved before stop, so that the next loadSgf can resume this history from the file.
        if (archiver != null) {
            saveArchiver();
            archiver.stop();
        }
    }

    void archive() {

        if (archiver != null) {
            archiver.archive();
        } else {
            Log.w(TAG, "archiver is null.");
        }
    }

    void clearHistory() {

        if (archiver != null) {
            archiver.clear();
        }

        updateUndoRedoState();
    }

    public MutableLiveData<Boolean> getRedoState() {

        if (this.redoState == null) {
            this.redoState = new MutableLiveData<>();
        }

        return this.redoState;
    }

    public MutableLiveData<Boolean> getUndoState() {

        if (this.undoState == null) {
            this.undoState = new MutableLiveData<>();
        }

        return this.undoState;
    }

    BoardListener getListener() {

        return this.listener;
    }

    void startArchiver(SgfGame game) {

        // The old archiver is stopped first so that it does not go on recording beside the new
        // one.
        if (this.archiver != null) {
            this.archiver.stop();
        }

        this.archiver = new ArchiverDiffImpl(game);
        this.archiver.start();
        // The new history is empty, so the undo and redo buttons follow it.
        updateUndoRedoState();
    }

    public void redo() {

        if (this.archiver != null) {
            this.archiver.redo();
        }
    }

    /**
     * Call with the game just loaded. The archive file decides whether its history is resumed or a
     * new one starts.
     */
    void loadSgf(SgfGame game) {

        Application app = getApplication();
        if (!getArchiveFile(app).exists()) {
            startArchiver(game);
            return;
        }

        Object archiverDiffImpl = restoreArchiver();
        // A failed restore returns null, which fails this test and takes the else branch; that
        // branch deletes the file, so the next load does not try the same file again.
        if (archiverDiffImpl instanceof ArchiverDiffImpl) {
            // The archiver started in onCreate stops, so only the restored one records.
            if (this.archiver != null) this.archiver.stop();
            this.archiver = (ArchiverDiffImpl) archiverDiffImpl;
            // Attaches the restored history to the game just loaded, before recording starts
            // again.
            this.archiver.setSgf(game);
            this.archiver.start();
            // The file serves this start only: an editor opened later in this run begins a new
            // history, where the file's would no longer match the record.
            getArchiveFile(app).delete();
            updateUndoRedoState();
        } else {
            Log.e(TAG, "Cannot restore archiver. Class not match.");
            getArchiveFile(app).delete();
            startArchiver(game);
        }
    }

    public void undo() {

        if (this.archiver != null) {
            this.archiver.undo();
        }
    }

    public ArchiverViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Static, and it holds the owner only weakly, so a pending task does not keep a cleared view
     * model alive.
     */
    private static class UndoRedoStateTask extends
            AsyncTask<Void, Void, Void> {

        private final WeakReference ownerRef;

        UndoRedoStateTask(ArchiverViewModel owner) {

            ownerRef = new WeakReference(owner);
        }

        protected Void sleepBeforeUpdate(Void... params) {

            try {
                // Runs on a pool thread. Quick position changes each start their own task, and
                // each task reads the flags when it finishes.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void updateUndoRedoStates(Void param) {

            ArchiverViewModel ownerVal = (ArchiverViewModel) ownerRef
                    .get();
            if (ownerVal != null) {
                // Reads whichever archiver is current when the task finishes, which may not be the
                // one present when it started.
                ownerVal.getUndoState().setValue(ownerVal.archiver.canUndo());
                ownerVal.getRedoState().setValue(ownerVal.archiver.canRedo());
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return sleepBeforeUpdate(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            updateUndoRedoStates(result);
        }
    }
}
