package app.board;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import app.core.GameNode;
import app.core.GameTree;
import app.core.SgfGame;
import app.core.SgfListenerAdapter;

import sgf.property.CommentProperty;

/**
 * GameTree relations
 */
public class TreeNavigator implements NodeRelations {
	/**
	 * Holds only game trees that have child trees, in depth-first order. It is rebuilt lazily and
	 * read under its own lock in getThirdNode.
	 */
	private final List nodes = new ArrayList();
	/**
	 * Starts true so the first rebuildNodes call fills the list.
	 */
	private boolean dirty = true;
	private final SgfGame gameTree;
	
	public TreeNavigator(SgfGame gameTree) {
		this.gameTree = gameTree;
		// The listener marks the cached list dirty whenever the game or the tree structure
		// changes.
		gameTree.addListener(new TreeChangeListener());
	}
	
	
	static void setDirty(TreeNavigator navigator, boolean dirty) {
		navigator.dirty = dirty;
	}
	
	
	// Collects, depth first, every game tree that has child trees.
	private void collectNodes(GameTree tree) {
		// Trees without children are never recorded, so leaf trees must be found through their
		// parent.
		if (tree == null || tree.childCount() <= 0) return;
		nodes.add(tree);
		for(Iterator it=tree.getChildTrees().iterator(); it.hasNext();) {
			GameTree child = (GameTree)it.next();
			collectNodes(child);
		}
	}
	
	
	private void rebuildNodes() {
		// Keeps the cached list until a listener event sets dirty again.
		if (!dirty) return;
		nodes.clear();
		for (Iterator it=gameTree().getGameCollection().iterator(); it.hasNext();) {
			GameTree tree = (GameTree)it.next();
			collectNodes(tree);
		}
		// Cleared only after every game in the collection has been walked.
		dirty = false;
	}
	

	@Override
	public GameNode getFirstNode() {
		GameNode n = currentNode();
		if (n == null && currentTreeNode() != null) n = currentTreeNode().firstNode();
		if (n == null) return null;
		// Steps back at most 10 nodes and stops early at the start of the path.
		int i = 0; // Add maximum number of itneratons
		while (i < 10) {
			GameNode b = n.findPreviousNode();
			if (b == null) break;
			n = b;
			i++;
		}
		// A null here is ignored by setCurrentNode, so the position never becomes null.
		setCurrentNode(n);
		return n;
	}


	@Override
	public GameNode getSecondNode() {
		// When there is no next node, null is returned and the current node stays where it was.
		GameNode n = currentNode().getNextNode();
		setCurrentNode(n);
		return n;
	}


	/**
	* Navigates to the last node of a tree in this game.
	* The behavior is somewhat complicated ::
	* If the current game tree has children and the current node is not its lastNode
	*   then it is set to the lastNode of current GameTree
	* otherwise it is set to the last node of the tree following the current
	*   GameTree (or its parent, when the current GameTree has no children)
	*   among the trees with children, or stays on the current node if there is none.
	*/
	@Override
	public GameNode getThirdNode() {
		GameNode currentNode = currentNode();
		GameNode lastNode = (currentTreeNode() == null) ? null : currentTreeNode().lastNode();
		if (currentTreeNode() == null || lastNode == null) return currentNode;
		if ((currentTreeNode().childCount() <= 0) || (currentNode == lastNode)) {
			// branching to the next game tree
			synchronized (nodes) {
				rebuildNodes();
				GameTree treeToCheck = currentTreeNode();
				// A leaf tree is never in the list, so its parent is used to find the following
				// branching tree.
				if ((currentTreeNode().childCount() == 0) && (currentTreeNode().getParent() instanceof GameTree)) {
					treeToCheck = (GameTree)currentTreeNode().getParent();
				}
				int i = nodes.indexOf(treeToCheck);
				// The tree needs a successor in the list. If it is the last one or missing, the
				// current node is kept.
				if ((i > -1) && i < (nodes.size() - 1)) {
					currentNode = ((GameTree)nodes.get(i+1)).lastNode();
				}
				lastNode = currentNode;
			}
		}
		setCurrentNode(lastNode);
		return lastNode;
	}


	@Override
	public GameNode getFourthNode() {
		// Walks forward until a node with a comment property is found. With none, it returns null
		// and does not move.
		if (currentNode() == null) return null;
		GameNode n = currentNode();
		while (true) {
			n = n.getNextNode();
			if (n == null) return null;
			if (n.hasPropertyOfType(CommentProperty.class)) {
				setCurrentNode(n);
				return n;
			}
		}
	}


