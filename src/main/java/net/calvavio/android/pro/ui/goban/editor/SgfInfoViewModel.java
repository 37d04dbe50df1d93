/*
 * Mirrors the game-information properties of an SGF record as editable LiveData text fields, one
 * for each key in sgfKeys. setRecord must come first. loadFields then copies each property's first
 * value into a new field, using an empty string when the property is absent. saveFields writes the
 * fields back, setting a property for non-empty text and removing it for empty text. Two nested
 * lazy singletons hold parallel label and key lists for rules and ranks, so a label index chosen
 * in a picker maps to the key that gets stored. getKomiOptions builds the list of komi choices.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.board.RankFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.calvavio.android.R;

import app.core.SgfGame;

import sgf.property.AnnotatorProperty;
import sgf.property.BlackPlayerProperty;
import sgf.property.BlackRankProperty;
import sgf.property.BlackTeamProperty;
import sgf.property.CopyrightProperty;
import sgf.property.DateProperty;
import sgf.property.EventProperty;
import sgf.property.GameCommentProperty;
import sgf.property.GameNameProperty;
import sgf.property.HandicapProperty;
import sgf.property.KomiProperty;
import sgf.property.OpeningProperty;
import sgf.property.OvertimeProperty;
import sgf.property.PlaceOfPlayProperty;
import sgf.property.PlayerWhiteProperty;
import sgf.property.Property;
import sgf.property.ResultProperty;
import sgf.property.RoundProperty;
import sgf.property.RulesProperty;
import sgf.property.SourceProperty;
import sgf.property.TimeLimitProperty;
import sgf.property.UserProperty;
import sgf.property.WhiteRankProperty;
import sgf.property.WhiteTeamProperty;
import sgf.property.SgfRecordException;
import sgf.value.PropValueException;

/**
 * View model holding the general game information fields of an SGF record.
 */
public class SgfInfoViewModel extends AndroidViewModel {

    /** Known SGF property keys for game information. */
    private static final String[] sgfKeys = {"PB", "PW", "BR", "WR", "BT", "WT",
            "HA", "KM", "RE",
            "GN", "DT", "EV", "RO", "PC", "TM", "OT", "ON", "RU",
            "GC", "AN", "US", "SO", "CP"};

    /** Mapping from SGF keys to fields in the view model. */
    private final Map fields;

    /** SGF record which this view model refers to. */
    private SgfGame game;

    /** Generic helper method for reading a text-based information field of the record. */
    private CharSequence readPropertyText(String key) {
        // An absent property yields an empty string rather than null.
        Property prop = game.getGameInfoProperty(key);
        return (prop != null) ? prop.getFirstValue().getValue() : "";
    }

    /** Returns the observable field belonging to the given SGF key. */
    public MutableLiveData getField(String key) {
        // Returns null for keys outside sgfKeys, or for any key before loadFields has run.
        return (MutableLiveData) fields.get(key);
    }

    /** Initial values for the LiveData fields are read from the game record. */
    void loadFields() {
        // Each call creates new field objects, so observers attached to earlier fields no longer
        // receive values.
        for (String key : sgfKeys) {
            final MutableLiveData field = new MutableLiveData();
            // The text is stored as a String because saveFields casts each value back to String.
            field.setValue(readPropertyText(key).toString());
            fields.put(key, field);
        }
    }

    /** Generate a sequence of options for the KM property. */
    CharSequence[] getKomiOptions() {
        List ops = new ArrayList<>();
        // Runs from 7.5 down to -7.5 in steps of 0.5, giving 31 entries; the loop stops at -8.
        // Halves are exact in binary floats, so the values do not drift, and Float.toString yields
        // text such as "7.0" and "0.0".
        for (float km = 7.5f; km > -8; km = km - 0.5f) {
            ops.add(Float.toString(km));
        }
        // The backing array is a String[], which is a CharSequence[], so the cast holds.
        return (CharSequence[]) ops.toArray(new String[0]);
    }

