/*
 * Converts a line-based game record, split into sections by bracketed tags, into an SGF game and
 * hands the result to an output game. parseText reads each line, skipping lines that start with
 * '#'. The last section tag seen decides how a line is used: header key=value lines set game info,
 * data lines append moves to the main line, and figure sections collect their own move sequences,
 * labels and commentary. buildTree then sorts the figures and merges each one into the main line,
 * following moves that match and branching where they diverge. Row letters are mirrored using
 * boardSize, so a Size header must come before the moves it applies to.
 */
package app.converter.sgf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.AbstractParent;
import app.core.GameNode;
import app.core.GameTree;
import app.core.Point2;
import app.core.SgfGame;

import sgf.property.AnnotatorProperty;
import sgf.property.BlackMove;
import sgf.property.BlackPlayerProperty;
import sgf.property.BlackRankProperty;
import sgf.property.BoardSize;
import sgf.property.CharsetProperty;
import sgf.property.CommentProperty;
import sgf.property.CopyrightProperty;
import sgf.property.DateProperty;
import sgf.property.DefaultPropertyFactory;
import sgf.property.GameCommentProperty;
import sgf.property.GameNameProperty;
import sgf.property.HandicapProperty;
import sgf.property.KomiProperty;
import sgf.property.LabelProperty;
import sgf.property.PlaceOfPlayProperty;
import sgf.property.PlayerWhiteProperty;
import sgf.property.Property;
import sgf.property.PropertyFactory;
import sgf.property.ResultProperty;
import sgf.property.RulesProperty;
import sgf.property.SgfRecordException;
import sgf.property.WhiteMoveProperty;
import sgf.property.WhiteRankProperty;
import sgf.value.PointTextPairValue;
import sgf.value.PropValueException;

public abstract class RecordParser extends AbstractConverter {
	/**
	 * Section kinds; the uppercased tag text must equal a constant name, NULL is the state before
	 * any tag and ETC stands for any unknown tag.
	 */
	private enum LineType {
	    NULL, HEADER, REMOTE, FILES, DATA, FIGURE, MESSAGELINE, ETC
	}

	/**
	 * Matches a bracketed name at the start of a line, a capital followed by at least one letter
	 * or hyphen, e.g. "[Figure]" gives "Figure".
	 */
	private static final Pattern tagPattern = Pattern.compile("^\\[([A-Z][A-Z-a-z]+)]");
	private static final Pattern datePattern = Pattern.compile("([0-9]{4})/([0-9]{2})/([0-9]{2})");
	/**
	 * Group 1 is the point, group 2 the colour (the digit after it is ignored), group 3 the move
	 * number; the last number is matched but unused.
	 */
	private static final Pattern movePattern = Pattern.compile("([A-Z]{2}),([BW])[0-9],([0-9]+),([0-9]+)");
	/**
	 * Group 1 and group 3 become the figure's column and row sort keys, group 2 starts its comment
	 * text; the other numbers are ignored.
	 */
	private static final Pattern figurePattern = Pattern.compile("^\\.Fig,([0-9]+),[0-9]+,[0-9]+,[0-9]+,[0-9]+,([^,]+),([0-9]+),[0-9]+");

	private static final Logger logger = Logger.getLogger(RecordParser.class.getName());
	private static final PropertyFactory nodeFactory = DefaultPropertyFactory.getInstance();

	/**
	 * Persists from line to line, so every untagged line is handled by the last tag seen; the tag
	 * line itself is also dispatched, but it has no '=' for parseHeader and fails movePattern for
	 * addStone.
	 */
	private LineType lineType = LineType.NULL;
	/**
	 * Only setBoardSize changes this and parseText does not reset it, so a value carries over into
	 * the next parse.
	 */
	private int boardSize = 19;

	/**
	 * Finished figures in .EndFig order until buildTree sorts them.
	 */
	private final List figures = new ArrayList();
	/**
	 * The figure between .Fig and .EndFig, null otherwise.
	 */
	private Figure currentFigure;

	private SgfGame game;
	private final SgfGame output;

	public RecordParser(SgfGame output) {
	    this.output = output;
    }

