/*
 * Turns a map of game-information properties into display lines of the form "label: value".
 * getInstance hands back one shared instance after storing the Resources it will use.
 * getDisplayLines then has buildEntries order the properties by identifier and wrap each one in a
 * GameInfoEntry, whose constructor works out a localized label and a formatted value. Entries
 * whose value ends up null or empty are dropped, and the remaining lines keep identifier order.
 */
package net.calvavio.android.pro.ui.goban;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.board.GameResult;
import app.board.RankFormatter;

import net.calvavio.android.R;

import sgf.property.Property;
import sgf.property.PropertyId;

/**
 * Formats the General Game Information.
 *
 */
public class GameInfoFormatter {
    /**
     * The single shared instance; every caller of getInstance gets this same object.
     */
    private static final GameInfoFormatter INSTANCE = new GameInfoFormatter();
    /**
     * Set on each getInstance call, so formatting always uses the Resources passed most recently.
     */
    private Resources resources;

    /**
     * Holds one property with its display label and value, both worked out once in the constructor
     * through parse().
     */
    private class GameInfoEntry implements Comparable {
        private final PropertyId key;
        private final Property node;
        private String label;
        private String value;

        public GameInfoEntry(final PropertyId key, final Property node) {
            this.key = key;
            this.node = node;
            parse();
        }

        /**
         * A missing or failing string resource yields an empty label rather than an exception, so
         * one bad resource does not stop the other lines.
         */
        private String resolveString(final int resId) {
            String str = "";
            try {
                str = resources.getString(resId);
            } catch (Exception ex) {
                // empty label
            }
            return str;
        }

        private void parse() {
            final String ident = key.toString();
            // Only the property's first value is read; any further values are ignored.
            final String v = node.getFirstValue().getValue();
            value = v;
            if ("PB".equals(ident)) {
                label = resolveString(R.string.gameinfo_pb);
            } else if ("PW".equals(ident)) {
                label = resolveString(R.string.gameinfo_pw);
            } else if ("BR".equals(ident)) {
                label = resolveString(R.string.gameinfo_br);
                // The raw rank text is replaced by RankFormatter's form, while the label comes
                // from resources as for the other keys.
                value = RankFormatter.getInstance().formatRank(v);
            } else if ("WR".equals(ident)) {
                label = resolveString(R.string.gameinfo_wr);
                value = RankFormatter.getInstance().formatRank(v);
            } else if ("BT".equals(ident)) {
                label = resolveString(R.string.gameinfo_bt);
            } else if ("WT".equals(ident)) {
                label = resolveString(R.string.gameinfo_wt);
            } else if ("AN".equals(ident)) {
                label = resolveString(R.string.gameinfo_an);
            } else if ("CP".equals(ident)) {
                label = resolveString(R.string.gameinfo_cp);
            } else if ("DT".equals(ident)) {
                label = resolveString(R.string.gameinfo_dt);
            } else if ("EV".equals(ident)) {
                label = resolveString(R.string.gameinfo_ev);
            } else if ("GN".equals(ident)) {
                label = resolveString(R.string.gameinfo_gn);
            } else if ("GC".equals(ident)) {
                label = resolveString(R.string.gameinfo_gc);
            } else if ("ON".equals(ident)) {
                label = resolveString(R.string.gameinfo_on);
            } else if ("OT".equals(ident)) {
                label = resolveString(R.string.gameinfo_ot);
            } else if ("PC".equals(ident)) {
                label = resolveString(R.string.gameinfo_pc);
            } else if ("RE".equals(ident)) {
                label = resolveString(R.string.gameinfo_re);
                // The raw result text goes through GameResult and is shown as that object's string
                // form.
                value = GameResult.parse(v).toString();
            } else if ("RO".equals(ident)) {
                label = resolveString(R.string.gameinfo_ro);
            } else if ("RU".equals(ident)) {
                label = resolveString(R.string.gameinfo_ru);
                // The four listed rule names are swapped for localized strings; any other rule
                // text is shown unchanged.
                if ("Japanese".equals(value)) {
                    value = resolveString(R.string.rule_Japanese);
                } else if ("Chinese".equals(value)) {
                    value = resolveString(R.string.rule_Chinese);
                } else if ("Taiwan".equals(value)) {
                    value = resolveString(R.string.rule_Taiwan);
                } else if ("Korean".equals(value)) {
                    value = resolveString(R.string.rule_Korean);
                } else {
                    // non-match
                }
            } else if ("SO".equals(ident)) {
                label = resolveString(R.string.gameinfo_so);
            } else if ("TM".equals(ident)) {
                label = resolveString(R.string.gameinfo_tm);
                // The value starts empty, so a null, empty or non-numeric TM leaves it empty and
                // getDisplayLines drops the line.
                value = "";
                if (v != null) {
                    try {
                        if (!"".equals(v)) {
                            // Seconds are split into whole hours and minutes, and leftover seconds
                            // are discarded: "5400" gives hour 1 and minute (5400 - 3600) / 60 =
                            // 30, shown as 1, the hours word, a space, then 30 and the minutes
                            // word; "90" gives hour 0 and only 1 plus the minutes word.
                            final int totalSeconds = Integer.parseInt(v);
                            final int hour = totalSeconds / 3600;
                            final int minute = (totalSeconds - hour * 3600) / 60;
                            if (hour > 0) {
                                value = hour + resources.getString(R.string.gameinfo_hours) + " ";
                            }
                            value = value + minute + resources.getString(R.string.gameinfo_minutes);
                        }
                    } catch (Exception ex) {
                        // ignore value
                    }
                }
            } else if ("US".equals(ident)) {
                label = resolveString(R.string.gameinfo_us);
            } else if ("HA".equals(ident)) {
                label = resolveString(R.string.gameinfo_ha);
            } else if ("KM".equals(ident)) {
                label = resolveString(R.string.gameinfo_km);
            } else {
                // An identifier with no branch above uses its raw identifier text as the label.
                label = ident;
            }
        }

