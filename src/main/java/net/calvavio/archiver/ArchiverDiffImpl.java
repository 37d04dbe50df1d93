/*
 * Keeps an undo/redo history of an SgfGame as text diffs rather than full copies. A listener
 * registered on the game calls archive() after property and tree changes. Each archive() runs on a
 * single-thread executor and diffs the game's current listAllGames text against the stored base
 * text mPreviousData. It pushes a patch that turns the new text back into the old one, together
 * with a cursor path. undo and redo apply the top patch to the base, rebuild the game from the
 * patched text through SgfFileHandler, and push the opposite patch on the other stack. Recording
 * is off while mStarted is false, set so by beforeOpenNewData or a restore, until parseFinished
 * runs again.
 */
package net.calvavio.archiver;

import difflib.ChangeDelta;
import difflib.Chunk;
import difflib.Delta;
import difflib.DiffUtils;
import difflib.Patch;
import difflib.PatchFailedException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import net.calvavio.sgf.SgfTreePath;

import app.core.GameFileIo;
import app.core.GameNode;
import app.core.NodeChange;
import core.PointComparator;
import app.core.SgfContext;
import app.core.SgfFileHandler;
import app.core.SgfGame;
import app.core.SgfListenerAdapter;

import sgf.property.PropertyEvent;

/**
 * 逐次の単手のundo/redoを実現.
 * caution : 値の同じ変化が連続するときは登録しない。
 *
 */
public class ArchiverDiffImpl implements Archiver, Serializable {
	/**
	 * History cap: when a push makes a stack hold 31 entries, the oldest (first) entry is dropped.
	 */
	private static final int MAX_SIZE = 30;
	private static final long serialVersionUID = 20180208L;
    private static final Logger LOGGER =
	        Logger.getLogger(ArchiverDiffImpl.class.getSimpleName());
	
	/**
	 * Created lazily by getExecutor and recreated once shut down; transient, so null after
	 * deserialization.
	 */
	private transient ExecutorService mExecutor;
	/**
	 * Cursor paths from the two latest nodeChanged events; nodeChanged shifts mLastPath into
	 * mSecondLastPath before reading the new cursor.
	 */
	private SgfTreePath mLastPath;
	private SgfTreePath mSecondLastPath;
	private transient MySgfListener mListener;
	/**
	 * Stacks of Data, newest last: undo and redo take from the end, and the cap drops from the
	 * front.
	 */
	private LinkedList<Data> mRedos = new LinkedList<>();
	private LinkedList<Data> mUndos = new LinkedList<>();
	/**
	 * Base text that the top undo patch applies to. While it is null or empty, archive, undo and
	 * redo do nothing.
	 */
	private transient List<String> mPreviousData;
	private transient SgfGame mSgf;
	
	/**
	 * Turns game events into archive() calls while mStarted is true, and tracks cursor paths for
	 * the patches.
	 */
	private class MySgfListener extends SgfListenerAdapter {
		/**
		 * False until parseFinished runs; beforeOpenNewData and restoreSgf set it false, so events
		 * during a reload are not recorded.
		 */
		private boolean mStarted;

		@Override
		public void sgfPropertyChanged(PropertyEvent e) {
			// Checks the game's current node, not the event's source, before archiving.
			doArchive(mSgf.getCurrentNode());			
		}

		@Override
		public void treeStructureChanged(GameNode node) {
			if (node == null || node.isEmpty()) {
				return;
			}
			doArchive(node);
		}
		
		/**
		 * Gate shared by the listener paths: nothing is archived unless started and the node
		 * exists and is non-empty.
		 */
		private void doArchive(GameNode node) {
			if (!mStarted) {
				return;
			}
			if (node == null) {
				return;
			}
			if (node.isEmpty()) {
				return;
			}
			archive();
		}

		@Override
		public void nodeChanged(NodeChange nodeChange) {
			// The older path is kept because doArchive stores it instead of the newest one when
			// the text list grew.
			mSecondLastPath = mLastPath;
			mLastPath = mSgf.getCursorPath();
		}

