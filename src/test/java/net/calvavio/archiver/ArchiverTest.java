/*
 * Checks that the diff-based archiver gives back each of four game texts on undo and redo. The
 * first two tests cover the session that recorded the edits and a copy read back from a file into
 * a fresh game, and the third covers the archiver that keeps whole games. editThreeTimes makes the
 * edits and records a text after each one in texts, and undoAndRedo walks from index 3 down to 0
 * and back up, comparing against it. Each step is followed by settle, so the archive task it
 * queued has run before the game is read or the next step starts.
 */
package net.calvavio.archiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.core.SgfGame;
import app.io.ObjectWriter;
import sgf.property.BlackMove;
import sgf.property.CommentProperty;
import sgf.property.WhiteMoveProperty;

/**
 * Undo and redo of three edits, in one session and after the history went through archiver.tmp
 * (ObjectWriter out, ObjectInputStream in, setSgf and start, as ArchiverViewModel does).
 */
public class ArchiverTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Index i holds the game text after i edits, from the bare pasted root at 0 to the three-node
     * game at 3.
     */
    private final List<String> texts = new ArrayList<>();

    /** Waits for the archive tasks queued so far. */
    private void settle(ArchiverDiffImpl archiver) throws Exception {
        // The executor is private, so it is read by reflection, and renaming mExecutor makes this
        // throw NoSuchFieldException. The empty task's get() returns once that task has run.
        Field executor = ArchiverDiffImpl.class.getDeclaredField("mExecutor");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(archiver)).submit(() -> { }).get();
    }

    private ArchiverDiffImpl editThreeTimes(SgfGame game) throws Exception {
        game.pasteSgf("(;FF[4]GM[1]SZ[19]ST[0])");
        ArchiverDiffImpl archiver = new ArchiverDiffImpl(game);
        archiver.start();
        // Settling after start lets the pasted root be archived before its text becomes the base
        // at index 0.
        settle(archiver);
        texts.add(game.toString());
        game.addProperty(game.getCurrentNode(), new CommentProperty("start"));
        settle(archiver);
        texts.add(game.toString());
        game.appendNewNode(false);
        game.addPropertyToCurrentNode(new BlackMove("pd"));
        settle(archiver);
        texts.add(game.toString());
        game.appendNewNode(false);
        game.addPropertyToCurrentNode(new WhiteMoveProperty("dp"));
        settle(archiver);
        texts.add(game.toString());
        assertEquals("(;FF[4]GM[1]SZ[19]ST[0]C[start];B[pd];W[dp])", texts.get(3));
        return archiver;
    }

    /** Steps at the pace of taps: the archive task each step queues has run before the next. */
    private void undoAndRedo(ArchiverDiffImpl archiver, SgfGame game) throws Exception {
        // Three undos from the final state step through texts 2, 1 and 0, and at 0 there is
        // nothing left to undo.
        for (int i = 2; i >= 0; i--) {
            archiver.undo();
            settle(archiver);
            assertEquals(texts.get(i), game.toString());
        }
        assertFalse(archiver.canUndo());
        // Three redos climb back through texts 1 to 3, after which there is nothing to redo.
        for (int i = 1; i <= 3; i++) {
            archiver.redo();
            settle(archiver);
            assertEquals(texts.get(i), game.toString());
        }
        assertFalse(archiver.canRedo());
    }

    @Test
    public void undoAndRedoGiveBackEachText() throws Exception {
        SgfGame game = new SgfGame();
        undoAndRedo(editThreeTimes(game), game);
    }

    @Test
    public void historySurvivesSaveAndRestore() throws Exception {
        SgfGame game = new SgfGame();
        ArchiverDiffImpl archiver = editThreeTimes(game);
        File file = folder.newFile("archiver.tmp");
        // The archiver is written while still running and only stopped afterwards.
        new ObjectWriter().writeObject(new FileOutputStream(file), archiver);
        archiver.stop();

        SgfGame restoredGame = new SgfGame();
        // The fresh game starts from the last recorded text, the state at which the saved history
        // ends.
        restoredGame.pasteSgf(texts.get(3));
        ArchiverDiffImpl restored;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            restored = (ArchiverDiffImpl) in.readObject();
        }
        // The object that was read is given the restored game before start, and settle lets
        // start's queued task run before the first undo.
        restored.setSgf(restoredGame);
        restored.start();
        settle(restored);
        undoAndRedo(restored, restoredGame);
    }

    /** The archiver that keeps whole games puts each one back in the game on undo and redo. */
    @Test
    public void wholeGameUndoAndRedoPutTheGameBack() throws Exception {
        SgfGame game = new SgfGame();
        game.pasteSgf("(;FF[4]GM[1]SZ[19]ST[0])");
        ArchiverImpl archiver = new ArchiverImpl(game);
        archiver.archive();
        // This archiver keeps its executor in a field named executor, not mExecutor.
        Field field = ArchiverImpl.class.getDeclaredField("executor");
        field.setAccessible(true);
        ExecutorService executor = (ExecutorService) field.get(archiver);
        // The first wait covers archiving the pasted root, and the second covers archiving the
        // comment edit.
        executor.submit(() -> { }).get();
        game.addProperty(game.getCurrentNode(), new CommentProperty("start"));
        executor.submit(() -> { }).get();
        // One undo goes back to the root without the comment, and one redo puts the comment back.
        archiver.undo();
        assertEquals("(;FF[4]GM[1]SZ[19]ST[0])", game.toString());
        archiver.redo();
        assertEquals("(;FF[4]GM[1]SZ[19]ST[0]C[start])", game.toString());
    }
}
