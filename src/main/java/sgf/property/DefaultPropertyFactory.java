/*
 * Turns an SGF property ident and its raw value text into a typed Property through one shared
 * factory reached by getInstance. createProperty checks the ident, then a string switch picks the
 * subclass. Most are built straight from the text; numeric ones parse it with Integer.parseInt
 * first; list-style ones start empty and take the text through addValueFromText; B and W moves are
 * looked up in per-colour caches. A bad number becomes an SgfRecordException naming the ident and
 * text, while an unknown ident is logged and returned as an InvalidProperty.
 */
package sgf.property;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import sgf.value.PropValueException;

public class DefaultPropertyFactory implements PropertyFactory
{
	/**
	 * Created when the class loads, and the private constructor allows no other instance, so the
	 * move caches below are shared by every caller.
	 */
	private static final PropertyFactory instance = new DefaultPropertyFactory();
	/**
	 * Named after the PropertyFactory interface, so warnings appear under that logger name rather
	 * than one for this class.
	 */
	private static final Logger logger = Logger.getLogger(PropertyFactory.class.getName());
	
	/**
	 * Move caches hold one BlackMove or WhiteMoveProperty per distinct value text, kept for the
	 * lifetime of the single shared factory.
	 */
	private final Map blackMoves = new HashMap<String, BlackMove>(150);
	private final Map whiteMoves = new HashMap<String, WhiteMoveProperty>(150);
	
	private DefaultPropertyFactory() {}
	
	public static PropertyFactory getInstance()
	{
		return instance;
	}
	
	/**
	 * Returns the cached move for this exact text or builds and stores a new one. Every caller
	 * passing equal text gets the same object, so a change made through one reference is seen
	 * through all. If the constructor throws, nothing is stored and the same text is tried again
	 * on the next call.
	 */
	private BlackMove getBlackMove(String value) throws PropValueException
	{
		if (blackMoves.containsKey(value))
			return (BlackMove) blackMoves.get(value);
		
		BlackMove move = new BlackMove(value);
		blackMoves.put(value, move);
		return move;
	}
	
	/**
	 * Same lookup as getBlackMove but over the separate white cache, so equal text under B and
	 * under W gives two distinct objects.
	 */
	private WhiteMoveProperty getWhiteMove(String value) throws PropValueException
	{
		if (whiteMoves.containsKey(value))
			return (WhiteMoveProperty) whiteMoves.get(value);
		
		WhiteMoveProperty move = new WhiteMoveProperty(value);
		whiteMoves.put(value, move);
		return move;
	}
	
	/**
	 * Wraps an ident and text that already failed, together with their cause, in an
	 * InvalidProperty; if building it throws PropValueException the result is null, so callers
	 * must allow for null.
	 */
	public InvalidProperty createOrError(String ident, String valueText, SgfRecordException exception)
	{
		try
		{
			return new InvalidProperty(ident, valueText, exception);
		}
		catch (PropValueException e)
		{
			return null;
		}
	}
	