		@Override
		public void beforeOpenNewData() {
			// Archiving stops until the new record's parseFinished; clear() then drops the base
			// and resets both paths to (0, 0).
			mStarted = false;
			mUndos = new LinkedList<>();
			mRedos = new LinkedList<>();
			clear();
		}

		@Override
		public void parseFinished() {
			mStarted = true;
			// The parsed text becomes the base, so this archive() finds an empty diff and pushes
			// nothing unless the game changed in the meantime.
			mPreviousData = mSgf.listAllGames();
			doArchive(mSgf.getCurrentNode());
		}
		
		/**
		 * Only the base is dropped: new data has already emptied the stacks in beforeOpenNewData,
		 * and a history restored while the record was still loading must survive its parse.
		 */
		@Override
		public synchronized void sgfInitialized() {
			mPreviousData = null;
		}
	}

	/**
	 * Registers a listener on sgf and starts archiving at once through setSgf.
	 */
	public ArchiverDiffImpl(SgfGame sgf) {
		setSgf(sgf);
	}
	
	@Override
	public void setSgf(SgfGame sgf) {
		mSgf = sgf;
		mLastPath = new SgfTreePath(mSgf.getCursorPath());
		mListener = new MySgfListener();
		mSgf.addListener(mListener);
		start();
	}

	/**
	 * Called after undo has moved the base back: the patch leads from that older base to original,
	 * the text before the undo, so applying it redoes the step. An empty diff, or one equal to the
	 * top redo, is not pushed.
	 */
	private synchronized void addRedo(List<String> original, final SgfTreePath path) {
		final Patch<String> patch = DiffUtils.diff(mPreviousData, original);
		if (patch.getDeltas().isEmpty()) {
			return;
		}
		if (mRedos.isEmpty() || !patchEquals(patch, mRedos.getLast().getPatch())) {
			mRedos.addLast(new Data(patch, path));
			if (mRedos.size() > MAX_SIZE) {
				mRedos.removeFirst();
			}
		}
		dump("addRedo");
	}
	
	/**
	 * Mirror of addRedo after a redo: the patch leads from the base back to original, the text
	 * before the redo. It is pushed when the stack is empty or its top differs; unlike addRedo, an
	 * empty diff is still pushed.
	 */
	private synchronized void addUndo(List<String> original, final SgfTreePath path) {
		final Patch<String> patch = DiffUtils.diff(mPreviousData, original);
		if (!mUndos.isEmpty()) {
			if (!patchEquals(patch, mUndos.getLast().getPatch())) {
				mUndos.addLast(new Data(patch, path));
				if (mUndos.size() > MAX_SIZE) {
					mUndos.removeFirst();
				}
			}
		} else {
			mUndos.addLast(new Data(patch, path));
			if (mUndos.size() > MAX_SIZE) {
				mUndos.removeFirst();
			}
		}
		dump("addUndo");
	}

	/**
	 * Moves the base through the patch and rebuilds the game from the result at the entry's path.
	 * If the patch does not fit, the error is logged and both the base and the game stay as they
	 * were.
	 */
	private synchronized void applyPatch(Data data) {
		try {
			mPreviousData = DiffUtils.patch(mPreviousData, data.getPatch());
			restoreSgf(mPreviousData, data.getPath());
		} catch (PatchFailedException e) {
			LOGGER.severe(e.getMessage());
		}
		dump("applyPatch");
	}
	
	/**
	 * Chunks match on position and on line lists compared with List.equals; two null line lists
	 * also match.
	 */
	private boolean chunkEquals(Chunk<String> chunk1, Chunk<String> chunk2) {
		if (chunk1.getPosition() != chunk2.getPosition()) {
			return false;
		}
		if (chunk1.getLines() == null) {
			return chunk2.getLines() == null;
		}
		return chunk1.getLines().equals(chunk2.getLines());
	}
	
