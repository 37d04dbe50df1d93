package app.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.logging.Level;

import app.io.CharsetDetectingReader;
import core.PointComparator;
import sgf.property.DefaultPropertyFactory;
import sgf.property.Property;
import sgf.property.PropertyFactory;
import sgf.property.SgfRecordException;

/**
 * Reads SGF text one character at a time into a collection of its own, which replaces the game's
 * collection when parsing ends. Value text goes to the property classes raw, escapes included.
 * A value that does not parse is kept through the factory's createOrError and logged in the
 * SgfContext, which the listener receives at the end.
 */
public class SgfFileHandler implements GameFileIo {
    private final SgfGame game;
    private final PropertyFactory factory = DefaultPropertyFactory.getInstance();
    private final GameTreeList trees = new GameTreeList();
    private final Deque<GameTree> openTrees = new ArrayDeque<>();
    private final StringBuilder ident = new StringBuilder();
    private final StringBuilder value = new StringBuilder();
    private final SgfContext context;
    private SgfProperty listener;
    private GameNode node;
    private Property property;
    private boolean inValue;
    private boolean escaped;
    protected int parsedChars;

    /**
     * Receives the progress of a parse in percent.
     */
    public interface ProgressListener {
        void onProgress(int percent);
    }

    public SgfFileHandler(SgfGame game) {
        this.game = game;
        this.context = new SgfContext(SgfGame.getGameTreeOf(game));
        this.listener = new PointComparator(game);
    }

    @Override
    public void acceptProperty(SgfProperty property) {
        this.listener = property;
    }

    @Override
    public void runOnKey(String text, Runnable callback) {
        startParse(text, Collections.singletonList(callback));
    }

    /**
     * Reads the file in the given charset, or in the one its CA names when checkCharset is set,
     * then parses it.
     */
    @Override
    public void writeFile(File file, Charset charset, boolean checkCharset, List callbacks) throws IOException {
        CharsetDetectingReader reader = new CharsetDetectingReader(file, charset);
        String text = reader.readText(checkCharset);
        context.setCharset(reader.getCharset());
        startParse(text, callbacks);
    }

    /**
     * Parses the whole text on the calling thread, then runs each callback in order; null
     * entries are skipped.
     */
    protected void startParse(String data, List<Runnable> callbacks) {
        parse(data);
        for (Runnable r : callbacks)
            if (r != null) r.run();
    }

    public void parse(String data) {
        onParseStarted();
        for (int i = 0; i < data.length(); i++) {
            parseChar(data.charAt(i));
            parsedChars++;
        }
        onParseFinished();
    }

    protected void onParseStarted() {
        getProgressListener().onProgress(0);
    }

    public ProgressListener getProgressListener() {
        return game::notifyParserProgress;
    }

    /**
     * Text outside the trees and whitespace between tokens are skipped, as are lower-case
     * letters in idents (FF[3] style).
     */
    public void parseChar(char ch) {
        if (inValue) {
            if (!escaped && ch == ']') {
                inValue = false;
                addValue(value.toString());
            } else {
                escaped = !escaped && ch == '\\';
                value.append(ch);
            }
            return;
        }
        if (ch == '[') {
            inValue = true;
            value.setLength(0);
        } else if (ch >= 'A' && ch <= 'Z') {
            // A letter after a value starts the next property.
            if (property != null) ident.setLength(0);
            property = null;
            ident.append(ch);
        } else if (ch == ';' || ch == '(' || ch == ')') {
            ident.setLength(0);
            property = null;
            if (ch == '(') {
                GameTree tree = new GameTree();
                if (openTrees.isEmpty()) trees.addChildTree(tree);
                else openTrees.peek().addChildTree(tree);
                openTrees.push(tree);
                node = null;
            } else if (openTrees.isEmpty()) {
                error(Level.WARNING, "'" + ch + "' outside a game tree at " + parsedChars);
            } else if (ch == ';') {
                node = new GameNode();
                openTrees.peek().addNode(node);
            } else {
                openTrees.pop();
                node = null;
            }
        }
    }

    private void addValue(String text) {
        if (node == null) {
            error(Level.WARNING, "value outside a node: " + ident + "[" + text + "]");
            return;
        }
        try {
            if (property == null) node.addProperty(property = factory.createProperty(ident.toString(), text));
            else property.addValueFromText(text);
        } catch (SgfRecordException e) {
            context.addEntry(new LogEntry(Level.WARNING, e.getMessage(), e));
            if (property == null && (property = factory.createOrError(ident.toString(), text, e)) != null)
                node.addProperty(property);
        }
    }

    private void error(Level level, String message) {
        context.addEntry(new LogEntry(level, message, null));
    }

    /**
     * Puts the parsed collection into the game and tells the listener. A tree left open at the
     * end of the text is kept and reported.
     */
    public void onParseFinished() {
        if (!openTrees.isEmpty())
            error(Level.SEVERE, "SGF text ends without ')'");
        GameTreeList list = SgfGame.getGameTreeOf(game);
        list.clear();
        for (Object tree : trees.getChildTrees())
            list.addChildTree((GameTree) tree);
        listener.onInitialize();
        listener.onParseFinished(context);
    }
}
