package app.board;

import app.core.GameNode;

/**
 * Access to related game nodes.
 *
 * @see GameNode gameNode tree node
 */
public interface NodeRelations {

    /**
     * The interface only defines these ten getters; any relation between the nodes comes from the
     * implementing class.
     */
    public GameNode getFirstNode();

    public GameNode getSecondNode();

    public GameNode getThirdNode();

    public GameNode getFourthNode();

    public GameNode getFifthNode();

    public GameNode getSixthNode();

    public GameNode getSeventhNode();

    public GameNode getEighthNode();

    public GameNode getNinthNode();

    public GameNode getTenthNode();
}
