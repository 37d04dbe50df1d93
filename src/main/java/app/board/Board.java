package app.board;

import app.core.ListenerBundle;
import app.core.Point2;
import app.exception.IllegalCoordinateException;
import app.exception.IllegalMoveException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import sgf.value.Color2;

/**
 * Game board state with captures and optional move validation.
 */

public class Board implements ListenerBundle, Serializable {

    /**
     * Indexed [x][y] with a one-point OUTSIDE border, so playable points run 1..size. For size 19
     * the array is 21x21 and indices 0 and 20 are border.
     */
    private final PointState[][] points;
    private final int size;
    private int deadBlack;
    private int deadWhite;
    /**
     * lastMove is written by hand in writeObject. visited and validating are not serialized, so a
     * read board starts non-validating.
     */
    private transient Point2 lastMove;
    private int moveNumber;
    private Color2 nextPlayer;
    private transient MarkGrid visited;
    private transient boolean validating;
    private Color2 lastColor;

    /**
     * Constructs a Board with the specified size.
     *
     * @param size Board size
     */
    public Board(int size) {
        this.size = size;
        points = new PointState[size + 2][size + 2];
        nextPlayer = Color2.BLACK;
        initBorders();
    }

    /**
     * Checks if point is pass (null, or 20,20 on boards up to 19x19).
     *
     * @param boardSize Board size
     * @param adjacentPoint Point to check
     * @return {@code true} if pass
     */
    public static boolean isPass(int boardSize, Point2 adjacentPoint) {
        // && binds tighter than ||. On size 19, (20,20) is a pass; on size 21 it is a playable
        // point.
        return adjacentPoint == null || boardSize <= 19 && adjacentPoint.getX() == 20 && adjacentPoint.getY() == 20;
    }

    /**
     * Recursive flood fill that clears every connected stone of this color and counts each one as
     * dead. Border points hold OUTSIDE and never match a stone color, so setPoint stays in bounds
     * and the recursion stops at the edge.
     */
    private void removeGroup(PointState color, int x, int y) {
        if (getPoint(x, y) != color) return;
        try {
            setPoint(x, y, PointState.EMPTY);
        } catch (IllegalCoordinateException ex) {
        }
        if (color == PointState.BLACK) deadBlack++;
        else if (color == PointState.WHITE) deadWhite++;

        removeGroup(color, x - 1, y);
        removeGroup(color, x + 1, y);
        removeGroup(color, x, y - 1);
        removeGroup(color, x, y + 1);
    }

    /**
     * Each call gets a fresh visited grid, so the four neighbor groups are searched independently.
     */
    private void removeIfDead(int x, int y, PointState color) {
        visited = new MarkGrid(size);
        if (getPoint(x, y) != color) return;
        if (!hasLiberty(x, y, color)) removeGroup(color, x, y);
        visited = null;
    }

    /**
     * The playable range is 1..size inclusive on both axes.
     */
    private void checkBounds(int x, int y) throws IllegalCoordinateException {
        if (x < 1 || x > size || y < 1 || y > size) throw new IllegalCoordinateException();
    }

    /**
     * Creates a deep copy of point array.
     *
     * @param pts Source
     * @return Copy
     */
    public static PointState[][] copyPoints(PointState[][] pts) {
        // Every row is copied, so the copy shares no row array with the source. Null gives null.
        if (pts == null) return null;
        PointState[][] p = new PointState[pts.length][];
        for (int i = 0; i < pts.length; i++)
            p[i] = Arrays.copyOf(pts[i], pts[i].length);
        return p;
    }

    /**
     * Must read in the same order writeObject writes: default fields, then X and Y as Integer
     * objects, null when there is no last move.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        Integer x = (Integer) in.readObject();
        Integer y = (Integer) in.readObject();
        if (x != null && y != null) lastMove = Point2.of(x, y);
    }

    /**
     * Depth-first search over same-colored stones. A point is marked before its color is checked,
     * so every point is examined at most once. The caller must set visited first.
     */
    private boolean hasLiberty(int x, int y, PointState color) {
        if (visited.isMarked(x, y)) return false;
        visited.mark(x, y);

        if (getPoint(x, y) != color) return false;
        if (hasAdjacentEmpty(x, y)) return true;

        if (hasLiberty(x - 1, y, color)) return true;
        if (hasLiberty(x + 1, y, color)) return true;
        if (hasLiberty(x, y - 1, color)) return true;
        if (hasLiberty(x, y + 1, color)) return true;

        return false;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(lastMove != null ? lastMove.getX() : null);
        out.writeObject(lastMove != null ? lastMove.getY() : null);
    }