    /** Write back modified/edited fields to the game record. */
    void saveFields() {
        // One try covers all writes: a PropValueException from any property skips the keys that
        // follow it, while earlier writes remain.
        try {
            // Player names are written even when empty, unlike the other keys, which are removed
            // when blank.
            game.setGameInfo(new BlackPlayerProperty((String) getField("PB").getValue()));
            game.setGameInfo(new PlayerWhiteProperty((String) getField("PW").getValue()));

            String br = (String) getField("BR").getValue();
            // Empty text removes the property so the record keeps no empty BR.
            if (br.length() > 0) {
                game.setGameInfo(new BlackRankProperty(br));
            } else {
                game.removeGameInfo("BR");
            }
            String wr = (String) getField("WR").getValue();
            if (wr.length() > 0) {
                game.setGameInfo(new WhiteRankProperty(wr));
            } else {
                game.removeGameInfo("WR");
            }

            String bt = (String) getField("BT").getValue();
            if (bt.length() > 0) {
                game.setGameInfo(new BlackTeamProperty(bt));
            } else {
                game.removeGameInfo("BT");
            }
            String wt = (String) getField("WT").getValue();
            if (wt.length() > 0) {
                game.setGameInfo(new WhiteTeamProperty(wt));
            } else {
                game.removeGameInfo("WT");
            }

            String ha = (String) getField("HA").getValue();
            if (ha.length() > 0) {
                int nHandicap;
                try {
                    // Text that is not a number, such as "x", counts as 0. Zero or negative values
                    // then remove HA instead of writing it.
                    nHandicap = Integer.parseInt(ha);
                } catch (NumberFormatException ex) {
                    nHandicap = 0;
                }
                if (nHandicap > 0) {
                    game.setGameInfo(new HandicapProperty(nHandicap));
                } else {
                    game.removeGameInfo("HA");
                }
            } else {
                game.removeGameInfo("HA");
            }
            String km = (String) getField("KM").getValue();
            if (km.length() > 0) {
                try {
                    // An invalid komi is ignored, leaving any existing KM unchanged, and saving
                    // continues with the next key.
                    game.setGameInfo(new KomiProperty(km));
                } catch (SgfRecordException ignored) { }
            } else {
                game.removeGameInfo("KM");
            }

            // The result text is stored as typed, for example "B+R" or "W+3.5".
            String g_result = (String) getField("RE").getValue();
            if (g_result.length() > 0) {
                game.setGameInfo(new ResultProperty(g_result));
            } else {
                game.removeGameInfo("RE");
            }
            String br_name = (String) getField("GN").getValue();
            if (br_name.length() > 0) {
                game.setGameInfo(new GameNameProperty(br_name));
            } else {
                game.removeGameInfo("GN");
            }
            String g_date = (String) getField("DT").getValue();
            if (g_date.length() > 0) {
                game.setGameInfo(new DateProperty(g_date));
            } else {
                game.removeGameInfo("DT");
            }
            String g_event = (String) getField("EV").getValue();
            if (g_event.length() > 0) {
                game.setGameInfo(new EventProperty(g_event));
            } else {
                game.removeGameInfo("EV");
            }
            String g_round = (String) getField("RO").getValue();
            if (g_round.length() > 0) {
                game.setGameInfo(new RoundProperty(g_round));
            } else {
                game.removeGameInfo("RO");
            }
            String g_place = (String) getField("PC").getValue();
            if (g_place.length() > 0) {
                game.setGameInfo(new PlaceOfPlayProperty(g_place));
            } else {
                game.removeGameInfo("PC");
            }
            String g_time = (String) getField("TM").getValue();
            if (g_time.length() > 0) {
                // An invalid time limit is ignored the same way as komi, leaving TM as it was.
                try {
                    game.setGameInfo(new TimeLimitProperty(g_time));
                } catch (SgfRecordException ignored) { }
            } else {
                game.removeGameInfo("TM");
            }
            String g_overtime = (String) getField("OT").getValue();
            if (g_overtime.length() > 0) {
                game.setGameInfo(new OvertimeProperty(g_overtime));
            } else {
                game.removeGameInfo("OT");
            }
            String on = (String) getField("ON").getValue();
            if (on.length() > 0) {
                game.setGameInfo(new OpeningProperty(on));
            } else {
                game.removeGameInfo("ON");
            }
            String rule = (String) getField("RU").getValue();
            if (rule.length() > 0) {
                game.setGameInfo(new RulesProperty(rule));
            } else {
                game.removeGameInfo("RU");
            }
            String gc = (String) getField("GC").getValue();
            if (gc.length() > 0) {
                game.setGameInfo(new GameCommentProperty(gc));
            } else {
                game.removeGameInfo("GC");
            }
            String an = (String) getField("AN").getValue();
            if (an.length() > 0) {
                game.setGameInfo(new AnnotatorProperty(an));
            } else {
                game.removeGameInfo("AN");
            }
            String us = (String) getField("US").getValue();
            if (us.length() > 0) {
                game.setGameInfo(new UserProperty(us));
            } else {
                game.removeGameInfo("US");
            }
            String so = (String) getField("SO").getValue();
            if (so.length() > 0) {
                game.setGameInfo(new SourceProperty(so));
            } else {
                game.removeGameInfo("SO");
            }
            String cp = (String) getField("CP").getValue();
            if (cp.length() > 0) {
                game.setGameInfo(new CopyrightProperty(cp));
            } else {
                game.removeGameInfo("CP");
            }
        } catch (PropValueException ignored) { }
    }

