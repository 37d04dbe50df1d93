package sgf.property;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PropIdentComparator implements Comparator, Serializable
{
	private static final PropIdentComparator instance =
	        new PropIdentComparator();
	
	/**
	 * Built once per instance; list position is the sort key, so moving an entry changes output
	 * order.
	 */
	private final List identList = buildIdentList();
	
	private PropIdentComparator() {}
	
	//-------------------------------------------------------------------------
	// This list declares the different property idents in logical order.
	// Idents that are not listed are sorted after all listed ones.
	private List buildIdentList()
	{
		String[] idents = {
		// Root properties
			"FF", "GM", "SZ", "AP", "CA", "ST",
		// Game info properties
			"PB", "BR", "BT", "PW", "WR", "WT", "HA", "KM", "RE", "GN",
			"DT", "EV", "RO", "PC", "TM", "OT", "GC", "RU", "ON", "SO",
			"CP", "US", "AN", "KO",
		// Move properties
			"B", "W",
		// Node properties
			"MN",
			"N",
		// Board annotation properties
			"AB", "AE", "AW", "PL",
			"AR", "CR", "DD", "LB", "LN", "MA", "SL", "SQ", "TB", "TR",
			"TW", "DM", "GB", "GW", "HO", "UC", "V",
			"BM", "DO", "IT", "TE",
		// Timing property
			"BL", "OB",
			"WL", "OW",
		// Miscellaneous properties
			"FG", "PM", "VW",
		// Node comment
			"C"
		};
		return Arrays.asList(idents);
	}
	//-------------------------------------------------------------------------
	
	public static PropIdentComparator getInstance()
	{
		return instance;
	}
	
	public int compareIdents(String ident1, String ident2)
	{
		if (ident1.equals(ident2))
			return 0;
		
		// use the maximum integer value for undefined idents
		Integer i1 = identList.indexOf(ident1);
		if (i1 < 0)
			i1 = Integer.MAX_VALUE;
		Integer i2 = identList.indexOf(ident2);
		if (i2 < 0)
			i2 = Integer.MAX_VALUE;
		
		// Two different unlisted idents both map to Integer.MAX_VALUE and are then ordered by
		// their text.
		return i1.equals(i2) ? ident1.compareTo(ident2) : i1.compareTo(i2);
	}
	
	public int compare(Object o1, Object o2)
	{
		// Both arguments must be Strings; anything else throws ClassCastException.
		String s1 = (String) o1;
		String s2 = (String) o2;
		
		return compareIdents(s1, s2);
	}
	
	public String toString()
	{
		return "PropIdentComparator " + identList;
	}
}