    /**
     * Safe for points 1..size because the neighbors then fall on the border, never outside the
     * array.
     */
    private boolean hasAdjacentEmpty(int x, int y) {
        if (isEmpty(x - 1, y)) return true;
        if (isEmpty(x + 1, y)) return true;
        if (isEmpty(x, y - 1)) return true;
        return isEmpty(x, y + 1);
    }

    /**
     * Rows and columns 0 and size+1 become OUTSIDE and the interior becomes EMPTY.
     */
    private void initBorders() {
        Arrays.fill(points[0], PointState.OUTSIDE);
        Arrays.fill(points[size + 1], PointState.OUTSIDE);
        for (int i = 1; i <= size; i++) {
            Arrays.fill(points[i], PointState.EMPTY);
            points[i][0] = PointState.OUTSIDE;
            points[i][size + 1] = PointState.OUTSIDE;
        }
    }

    /**
     * @param x X coordinate
     * @param y Y coordinate
     * @return {@code true} when point is empty
     * @see PointState#EMPTY point state
     * @see #getPoint point source
     * @see #hasAdjacentEmpty neighbor liberty check
     */
    public boolean isEmpty(final int x, final int y) {
        return getPoint(x, y) == PointState.EMPTY;
    }

    /**
     * @return {@code true} when the point is a pass on this board
     * @see #isPass pass check
     */
    public boolean isPassMove(Point2 adjacentPoint) {
        return isPass(size, adjacentPoint);
    }

    public void setDeadBlack(int deadBlack) {
        this.deadBlack = deadBlack;
    }

    public void setDeadWhite(int deadWhite) {
        this.deadWhite = deadWhite;
    }

    public void setLastMove(Point2 lastMove) {
        this.lastMove = Point2.intern(lastMove);
    }

    public void setMoveNumber(int moveNumber) {
        this.moveNumber = moveNumber;
    }

    /**
     * @param color target color
     * @see #getNextPlayer player source
     */
    public void setNextPlayer(Color2 color) {
        nextPlayer = color;
    }

    /**
     * @param x X coordinate
     * @param y Y coordinate
     * @param color requested value
     * @throws IllegalCoordinateException invalid coordinate
     * @throws IllegalMoveException invalid move
     * @see #checkBounds point access
     * @see #getPoint point lookup
     */
    public void playStone(final int x, final int y, final PointState color) throws IllegalMoveException, IllegalCoordinateException {
        checkBounds(x, y);
        // An occupied point is rejected only while validating; otherwise the new stone overwrites
        // it.
        if (validating && points[x][y] != PointState.EMPTY) throw new IllegalMoveException("(" + x + ", " + y + ") " + color + "\n" + this);
        points[x][y] = color;
        // Captures are removed before the liberty check, so a stone that captures still counts as
        // having liberties.
        updateNeighbors(x, y, color);
        if (validating) try {
            // The exception is rethrown with a board dump. The placed stone and any captures stay
            // on this board.
            validateGroup(x, y, color);
        } catch (IllegalMoveException ex) {
            throw new IllegalMoveException("(" + x + ", " + y + ") " + color + "\n" + this);
        }
    }

    /**
     * @param validating operation flag
     * @see #playStone apply with validation
     */
    public void setValidating(boolean validating) {
        this.validating = validating;
    }

    /**
     * These three hooks write the point directly, with no capture handling or validation.
     */
    @Override
    public void beforeAdd(Point2 adjacentPoint) throws IllegalCoordinateException {
        setPointAt(adjacentPoint, PointState.WHITE);
    }

    @Override
    public void beforeRemove(Point2 adjacentPoint) throws IllegalCoordinateException {
        setPointAt(adjacentPoint, PointState.BLACK);
    }

    @Override
    public void beforeMove(Point2 adjacentPoint) throws IllegalCoordinateException {
        setPointAt(adjacentPoint, PointState.EMPTY);
    }

    @Override
    public void onChanged(final Color2 nextPlayer) {
        setNextPlayer(nextPlayer);
    }

    /**
     * On a pass no stone is placed and lastMove is kept, but the next player still switches. A
     * coordinate error is reported as an illegal move.
     */
    @Override
    public void checkAdd(Point2 adjacentPoint) throws IllegalMoveException {
        if (!isPassMove(adjacentPoint)) {
            try {
                playStone(adjacentPoint.getX(), adjacentPoint.getY(), PointState.WHITE);
            } catch (IllegalCoordinateException ex) {
                throw new IllegalMoveException("Illegal move: " + adjacentPoint);
            }
            setLastMove(adjacentPoint);
        }
        lastColor = Color2.WHITE;
        setNextPlayer(Color2.BLACK);
    }

