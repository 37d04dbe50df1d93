package app.board;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.core.GameNode;

import sgf.property.GameInfoProperty;
import sgf.property.GameInfoTextProperty;
import sgf.property.ListWritable;
import sgf.property.MoveWritable;
import sgf.property.Property;
import sgf.property.RootOrKoMarker;
import sgf.property.SetupWritable;

/**
 * This class represents a sequence of nodes, keyed by the string form of a few
 * properties of each node in the sequence.
 */
public class MoveSequence implements Iterable {

	/**
	 * Kept separate from nodeBuilder because keyOf appends stringOf's result while stringOf resets
	 * its own builder. Sharing one would wipe the key mid-build.
	 */
	private static final ThreadLocal sharedBuilder = new ThreadLocal() {
		@Override
		protected StringBuilder initialValue() {
			return new StringBuilder();
		}
	};

	private static final ThreadLocal nodeBuilder = new ThreadLocal() {
		@Override
		protected StringBuilder initialValue() {
			return new StringBuilder();
		}
	};

	/** Cache for parent */
	private MoveSequence parentCache;

	/** List of nodes */
	private final LinkedList nodes;

	/** The key String corresponding to the MoveSequence */
	private String key;

	
	/**
	 * Make empty LinkedList for nodes.
	 */
	private MoveSequence() {
		nodes = new LinkedList();
	}

	
	/**
	 * Checks if this sequence's key equals the given key, comparing the
	 * characters from the last one backwards.
	 * 
	 * @param seq
	 * @return true if equal.
	 */
	private boolean endsWith(String seq) {
		// Keys of different lengths never match. Two empty keys match, because the loop never
		// runs.
		if (key.length() != seq.length()) return false;
		CharacterIterator it1 = new StringCharacterIterator(this.key);
		char a = CharacterIterator.DONE;
		a = it1.last();
		int i = key.length() - 1; // index pointer
		while (a != CharacterIterator.DONE) {
			if (a != seq.charAt(i)) { // position or character mismatch
				return false;
			}
			// move to the previous character and index.
			i = i - 1;
			a = it1.previous();
		}
		return true;
	}

	
	/**
	 * Utility method to generate the key String from nodes.
	 * 
	 * @param nodes
	 *  the nodes to generate the key from.
	 * @return 
	 *  the generated key String.
	 */
	private String keyOf(List nodes) {
		// Per-thread buffer. toString copies the result before the next reuse.
		StringBuilder builder = (StringBuilder)sharedBuilder.get(); //Thread safe.
		builder.setLength(0); // reset
		for(Iterator it=nodes.iterator(); it.hasNext();) {
			GameNode n = (GameNode)it.next();
			builder.append(stringOf(n));
		}
		return builder.toString();
	}

	
	/**
	 * Utility method to generate the String from the properties of a node.
	 * 
	 * @param node
	 *  the node to generate the String from.
	 * @return 
	 *  the builder holding the generated String.
	 */
	private StringBuilder stringOf(GameNode node) {
		StringBuilder builder = (StringBuilder)nodeBuilder.get();
		builder.setLength(0); // reset
		for(Iterator it=node.iterator(); it.hasNext();) {
			Property p = (Property)it.next();
			// Only these property kinds feed the key, so nodes that differ only in other
			// properties give equal keys.
			if (p instanceof MoveWritable ||
				p instanceof SetupWritable ||
				p instanceof ListWritable ||
				p instanceof GameInfoTextProperty ||
				p instanceof GameInfoProperty ||
				p instanceof RootOrKoMarker) {
				builder.append(p.toString());
			}
		}
		return builder;
	}

	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		MoveSequence ms = (MoveSequence)obj;
		return endsWith(ms.key);
	}


	/**
	 * All keys of the same length share a hash bucket.
	 */
	@Override
	public int hashCode() {
		// equals() compares whole keys, so equal keys have equal lengths.
		return key.length();
	}


	public boolean isEmpty() {
		return nodes.isEmpty();
	}


	/**
	 * Iterate the nodes.
	 */
	@Override
	public Iterator iterator() {
		return nodes.iterator();
	}


	/**
	 * Generate the parent MovesSequence from target MoveSequence.
	 * 
	 * @return
	 *  The parent MoveSequence.
	 */
	public MoveSequence parent() {
		if(parentCache != null) return parentCache; // pre-generated
		// An empty or single-node sequence has no parent.
		if(size() < 2) return null;
		parentCache = new MoveSequence();
		parentCache.nodes.addAll(this.nodes);
		// The parent only differs from us in the last node
		GameNode leaf = (GameNode)parentCache.nodes.pollLast();

		//Get the size of the leaf to calculate the key of the parent without
		//building it from all nodes again.
		String keysuffix = (leaf != null) ? stringOf(leaf).toString() : "";
		String thisKey = key;
		// For example, a key of length 12 and a leaf string of length 4 give a parent key of the
		// first 8 characters. This holds only if the leaf's properties are unchanged since the key
		// was built.
		int parentKeyLen = thisKey.length() - keysuffix.length();
		parentCache.key = key.substring(0, parentKeyLen);
		
		return parentCache;
	}


	/**
	 * Get the last node corresponding to the target MoveSequence.
	 * @return
	 */
	public GameNode last() {
		return (GameNode)nodes.peekLast();
	}


	/**
	 * Get the size of the nodes.
	 * @return
	 */
	public int size() {
		return nodes.size();
	}


	/**
	 * Generate the string of MoveSequence.
	 * @return
	 */
	@Override
	public String toString() {
		return key;
	}


	/**
	 * MoveSequence Constructor
	 * @param nodes
	 * 	List of GameNodes
	 */
	public MoveSequence(List nodes) {
		if(nodes == null) throw new IllegalArgumentException("nodes is null.");
		// A LinkedList argument is kept as is, not copied, so the caller's later edits change this
		// sequence but not its key.
		this.nodes = (nodes instanceof LinkedList) ? (LinkedList)nodes : new LinkedList(nodes);
		this.key = keyOf(nodes);
	}


	public MoveSequence(GameNode node) {
		this(node.getPathNodes());
	}
	

}
