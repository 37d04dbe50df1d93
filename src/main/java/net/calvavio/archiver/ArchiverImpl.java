/*
 * Keeps undo/redo history as full snapshots, each the whole SgfGame written with Java
 * serialization into a byte array. A listener on the game schedules archive() on a single-thread
 * executor. Under the instance lock, archive() encodes the game, pushes the previous snapshot onto
 * undos when the collection text has changed, and makes the new bytes current. undo and redo swap
 * the current snapshot with the top of one stack, moving it onto the other. They then reload the
 * game from the decoded snapshot's text while locked keeps the listener quiet.
 */
package net.calvavio.archiver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.core.GameNode;
import app.core.SgfFileHandler;
import app.core.SgfGame;
import app.core.SgfListenerAdapter;

import sgf.property.PropertyEvent;

/**
 * Undo/Redo管理用.
 * caution : 値の同じ変化が連続するときは登録しない。
 *
 */
public class ArchiverImpl implements Archiver, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Cap applied when archive pushes onto undos and when undo pushes onto redos.
     */
    private static final int MAX_SIZE = 30;
        
    private SgfGame sgf;
    /**
     * Snapshot of the game as last archived or restored; archive pushes it onto undos when the
     * next snapshot's text differs.
     */
    private byte[] currentData;
    /**
     * Collection text of currentData, used to tell whether the game really changed.
     */
    private String currentString;
    private LinkedList<byte[]> undos = new LinkedList<>();
    private LinkedList<byte[]> redos = new LinkedList<>();

	/**
	 * Transient and final, so null after deserialization; start and stop check for that.
	 */
	private final transient MySgfListener listener;
    private transient boolean locked; // SGFデータを復元する時にリスナーを効かせない
    private transient ExecutorService executor;

    private class MySgfListener extends SgfListenerAdapter {

		@Override
		public void sgfPropertyChanged(PropertyEvent e) {
			if (!locked) {
				archive();
			}
		}

		@Override
		public synchronized void treeStructureChanged(GameNode node) {
			if (!locked) {
				archive();
			}
		}

		@Override
		public void beforeOpenNewData() {
			// Opening new data drops the history but leaves currentString; the next archive() then
			// sets a current snapshot without pushing anything.
			if (!locked) {
				undos.clear();
				redos.clear();
				currentData = null;
			}
		}
		
		@Override
		public synchronized void sgfInitialized() {
			if (!locked) {
				archive();
			}
		}
		
    }

    public ArchiverImpl(SgfGame sgf) {
        this.sgf = sgf;
        listener = new MySgfListener();
        sgf.addListener(listener);
    }
    
    /**
     * Reads one serialized SgfGame back; on any failure the stack trace is printed and null is
     * returned.
     */
    private SgfGame decode(final byte[] data) {
    	SgfGame decodedSgf = null;
    	try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
        	decodedSgf = (SgfGame) ois.readObject();
        	ois.close();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return decodedSgf;
    }

    /**
     * Serializes the whole game into a fresh byte array; returns null if writing fails.
     */
    private byte[] encode(final SgfGame sgf) {
        byte[] serializedSgf = null;
            try {
                ByteArrayOutputStream tmpBytes = new ByteArrayOutputStream();
                ObjectOutput oo = new ObjectOutputStream(tmpBytes);
                oo.writeObject(sgf);
                oo.close();
                serializedSgf = tmpBytes.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        return serializedSgf;
    }

    /**
     * Only replaces the game reference; the listener is registered by the constructor and start.
     */
    @Override
    public void setSgf(SgfGame sgf) {
        this.sgf = sgf;
    }

	private ExecutorService getExecutor() {
		if (executor == null || executor.isShutdown()) {
			executor = Executors.newSingleThreadExecutor();
		}
		return executor;
	}
	
    private synchronized void restoreSgf(final byte[] data) {
		try {
	    	locked = true;
	    	final SgfGame decodedSgf = decode(data);
			if (decodedSgf != null) {
				// currentData moves only when the bytes decode, and the decoded collection then
				// replaces the game's, at the decoded cursor. locked is cleared even if decoding
				// throws.
				currentData = data;
				currentString = decodedSgf.getGameCollection().toString();
				new SgfFileHandler(sgf).runOnKey(currentString, () -> {
					sgf.setCursorPath(decodedSgf.getCursorPath());
					sgf.notifyTreeStructureChanged(sgf.getCurrentNode());
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			locked = false;
		}
    }
    
	/**
	 * Work runs on the executor, so callers return at once; the lock keeps it from overlapping
	 * undo, redo and removeLastMove.
	 */
	@Override
	public void archive() {
		getExecutor().submit(() -> {
		synchronized (ArchiverImpl.this) {
        	if (sgf.getCurrentGame() != null) {
        		GameNode firstChildNode = sgf.getCurrentGame().firstNode();
        		// No snapshot is taken while the current game's first node is empty.
        		if (firstChildNode != null && firstChildNode.isEmpty()) {
        			return;
        		}
        	}

    		final byte[] data = encode(sgf);
    		if (data != null) {
    			String gameCollection = sgf.getGameCollection().toString();
    			// If the text equals currentString, only the current snapshot is refreshed; a null
    			// currentData, after opening new data or stop, pushes nothing.
    			if (currentData != null && !gameCollection.equals(currentString)) {
        			undos.addLast(currentData);
        			if (undos.size() > MAX_SIZE) {
        				undos.removeFirst();
        			}
    			}
    			currentData = data;
    			currentString = gameCollection;
    			// Any successful encode ends the redo branch, even when the text is unchanged.
    			if (!redos.isEmpty()) {
    				redos.clear();
    			}
    		}
		}
        });
	}

	@Override
	public synchronized boolean canRedo() {
		return !redos.isEmpty();
	}

	@Override
	public synchronized boolean canUndo() {
		return !undos.isEmpty();
	}

	/**
	 * Resets history, the current snapshot and the locked flag; the listener stays registered.
	 */
	@Override
	public void clear() {
		undos.clear();
		redos.clear();
		currentString = null;
        currentData = null;
        locked = false;
	}
	
	/**
	 * The current snapshot goes onto undos, with no cap or duplicate check, before the popped
	 * snapshot is restored.
	 */
	@Override
	public synchronized void redo() {
		if (redos.isEmpty()) {
		    return;
		}
		final byte[] data = redos.removeLast();
		if (data == null) {
			return;
		} else {
            undos.addLast(currentData);
            restoreSgf(data);
		}
	}
	
	/**
	 * Drops the newest undo and makes the one below it current without reloading the game. For
	 * example, undos [A, B, C] become [A] with B current. A single entry is simply dropped. Redos
	 * are always cleared.
	 */
	@Override
	public synchronized void removeLastMove() {
		if (!undos.isEmpty()) {
			undos.removeLast();
		}
		if (!undos.isEmpty()) {
			currentData = undos.removeLast();
		}
		redos.clear();
	}

	/**
	 * 他のインスタンスの内部状態をコピーするためだけの用途のメソッド.
	 */
	public void setArchiver(ArchiverImpl other) {
		// Takes the other instance's lists themselves, not copies, so both archivers then share
		// the same stacks.
		undos = other.undos;
		redos = other.redos;
		currentData = other.currentData;
		locked = other.locked;
		currentString = other.currentString;
	}

	/**
	 * Approximate size in bytes: every snapshot's length plus the current text encoded in the
	 * platform default charset.
	 */
	public long size() {
		long cnt = 0;
		for (byte[] bytes : undos) {
			cnt += bytes.length;
		}
		for (byte[] bytes : redos) {
			cnt += bytes.length;
		}
		if (currentData != null) {
			cnt += currentData.length;
		}
		if (currentString != null) {
			cnt += currentString.getBytes().length;
		}
		return cnt;
	}
	
	/**
	 * Registers the listener again after stop(); the constructor already registers it once.
	 */
	@Override
	public void start() {
		if (listener != null) {
			sgf.addListener(listener);
		}
	}
	
	/**
	 * Waits briefly for pending archive work, unregisters the listener, and wipes the history and
	 * the current snapshot.
	 */
	@Override
	public void stop() {
		try {
			if (executor != null) {
				// Waits at most 100 ms. The executor is shut down, so getExecutor creates a new
				// one on the next archive.
				executor.shutdown();
				executor.awaitTermination(100, TimeUnit.MILLISECONDS);
			}
		} catch (InterruptedException e) {
			// ignore
		}

		if (listener != null) {
			sgf.removeListener(listener);
		}

		undos.clear();
		redos.clear();
		currentData = null;
		currentString = null;
	}
	
	/**
	 * Restores the newest undo and moves the current snapshot onto redos.
	 */
	@Override
	public synchronized void undo() {
		if (undos.isEmpty()) {
		    return;
		}
		final byte[] data = undos.removeLast();
		if (data == null) {
			return;
		} else {
			// The current snapshot is not pushed when it already equals the top redo byte for
			// byte; with no redos tmp is null, which matches only a null currentData.
			byte[] tmp = !redos.isEmpty() ? redos.getLast() : null;
			if (!Arrays.equals(tmp, currentData)) {
				redos.addLast(currentData);
				if (redos.size() > MAX_SIZE) {
					redos.removeFirst();
				}
			}
			restoreSgf(data);
		}
	}

}
