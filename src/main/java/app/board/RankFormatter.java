/*
 * Turns short rank codes such as 3d, 5k or 2p into display text built from localized strings
 * fetched through Res. getInstance hands out one shared instance and, on first use, loads the
 * suffix and rank-name strings into static fields that formatRank and the suffix maps read. Suffix
 * maps are built on demand and cached per Locale.
 */
package app.board;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.calvavio.resources.Res;

public class RankFormatter {
	private static final RankFormatter INSTANCE = new RankFormatter();
	private static String danSuffix;
	private static String kyuSuffix;
	private static String proSuffix;
	private static String[] rankNames;
	/**
	 * Anchored at the start: one or two digits, then d, k or p, then any trailing text.
	 */
	private static final Pattern PATTERN = Pattern.compile("^(\\d{1,2})([dkp])(.*)");
	private final Map suffixCache;
	private RankFormatter() {
		suffixCache = new HashMap();
	}
	/**
	 * Insertion order: the empty code, 9d down to 1d, 1k up to 50k, then 10p down to 1p.
	 */
	private Map buildSuffixMap() {
		Map m = new LinkedHashMap();
		m.put("", "");
		for (int i = 9; i > 0; i--)
			m.put(i + "d", rankName(i) + danSuffix);
		for (int i = 1; i <= 50; i++)
			m.put(i + "k", i + kyuSuffix);
		for (int i = 10; i > 0; i--)
			m.put(i + "p", rankName(i) + proSuffix);
		return m;
	}
	public static RankFormatter getInstance() {
		if (rankNames == null)
			loadStrings();
		return INSTANCE;
	}

	private String rankName(int n) {
		// Numbers 1 to 10 use the loaded names, and any other number, such as 0 or 12, is written
		// as digits; index 0 of rankNames is never filled.
		return n > 0 && n <= 10 ? rankNames[n] : n + "";
	}
	private static void loadStrings() {
		danSuffix = Res.getString("rank_dan");
		kyuSuffix = Res.getString("rank_kyu");
		proSuffix = Res.getString("rank_pro");
		rankNames = new String[11];
		rankNames[1] = Res.getString("rank_1");
		rankNames[2] = Res.getString("rank_2");
		rankNames[3] = Res.getString("rank_3");
		rankNames[4] = Res.getString("rank_4");
		rankNames[5] = Res.getString("rank_5");
		rankNames[6] = Res.getString("rank_6");
		rankNames[7] = Res.getString("rank_7");
		rankNames[8] = Res.getString("rank_8");
		rankNames[9] = Res.getString("rank_9");
		rankNames[10] = Res.getString("rank_10");
	}
	public String formatRank(String rankAbbreviated) {
		if (rankAbbreviated == null || "".equals(rankAbbreviated))
			return "";
		String result = rankAbbreviated.trim();
		Matcher m = PATTERN.matcher(result);
		if (m.find()) {
			// Example: "3d!" gives num 3, suffix d and label "!", so the result is rankName(3) +
			// danSuffix + "!"; input that does not match comes back trimmed.
			int num = Integer.parseInt(m.group(1));
			String suffix = m.group(2);
			String label = m.group(3);
			if ("d".equals(suffix)) {
				// Dan ranks below 10 and pro ranks up to 10 use names, so 10d is written as digits
				// but 10p is not.
				result = num < 10 ? rankName(num) + danSuffix : num + danSuffix;
				result += label;
			} else if ("k".equals(suffix))
				result = num + kyuSuffix + label;
			else if ("p".equals(suffix)) {
				result = num <= 10 ? rankName(num) + proSuffix : num + proSuffix;
				result += label;
			}
		}
		return result;
	}
	/**
	 * Suffix map for the default locale.
	 * @see Locale#getDefault()
	 */
	public Map getSuffixes() {
		return getSuffixesFor(Locale.getDefault());
	}
	public Map getSuffixesFor(Locale l) {
		if (suffixCache.containsKey(l))
			return (Map) suffixCache.get(l);
		Map result = buildSuffixMap();
		suffixCache.put(l, result);
		return result;
	}
}
