package app.storage;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.core.SgfGame;
import app.io.TextWriter;
import app.util.PreferencesUtil;
import exception.FragmentDetachedException;

/**
 * Keeps the working record across starts: its SGF text in the app's files directory (in the
 * record's own charset, which its CA names), and its file and modified flag in the preferences.
 */
public class GameFileStore {
    private static final String FILE_NAME = "WorkingRecord.sgf";
    private final SgfGame game;

    public GameFileStore(SgfGame game) {
        this.game = game;
    }

    public void save(Context context) throws IOException, FragmentDetachedException {
        if (context == null) throw new FragmentDetachedException();
        new TextWriter(new File(context.getFilesDir(), FILE_NAME), game.getCharset()).write(game.toString());
        File file = game.getFile();
        PreferencesUtil.getEditor(context)
                .putString("WorkingRecordFile", file == null ? null : file.getPath())
                .putBoolean("WorkingRecordModified", game.isModified())
                .apply();
    }

    /**
     * Throws FileNotFoundException when nothing has been saved yet.
     */
    public void load(Context context) throws IOException, FragmentDetachedException {
        if (context == null) throw new FragmentDetachedException();
        String path = PreferencesUtil.getPreferences(context).getString("WorkingRecordFile", null);
        boolean modified = PreferencesUtil.getPreferences(context).getBoolean("WorkingRecordModified", false);
        File stored = new File(context.getFilesDir(), FILE_NAME);
        if (!stored.isFile()) throw new FileNotFoundException(stored.getPath());
        game.loadFile(stored, null, true, () -> {
            game.setFile(path == null ? null : new File(path));
            game.setModified(modified);
        });
    }
}
