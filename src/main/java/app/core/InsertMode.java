/*
 * Three strategies that place a new node relative to a current node in that node's game tree.
 * AT_FIRST puts it at the front of the tree, behind a leading root node. INSERT puts it right
 * after the current node. MAKE_VARIATION splits the tree so the new node starts its own branch
 * beside the nodes that followed. Each strategy works only through the tree's node list and its
 * child-tree methods.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public enum InsertMode
{

    AT_FIRST
    {
        @Override
        public void insertAfter(GameNode current, GameNode other)
        {
            GameTree tree = current.getParentTree();
            // Index 1 keeps a leading root node first. For example, nodes [root, a] become [root,
            // other, a]. An empty tree, or one whose first node is not a root, inserts at 0.
            tree.insertNode(
                  tree.firstNode() 
                  != null 
                  && tree.firstNode().isRootNode() ? 1: 0, other);
        }

    },
    INSERT
    {
        @Override
        public void insertAfter(GameNode current, GameNode other)
        {
            GameTree tree = current.getParentTree();
            int count = tree.nodeCount();
            int current_at = tree.indexOfNode(current);

            // For example, with count 3 and current at index 1, the new node goes to index 2. With
            // current at index 2, current is last, so the node is appended.
            if (current_at < count - 1)
            {
                tree.insertNode(current_at + 1, other);
            }
            else
            {
                tree.addNode(other);
            }

        }

    },
    MAKE_VARIATION
    {
        // Iterates over a snapshot, so removing each child from parent does not disturb the loop.
        private void moveChildNodes(GameTree other,GameTree parent)
        {
            
            List trees = new ArrayList(parent.getChildTrees());
            for(Object c :trees)
            {
                GameTree child_tree = (GameTree)c;
                parent.removeChildTree(child_tree);
                other.addChildTree(child_tree);
            }
        }

        // Matches node by identity. It collects the later nodes first and only then moves them, so
        // the tree's node list is not changed while it is walked.
        private void moveSiblingsAfter(
                GameTree other,GameNode node)
        {
            GameTree tree = node.getParentTree();
            boolean found =false;
            List<GameNode> move = new ArrayList<GameNode>();
            for(GameNode n :(List<GameNode>) tree.getNodes())
            {
                if(n==node)
                {
                    found =true;
                }
                else
                {
                    if(found) move.add(n);
                }
            }

            for(GameNode n :move)
            {
                tree.removeNode(n);
                other.addNode(n);
            }
        }

        @Override
        public void insertAfter(
                GameNode current, GameNode other)
        {
            GameTree tree = current.getParentTree();
            int count = tree.nodeCount();
            int current_at = tree.indexOfNode(current);

            // For example, trunk [a, b, c] with current a leaves [a]. v1 becomes [b, c] plus the
            // tree's former child trees, and v2 becomes [other].
            if (current_at < count - 1)
            {
                // Phase 1. Move Current Siblings onto Variation
                // Phase 2. All Children Move to Variation Child
                // Phase 3. Current's Child Updated to Nodes with n
                GameTree v1 = new GameTree();
                GameTree v2 = new GameTree();
                
                moveSiblingsAfter(v1,current);
                // This must run before v1 and v2 are attached; otherwise they would be moved into
                // v1 as well.
                moveChildNodes(v1,tree);
                
                v2.addNode(other);
                tree.addChildTree(v1);
                tree.addChildTree(v2);
            }
            else
            {
                // At the end of a tree with no branches, the node just extends the line. If
                // branches already follow, it becomes one more branch.
                if (tree.getChildTrees().isEmpty())
                {
                    tree.addNode(other);
                }
                else
                {
                    GameTree var = new GameTree();
                    var.addNode(other);
                    tree.addChildTree(var);
                }
            }

        }

    };

    abstract public void insertAfter(GameNode current, GameNode other);

}