	/**
	 * Deltas match when both their original and their revised chunks match; the delta kind is not
	 * compared.
	 */
	private boolean deltaEquals(Delta<String> patch1, Delta<String> patch2) {
		if (!chunkEquals(patch1.getOriginal(), patch2.getOriginal())) {
			return false;
		}
		if (!chunkEquals(patch1.getRevised(), patch2.getRevised())) {
			return false;
		}
		return true;
	}
	
	/**
	 * Compares delta lists pairwise in order, so the same deltas in another order do not match.
	 */
	private boolean deltasEquals(List<Delta<String>> deltas1, List<Delta<String>> deltas2) {
		if (deltas1.size() != deltas2.size()) {
			return false;
		}
		for (int i = 0, size = deltas1.size(); i < size; i++) {
			if (!deltaEquals(deltas1.get(i), deltas2.get(i))) {
				return false;
			}			
		}
		return true;
	}
	
	/**
	 * Runs on the executor under the instance lock. It waits for a current node, then diffs so the
	 * patch turns the new text back into the old one, and pushes it as an undo entry. Any redo
	 * history is dropped and revised becomes the base.
	 */
	private void doArchive(List<String> original, List<String> revised,
			SgfTreePath newPath, SgfTreePath oldPath) {
		int n = 0;
		// Polls every 100 ms; n is checked before it is incremented, so the loop sleeps 11 times
		// (about 1.1 s) and gives up when n reaches 11.
		while (mSgf.getCurrentNode() == null) {
			if (n++ > 10) {
				LOGGER.warning("Cancel doArchive(). Current Node was null.");
				return;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// ignore
			}
		}
		Patch<String> patch;
		try {
			// Argument order matters: undo applies this patch to revised, which becomes the base,
			// to get original back.
			patch = DiffUtils.diff(revised, original);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		}
		if (patch.getDeltas().isEmpty()) {
			return;
		}
		SgfTreePath path;
		// Example: one string in original and two in revised means the list grew, so the path from
		// before the last cursor move is stored; otherwise the current path is stored.
		if (original.size() < revised.size()) {
			// 過去のだったら、pathを統一させる
			path = oldPath;
		} else {
			path = newPath;
		}

		final Data data = new Data(patch, path);
		
		// An entry equal to the top undo by Data.equals is skipped without moving the base.
		if (isSameData(data)) {
			return;
		}
		
		mUndos.addLast(data);
		if (mUndos.size() > MAX_SIZE) {
			mUndos.removeFirst();
		}
		// A new change ends the redo branch, and the base moves to revised so the next diff starts
		// from here.
		if (!mRedos.isEmpty()) {
			mRedos.clear();
		}
		mPreviousData = revised;
		dump("doArchive()");
	}
	
	private void dump(String method) {
	}
	
	private Executor getExecutor() {
		// Replaces a null or shut-down executor, so archive() still schedules work after stop().
		if (mExecutor == null || mExecutor.isShutdown()) {
			mExecutor = Executors.newSingleThreadExecutor();
		}
		return mExecutor;
	}