    /** Pass a reference of the SGF game record. */
    public void setRecord(SgfGame g) {
        // Must be called before loadFields or saveFields, both of which dereference game.
        game = g;
    }

    public SgfInfoViewModel(Application app) {
        super(app);
        // The map stays empty until loadFields fills it.
        fields = new HashMap<>();
    }

    /**
     * Keys are the RU values written to the record; labels are the matching localized strings.
     */
    public static class RuleOptions {

        private static RuleOptions instance = null;

        private final List labels;
        private final List keys;

        public static RuleOptions getInstance(Context context) {
            // Labels are resolved once, with the first context passed; later calls ignore their
            // context argument.
            if (instance == null) {
                instance = new RuleOptions(context);
            }
            return instance;
        }

        private RuleOptions(Context context) {
            labels = new ArrayList<>();
            keys = new ArrayList<>();

            // Keys and labels are added in pairs, so index i in one list matches index i in the
            // other, with valid indices 0 to 6.
            keys.add("Japanese");
            labels.add(context.getString(R.string.rule_Japanese));
            keys.add("Chinese");
            labels.add(context.getString(R.string.rule_Chinese));
            keys.add("Taiwan");
            labels.add(context.getString(R.string.rule_Taiwan));
            keys.add("Korean");
            labels.add(context.getString(R.string.rule_Korean));
            keys.add("AGA");
            labels.add(context.getString(R.string.rule_AGA));
            keys.add("GOE");
            labels.add(context.getString(R.string.rule_GOE));
            keys.add("NZ");
            labels.add(context.getString(R.string.rule_NZ));
        }

        /** Return an array of all option labels. */
        public CharSequence[] getLabels() {
            return (CharSequence[]) labels.toArray(new String[0]);
        }

        /** Return the key belonging to the option selected by the user. */
        String getKey(int index) {
            // An index outside 0 to 6 throws IndexOutOfBoundsException.
            return (String) keys.get(index);
        }
    }

    public static class RankOptions {

        private static RankOptions instance = null;

        private final List labels;
        private final List keys;

        private String translate(String key) {
            // The displayed label comes from RankFormatter, while the stored key stays in its raw
            // form, such as "3d".
            return RankFormatter.getInstance().formatRank(key);
        }

        public static RankOptions getInstance() {
            if (instance == null) {
                instance = new RankOptions();
            }
            return instance;
        }

        private RankOptions() {
            labels = new ArrayList<>();
            keys = new ArrayList<>();

            // Ranks are listed strongest first: 9p to 1p, then 9d to 1d, then 1k to 50k, for 68
            // entries. Index 0 is "9p", 9 is "9d", 18 is "1k" and 67 is "50k".
            for (int i = 9; i > 0; i--) {
                final String key = String.valueOf(i) + "p";
                keys.add(key);
                labels.add(translate(key));
            }
            for (int i = 9; i > 0; i--) {
                final String key = String.valueOf(i) + "d";
                keys.add(key);
                labels.add(translate(key));
            }
            for (int i = 1; i <= 50; i++) {
                final String key = String.valueOf(i) + "k";
                keys.add(key);
                labels.add(translate(key));
            }
        }

        /** Return an array of all option labels. */
        public CharSequence[] getLabels() {
            return (CharSequence[]) labels.toArray(new String[0]);
        }

        /** Return the key belonging to the option selected by the user. */
        String getKey(int index) {
            // The index must come from the getLabels array, so the same position yields the rank
            // key.
            return (String) keys.get(index);
        }
    }
}