        /**
         * Ordering is delegated to PropertyId.compareWith, so entries compare the way their keys
         * do.
         */
        public int compareByKey(final GameInfoEntry o) {
            return key.compareWith(o.key);
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        @Override
        public int compareTo(final Object another) {
            return compareByKey((GameInfoEntry) another);
        }
    }

    /**
     * The TreeMap sorts properties by their PropertyId keys, so the returned list follows that
     * order and not the order of the input map; two properties with the same identifier keep only
     * the one seen last.
     */
    private List buildEntries(final Map properties) {
        final TreeMap map = new TreeMap();
        for (Object o : properties.values()) {
            final Property prop = (Property) o;
            map.put(prop.getIdent(), prop);
        }

        final List entries = new LinkedList();
        for (Object o : map.entrySet()) {
            final Map.Entry entry = (Map.Entry) o;
            entries.add(new GameInfoEntry((PropertyId) entry.getKey(), (Property) entry.getValue()));
        }
        return entries;
    }

    /**
     * Returns the GameInfoFormatter instance.
     *
     * @param resources Resources
     * @return GameInfoFormatter
     */
    public static GameInfoFormatter getInstance(final Resources resources) {
        // The shared instance is reconfigured rather than a new one created, so callers that hold
        // it see the replaced Resources as well.
        final GameInfoFormatter formatter = INSTANCE;
        formatter.resources = resources;
        return formatter;
    }

    /**
     * Formats the General Game Information.
     *
     * @param properties Properties.
     * @return Formatted infos.
     */
    public LinkedList getDisplayLines(final Map properties) {
        final List entries = buildEntries(properties);
        final LinkedList lines = new LinkedList();
        for (final Object entry : entries) {
            // label, value
            final GameInfoEntry gameInfoEntry = (GameInfoEntry) entry;
            // TextUtils.isEmpty treats null and "" alike, so properties with no usable value add
            // no line.
            if (!TextUtils.isEmpty(gameInfoEntry.getValue())) {
                lines.add(gameInfoEntry.getLabel() + ": " + gameInfoEntry.getValue());
            }
        }
        return lines;
    }

    // ///////////////////////////////////////////////////////////////////////
    // Private scope members
    // ///////////////////////////////////////////////////////////////////////
    private GameInfoFormatter() {
    }
}