	private boolean isSameData(Data data) {
		if (mUndos == null || mUndos.isEmpty()) {
			return false;
		}
		try {
			return data.equals(mUndos.getLast());
		} catch (NoSuchElementException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Null-aware front end to deltasEquals: two null patches match, a single null does not.
	 */
	private boolean patchEquals(Patch<String> patch1, Patch<String> patch2) {
		if (patch1 == null) {
			return patch2 == null;
		}
		if (patch2 == null) {
			return false;
		}
		return deltasEquals(patch1.getDeltas(), patch2.getDeltas());
	}

	/**
	 * Joins the strings with no separator and reloads the game from that text through
	 * SgfFileHandler, with NullParserListener attached. Archiving is switched off first, and only
	 * parseFinished turns it back on. The runnable passed to runOnKey moves the cursor to path and
	 * sends the parse-finished, tree-changed and game-info updates.
	 */
	private synchronized void restoreSgf(List<String> strings, SgfTreePath path) {
		mListener.mStarted = false;
		StringBuilder buf = new StringBuilder();
		for (String string: strings) {
			buf.append(string);
		}
		
		Runnable runnable = () -> {
			if (mSgf != null) {
				mSgf.setCursorPath(path);
				mSgf.notifyParseFinished();
				mSgf.notifyTreeStructureChanged(mSgf.getCurrentNode());
				mSgf.updateGameInfoMap();
			} else {
				LOGGER.warning("mSgf is null.");
			}
		};

		final GameFileIo fileIo = new SgfFileHandler(mSgf);
		fileIo.acceptProperty(new NullParserListener(mSgf));
		fileIo.runOnKey(buf.toString(), runnable);
	}
	
	@Override
	public void archive() {
		// Quick check before scheduling; the task checks again under the lock, because the base
		// may have been cleared in between.
		if (mPreviousData == null || mPreviousData.isEmpty()) {
			return;
		}
		getExecutor().execute(() -> {
			synchronized (this) {
				if (mPreviousData == null || mPreviousData.isEmpty()) {
					return;
				}
				if (mSgf == null || mLastPath == null || mSecondLastPath == null) {
					return;
				}
				// The base is copied before diffing; revised is the game's text as it is now.
				final List<String> original = new ArrayList<>(mPreviousData);
				final List<String> revised = mSgf.listAllGames();
				doArchive(original, revised, mLastPath, mSecondLastPath);
			}
		});
	}
	
	@Override
	public synchronized boolean canRedo() {
		return !mRedos.isEmpty();
	}

	@Override
	public synchronized boolean canUndo() {
		return !mUndos.isEmpty();
	}

	/**
	 * Empties both stacks and drops the base; archive, undo and redo then do nothing until
	 * parseFinished sets a base again.
	 */
	@Override
	public synchronized void clear() {
		mPreviousData = null;
		mLastPath = new SgfTreePath(0, 0);
		mSecondLastPath = new SgfTreePath(0, 0);
		mUndos.clear();
		mRedos.clear();
	}
	
	/**
	 * Pops the newest redo and records the game's text and cursor path before the change. It then
	 * applies the patch and pushes the way back as an undo. Like undo, it needs a base.
	 */
	@Override
	public synchronized void redo() {
		if (mRedos.isEmpty()) {
			return;
		}
		if (mPreviousData == null || mPreviousData.isEmpty()) {
			return;
		}
		final Data data = mRedos.removeLast();
		if (data == null || data.getPatch() == null) {
			return;
		}
		// Read before applyPatch changes the game, so addUndo can diff back to this state.
		final List<String> revised = mSgf.listAllGames();
		final SgfTreePath path = mSgf.getCursorPath();
		applyPatch(data);
		addUndo(revised, path);
		dump("redo");
	}
	
	@Override
	public synchronized void removeLastMove() {
	}
	
	@Override
	public void start() {
		// Calls parseFinished directly to turn archiving on and take the current game as the base.
		// It does not register the listener again; only setSgf does. The undo and redo stacks are
		// kept, so a restored history survives.
		mPreviousData = null;
		mLastPath = new SgfTreePath(0, 0);
		mSecondLastPath = new SgfTreePath(0, 0);
		mListener.parseFinished();
	}
	
	/**
	 * Unregisters the listener and calls shutdownNow, which drops queued archive tasks and tries
	 * to interrupt a running one; the stacks are kept.
	 */
	@Override
	public void stop() {
		if (mListener != null) {
			mSgf.removeListener(mListener);
		}
		if (mExecutor != null && !mExecutor.isShutdown()) {
			mExecutor.shutdownNow();
		}
	}
	
	/**
	 * Pops the newest undo, applies it to the base and rebuilds the game. It then pushes a redo
	 * patch leading from the restored text back to the text read here, with mLastPath as its path
	 * rather than the cursor path that redo reads.
	 */
	@Override
	public synchronized void undo() {
		if (mUndos.isEmpty()) {
			return;
		}
		if (mPreviousData == null || mPreviousData.isEmpty()) {
			return;
		}
		dump("undo before applyPatch");
		final Data data = mUndos.removeLast();
		if (data == null || data.getPatch() == null) {
			return;
		}
		final List<String> revised = mSgf.listAllGames();
		final SgfTreePath path = mLastPath;
		applyPatch(data);
		addRedo(revised, path);
		dump("undo");
	}
	
	/**
	 * One history entry: a patch and the cursor path to restore with it. It is serialized as the
	 * path plus a flat list of four items per delta.
	 */
	private static class Data implements Serializable {
		private static final long serialVersionUID = 20190218L;
		/** Patch is not Serializable: its chunks are written by writeObject instead. */
		private transient Patch<String> mPatch;
		private final SgfTreePath mPath;

		private void writeObject(ObjectOutputStream out) throws IOException {
			out.defaultWriteObject();
			// Per delta: original position, original lines, revised position, revised lines; two
			// deltas give eight items, which readObject reads back in steps of four.
			List<Object> chunks = new ArrayList<>();
			for (Delta<String> delta : mPatch.getDeltas()) {
				for (Chunk<String> chunk : Arrays.asList(delta.getOriginal(), delta.getRevised())) {
					chunks.add(chunk.getPosition());
					// Lines are written as an ArrayList, which is Serializable.
					chunks.add(new ArrayList<>(chunk.getLines()));
				}
			}
			out.writeObject(chunks);
		}

		@SuppressWarnings("unchecked")
		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			in.defaultReadObject();
			List<Object> chunks = (List<Object>) in.readObject();
			mPatch = new Patch<>();
			// A change delta replaces the original lines by the revised ones, which also covers
			// inserts and deletes.
			for (int i = 0; i < chunks.size(); i += 4) {
				// The casts rely on the layout written above: an Integer at each even offset and a
				// List<String> at each odd one.
				mPatch.addDelta(new ChangeDelta<>(new Chunk<>((Integer) chunks.get(i), (List<String>) chunks.get(i + 1)),
						new Chunk<>((Integer) chunks.get(i + 2), (List<String>) chunks.get(i + 3))));
			}
		}
		
		Data(Patch<String> patch, SgfTreePath path) {
			mPatch = patch;
			mPath = path;
		}

	    /**
	     * Compares patches with Objects.equals, that is Patch's own equals, not the delta-by-delta
	     * patchEquals.
	     */
	    @Override
	    public boolean equals(Object obj) {
	        if (this == obj) {
	            return true;
	        }
	        if (obj == null || getClass() != obj.getClass()) {
	            return false;
	        }
	        final Data rhs = (Data) obj;
	        return !(!Objects.equals(mPatch, rhs.mPatch) || !Objects.equals(mPath, rhs.mPath));
	    }

		public Patch<String> getPatch() {
			return mPatch;
		}
		
		public SgfTreePath getPath() {
			return mPath;
		}
		
		@Override
		public int hashCode() {
			return Objects.hash(mPatch, mPath);
		}
		
		@Override
		public String toString() {
			// Shows only the first delta, or null when the patch has none.
			Delta<String> delta = null;
			if (!mPatch.getDeltas().isEmpty()) {
				delta = mPatch.getDeltas().get(0);
			}
			return "Data [" + delta + ", " + mPath + "]";
		}
	}
	
    /**
     * SGFデータの再構築用のdummy parser.
     */
    private static class NullParserListener extends PointComparator {
    	
        /**
         * Parser listener attached to the reload in restoreSgf; its initialize and parse-finished
         * callbacks do nothing.
         */
        NullParserListener(SgfGame sgf) {
        	super(sgf);
        }
        
        @Override
        public void onInitialize() {}
        
        @Override
        public void onParseFinished(final SgfContext context) {}
    }

}