	public Property createProperty(String ident, String valueText)
	        throws SgfRecordException
	{
		// Null is refused before the switch, since switching on a null String throws
		// NullPointerException.
		if (ident == null)
			throw new SgfRecordException("ident is null.");
		
		if (ident.length() == 0)
			throw new SgfRecordException("ident is empty.");
		
		try
		{
			switch (ident)
			{
				case "B":
					return getBlackMove(valueText);
				case "W":
					return getWhiteMove(valueText);
				case "C":
					return new CommentProperty(valueText);
				case "KO":
					// KO, DO and IT take no value, so valueText is ignored for them.
					return new KoProperty();
				case "MN":
					// Numeric idents parse with Integer.parseInt; text such as "x", or null,
					// throws NumberFormatException, which is caught at the bottom of the method.
					return new MoveNumberProperty(Integer.parseInt(valueText));
				case "FF":
					return new FileFormatProperty(Integer.parseInt(valueText));
				case "GM":
					return new GameTypeProperty(Integer.parseInt(valueText));
				case "SZ":
					return new BoardSize(Integer.parseInt(valueText));
				case "AP":
					return new ApplicationProperty(valueText);
				case "CA":
					return new CharsetProperty(valueText);
				case "ST":
					return new StyleProperty(Integer.parseInt(valueText));
				case "PB":
					return new BlackPlayerProperty(valueText);
				case "BR":
					return new BlackRankProperty(valueText);
				case "BT":
					return new BlackTeamProperty(valueText);
				case "PW":
					return new PlayerWhiteProperty(valueText);
				case "WR":
					return new WhiteRankProperty(valueText);
				case "WT":
					return new WhiteTeamProperty(valueText);
				case "HA":
					return new HandicapProperty(Integer.parseInt(valueText));
				case "KM":
					return new KomiProperty(valueText);
				case "RE":
					return new ResultProperty(valueText);
				case "GN":
					return new GameNameProperty(valueText);
				case "DT":
					return new DateProperty(valueText);
				case "EV":
					return new EventProperty(valueText);
				case "RO":
					return new RoundProperty(valueText);
				case "PC":
					return new PlaceOfPlayProperty(valueText);
				case "TM":
					return new TimeLimitProperty(valueText);
				case "OT":
					return new OvertimeProperty(valueText);
				case "GC":
					return new GameCommentProperty(valueText);
				case "RU":
					return new RulesProperty(valueText);
				case "ON":
					return new OpeningProperty(valueText);
				case "SO":
					return new SourceProperty(valueText);
				case "CP":
					return new CopyrightProperty(valueText);
				case "US":
					return new UserProperty(valueText);
				case "AN":
					return new AnnotatorProperty(valueText);
				case "N":
					return new NodeNameProperty(valueText);
				case "AB":
					// List-style properties start empty and take the text as one value; for AB
					// with empty text the returned property holds no values at all.
					return new AddBlackProperty().addValueFromText(valueText);
				case "AE":
					return new AddEmptyProperty().addValueFromText(valueText);
				case "AW":
					return new AddWhiteProperty().addValueFromText(valueText);
				case "PL":
					return new PlayerToPlayProperty().addValueFromText(valueText);
				case "AR":
					return new ArrowProperty().addValueFromText(valueText);
				case "CR":
					return new CircleProperty().addValueFromText(valueText);
				case "DD":
					return new DimPointsProperty().addValueFromText(valueText);
				case "LB":
					return new LabelProperty().addValueFromText(valueText);
				case "LN":
					return new LineProperty().addValueFromText(valueText);
				case "MA":
					return new MarkProperty().addValueFromText(valueText);
				case "SL":
					return new SelectProperty().addValueFromText(valueText);
				case "SQ":
					return new SquareProperty().addValueFromText(valueText);
				case "TB":
					return new TerritoryBlackProperty()
					        .addValueFromText(valueText);
				case "TR":
					return new TriangleProperty().addValueFromText(valueText);
				case "TW":
					return new TerritoryWhiteProperty()
					        .addValueFromText(valueText);
				case "DM":
					return new EvenPositionProperty(Integer.parseInt(valueText));
				case "GB":
					return new GoodBlackProperty(Integer.parseInt(valueText));
				case "GW":
					return new GoodWhiteProperty(Integer.parseInt(valueText));
				case "HO":
					return new HotspotProperty(Integer.parseInt(valueText));
				case "UC":
					return new UnclearPositionProperty(
					        Integer.parseInt(valueText));
				case "V":
					return new ValueProperty(valueText);
				case "BM":
					return new BadMoveProperty(Integer.parseInt(valueText));
				case "DO":
					return new DoubtfulMoveProperty();
				case "IT":
					return new InterestingProperty();
				case "TE":
					return new TesujiProperty(Integer.parseInt(valueText));
				case "BL":
					return new BlackTimeLeftProperty(valueText);
				case "OB":
					return new OvertimeBlackProperty(Integer.parseInt(valueText));
				case "WL":
					return new WhiteTimeLeftProperty(valueText);
				case "OW":
					return new OvertimeWhiteProperty(Integer.parseInt(valueText));
				case "FG":
					return new FigureProperty().addValueFromText(valueText);
				case "PM":
					return new PrintMoveModeProperty(Integer.parseInt(valueText));
				case "VW":
					return new ViewProperty().addValueFromText(valueText);
				default:
					String msg =
					        "unsupported property: " + ident + "[" + valueText +
					                "]";
					// An unknown ident does not fail the call: for ident XX with text 1 the
					// warning reads "unsupported property: XX[1]", and that same message becomes
					// the InvalidProperty's exception.
					logger.warning(msg);
					return new InvalidProperty(ident, valueText, new SgfRecordException(msg));
			}
		}
		catch (NumberFormatException e)
		{
			// Only number parsing failures land here; for SZ with text "abc" the message is
			// "SZ[abc]", with the NumberFormatException kept as the cause.
			String msg = ident + "[" + valueText + "]";
			throw new SgfRecordException(msg, e);
		}
	}
}
