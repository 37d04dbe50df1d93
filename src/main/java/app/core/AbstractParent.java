package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

/**
 * {@code AbstractParent} is a base class for the tree structure.
 *
 */
public abstract class AbstractParent implements Serializable,TreeParent {

	/**
	 * List of all children in the tree.
	 */
	private transient List children;

	/**
	 * Reads the count that writeObject wrote, then each child, linking each one back to this
	 * parent. A read error is logged and rethrown unchecked, so a partial child list is never kept.
	 */
	private void readObject(ObjectInputStream ois) {
		try {
			int size = ois.readInt();
			for (int idx = 0; idx < size; idx++) {
				GameTree node = (GameTree) ois.readObject();
				node.setParent(this);
				getChildTrees().add(node);
			}
		} catch (ClassNotFoundException | IOException e) {
			Logger.getLogger(getClass().getName()).warning(e.getMessage());
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * A null or empty list still writes a count of 0, so readObject always finds one.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		if (children != null && !children.isEmpty()) {
			oos.writeInt(getChildTrees().size());
			for (GameTree node : (List<GameTree>) getChildTrees()) {
				oos.writeObject(node);
			}
		} else {
			oos.writeInt(0);
		}
	}

	@Override
	public final GameTree getChildTree(int i) {
		// An out-of-range index yields null instead of an exception.
		if (i >= 0 && i <= getChildTrees().size() - 1) {
			return (GameTree) getChildTrees().get(i);
		} else {
			return null;
		}
	}

	@Override
	public final List getChildTrees() {
		// Created lazily because the transient field is null after deserialization.
		if (children == null) {
			children = new CopyOnWriteArrayList();
		}

		return children;
	}

	@Override
	public void removeChildTree(GameTree node) {
		node.setParent(null);
		getChildTrees().remove(node);
	}

	@Override
	public final void addChildTree(GameTree node) {
		node.setParent(this);
		getChildTrees().add(node);
	}

	@Override
	public final int indexOfChildTree(GameTree node) {
		return getChildTrees().indexOf(node);
	}

	public int childCount() {
		return getChildTrees().size();
	}
}
