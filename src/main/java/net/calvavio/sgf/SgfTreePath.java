package net.calvavio.sgf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.GameNode;
import app.core.GameTree;
import app.core.GameTreeList;

/**
 * The address of a node: the game's index in the collection, the child tree chosen at each branch
 * below the game's root tree, and the node's place in its tree counted from 1. Node 0 names the
 * game but no node, as a fresh cursor does; the empty path is game 0, node 0.
 */
public class SgfTreePath implements Serializable {
    private final int game;
    private final List<Integer> branches;
    private final int node;

    public SgfTreePath() {
        this(0, 0);
    }

    public SgfTreePath(int game, int node) {
        this(game, new ArrayList<>(), node);
    }

    public SgfTreePath(SgfTreePath path) {
        this(path.game, new ArrayList<>(path.branches), path.node);
    }

    private SgfTreePath(int game, List<Integer> branches, int node) {
        this.game = game;
        this.branches = branches;
        this.node = node;
    }

    /**
     * A node that belongs to no tree gives node 0, which resolves to nothing.
     */
    public SgfTreePath(GameNode n) {
        GameTree t = n.getParentTree();
        branches = new ArrayList<>();
        node = (t == null) ? 0 : t.indexOfNode(n) + 1;
        while (t != null && t.getParent() instanceof GameTree) {
            branches.add(0, t.getParent().indexOfChildTree(t));
            t = (GameTree) t.getParent();
        }
        game = (t == null || t.getParent() == null) ? 0 : t.getParent().indexOfChildTree(t);
    }

    public GameTree getCurrentGame(GameTreeList list) {
        return list.getChildTree(game);
    }

    public GameTree getCurrentGameTree(GameTreeList list) {
        GameTree t = getCurrentGame(list);
        for (int i = 0; t != null && i < branches.size(); i++) t = t.getChildTree(branches.get(i));
        return t;
    }

    public GameNode getCurrentNode(GameTreeList list) {
        GameTree t = getCurrentGameTree(list);
        return (t == null || node < 1 || node > t.nodeCount()) ? null : (GameNode) t.getNodes().get(node - 1);
    }

    /**
     * One node back: the previous node in the tree, else the last node of the parent tree, else the
     * previous game's root; the first game's root gives the empty path.
     */
    public SgfTreePath getPreviousPath(GameTreeList list) {
        if (node > 1) return new SgfTreePath(game, branches, node - 1);
        if (branches.isEmpty()) return (game > 0) ? new SgfTreePath(game - 1, 1) : new SgfTreePath();
        SgfTreePath parent = new SgfTreePath(game, new ArrayList<>(branches.subList(0, branches.size() - 1)), 0);
        GameTree t = parent.getCurrentGameTree(list);
        return new SgfTreePath(game, parent.branches, (t == null) ? 0 : t.nodeCount());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SgfTreePath)) return false;
        SgfTreePath p = (SgfTreePath) obj;
        return game == p.game && node == p.node && branches.equals(p.branches);
    }

    @Override
    public int hashCode() {
        return Objects.hash(game, branches, node);
    }

    @Override
    public String toString() {
        return game + ":" + branches + ":" + node;
    }
}
