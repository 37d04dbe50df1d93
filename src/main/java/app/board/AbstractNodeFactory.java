package app.board;

import app.core.SgfGame;

/**
 * TreeNavigatorクラスのファクトリー基底
 */
public abstract class AbstractNodeFactory implements Session {

    /**
     * @param tree 対象となるsgfのツリー
     * @return ツリーを辿るTreeNavigator
     */
    public NodeRelations createNode(SgfGame tree) {
        // Each call builds a fresh TreeNavigator for the given tree.
        return new TreeNavigator(tree);
    }
}
