/*
 * Holds an SGF record as a GameTreeList of games plus a cursor path into it, and carries out
 * editing, loading and navigation on it. Editing methods change nodes or properties, usually set
 * the modified flag, and then notify every registered SgfListener; many also move the cursor with
 * setCurrentNode2. The inner Cursor2 turns its SgfTreePath into the current game, tree and node
 * and keeps a cached game info node, whose changes rebuild the game info map through
 * updateGameInfoMap. Loading and pasting go to a GameFileIo obtained from a GameIoFactory, and
 * listeners get beforeOpenNewData before new data arrives.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.calvavio.sgf.SgfTreePath;

import app.exception.ActionException;
import app.exception.GameStateException;
import sgf.property.AddBlackProperty;
import sgf.property.BoardSize;
import sgf.property.CharsetProperty;
import sgf.property.DateProperty;
import sgf.property.DefaultPropertyFactory;
import sgf.property.FileFormatProperty;
import sgf.property.GameInfoProperty;
import sgf.property.GameTypeProperty;
import sgf.property.KomiProperty;
import sgf.property.NodeType;
import sgf.property.Property;
import sgf.property.PropertyEvent;
import sgf.property.RootOrKoMarker;
import sgf.property.SgfRecordException;
import sgf.property.StyleProperty;
import sgf.value.GameType;
import sgf.value.PropValue;
import sgf.value.PropValueException;

public class SgfGame implements Serializable {
   
   private static final Logger logger = Logger.getLogger(SgfGame.class.getName());       
   /**
    * Transient fields are skipped by serialization, so after deserialization modified is false and
    * file, gameInfoMap, listeners, parser and errorHandler are null; the lazy getters for the map,
    * listeners, parser and error handler recreate them on first use.
    */
   private transient boolean modified;
   /**
    * Set by loadFile and setFile, and cleared by resetGame and pasting.
    */
   private transient File file;
   /**
    * Maps an ident text to the game info Property last recorded for it; rebuilt by
    * updateGameInfoMap and kept in step by setGameInfoProperty and removeGameInfo.
    */
   private transient Map gameInfoMap;
   private transient Set listeners;
   private transient GameIoFactory parser;
   /**
    * Replaced with a new list by resetGame, but emptied in place by clearGame.
    */
   private GameTreeList gameTree = new GameTreeList();
   /**
    * Recreated by initializeGame and clearGame, which puts the path back to SgfTreePath(0, 0).
    */
   private Cursor2 cursor = new Cursor2();
   private transient ErrorHandler errorHandler = new
           ConsoleErrorHandler();
   
   public SgfGame() {
      this(19);
   }
   
   /**
    * Builds the default root properties: charset from the platform default, file format from
    * getDefaultFileFormat, game type Go, style 0 and the given size. If a constructor throws, the
    * error is reported and the properties built so far are returned, so the list can hold fewer
    * than five.
    */
   private List createRootProperties(int boardSize) {
      List result = new ArrayList();
      try {
         result.add(new CharsetProperty(Charset.defaultCharset ().name ()));
         result.add(new FileFormatProperty(getDefaultFileFormat()));
         result.add(new GameTypeProperty(GameType.Go.getId()));
         result.add(new StyleProperty(0));
         result.add(new BoardSize(boardSize));
      } catch (SgfRecordException e) {
         getErrorHandler().reportException(e);
      }
      return result;
   }
   
   /**
    * Building a BoardSize first lets an SgfRecordException for the size reach the caller, instead
    * of being reported inside createRootProperties; the defaults then go into one node that is the
    * only node of a new GameTree.
    */
   private GameTree createGameTree(int boardSize) throws SgfRecordException {
      BoardSize p = new BoardSize(boardSize);
      GameNode node = new GameNode();
      java.util.Iterator itr = createRootProperties(p.getValue()).iterator();
      while (itr.hasNext()) {
         Property prop = (Property) itr.next();
         node.addProperty(prop);
      }
      GameTree game = new GameTree();
      game.addNode(node);
      return game;
   }
   
   /**
    * The factory is created once on demand, while each call asks it through createIo for a
    * GameFileIo for this game.
    */
   private GameFileIo getParser() {
      if (parser == null) parser = new DefaultGameIoFactory();
      return parser.createIo(this);
   }
   
   /**
    * Backed by a ConcurrentHashMap, so a listener added twice is kept once, and listeners can be
    * added or removed while a notification loop iterates, as its iterators do not throw
    * ConcurrentModificationException.
    */
   private Set getListeners() {
      if (listeners == null) {
         listeners = Collections.newSetFromMap(new ConcurrentHashMap());
      }
      return listeners;
   }
   
   /**
    * true picks MAKE_VARIATION and false picks INSERT; the chosen mode performs the insertion in
    * insertNode.
    */
   private InsertMode getInsertMode(boolean createVariation) {
      return createVariation?
              InsertMode.MAKE_VARIATION:
              InsertMode.INSERT;
   }
   
   /**
    * Formats the current day as a four-digit year, two-digit month and two-digit day joined by
    * hyphens; the US locale keeps the digits fixed whatever the default locale is.
    */
   private String getTodayDate() {
      return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
   }
   
   /**
    * These static helpers give Cursor2 and other classes of the package access to the private
    * collection and notifications.
    */
   static GameTreeList getGameTreeOf(SgfGame sgf) {
      return sgf.gameTree;
   }
   
   static void fireGameChanged(SgfGame sgf) {
      sgf.notifyGameChanged();
   }
   
   static void fireNodeChanged(SgfGame sgf, GameNode node1,
           GameNode node2) {
      sgf.notifyNodeChanged(node1, node2);
   }
   
   static Logger getLogger() {
      return logger;
   }

    /**
     * Returns a sibling node that is immediately before or after the
     * given GameNode.
     *
     * @param node a GameNode.
     * @return a GameNode or null if there is no available sibling.
     */
    private GameNode findSiblingNode(GameNode node) {
        // A node outside any tree has no sibling. Otherwise the next node in the same tree wins,
        // then the previous one, and for a lone node the last node of a parent GameTree is used.
        // Example: with nodes a, b, c, c yields b and a yields b; a lone node whose parent is not
        // a GameTree yields null.
        GameTree tree = node.getParentTree();
        if (tree == null) return null;
        int index = tree.indexOfNode(node);
        List list = tree.getNodes();
        if (index < (list.size() - 1)) {
            return (GameNode) list.get(++index);
        } else if (index > 0) {
            return (GameNode) list.get(--index);
        } else {
            if (tree.getParent() instanceof GameTree) {
                return ((GameTree) tree.getParent()).lastNode();
            } else {
                return null;
            }
        }
    }

    private void notifyGameChanged() {
        Iterator itr = getListeners().iterator();
        while (itr.hasNext()) {
            ((SgfListener) itr.next()).gameChanged();
        }
    }
    
    private void notifyNodeChanged(GameNode oldNode,
                                   GameNode newNode) {
        // A null new node sends no event at all, while the old node may be null.
        if (newNode == null) return;
        NodeChange n = new NodeChange(oldNode, newNode);
        Iterator itr = getListeners().iterator();
        while (itr.hasNext()) {
            ((SgfListener) itr.next()).nodeChanged(n);
        }
    }

    private void notifySgfInitialized() {
        Iterator itr = getListeners().iterator();
        while (itr.hasNext()) {
            ((SgfListener) itr.next()).sgfInitialized();
        }
    }

    private void notifyPropertyChanged(PropertyEvent event) {
        Iterator itr = getListeners().iterator();
        while (itr.hasNext()) {
            ((SgfListener) itr.next()).sgfPropertyChanged(event);
        }
    }
   
   /**
    * Resolved from the cursor path on each call, not stored.
    */
   public final GameTree getCurrentGame() {
      return cursor.getGameTreeOfPath();
   }
   
   public final GameNode getCurrentNode() {
      return cursor.getNodeOfPath();
   }
   
   protected String getVersionString() {
      return "6.5";
   }
   
   public ErrorHandler getErrorHandler() {
      if (errorHandler == null) errorHandler = new ConsoleErrorHandler();
      return errorHandler;
   }
   
   protected int getDefaultFileFormat() {
      return 4;
   }
   
   public final File getFile() {
      return file;
   }
   
   /**
    * Reads only the game info map, not the node, so the result reflects the last updateGameInfoMap
    * or setGameInfoProperty.
    */
   public final Property getGameInfoProperty(String ident) {
      if (ident == null) {
         throw new IllegalArgumentException("ident is null.");
      }
      return (Property)getGameInfoMap().get(ident);
   }
   
   public Map getGameInfoMap() {
      if (gameInfoMap == null) {
         gameInfoMap = new ConcurrentHashMap();
      }
      return gameInfoMap;
   }
   
   public GameNode getGameInfoNode() {
      return cursor.getCachedNode();
   }
   
   /**
    * A missing property gives an empty string rather than null.
    */
   public final String getGameInfoValue(String ident) {
      Property prop = getGameInfoProperty(ident);
      return prop == null ? "" : prop.getFirstValueText();
   }
   
   /**
    * A missing or empty HA gives 0; text that is not an integer is reported and also gives 0, for
    * example "3" yields 3 and "x" yields 0.
    */
   public final int getHandicap() {
      int handicap = 0;
      try {
         String value = getGameInfoValue("HA");
         if (!value.isEmpty()) {
            handicap = Integer.parseInt(value);
         }
      } catch (NumberFormatException e) {
         getErrorHandler().reportException(e);
      }
      return handicap;
   }
   
   /**
    * Works like getHandicap for KM: "6.5" yields 6.5, while missing or unparsable text yields 0.0.
    */
   public final double getKomi() {
      double km = 0d;
      try {
         String value = getGameInfoValue("KM");
         if (!value.isEmpty()) {
            km = Double.parseDouble(value);
         }
      } catch (NumberFormatException e) {
         getErrorHandler().reportException(e);
      }
      return km;
   }
   
   /**
    * The root here is the first node of the game the cursor path points into; with no such game
    * the result is null.
    */
   public final Property getRootProperty(String ident) {
      GameNode root = cursor.getPathNode();
      return (root == null)? null: root.getPropertyByKey(ident);
   }
   
   public SgfTreePath getCursorPath() {
      return cursor.getPath();
   }
   
   /**
    * An ST that is missing or not a StyleProperty counts as style 0.
    */
   public final int getVariationStyle() {
      StyleProperty st = (getRootProperty("ST") instanceof StyleProperty)?
              (StyleProperty) getRootProperty("ST"): null;
      return (st == null)? 0: st.getValue();
   }
   
   /**
    * Resets the cursor and the game info map, then writes FF, GM, SZ and ST on the root only where
    * they are missing. Listeners then hear sgfInitialized and gameChanged; if a first game exists
    * they also get treeStructureChanged for its first node, and the cursor moves there.
    */
   public void initializeGame() {
      // The root writes below go through addProperty, which sets the modified flag, so the flag
      // read here is put back after them.
      boolean b = isModified();
      cursor = new Cursor2();
      getGameInfoMap().clear();
      if (getRootProperty("FF") == null) {
         setRootProperty("FF", getDefaultFileFormat()+"");
      }
      if (getRootProperty("GM") == null) {
         setRootProperty("GM", GameType.Go.toString() + "");
      }
      if (getRootProperty("SZ") == null) {
         setRootProperty("SZ", "19");
      }
      if (getRootProperty("ST") == null) {
         setRootProperty("ST", "0");
      }
      this.setModified(b);
      notifySgfInitialized();
      notifyGameChanged();
      GameTree gt = getGameCollection().getChildTree(0);
      if (gt != null) {
         notifyTreeStructureChanged(gt.firstNode());
         goToStart();
      }
   }
   
   public final boolean isModified() {
      return modified;
   }
   
   /**
    * A null node is logged and allowed. Otherwise a node holding B, or a node with no previous
    * node when the handicap is 2 or more, is refused; for example the first node of a game with HA
    * 3 gives false, and with HA 1 gives true.
    */
   public boolean canPlayMove(GameNode node) {
      if (node == null) {
         logger.warning("Node is null.");
         return true;
      }
      return (node.hasProperty("B") || (
              node.findPreviousNode() == null &&
              getHandicap() >= 2))? false: true;
   }
   
   
   /**
    * Listeners are told before the collection is replaced, and initializeGame runs on the new
    * single-game collection with no file. The game info writes at the end set the modified flag,
    * so it is cleared a second time after them.
    */
   public final void resetGame(int boardSize) throws SgfRecordException {
      this.notifyBeforeOpenNewData();
      GameTree game = createGameTree(boardSize);
      gameTree = new GameTreeList();
      gameTree.addChildTree(game);
      this.file = null;
      this.initializeGame();
      setModified(false);
      notifyParseFinished();
      setGameInfo(new KomiProperty(getVersionString()));
      setGameInfo(new DateProperty(getTodayDate()));
      setModified(false);
   }
   
   /**
    * A null file fails at once with IOException, and a null charset falls back to the platform
    * default. The post processors are passed as a list holding the caller's operation first and
    * goToStart second.
    */
   public void loadFile(File file, Charset charset, boolean saveTree, Runnable
         operation) throws IOException {
      if (file == null) throw new IOException("file is null.");
      if (charset == null) charset = Charset.defaultCharset ();
      notifyBeforeOpenNewData();
      this.file = file;
      List postProcessor = new ArrayList();
      postProcessor.add(operation);
      postProcessor.add((Runnable) this::goToStart);
      getParser().writeFile(file, charset, saveTree, postProcessor);
   }
   
   /**
    * Pasting through here rebuilds the game info map as its callback.
    */
   public final void pasteSgf(String cmd) {
      pasteSgfWithCallback(cmd, this::updateGameInfoMap);
   }
   
   /**
    * Null or empty text goes to the error handler and nothing changes. Otherwise the file link is
    * cleared, listeners get beforeOpenNewData, and the parser takes the text together with the
    * callback.
    */
   public void pasteSgfWithCallback(String cmd, Runnable callback) {
      if (cmd == null) {
         getErrorHandler().handleException(new IllegalArgumentException(
                 "paste null string"));
         return;
      }
      if (cmd.isEmpty()) {
         getErrorHandler().handleException(new IllegalArgumentException(
                 "paste empty string"));
         return;
      }
      this.file = null;
      notifyBeforeOpenNewData();
      getParser().runOnKey(cmd, callback);
   }
   
   /**
    * Empties the property's values in place and sends a property event; the modified flag is not
    * touched.
    */
   public Property clearProperty(GameNode node, Property prop) {
      prop.clearValues();
      notifyPropertyChanged(new PropertyEvent(node, prop));
      return prop;
   }
   
   /**
    * The ident is removed from the game info node and from the map in separate steps. The result
    * is true only when the map held the ident, so a property found on the node alone still gives
    * false; with no game info node nothing is removed.
    */
   public final boolean removeGameInfo(String ident) {
      GameNode gameInfo = this.getGameInfoNode();
      if (gameInfo == null) {
         logger.warning("GameInfoNode is null.");
         return false;
      }
      boolean b = false;
      Property prop = gameInfo.getPropertyByKey(ident);
      if (prop != null) {
         gameInfo.removeProperty(ident);
         this.setModified(true);
         this.notifyPropertyChanged(new PropertyEvent(gameInfo, prop));
      }
      prop = (Property) this.getGameInfoMap().remove(ident);
      if (prop != null) {
         this.notifyGameInfoChanged();
         b = true;
      }
      return b;
   }
   
   /**
    * The insert mode places newNode after refNode, inline or as a new variation; then the record
    * is marked modified, listeners see the structure change and the cursor moves to newNode.
    */
   public final GameNode insertNode(GameNode refNode, GameNode newNode, boolean
         insertVariation) {
      getInsertMode(insertVariation).insertAfter(refNode, newNode);
      setModified(true);
      this.notifyTreeStructureChanged(newNode);
      setCurrentNode2(newNode);
      return newNode;
   }
   
   /**
    * Refuses, with a report and false, a node outside any tree, the first node of the game root
    * tree, the only node of a tree that still has subtrees, and a node with no sibling to move to.
    * The sibling is looked up before removal because findSiblingNode needs the node's index in its
    * tree.
    */
   public final boolean removeNode(GameNode node) {
      GameTree gt = node.getParentTree();
      if (gt == null) {
         getErrorHandler().reportException(new GameStateException("This node's " +
                 "parent is null."));
         return false;
      } else if (gt.isGameRootTree() &&
              node == gt.firstNode()) {
         getErrorHandler().reportException(new GameStateException("Cannot remove " +
                 "the root property node."));
         return false;
      } else if (gt.getChildTrees().size() > 0 &&
              gt.nodeCount() == 1) {
         getErrorHandler().reportException(new GameStateException("Cannot remove " +
                 "this node. Remove the subtrees first."));
         return false;
      }
      GameNode sibling = findSiblingNode(node);
      if (sibling == null) {
         getErrorHandler().reportException(new GameStateException("Cannot remove " +
                 "the last node."));
         return false;
      }
      gt.removeNode(node);
      // A non-root tree left with no nodes is dissolved: its subtrees move up to the parent and it
      // is dropped, and if the parent then has one subtree left, that subtree is merged into it.
      if (gt.nodeCount() == 0 && !gt.isGameRootTree()) {
         GameTree p = (GameTree) gt.getParent();
         if (p != null) {
            java.util.Iterator itr = gt.getChildTrees().iterator();
            while (itr.hasNext()) {
               p.addChildTree((GameTree) itr.next());
            }
            p.removeChildTree(gt);
            if (p.getChildTrees().size() == 1) {
               ((GameTree) p.getChildTrees().get(0)).mergeIntoParent();
            }
         }
      }
      // Listeners receive the removed node, and the cursor moves to the sibling chosen before
      // removal.
      notifyTreeStructureChanged(node);
      setCurrentNode2(sibling);
      setModified(true);
      return true;
   }
   
   /**
    * Inserts after the node the cursor path currently points to.
    */
   public final GameNode appendNode(GameNode newNode, boolean
         insertVariation) {
      return this.insertNode(this.getCurrentNode(), newNode,
              insertVariation);
   }
   
   public final boolean removeCurrentProperty(String proName) {
      return this.removeProperty(getCurrentNode(), proName);
   }
   
   public final GameNode appendNewNode(boolean createVariation) {
      return this.appendNode(new GameNode(), createVariation);
   }
   
   /**
    * A null ident, a null node or a missing property goes to the error handler and gives false;
    * only an actual removal sends an event and sets modified.
    */
   public final boolean removeProperty(GameNode node, String ident) {
      if (ident == null) {
         this.getErrorHandler().handleException(
                 new IllegalArgumentException("removeProperty: ident is null."));
         return false;
      } else if (node == null) {
         this.getErrorHandler().handleException(
                 new IllegalArgumentException("removeProperty: node is null."));
         return false;
      }
      Property prop = node.getPropertyByKey(ident);
      if (prop == null) {
         this.getErrorHandler().handleException(
                 new IllegalArgumentException("removeProperty: no such " +
                 "property - " + ident));
         return false;
      }
      node.removeProperty(ident);
      this.notifyPropertyChanged(new PropertyEvent(node, prop));
      this.setModified(true);
      return true;
   }
   
   /**
    * When the node was empty before the add, listeners also get treeStructureChanged and the
    * cursor moves onto that node; every successful add sends a property event and sets modified.
    */
   public final boolean addProperty(GameNode node, Property prop) {
      if (prop == null) {
         this.getErrorHandler().handleException(
                 new IllegalArgumentException("addProperty: property is " +
                 "null."));
         return false;
      } else if (node == null) {
         this.getErrorHandler().handleException(
                 new IllegalArgumentException("addProperty: node is null."));
         return false;
      }
      boolean emp = node.isEmpty();
      node.addProperty(prop);
      if (emp) {
         notifyTreeStructureChanged(node);
         setCurrentNode2(node);
      }
      this.notifyPropertyChanged(new PropertyEvent(node, prop));
      setModified(true);
      return true;
   }

    /**
     * Removes the given value from prop and sends a property event; the modified flag is not
     * touched.
     */
    public Property setPropertyType(GameNode node, Property prop,
                                    PropValue value) {
        prop.removeValue(value);
        notifyPropertyChanged(new PropertyEvent(node, prop));
        return prop;
    }

    public final boolean addPropertyToCurrentNode(Property property) {
        return addProperty(getCurrentNode(), property);
    }

    public final void removeListener(SgfListener listener) {
        getListeners().remove(listener);
    }

    /**
     * If the text cannot be parsed, PropValueException leaves before any event is sent; this
     * method does not set modified.
     */
    public final Property setPropertyValue(GameNode node, Property property,
                                           String value) throws PropValueException {
        property.addValueFromText(value);
        notifyPropertyChanged(new PropertyEvent(node, property));
        return property;
    }

    /**
     * Stored as the CA root property under the charset's canonical name.
     */
    public final void setCharset(Charset charset) {
        setRootProperty ("CA", charset.name ());
        setModified(true);
    }

    public final void addListener(SgfListener listener) {
        getListeners().add(listener);
    }
   
   /**
    * Any failure from Charset.forName, such as an unknown, illegal or null name, is reported and
    * gives false.
    */
   public final boolean setCharsetByName(String charset) {
      try {
         setCharset(Charset.forName (charset));
         return true;
      } catch (Exception e) {
         String s = "charset " + charset + " is not available.";
         this.getErrorHandler().reportException(new IllegalArgumentException(s));
         return false;
      }
   }
   
   /**
    * Empties the collection in place and resets the cursor and the map, without notifying
    * listeners or touching the modified flag.
    */
   public void clearGame() {
      getGameCollection().clear();
      cursor = new Cursor2();
      getGameInfoMap().clear();
   }
   
   /**
    * The cursor turns the node into an SgfTreePath and moves there; null is reported and ignored.
    */
   public final boolean setCurrentNode2(GameNode newNode) {
      if (newNode == null) {
         getErrorHandler().reportException(new IllegalArgumentException(
                 "setCurrentNode(null)"));
         return false;
      } else {
         cursor.setNode(newNode);
         return true;
      }
   }
   
   /**
    * Moves to the first node of the first game, and does nothing when there is none.
    */
   public void goToStart() {
      if (!gameTree.isEmpty()) {
         GameTree gt = gameTree.getChildTree(0);
         if (gt != null && gt.firstNode() != null) {
            setCurrentNode2(gt.firstNode());
         }
      }
   }
   
   public void notifyBeforeOpenNewData() {
      Iterator itr = getListeners().iterator();
      while (itr.hasNext()) {
         ((SgfListener) itr.next()).beforeOpenNewData();
      }
   }
   
   public void setErrorHandler(ErrorHandler handler) {
      this.errorHandler = handler;
   }
   
   public final void setFile(File file) {
      this.file = file;
   }
   
   public void notifyGameInfoChanged() {
      Iterator itr = getListeners().iterator();
      while (itr.hasNext()) {
         ((SgfListener) itr.next()).gameInfoChanged();
      }
   }
   
   /**
    * Same as setGameInfoProperty with listeners notified.
    */
   public final boolean setGameInfo(Property prop) {
      return setGameInfoProperty(prop, true);

   }
   
   public final boolean setGameInfoProperty(Property prop, boolean
         notifyListener) {
      // Fails for any property that is not a GameInfoProperty, null included, and when no game
      // info node exists.
      if (!(prop instanceof GameInfoProperty)) {
         String s = "setGameInfo failed. " + prop + " is not a game info " +
          "property.";
         this.getErrorHandler().reportException(new IllegalArgumentException(s));
         return false;
      }
      GameNode gameInfo = this.getGameInfoNode();
      if (gameInfo == null) {
         logger.warning("GameInfoNode is null.");
         return false;
      }
      // If the node already has this ident with the same first value text, only the map entry is
      // refreshed and false is returned, with no event and no modified flag. Example: KM 6.5 set
      // over KM 6.5 gives false, while KM 7.5 over KM 6.5 is added and gives true.
      if (gameInfo.hasProperty(prop.getIdentText())) {
         Property prop2 = gameInfo.getPropertyByKey(prop.getIdentText());
         String s1 = (prop2 != null)? prop2.getFirstValueText(): "";
         String s2 = prop.getFirstValueText();
         if (s1.equals(s2)) {
            getGameInfoMap().put(prop.getIdentText(), prop);
            return false;
         }
      }
      gameInfo.addProperty(prop);
      this.getGameInfoMap().put(prop.getIdentText(), prop);
      if (notifyListener) {
         notifyPropertyChanged(new PropertyEvent(gameInfo, prop));
         notifyGameInfoChanged();
      }
      this.setModified(true);
      return true;
   }
   
   public void notifyParseFinished() {
      Iterator itr = getListeners().iterator();
      while (itr.hasNext()) {
         ((SgfListener) itr.next()).parseFinished();
      }
   }
   
   public final void setModified(boolean modified) {
      this.modified = modified;
   }
   
   public void notifyParserProgress(int ratio) {
      Iterator itr = getListeners().iterator();
      while (itr.hasNext()) {
         ((SgfListener) itr.next()).parserProgressUpdate(ratio);
      }
   }
   
   public void setParser(GameIoFactory parser) {
      this.parser = parser;
   }

    /**
     * The root is the first node of the current game. The old property is removed before the
     * factory runs, so when creation fails the ident is absent from the root and false is
     * returned; success goes through addProperty, which notifies and sets modified.
     */
    public boolean setRootProperty(String ident, String value) {
        GameNode root = cursor.getPathNode();
        if (root == null) {
            getErrorHandler().reportException(
                    new IllegalArgumentException(
                            "setRootProperty: no root property node"));
            return false;
        }
        root.removeProperty(ident);
        try {
            Property prop = DefaultPropertyFactory.getInstance()
                    .createProperty(ident, value);
            addProperty(root, prop);
            return true;
        } catch (SgfRecordException e) {
            getErrorHandler().handleException(e);
        }
        return false;
    }

    @Override
    public String toString() {
        return gameTree.toString();
    }

    /**
     * Only a marker that is also a Property is written, as its ident and first value text on the
     * root; anything else gives false.
     */
    public boolean applyProperty(RootOrKoMarker koMarker) {
        if (koMarker instanceof Property) {
            Property p = (Property) koMarker;
            return setRootProperty(p.getIdentText(), p.getFirstValueText());
        } else {
            return false;
        }
    }
   
   public void notifyTreeStructureChanged(GameNode newNode) {
      Iterator itr = getListeners().iterator();
      while (itr.hasNext()) {
         ((SgfListener) itr.next()).treeStructureChanged(newNode);
      }
   }
   
   public void setCursorPath(SgfTreePath newPath) {
      Cursor2 curs = cursor;
      if (curs == null) {
         logger.warning("cursor is null.");
         return;
      } else {
         // The record was read again: the cached node is found again at its place among the new nodes.
         if (curs.currentNodePath != null) curs.currentNode = curs.currentNodePath.getCurrentNode(getGameTreeOf(this));
         curs.setPath(newPath);
      }
   }
   
   /**
    * An SZ that is missing or not a BoardSize is logged, written back as 19 and read again; if
    * that still yields no BoardSize, 19 is returned.
    */
   public final int getBoardSize() {
      BoardSize p = (getRootProperty("SZ") instanceof BoardSize)?
              (BoardSize) getRootProperty("SZ"): null;
      if (p == null) {
         this.getErrorHandler().logRecord(Level.WARNING, "SZ[] is null.", null);
         setRootProperty("SZ", "19");
         p = (BoardSize) getRootProperty("SZ");
      }
      return p == null? 19: p.getValue();
   }
   
   /**
    * The root's AB is taken off before HandicapPoints builds a new one for the board size and
    * stone count. A new property is added through addProperty; with none built but an old AB
    * present, listeners get an event for the removed AB and the result is true; with neither,
    * false.
    */
   public final boolean placeStone(int nume, boolean allowOverwrite)
           throws ActionException {
      GameNode node = cursor.getPathNode();
      Property old = node.getPropertyByKey("AB");
      node.removeProperty("AB");
      AddBlackProperty prop = HandicapPoints.getInstance().getHandicapPointsChecked(
              getBoardSize(), nume, allowOverwrite);
      boolean b;
      if (prop != null) {
         b = addProperty(node, prop);
      } else if (old != null) {
         this.notifyPropertyChanged(new PropertyEvent(node, old));
         b = true;
      } else b = false;
      return b;
   }
   
   /**
    * A CA that is missing, empty or of another type falls back to the platform default charset.
    */
   public final Charset getCharset() {
      CharsetProperty p = (getRootProperty("CA") instanceof CharsetProperty)?
              (CharsetProperty) getRootProperty("CA"): null;
      return (p != null && p.getCharset() != null)? p.getCharset(): Charset.defaultCharset ();
   }
   
   /**
    * Each game appends its description entries to one list, game by game.
    */
   public List listAllGames() {
      return gameTree.collectNodes();
   }
   
   public final GameTreeList getGameCollection() {
      return gameTree;
   }
   
   /**
    * Starts from the cursor's node, or from the first node of the current game tree when the path
    * names no node. The map is cleared and refilled with GAME_INFO properties and TM from every
    * node on that node's path; a later node in the path list replaces an earlier entry with the
    * same ident. With no node at all, the map and listeners are left alone.
    */
   public void updateGameInfoMap() {
      Cursor2 curs = cursor;
      if (curs == null) return;
      GameNode node;
      GameNode p = node = curs.getNodeOfPath();
      if (p == null && cursor.getGameTreeOfPath() != null) {
         node = cursor.getGameTreeOfPath().firstNode();
      }
      if (node != null) {
         List nodePath = node.getPathNodes();
         getGameInfoMap().clear();
         Iterator itr = nodePath.iterator();
         while (itr.hasNext()){
            p = (GameNode) itr.next();
            Iterator itr2 = p.iterator();
            while (itr2.hasNext()) {
               Property prop = (Property) itr2.next();
               if (prop.getValueType() == NodeType.GAME_INFO || prop.getIdentText().equals("TM")) {
                  getGameInfoMap().put(prop.getIdentText(), prop);
               }
            }
         }
         notifyGameInfoChanged();
      }
   }
   
   /**
    * The root tree of the current game, or null when there is no current game.
    */
   public final GameTree getCurrentGameRoot() {
      GameTree p = getCurrentGame();
      return (p != null)? p.getRootTree(): null;
   }
   
   /**
    * Builds a one-game record of the given size; a failure from resetGame goes to the error
    * handler.
    */
   public SgfGame(int boardSize) {
      try {
         resetGame(boardSize);
      } catch (SgfRecordException e) {
         getErrorHandler().handleException(e);
      }
   }
   
    /**
     * Inner class bound to its SgfGame; only the path is serialized, while the last node whose
     * game info was loaded, the cached game info node and that node's own path are transient
     * caches.
     */
    private class Cursor2 implements Serializable {

        private transient GameNode previousNode;
        private transient GameNode currentNode;
        private transient SgfTreePath currentNodePath;
        private SgfTreePath path = new SgfTreePath(0, 0);

        // Returns the current node if it has a move, otherwise the last
        // node with a move on its path, or the first node of the path.
        private GameNode findLeafNode() {
            GameNode node = getNodeOfPath();
            if (node == null) return null;
            if (node.hasMoveProperty()) return node;
            LinkedList list = new LinkedList(node.getPathNodes());
            GameNode n2 = (GameNode) list.pollLast();
            while (n2 != null) {
                node = n2;
                if (node.hasMoveProperty())
                    break;
                n2 = (GameNode) list.pollLast();
            }
            return node;
        }

        /**
         * Fires gameChanged when the first node of the current game differs from the first node of
         * oldGame, then recomputes the cached node.
         */
        private void updateCursorForGame(GameTree oldGame) {
            GameNode oldNode = getPathNode();
            GameNode newRoot = oldGame != null ? oldGame.firstNode() : null;
            if (oldNode != newRoot) fireGameChanged(SgfGame.this);
            updateCurrentNode();
        }

        /**
         * The cached node is the leaf from findLeafNode, and its path is kept for setCursorPath.
         * The game info map is rebuilt only when that node differs from the one handled last time.
         */
        private void updateCurrentNode() {
            GameNode node = findLeafNode();
            currentNode = node;
            currentNodePath = (node == null) ? null : new SgfTreePath(node);
            if (currentNode != null && currentNode != this.previousNode) {
                this.previousNode = currentNode;
                updateGameInfoMap();
            }
        }
       
       GameTree getGameOfPath() {
          return path.getCurrentGame(getGameTreeOf(SgfGame.this));
       }
       
       GameTree getGameTreeOfPath() {
          return path.getCurrentGameTree(getGameTreeOf(SgfGame.this));
       }
       
       GameNode getNodeOfPath() {
          return path.getCurrentNode(getGameTreeOf(SgfGame.this));
       }
       
       /**
        * Returns the cache as is when it is set or when the path names no game; otherwise it
        * computes the cache first, which may rebuild the game info map.
        */
       GameNode getCachedNode() {
          if (currentNode != null || getGameOfPath() == null) {
             return currentNode;
          } else {
             updateCurrentNode();
             return currentNode;
          }
       }
       
       GameNode getPathNode() {
          GameTree g = getGameOfPath();
          return g != null? g.firstNode(): null;
       }
       
       SgfTreePath getPath() {
          return this.path;
       }
       
       /**
        * Null and unchanged paths are ignored. If the new path resolves to no node, the old path
        * is restored, and when that resolves to none either, the path steps back with
        * getPreviousPath. The loop gives up once the path equals an empty SgfTreePath.
        */
       void setPath(SgfTreePath path) {

          if (path == null) {
             getLogger().warning("path is null.");
             return;
          } else if (path.equals(this.path)) {
             return;
          }
          // The old node, tree and game are read before the path changes, since each is resolved
          // from the current path.
          SgfTreePath oldPath = getPath();
          GameNode oldNode = getNodeOfPath();
          SgfTreePath tmpPath = this.path;
          GameTree oldGame = tmpPath != null? getGameTreeOfPath(): null;
          GameTree g = this.path != null? getGameOfPath(): null;
          this.path = path;
          GameNode node = getNodeOfPath();
          SgfTreePath path2 = new SgfTreePath();
          while (node == null) {
             getLogger().warning("Current node is null. path=" + path);
             this.path = (this.path == path)? oldPath:
                     this.path.getPreviousPath(getGameCollection());
             node = getNodeOfPath();
             if (node == null && this.path.equals(path2)) {
                getLogger().severe("Cannot set path=" + path);
                return;
             }
          }
          // Once a node is found, listeners hear the node change, a change of game tree runs
          // updateCursorForGame with the old game, and a node with a move rebuilds the game info
          // map.
          fireNodeChanged(SgfGame.this, oldNode, node);
          if (oldGame != getGameTreeOfPath()) updateCursorForGame(g);
          if (node.hasMoveProperty()) updateGameInfoMap();
       }
       
       void setNode(GameNode node) {
          setPath(new SgfTreePath(node));
       }

    }

    /**
     * Logs through SgfGame's logger: with a throwable, the message and throwable are logged;
     * otherwise only a non-empty message is, so a null or empty message without a throwable logs
     * nothing.
     */
    private static class ConsoleErrorHandler extends AbstractLogger {
        @Override
        public void logRecord(Level level, String message, Throwable exception) {
            if (exception != null) {
                getLogger().log(level, message, exception);
            } else if (message != null && !message.isEmpty()) {
                getLogger().log(level, message);
            }
        }
    }
    
}