	@Override
	public GameNode getFifthNode() {
		// Follows child 0 from the root down to a tree with no children, then goes to that tree's
		// last node.
		GameTree tree = currentTreeNode();
		if (tree != null) {
			tree = tree.getRootTree();
			while ((tree != null) && (tree.childCount() > 0)) {
				tree = tree.getChildTree(0);
			}
		}
		GameNode lastNode = null;
		if (tree != null) {
			lastNode = tree.lastNode();
		}
		setCurrentNode(lastNode);
		return lastNode;
	}


	@Override
	public GameNode getSixthNode() {
		// With no previous node, null is returned and the position is unchanged.
		GameNode n = currentNode().findPreviousNode();
		setCurrentNode(n);
		return n;
	}

	
	@Override
	public GameNode getSeventhNode() {
		GameNode n = currentNode();
		if (n == null && currentTreeNode() != null) n = currentTreeNode().firstNode();
		if (n == null) return null; 
		int i = 0; // Add maximum number of itneratons
		// Moves forward at most 10 nodes and stops early at the end of the path.
		while (i < 10) {
			GameNode b = n.getNextNode();
			if (b == null) break; 
			n = b;
			i++;
		}
		setCurrentNode(n);
		return n;
	}

	
	@Override
	public GameNode getEighthNode() {
		GameNode n = null;
		GameTree tree = currentTreeNode();
		if (tree != null) {
			tree = tree.getRootTree();
			// Goes to the first node of the root tree of the current game.
			n = tree.firstNode();
			setCurrentNode(n);
		}
		return n;
	}


	@Override
	public GameNode getNinthNode() {
		GameNode currentNode = currentNode();
		if (currentTreeNode() == null) return currentNode;
		GameNode nextLastNode = currentNode;
		// A tree nested in another tree goes to its parent's last node. Otherwise it goes to the
		// first node of the previous sibling tree, or stays put at index 0.
		if (currentTreeNode().getParent() instanceof GameTree) {
			nextLastNode = ((GameTree)(currentTreeNode().getParent())).lastNode();
		} else {
			int childIndex = (currentTreeNode().getParent()).indexOfChildTree(currentTreeNode());
			if (childIndex > 0) {
				nextLastNode = ((currentTreeNode().getParent()).getChildTree(childIndex-1)).firstNode();
			}
		}
		setCurrentNode(nextLastNode);
		return nextLastNode;
	}

	
	@Override
	public GameNode getTenthNode() {
		if (currentNode() == null) return null;
		GameNode n = currentNode();
		// Mirrors getFourthNode, searching backwards for a commented node.
		while (true) {
			n = n.findPreviousNode();
			if (n == null) return null;
			if (n.hasPropertyOfType(CommentProperty.class)) {
				setCurrentNode(n);
				return n;
			}
		}
	}

	
	protected GameTree currentTreeNode() {
		return gameTree.getCurrentGame();
	}

		
	protected SgfGame gameTree() {
		return gameTree;
	}


	protected void setCurrentNode(GameNode moveNode) {
		// Null is ignored so that a failed move keeps the current position.
		if (moveNode != null) gameTree.setCurrentNode2(moveNode);
	}
	

	/**
	 * Returns the current node. When none is set, falls back to the first node
	 * of the current game, then to the first node of the first game tree,
	 * creating the missing node or tree if needed.
	 */
	protected GameNode currentNode() {
		if (gameTree.getCurrentNode() != null) {
			return gameTree.getCurrentNode();
		}
		if (gameTree.getCurrentGame() != null) {
			if (gameTree.getCurrentGame().firstNode() != null) {
				return gameTree.getCurrentGame().firstNode();
			}
		}
		// This fallback works on the collection's first tree. The node it returns, even a newly
		// created one, is not made current here.
		GameTree firstChildTree = gameTree.getGameCollection().getChildTree(0);
		if (firstChildTree != null) {
			if (firstChildTree.firstNode() != null) {
				return firstChildTree.firstNode();
			} else {
				Logger.getGlobal().warning("No Node in the 1st GameTree: " + gameTree);
				GameNode firstNode = new GameNode();
				firstChildTree.addNode(firstNode);
				return firstNode;
			}
		} else {
			Logger.getGlobal().warning("No GameTree: " + gameTree);
			GameNode firstNode = new GameNode();
			GameTree firstTree = new GameTree();
			firstTree.addNode(firstNode);
			gameTree.getGameCollection().addChildTree(firstTree);
			return firstNode;
		}
	}

	
	/**
	 * Any of these events invalidates the cached tree list, which is rebuilt on the next
	 * getThirdNode.
	 */
	private class TreeChangeListener extends SgfListenerAdapter {

		@Override
		public void gameChanged() {
			setDirty(TreeNavigator.this, true);
		}
		
		@Override
		public void sgfInitialized() {
			setDirty(TreeNavigator.this, true);
		}
		
		@Override
		public void treeStructureChanged(GameNode node) {
			setDirty(TreeNavigator.this, true);
		}
	}
}