    @Override
    public void checkRemove(Point2 adjacentPoint) throws IllegalMoveException {
        if (!isPassMove(adjacentPoint)) {
            try {
                playStone(adjacentPoint.getX(), adjacentPoint.getY(), PointState.BLACK);
            } catch (IllegalCoordinateException ex) {
                throw new IllegalMoveException("Illegal move: " + adjacentPoint);
            }
            setLastMove(adjacentPoint);
        }
        lastColor = Color2.BLACK;
        setNextPlayer(Color2.WHITE);
    }

    /**
     * @param x X coordinate
     * @param y Y coordinate
     * @param color requested value
     * @throws IllegalCoordinateException invalid coordinate
     * @see #checkBounds point boundary
     * @see #setPointAt point key access
     * @see #getPoint point lookup
     */
    public void setPoint(int x, int y, PointState color) throws IllegalCoordinateException {
        checkBounds(x, y);
        points[x][y] = color;
    }

    /**
     * @throws IllegalCoordinateException invalid coordinate
     * @see #setPoint coordinate resolver
     */
    public void setPointAt(Point2 adjacentPoint, PointState color) throws IllegalCoordinateException {
        setPoint(adjacentPoint.getX(), adjacentPoint.getY(), color);
    }

    /**
     * Each opposite-colored neighbor group that has no liberty left after the stone is placed is
     * removed.
     */
    protected void updateNeighbors(int x, int y, PointState color) {
        PointState opposite = PointState.opposite(color);
        removeIfDead(x - 1, y, opposite);
        removeIfDead(x + 1, y, opposite);
        removeIfDead(x, y - 1, opposite);
        removeIfDead(x, y + 1, opposite);
    }

    /**
     * @throws IllegalMoveException invalid move
     * @see #playStone validation source
     * @see #hasLiberty liberty search
     */
    protected void validateGroup(int x, int y, PointState color) throws IllegalMoveException {
        visited = new MarkGrid(size);
        if (!hasLiberty(x, y, color)) throw new IllegalMoveException("x=" + x + ", y=" + y + " " + color);
        visited = null;
    }

    /**
     * @return {@code true} when the other board has the same size and stones
     * @param adjacentPoint other board
     */
    public boolean sameBoard(final Board adjacentPoint) {
        // Compares every point, border included. Dead counts, move number and next player are
        // ignored.
        return adjacentPoint != null && size == adjacentPoint.size && Arrays.deepEquals(points, adjacentPoint.points);
    }

    public int getSize() {
        return size;
    }

    public int getDeadBlack() {
        return deadBlack;
    }

    public int getDeadWhite() {
        return deadWhite;
    }

    public Point2 getLastMove() {
        return lastMove;
    }

    public int getMoveNumber() {
        return moveNumber;
    }

    public Color2 getNextPlayer() {
        return nextPlayer;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(2048);
        String lineSeparator = System.getProperty("line.separator");
        sb.append(lineSeparator).append(Integer.toHexString(hashCode())).append(": boardSize=").append(size)
                .append(", lastMove=").append(lastMove).append(", deadBlack=").append(deadBlack)
                .append(", deadWhite=").append(deadWhite)
                .append(", next=").append(nextPlayer)
                .append(lineSeparator);
        // Prints rows with y as the outer loop, border included.
        for (int y = 0; y < size + 2; y++) {
            for (int x = 0; x < size + 2; x++)
                sb.append(getPoint(x, y).getSymbol());
            sb.append(lineSeparator);
        }
        return sb.toString();
    }

    /**
     * @param x X coordinate
     * @param y Y coordinate
     */
    public PointState getPoint(final int x, final int y) {
        // No bounds check; valid indices are 0..size+1, and anything else throws
        // ArrayIndexOutOfBoundsException.
        return points[x][y];
    }

    /**
     * @see #getPoint coordinate resolver
     */
    public PointState getPointAt(Point2 adjacentPoint) {
        return getPoint(adjacentPoint.getX(), adjacentPoint.getY());
    }

    /**
     * @param color color of the captured stone
     * @see #removeGroup stone removal
     */
    public void countDead(PointState color) {
        if (color == PointState.BLACK) deadBlack++;
        else if (color == PointState.WHITE) deadWhite++;
    }

    /**
     * Copy constructor for board state values.
     */
    public Board(Board adjacent) {
        // validating and visited are not copied, so the copy starts non-validating. The point grid
        // is deep-copied, so later changes to the copy leave the source untouched.
        size = adjacent.size;
        deadBlack = adjacent.deadBlack;
        deadWhite = adjacent.deadWhite;
        lastColor = adjacent.lastColor;
        moveNumber = adjacent.moveNumber;
        lastMove = adjacent.lastMove != null ? Point2.intern(adjacent.lastMove) : null;
        nextPlayer = adjacent.nextPlayer;
        points = copyPoints(adjacent.points);
    }
}