	private void dispatchLine(String line) {
		Matcher matcher = tagPattern.matcher(line);
		if (matcher.find()) {
			 try {
		         // valueOf throws for names that are not constants, which sends the section to
		         // ETC.
		         this.lineType = LineType.valueOf(matcher.group(1).toUpperCase());
		     } catch (IllegalArgumentException e) {
		    	 this.lineType = LineType.ETC;
		     }
		}

		// Lines under NULL, REMOTE, FILES, MESSAGELINE and ETC are read and dropped.
		switch (lineType) {
		case NULL:
			break;
		case HEADER:
			try {
				this.parseHeader(line);
			} catch (SgfRecordException e) {
				// A bad header line is logged and reading goes on with the next line.
				logger.warning(e.getMessage());
			}
			break;
		case REMOTE:
			break;
		case FILES:
			break;
		case DATA:
			this.addStone(line);
			break;
		case FIGURE:
			this.handleFigureLine(line);
			break;
		case MESSAGELINE:
			break;
		case ETC:
			break;
		}

	}


	private Mark parseMark(String line) {
		String[] parts = line.split(",");		
		try {
			int column = Integer.parseInt(parts[1]);
			// Rows count from the other edge: on a 19 board a given row 1 becomes 19 and 19
			// becomes 1.
			int row = game.getBoardSize() + 1 - Integer.parseInt(parts[2]);
			return new Mark(column, row, parts[3]);
		}
		catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			logger.warning(e.getMessage());
			return null;
		}
	}
	
	/**
	 * A label position after row mirroring, plus its text.
	 */
	private static class Mark {
		private final int column;
		private final int row;
		private final String text;

		Mark(int column, int row, String text) {
			this.column = column;
			this.row = row;
			this.text = text;
		}
		
		PointTextPairValue toLabel() throws PropValueException {
			return new PointTextPairValue(Point2.of(column, row), text);
		}

		@Override
		public String toString() {
			return "Mark [x=" + column + ", y=" + row + ", text=" + text + "]";
		}
		
		
	}
	
	/**
	 * One parsed move; toString gives e.g. "B[as]MN[5]", leaving out MN when the number is 0.
	 */
	private static class Move {
		private final String coordinate;
		private final String color;
		private final int moveNumber;


		public Move(String coordinate, String color, int moveNumber) {
			super();
			this.coordinate = coordinate;
			this.color = color;
			this.moveNumber = moveNumber;
		}

		static int getMoveNumber(Move self) {
			return self.moveNumber;
		}

		static String getColor(Move self) {
			return self.color;
		}

		static String getCoordinate(Move self) {
			return self.coordinate;
		}

		@Override
		public String toString() {
			StringBuilder buf = new StringBuilder();
			buf.append(color);
			buf.append("[");
			buf.append(coordinate);
			buf.append("]");
			if (moveNumber > 0) {
				buf.append("MN[");
				buf.append(moveNumber);
				buf.append("]");
			}
			return buf.toString();
		}

	}

	private Move parseMove(String line) {
		Matcher m = movePattern.matcher(line);
		if (!m.find()) {
			return null;
		}

		// Decoding comes first so the range check below runs on SGF letters.
		String coordinate = decodeCoordinate(m.group(1));

		String color = m.group(2);
		// Plain string comparison against "tt": "tt" itself passes, anything after it such as "ua"
		// is rejected.
		if (coordinate.compareTo("tt") > 0) {
			String msg = "illegal point: " + line + " -> " + color + "["+ coordinate+ "]";
			logger.warning(msg);
			return null;
		}

		int moveNumber;		
		try {
			// The regex allows only digits, so only an overflowing number fails here and drops the
			// move.
			moveNumber = Integer.parseInt(m.group(3));
		}
		catch (NumberFormatException e) {
			return null;
		}
		return new Move(coordinate, color, moveNumber);
	}


	/**
	 * Builds the Result value: "B" with "5" gives "B+5.0", "W" alone gives "W+", anything else is
	 * the escaped values joined.
	 */
	private void addMove(String[] values) throws PropValueException {
		String value;
		if (values[0].matches("([BW])")) {
			if (values[0].equals("B")) {
				value = "B+";
			} else {
				value = "W+";
			}
			if (values.length > 1) {
				String s = escape(values[1]);
				// "1.2.3" passes this check but fails the parse and is kept as written.
				if (s.matches("[0-9.]+")) {
					try {
						s = "" + Double.parseDouble(s);
					} catch (NumberFormatException e) {
						// not a number after all; kept as written
					}
				}
				value += s;
			}
		} else {
			value = joinParts(values);
		}
		game.setGameInfo(new ResultProperty(value));
	}

	/**
	 * A line that does not match leaves currentFigure as it was; a match replaces any open figure,
	 * which is then never added to figures.
	 */
	private void startFigure(String line) {
		Matcher m = figurePattern.matcher(line);
		if (!m.find()) { return; }

		currentFigure = new Figure();
		try {
			Figure.setColumn(currentFigure, Integer.parseInt(m.group(1)));
			Figure.setRow(currentFigure, Integer.parseInt(m.group(3)));
		} catch (NumberFormatException e) { return; }

		// The comment starts with group 2, the row number and ": ".
		currentFigure.appendText(m.group(2) + Figure.getRow(currentFigure) + ": ");
	}

	/**
	 * Holds one figure's moves in its own GameTree, its labels and its commentary; .Text lines are
	 * appended with no separator.
	 */
	private class Figure {
		private int column;
		private int row;
		/**
		 * Decides whether a plain figure line is commentary or a move.
		 */
		private boolean textMode;
		private String text = "";

		private final GameTree nodes = new GameTree();
		/**
		 * Receives both .# labels and the move-number labels from addMoveLine.
		 */
		private final LabelProperty marks = new LabelProperty();



		// setters and getters
		static int getRow(Figure self) {
			return self.row;
		}

		static GameTree getNodes(Figure self) {
			return self.nodes;
		}

		static boolean isTextMode(Figure self) {
			return self.textMode;
		}

		static LabelProperty getMarks(Figure self) {
			return self.marks;
		}

		static int getColumn(Figure fig) {
			return fig.column;
		}

		static void setRow(Figure self, int row) {
			self.row = row;
		}

		static void setTextMode(Figure self, boolean textMode) {
			self.textMode = textMode;
		}

		static void setColumn(Figure self, int column) {
			self.column = column;
		}

		void addMark(Mark mark) {
			if (mark == null) { return; }
			try {
				marks.addValue(mark.toLabel());
			} catch (PropValueException e) {
				logger.warning(e.getMessage());
			}
		}

		/**
		 * Parses like addStone, but the node goes into this figure's tree and a positive move
		 * number becomes a label "point:number" on that point.
		 */
		void addMoveLine(String line) {
			Move move = parseMove(line);
			if (move == null 
					|| Move.getCoordinate(move) == null
					|| Move.getColor(move) == null) { return;	}

			try {
				GameNode node = new GameNode();
				node.addProperty(nodeFactory.createProperty(Move.getColor(move), Move.getCoordinate(move)));

				if (Move.getMoveNumber(move) > 0) {
					try {
						marks.addValueFromText(Move.getCoordinate(move) + ":" + Move.getMoveNumber(move));
					} catch (PropValueException e) {
						logger.warning(e.getMessage());
					}
				}

				nodes.addNode(node);
			} catch (SgfRecordException e) {
				e.printStackTrace();
			}
		}

		void appendText(String line) {
			// Writes to the open figure, which is this one, because only the open figure receives
			// lines.
			Figure self = currentFigure;
			self.text += line;
		}

		String getText() {
			return text;
		}

		boolean hasMarks() {
			return marks.size() != 0;
		}


		/**
		 * Puts the comment and labels on the figure's final move node; a figure with no moves gets
		 * nothing here but is still stored by finishFigure.
		 */
		void addToTree() {
			GameNode lastNode = nodes.lastNode();
			if (lastNode == null) { return;	}

			if (text != null && !text.isEmpty()) {
				try {
					lastNode.addProperty(new CommentProperty(text));
				} catch (PropValueException e) {
					e.printStackTrace();
				}
			}
			if (hasMarks()) {
				lastNode.addProperty(marks);
			}
		}

		@Override
		public String toString() {
			return nodes.toString();
		}

	}

	private Figure currentFigure() {
		return currentFigure;
	}

	/**
	 * Sorts by column, then by row, both ascending; a null first argument sorts first.
	 */
	private class FigureOrder implements Comparator {
		public int compareFigures(Figure x, Figure y) {
			if (x == null) {
				return y == null ? 0 : -1;
			};
			if (Figure.getColumn(x) != Figure.getColumn(y)) {
				return Figure.getColumn(x) - Figure.getColumn(y);
			}
			else {
				return Figure.getRow(x) - Figure.getRow(y);
			}
		}

		@Override
		public int compare(Object x, Object y) {
			return compareFigures((Figure)x, (Figure)y);
		}
	}

	/**
	 * Used when a figure's last move lands on a main-line node: an existing comment stays first,
	 * followed by a blank line and the figure text.
	 */
	private void fillNode(Figure fig, GameNode node) throws PropValueException {
		Property prop = (CommentProperty)node.getPropertyOfType(CommentProperty.class);
		String text = prop != null ? prop.getFirstValueText() + "\n\n" + fig.getText() : fig.getText();

		node.addProperty(new CommentProperty(text));
		if (fig.hasMarks()) {
			node.addProperty(Figure.getMarks(fig));
		}
	}

	/**
	 * Each sorted figure is walked against the root-first path of the main line; its moves follow
	 * matching nodes, and the first mismatch starts a branch that takes the rest of the figure.
	 */
	private void buildTree() throws PropValueException {
		Collections.sort(figures, new FigureOrder());

        AbstractParent collection = game.getGameCollection();
        GameTree mainTree = collection.getChildTree(0);

		if (mainTree.lastNode() == null) {
			logger.warning("mainTree has no Node.");
			return;
		}

		// Index 0 is the first main-line node, so the comparison below starts at 1.
		List pathNodes = mainTree.lastNode().getPathNodes();
		int nodeCount = pathNodes.size();

		int count = 0;
		for (Object element : figures) {
			Figure fig = (Figure)element;
			reportProgress(50 * count++ / figures.size() + 50);

			List res = Figure.getNodes(fig).getNodes();
			GameNode mark = null;

			// Next main-line position to compare with the figure's next move.
			int index = 1;
			for (Object e2 : res) {
				GameNode node = (GameNode)e2;
				if (mark == null) {
					// Until a match, a mismatching first move branches from the main tree's first
					// node.
					mark = mainTree.firstNode();
				}
				if (index < nodeCount) {
					GameNode cand = (GameNode)pathNodes.get(index);
					if (matchesNode(cand, node)) {
						mark = cand;
						// True only when every figure move so far matched, so this is the figure's
						// last move.
						if (index == res.size()) {
							// When both nodes carry labels, the figure's last node goes in as a
							// sibling under the previous path node, so the two label sets are not
							// merged.
							if (mark.hasProperty("LB") && Figure.getMarks(fig).size() != 0) {
	                            this.game.setCurrentNode2((GameNode) pathNodes.get(index-1));
								game.appendNode(node, true);
							}
							else {
								fillNode(fig, mark);
							}
							break;
						}
						index++;
						continue;
					}
				}
	            // Mismatch, or past the end of the main line: append under mark. E.g. main
	            // B[pd],W[dp] and figure B[pd],W[dd]: B[pd] matches, then W[dd] branches under it.
	            this.game.setCurrentNode2(mark);
				mark = game.appendNode(node, true);
				// Stops further comparison, so the rest of the figure chains under the new branch.
				index = nodeCount;
			}
		}

		reportProgress(100);
	}

	/**
	 * The move type comes from node1; node1 without a move never matches, and node2 of the other
	 * colour lacks that type, so sameValue returns false.
	 */
	private boolean matchesNode(GameNode node1, GameNode node2) {
		Class propertyType = BlackMove.class;
		if (!node1.hasPropertyOfType(BlackMove.class)) {
			propertyType = WhiteMoveProperty.class;
			if (!node1.hasPropertyOfType(WhiteMoveProperty.class)) {
				return false;
			}
		}

		Property prop1 = node1.getPropertyOfType(propertyType);
		Property prop2 = node2.getPropertyOfType(propertyType);
		return sameValue(prop1, prop2);
	}

	private boolean sameValue(Property prop1, Property prop2) {
		if (prop2 == null) { return false;	}
		// Two null first values count as equal.
		if (prop1.getFirstValue() == null) {
			if (prop2.getFirstValue() == null) { return true; }
			return false;
		}
		return prop1.getFirstValue().equals(prop2.getFirstValue());
	}

	private void setBoardSize(String value) throws SgfRecordException {
		try {
			boardSize = Integer.parseInt(value);
		}
		catch (NumberFormatException e) { boardSize = 19;	}

		game.applyProperty(new BoardSize(boardSize));
	}

	/**
	 * Values are concatenated with no separator, so the commas lost by splitting are not restored.
	 */
	private String joinParts(String[] values) {
		StringBuilder buf = new StringBuilder();
		for (String str : values) {
			buf.append(escape(str));
		}
		return buf.toString();
	}
	
	/**
	 * Appends in data-line order to the current root, building the main line that buildTree
	 * matches against; the move number is ignored.
	 */
	private void addStone(String line) {
		Move move = parseMove(line);
		if (move == null || Move.getCoordinate(move) == null || Move.getColor(move) == null) { return;	}
		try {
			GameNode node = new GameNode();
			node.addProperty(nodeFactory.createProperty(Move.getColor(move), Move.getCoordinate(move)));
			game.getCurrentGameRoot().addNode(node);
		} catch (SgfRecordException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns each yyyy/mm/dd value into yyyy-mm-dd and joins them with ", ", skipping values
	 * without a date.
	 */
	private void setDate(String[] values) throws PropValueException {
		boolean isFirst = true;
		StringBuilder buf = new StringBuilder();
		String prev = "";
		for (String val : values) {
			Matcher m = datePattern.matcher(val);
			if (!m.find()) { continue; }

			String date = m.group(1) + "-" + m.group(2) + "-"
					+ m.group(3);
			// Stops at a date equal to the one just added.
			if (prev.equals(date)) {
				break;
			}

			if (!isFirst) {
				buf.append(", ");
			}
			buf.append(date);
			prev = date;
			isFirst = false;
		}

		if (buf.length() > 0) {
			game.setGameInfo(new DateProperty(buf.toString()));
		}
	}
	
	/**
	 * .Fig is handled even with no figure open; every other figure line needs an open figure and
	 * is dropped otherwise.
	 */
	private void handleFigureLine(String line) {
		// figure
		if (line.startsWith(".Fig,")) {
			startFigure(line);
			return;
		}

		if (currentFigure() == null) { return;	}

		if (line.startsWith(".Text")) {
			Figure.setTextMode(currentFigure(), true);
			return;
		}

		if (line.startsWith(".EndText")) {
			Figure.setTextMode(currentFigure(), false);
			return;
		}

		if (line.startsWith(".EndFig")) {
			finishFigure();
			return;
		}

		if (line.startsWith(".#")) {
			currentFigure().addMark(parseMark(line));
			return;
		}

		if (Figure.isTextMode(currentFigure())) {
			currentFigure().appendText(line);
		}
		else {
			currentFigure().addMoveLine(line);
		}
	}
	
	private void setHandicapKomi(String[] values) throws PropValueException {
		try {
			int value = Integer.parseInt(values[0]);
			// Handicaps below 2 are not recorded.
			if (value >= 2) {
				game.setGameInfo(new HandicapProperty(value));
			}
		} catch (NumberFormatException e) { }

		if (values.length > 1) {
			try {
				double value = Double.parseDouble(values[1]);
				game.setGameInfo(new KomiProperty(value));
			} catch (NumberFormatException e) {
				// ignore
			}
		}
	}	

	private void parseHeader(String line) throws SgfRecordException {
		if (!line.contains("=")) {	return;	}

		// Only the text between the first and second '=' is used, e.g. "PlayerB=Name,5d" gives
		// player Name and rank 5d.
		String[] parts = line.split("=");
		if (parts.length == 0) {	return;	}

		String key = parts[0];

		String[] values;
		if (parts.length > 1) {
			values = parts[1].split(",");
		}
		else {
			values = new String[] { "" };
		}

		// An empty first value such as "Title=" sets nothing.
		if (values.length == 0 || "".equals(values[0])) {	return;	}

		switch (key) {
        case "Title":
			game.setGameInfo(new GameNameProperty(joinParts(values)));
			break;
        case "Size":
			setBoardSize(values[0]);
			break;
		case "PlayerB":
			game.setGameInfo(new BlackPlayerProperty(escape(values[0])));
			if (values.length > 1) {
				game.setGameInfo(new BlackRankProperty(escape(values[1])));
			}
			break;
        case "PlayerW":
			game.setGameInfo(new PlayerWhiteProperty(escape(values[0])));
			if (values.length > 1) {
				game.setGameInfo(new WhiteRankProperty(escape(values[1])));
			}
			break;
        case "Winner":
			addMove(values);
			break;
        case "Place":
			game.setGameInfo(new PlaceOfPlayProperty(joinParts(values)));
			break;
        case "Date":
			setDate(values);
			break;
        case "Lang":
			String v = joinParts(values);
			game.applyProperty(new CharsetProperty(v));
			break;
        case "Commentator":
			game.setGameInfo(new AnnotatorProperty(escape(values[0])));
			break;
        case "Comment":
			game.setGameInfo(new GameCommentProperty(escape(values[0])));
			break;
        case "Rule":
			// "JPN" becomes "Japanese"; any other value is kept.
			if (values[0].equals("JPN")) {
				v = "Japanese";
			}
			else {
				v = values[0];
			}
			game.setGameInfo(new RulesProperty(escape(v)));
			break;
        case "Hdcp":
			setHandicapKomi(values);
			break;
        case "Copyright":
			game.setGameInfo(new CopyrightProperty(escape(values[0])));
			break;
		}
		
	}

	/**
	 * Annotates the figure's last node, stores the figure for buildTree and closes it, so later
	 * figure lines are dropped until the next .Fig.
	 */
	private void finishFigure() {
		if (currentFigure == null) return;
		currentFigure.addToTree();
		figures.add(currentFigure);
		currentFigure = null;
	}


	// Keeps the column letter and mirrors the row letter across the board.
	private String decodeCoordinate(String coordinate) {
		// E.g. on a 19 board "AA" gives "as" and "SS" gives "sa".
		coordinate = coordinate.toLowerCase();
		
		String col = "" + coordinate.charAt(0);
		return col + (char)((char)boardSize + 'a' - coordinate.charAt(1) - 1 + 'a');
	}



	/**
	 * Reads game, so parseText must run first.
	 */
	protected void exportText() {
		this.output.pasteSgf(game.getGameCollection().toString());
	}

	protected void resetBoard() throws SgfRecordException {
		// Always resets to 19, whatever Size the record gives.
		this.output.resetGame(19);
	}	

	protected void parseText(String rawText) throws PropValueException {
		// A fresh game on each call; the Size header resizes it later.
		this.game = new SgfGame(19);
		this.game.setCharsetByName("sjis");

		String[] lines = rawText.split(LINE_SEPARATOR);

		int count = 0;
		for (String line : lines) {
			if (line.startsWith("#")) { continue	; }
			dispatchLine(line);
			// Reports at the first line and every 100th after it, scaled into 0 to 50; buildTree
			// reports 50 to 100.
			if (count++ % 100 == 0) {
				reportProgress(50 * count / lines.length);
			}
		}
		reportProgress(50);

		this.buildTree();

		// Leaves the current node at the first node of the merged tree.
		if (this.game.getCurrentGameRoot() != null) {
			GameTree tree = this.game.getCurrentGameRoot();
			GameNode node = tree.firstNode();
            this.game.setCurrentNode2(node);
		}
	}

	/**
	 * Receives 0 to 100 during parseText and does nothing here.
	 */
	protected void reportProgress(int progress) {
	}

    protected SgfGame getOutput() {
        return this.output;
    }

}
