/*
 * Holds the game-information properties of one SGF game record as strings, plus state derived for
 * editing: rank and rule choice lists, a handicap count and flag, a default komi and an
 * hours/minutes split of the time limit. Every setter reports its change to registered
 * PropertyChangeListeners. Values arrive one at a time through the two-letter setters, by SGF key
 * through set, or in bulk through setGameInfoMap. The rank and rule setters keep maps from raw
 * value to display label, so a view can show and accept labels while the raw value is what gets
 * stored. The handicap setters call each other: setHA parses a stone count into
 * setNumberOfHandicap, which adjusts komi and writes HA back, and clearing the handicap flag
 * blanks HA.
 */
package net.calvavio.board;

import app.board.RankFormatter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.calvavio.resources.Res;

import sgf.property.Property;

public class GameInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String PROP_GAME_INFO_BEAN = "gameInfoBean";
    /**
     * The two-letter constants are the SGF game-info property identifiers. They serve both as the
     * event names fired by the matching setters and as the keys that set dispatches on.
     */
    public static final String PROP_ANNOTATOR = "AN";
    public static final String PROP_BLACK_RANK = "BR";
    public static final String PROP_BLACK_TEAM = "BT";
    public static final String PROP_COPYRIGHT = "CP";
    public static final String PROP_DATE = "DT";
    public static final String PROP_EVENT = "EV";
    public static final String PROP_GAME_COMMENT = "GC";
    public static final String PROP_GAME_NAME = "GN";
    public static final String PROP_OPENING = "ON";
    public static final String PROP_OVERTIME = "OT";
    public static final String PROP_PLAYER_BLACK = "PB";
    public static final String PROP_PLACE = "PC";
    public static final String PROP_PLAYER_WHITE = "PW";
    public static final String PROP_RESULT = "RE";
    public static final String PROP_ROUND = "RO";
    public static final String PROP_RULE = "RU";
    public static final String PROP_SOURCE = "SO";
    public static final String PROP_TIME_LIMITS = "TM";
    public static final String PROP_USER = "US";
    public static final String PROP_WHITE_RANK = "WR";
    public static final String PROP_WHITE_TEAM = "WT";
    public static final String PROP_HANDICAP = "HA";
    public static final String PROP_KOMI = "KM";
    /**
     * The constants from here on name derived or editing state rather than SGF properties; they
     * are only used as event names.
     */
    public static final String PROP_RULE_ELEMENTS = "ruleElements";
    public static final String PROP_FORMATTED_BLACK_RANK = "formattedBlackRank";
    public static final String PROP_FORMATTED_WHITE_RANK = "formattedWhiteRank";
    public static final String PROP_FORMATTED_HANDICAP = "formattedHandicap";
    public static final String PROP_FORMATTED_KOMI = "formattedKomi";
    public static final String PROP_FORMATTED_RESULT = "formattedResult";
    public static final String PROP_BLACK_RANK_ELEMENTS = "blackRankElements";
    public static final String PROP_WHITE_RANK_ELEMENTS = "whiteRankElements";
    public static final String PROP_RULE_SELECTED = "ruleSelected";
    public static final String PROP_HANDICAP_SELECTED = "handicapSelected";
    public static final String PROP_NUM_OF_HANDICAP = "numberOfHandicap";
    public static final String PROP_SGF = "sgf";
    public static final String PROP_TIME_LIMITS_HOURS = "timeLimitsHours";
    public static final String PROP_TIME_LIMITS_MINUTES = "timeLimitsMinutes";

    /**
     * Maps a rank key to its display label. The map starts as a copy of RankFormatter's suffixes,
     * and unknown ranks are added later as key-to-itself entries. Each colour has its own copy, so
     * adding an odd white rank leaves the black map unchanged.
     */
    private Map<String, String> blackRankMap;
    private Map<String, String> whiteRankMap;
    /**
     * Maps a rule key such as "Japanese" to its localized label from Res. Its iteration order is
     * the order of the rule choices.
     */
    private Map<String, String> ruleMap;

    private List<String> blackRankElements;
    private List<String> whiteRankElements;
    private List<String> ruleElements;

    /**
     * Stone count parsed from or written into the HA string; 0 means no handicap and selects
     * DEFAULT_KOMI.
     */
    private int nHandicap;
    private boolean handicapSelected;
    /**
     * Holds the display label of the current rule when the rule is a known key, otherwise the raw
     * rule text, and "" when no rule is set.
     */
    private String ruleSelected;
    /**
     * The hours and minutes are stored apart from the TM string; nothing in this class converts
     * between the two.
     */
    private int timeLimitsHours;
    private int timeLimitsMinutes;

    /**
     * String fields start as "" rather than null, so comparisons such as blackRank.equals work
     * before any value is loaded.
     */
    private String annotator = "";
    private String blackRank = "";
    private String blackTeam = "";
    private String copyright = "";
    private String date = "";
    private String event = "";
    private String gameName = "";
    private String gameComment = "";
    private String opening = "";
    private String overtime = "";
    private String playerBlack = "";
    private String place = "";
    private String playerWhite = "";
    private String result = "";
    private String round = "";
    private String rule = "";
    private String source = "";
    private String timeLimits = "";
    private String user = "";
    private String whiteRank = "";
    private String whiteTeam = "";
    private String handicap = "";
    private String komi = "";

    /**
     * PropertyChangeSupport does not notify listeners when the old and new values are equal and
     * non-null, so setting a field to its current value fires no event.
     */
    private final PropertyChangeSupport propertySupport = new PropertyChangeSupport(this);

    /**
     * Komi applied when the handicap count becomes 0. Handicap games switch komi to "0" only while
     * komi is still "" or this default.
     */
    private static final String DEFAULT_KOMI = "6.5";

    /**
     * The rule map is built before the rank maps. Events fired here reach no one, because no
     * listener can be registered yet.
     */
    public GameInfoBean() {
        initRuleMap();
        initRankMap();
    }

    /**
     * Reverse lookup from a display label to its key, by linear scan of the map. The first key
     * whose label equals pValue wins. When nothing matches, the input is treated as a raw key, so
     * free-typed text is stored unchanged.
     */
    private String getRankKey(String pValue, Map<String, String> pMap) {
        for (String key : pMap.keySet()) {
            if (pValue.equals(pMap.get(key))) {
                return key;
            }
        }
        // pValue is a key
        return pValue;
    }

    private void initRankMap() {
        // Both maps copy the shared suffix table, so adding entries here never changes
        // RankFormatter's own map.
        blackRankMap = new LinkedHashMap<>(RankFormatter.getInstance().getSuffixes());
        whiteRankMap = new LinkedHashMap<>(RankFormatter.getInstance().getSuffixes());
        setBlackRankElements(new ArrayList<>(blackRankMap.values()));
        setWhiteRankElements(new ArrayList<>(whiteRankMap.values()));
    }

    private void initRuleMap() {
        ruleMap = new LinkedHashMap<>();
        ruleMap.put("Japanese", Res.getString("rule_Japanese"));
        ruleMap.put("Chinese", Res.getString("rule_Chinese"));
        ruleMap.put("Taiwan", Res.getString("rule_Taiwan"));
        ruleMap.put("Korean", Res.getString("rule_Korean"));
        ruleMap.put("AGA", Res.getString("rule_AGA"));
        ruleMap.put("GOE", Res.getString("rule_GOE"));
        ruleMap.put("NZ", Res.getString("rule_NZ"));
        // The choice list is a snapshot of the labels in insertion order.
        setRuleElements(new ArrayList<>(ruleMap.values()));
    }

    private void setRuleElements(List<String> pRuleElements) {
        List<String> oldRuleElements = ruleElements;
        ruleElements = pRuleElements;
        propertySupport.firePropertyChange(PROP_RULE_ELEMENTS, oldRuleElements, pRuleElements);
    }

    private void setWhiteRankElements(List<String> pWhiteRankElements) {
        List<String> oldRankElements = whiteRankElements;
        whiteRankElements = pWhiteRankElements;
        propertySupport.firePropertyChange(PROP_WHITE_RANK_ELEMENTS, oldRankElements, pWhiteRankElements);
    }

    /**
     * Ensures the new rank has a label, so getFormattedBlackRank gives the raw text back for ranks
     * missing from the suffix table.
     */
    private void updateBlackRankMap(String pRank) {
        if (!blackRankMap.containsKey(pRank)) {
            blackRankMap.put(pRank, pRank);
        }
    }

    private void updateRuleMap(String pRule) {
        // Empty rules are not added, so the choice list never gains a blank entry.
        if (!pRule.isEmpty() && !ruleMap.containsKey(pRule)) {
            ruleMap.put(pRule, pRule);
        }
    }

    private void updateWhiteRankMap(String pRank) {
        if (!whiteRankMap.containsKey(pRank)) {
            whiteRankMap.put(pRank, pRank);
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener pListener) {
        propertySupport.addPropertyChangeListener(pListener);
    }

    public String getAN() {
        return annotator;
    }

    public String getBR() {
        return blackRank;
    }

    public String getBT() {
        return blackTeam;
    }

    public List<String> getBlackRankElements() {
        return blackRankElements;
    }

    public String getCP() {
        return copyright;
    }

    public String getDT() {
        return date;
    }

    public String getEV() {
        return event;
    }

    /**
     * Returns null, not "", when the current rank key has no entry in the map.
     */
    public String getFormattedBlackRank() {
        if (blackRankMap != null && blackRank != null) {
            return blackRankMap.get(blackRank);
        }
        return "";
    }

    public String getFormattedWhiteRank() {
        if (whiteRankMap != null && whiteRank != null) {
            return whiteRankMap.get(whiteRank);
        }
        return "";
    }

    public String getGC() {
        return gameComment;
    }

    public String getGN() {
        return gameName;
    }

    public String getHA() {
        return handicap;
    }

    public String getKM() {
        return komi;
    }

    public int getNumberOfHandicap() {
        return nHandicap;
    }

    public String getON() {
        return opening;
    }

    public String getOT() {
        return overtime;
    }

    public String getPB() {
        return playerBlack;
    }

    public String getPC() {
        return place;
    }

    public String getPW() {
        return playerWhite;
    }

    public String getRE() {
        return result;
    }

    public String getRO() {
        return round;
    }

    public String getRU() {
        return rule;
    }

    /**
     * Builds a fresh list from ruleMap on every call, so rules added by updateRuleMap show up
     * here, unlike the rank element lists, which stay as they were at construction.
     */
    public List<String> getRuleElements() {
        return new ArrayList<>(ruleMap.values());
    }

    public String getRuleSelected() {
        return ruleSelected;
    }

    public String getSO() {
        return source;
    }

    public String getTM() {
        return timeLimits;
    }

    public int getTimeLimitsHours() {
        return timeLimitsHours;
    }

    public int getTimeLimitsMinutes() {
        return timeLimitsMinutes;
    }

    public String getUS() {
        return user;
    }

    public String getWR() {
        return whiteRank;
    }

    public String getWT() {
        return whiteTeam;
    }

    public List<String> getWhiteRankElements() {
        return whiteRankElements;
    }

    public boolean isHandicapSelected() {
        return handicapSelected;
    }

    /**
     * Resets every field for a new game. Order matters: setKM("") runs first, then
     * setNumberOfHandicap(0) sets komi to "6.5", so after a reset komi is the default, not empty.
     * setHandicapSelected(false) then blanks HA once more.
     */
    public void onGameChanged() {
        setAN("");
        setBR("");
        setBT("");
        setCP("");
        setDT("");
        setEV("");
        setGC("");
        setGN("");
        setHA("");
        setKM("");
        setON("");
        setOT("");
        setPB("");
        setPC("");
        setPW("");
        setRE("");
        setRO("");
        setRU("");
        setSO("");
        setTM("");
        setUS("");
        setWR("");
        setWT("");
        setNumberOfHandicap(0);
        setHandicapSelected(false);
        setTimeLimitsHours(0);
        setTimeLimitsMinutes(0);
    }

    public void removePropertyChangeListener(PropertyChangeListener pListener) {
        propertySupport.removePropertyChangeListener(pListener);
    }

    /**
     * Null or empty keys are ignored, and so are keys outside the switch, without error. The
     * pValue itself is passed on unchecked.
     */
    public void set(String pKey, String pValue) {
        if (pKey == null || pKey.isEmpty()) {
            return;
        }
        switch (pKey) {
            case GameInfoBean.PROP_ANNOTATOR:
                setAN(pValue);
                break;
            case GameInfoBean.PROP_BLACK_RANK:
                setBR(pValue);
                break;
            case GameInfoBean.PROP_BLACK_TEAM:
                setBT(pValue);
                break;
            case GameInfoBean.PROP_COPYRIGHT:
                setCP(pValue);
                break;
            case GameInfoBean.PROP_DATE:
                setDT(pValue);
                break;
            case GameInfoBean.PROP_EVENT:
                setEV(pValue);
                break;
            case GameInfoBean.PROP_GAME_COMMENT:
                setGC(pValue);
                break;
            case GameInfoBean.PROP_GAME_NAME:
                setGN(pValue);
                break;
            case GameInfoBean.PROP_OPENING:
                setON(pValue);
                break;
            case GameInfoBean.PROP_OVERTIME:
                setOT(pValue);
                break;
            case GameInfoBean.PROP_PLAYER_BLACK:
                setPB(pValue);
                break;
            case GameInfoBean.PROP_PLACE:
                setPC(pValue);
                break;
            case GameInfoBean.PROP_PLAYER_WHITE:
                setPW(pValue);
                break;
            case GameInfoBean.PROP_RESULT:
                setRE(pValue);
                break;
            case GameInfoBean.PROP_ROUND:
                setRO(pValue);
                break;
            case GameInfoBean.PROP_RULE:
                setRU(pValue);
                break;
            case GameInfoBean.PROP_SOURCE:
                setSO(pValue);
                break;
            case GameInfoBean.PROP_TIME_LIMITS:
                setTM(pValue);
                break;
            case GameInfoBean.PROP_USER:
                setUS(pValue);
                break;
            case GameInfoBean.PROP_WHITE_RANK:
                setWR(pValue);
                break;
            case GameInfoBean.PROP_WHITE_TEAM:
                setWT(pValue);
                break;
            case GameInfoBean.PROP_HANDICAP:
                setHA(pValue);
                break;
            case GameInfoBean.PROP_KOMI:
                setKM(pValue);
                break;
        }
    }

    public void setAN(String pValue) {
        String oldValue = annotator;
        annotator = pValue;
        propertySupport.firePropertyChange(PROP_ANNOTATOR, oldValue, pValue);
    }

    /**
     * An equal value returns at once, so no event fires. The null guard lets a null rank still be
     * replaced.
     */
    public void setBR(String pValue) {
        if (blackRank != null) {
            if (blackRank.equals(pValue)) {
                // do nothing
                return;
            }
        }
        String oldValue = blackRank;
        blackRank = pValue;
        propertySupport.firePropertyChange(PROP_BLACK_RANK, oldValue, pValue);
        // The map is updated before the formatted event is built, so the new label is present. The
        // old label is looked up in the same map, which keeps old ranks.
        updateBlackRankMap(pValue);
        propertySupport.firePropertyChange(PROP_FORMATTED_BLACK_RANK,
                blackRankMap.get(oldValue),
                blackRankMap.get(pValue));
    }

    public void setBT(String pValue) {
        String oldValue = blackTeam;
        blackTeam = pValue;
        propertySupport.firePropertyChange(PROP_BLACK_TEAM, oldValue, pValue);
    }

    public void setBlackRankElements(List<String> pBlackRankElements) {
        List<String> oldBlackRankElements = blackRankElements;
        blackRankElements = pBlackRankElements;
        propertySupport.firePropertyChange(PROP_BLACK_RANK_ELEMENTS, oldBlackRankElements, pBlackRankElements);
    }

    public void setCP(String pValue) {
        String oldValue = copyright;
        copyright = pValue;
        propertySupport.firePropertyChange(PROP_COPYRIGHT, oldValue, pValue);
    }

    public void setDT(String pValue) {
        String oldValue = date;
        date = pValue;
        propertySupport.firePropertyChange(PROP_DATE, oldValue, pValue);
    }

    public void setEV(String pValue) {
        String oldValue = event;
        event = pValue;
        propertySupport.firePropertyChange(PROP_EVENT, oldValue, pValue);
    }

    /**
     * Accepts a label picked from the choice list or typed by the user and stores its key, e.g. a
     * label found in the map becomes its key, while unknown text is stored as typed.
     */
    public void setFormattedBlackRank(String pRank) {
        setBR(getRankKey(pRank, blackRankMap));
    }

    public void setFormattedWhiteRank(String pRank) {
        setWR(getRankKey(pRank, whiteRankMap));
    }

    public void setGC(String pValue) {
        String oldValue = gameComment;
        gameComment = pValue;
        propertySupport.firePropertyChange(PROP_GAME_COMMENT, oldValue, pValue);
    }

    public void setGN(String pValue) {
        String oldValue = gameName;
        gameName = pValue;
        propertySupport.firePropertyChange(PROP_GAME_NAME, oldValue, pValue);
    }

    /**
     * Each entry passes its first value text to set, and unrecognised identifiers are dropped
     * there. Entries are applied in the map's iteration order, which matters: a KM loaded before
     * HA=0 is overwritten with DEFAULT_KOMI by setNumberOfHandicap.
     */
    public void setGameInfoMap(Map<String, Property> pInfo) {
        for (String key : pInfo.keySet()) {
            set(key, pInfo.get(key).getFirstValueText());
        }
    }

    /**
     * Example: setHA("3") fires HA, parses 3 and calls setNumberOfHandicap(3). That sets komi to
     * "0" if it was "" or "6.5", and, because HA already reads "3", does not call back here. Last,
     * the handicap flag is switched on.
     */
    public void setHA(String pValue) {
        String oldValue = handicap;
        handicap = pValue;
        propertySupport.firePropertyChange(PROP_HANDICAP, oldValue, pValue);
        if (pValue != null) {
            try {
                int numberOfHandicap = Integer.parseInt(pValue);
                setNumberOfHandicap(numberOfHandicap);
                if (numberOfHandicap > 0) {
                    setHandicapSelected(true);
                }
            } catch (Exception ignoreEx) {
            }
        }
    }

    /**
     * Turning the flag off clears HA. The parse of "" then fails, so the count keeps its value and
     * no further calls follow.
     */
    public void setHandicapSelected(boolean pHandicapSelected) {
        boolean oldHandicapSelected = handicapSelected;
        handicapSelected = pHandicapSelected;
        propertySupport.firePropertyChange(PROP_HANDICAP_SELECTED, oldHandicapSelected, pHandicapSelected);
        if (!pHandicapSelected) {
            setHA("");
        }
    }

    public void setKM(String pValue) {
        String oldValue = komi;
        komi = pValue;
        propertySupport.firePropertyChange(PROP_KOMI, oldValue, pValue);
    }

    /**
     * Example: with the flag on and HA "", setNumberOfHandicap(2) fires, switches komi to "0" and
     * calls setHA("2"). That re-enters here with 2, where the equal-value event is suppressed, and
     * HA now matches, so the recursion stops after one round.
     */
    public void setNumberOfHandicap(int pNumberOfHandicap) {
        int oldNumberOfHandicap = nHandicap;
        nHandicap = pNumberOfHandicap;
        propertySupport.firePropertyChange(PROP_NUM_OF_HANDICAP, oldNumberOfHandicap, pNumberOfHandicap);
        if (pNumberOfHandicap == 0) {
            setKM(DEFAULT_KOMI);
        } else if (pNumberOfHandicap > 0) {
            if ("".equals(komi) || komi.equals(DEFAULT_KOMI)) {
                setKM("0");
            }
        }
        // HA is written back only while the flag is on, so with the flag off a count is kept
        // without touching the SGF HA value.
        if (!String.valueOf(pNumberOfHandicap).equals(getHA()) && isHandicapSelected()) {
            setHA(String.valueOf(pNumberOfHandicap));
        }
    }

    public void setON(String pValue) {
        String oldValue = opening;
        opening = pValue;
        propertySupport.firePropertyChange(PROP_OPENING, oldValue, pValue);
    }

    public void setOT(String pValue) {
        String oldValue = overtime;
        overtime = pValue;
        propertySupport.firePropertyChange(PROP_OVERTIME, oldValue, pValue);
    }

    public void setPB(String pValue) {
        String oldValue = playerBlack;
        playerBlack = pValue;
        propertySupport.firePropertyChange(PROP_PLAYER_BLACK, oldValue, pValue);
    }

    public void setPC(String pValue) {
        String oldValue = place;
        place = pValue;
        propertySupport.firePropertyChange(PROP_PLACE, oldValue, pValue);
    }

    public void setPW(String pValue) {
        String oldValue = playerWhite;
        playerWhite = pValue;
        propertySupport.firePropertyChange(PROP_PLAYER_WHITE, oldValue, pValue);
    }

    public void setRE(String pValue) {
        String oldValue = result;
        result = pValue;
        propertySupport.firePropertyChange(PROP_RESULT, oldValue, pValue);
    }

    public void setRO(String pValue) {
        String oldValue = round;
        round = pValue;
        propertySupport.firePropertyChange(PROP_ROUND, oldValue, pValue);
    }

    /**
     * The rule map is updated before setRuleSelected, so an unknown rule is already a key and is
     * selected as itself. A known key such as "Chinese" becomes its localized label.
     */
    public void setRU(String pValue) {
        updateRuleMap(pValue);
        setRuleSelected(pValue);
        String oldValue = rule;
        rule = pValue;
        propertySupport.firePropertyChange(PROP_RULE, oldValue, pValue);
    }

    public void setRuleSelected(String pRuleSelected) {
        String oldRuleSelected = ruleSelected;
        // Example: "Korean" is a key, so the selection becomes Res's rule_Korean label; text that
        // is not a key is kept as given.
        if (pRuleSelected == null || pRuleSelected.isEmpty()) {
            ruleSelected = "";
        } else if (!ruleMap.containsKey(pRuleSelected)) {
            ruleSelected = pRuleSelected;
        } else {
            ruleSelected = ruleMap.get(pRuleSelected);
        }
        propertySupport.firePropertyChange(PROP_RULE_SELECTED, oldRuleSelected, ruleSelected);
    }

    public void setSO(String pValue) {
        String oldValue = source;
        source = pValue;
        propertySupport.firePropertyChange(PROP_SOURCE, oldValue, pValue);
    }

    public void setTM(String pValue) {
        String oldValue = timeLimits;
        timeLimits = pValue;
        propertySupport.firePropertyChange(PROP_TIME_LIMITS, oldValue, pValue);
    }

    public void setTimeLimitsHours(int pTimeLimitsHours) {
        int oldTimeLimitsHours = timeLimitsHours;
        timeLimitsHours = pTimeLimitsHours;
        propertySupport.firePropertyChange(PROP_TIME_LIMITS_HOURS, oldTimeLimitsHours, pTimeLimitsHours);
    }

    public void setTimeLimitsMinutes(int pTimeLimitsMinutes) {
        int oldTimeLimitsMinutes = timeLimitsMinutes;
        timeLimitsMinutes = pTimeLimitsMinutes;
        propertySupport.firePropertyChange(PROP_TIME_LIMITS_MINUTES, oldTimeLimitsMinutes, pTimeLimitsMinutes);
    }

    public void setUS(String pValue) {
        String oldValue = user;
        user = pValue;
        propertySupport.firePropertyChange(PROP_USER, oldValue, pValue);
    }

    /**
     * Same as setBR, using the white rank map, field and event names.
     */
    public void setWR(String pValue) {
        if (whiteRank != null) {
            if (whiteRank.equals(pValue)) {
                // do nothing
                return;
            }
        }
        String oldValue = whiteRank;
        whiteRank = pValue;
        propertySupport.firePropertyChange(PROP_WHITE_RANK, oldValue, pValue);
        updateWhiteRankMap(pValue);
        propertySupport.firePropertyChange(PROP_FORMATTED_WHITE_RANK,
                whiteRankMap.get(oldValue),
                whiteRankMap.get(pValue));
    }

    public void setWT(String pValue) {
        String oldValue = whiteTeam;
        whiteTeam = pValue;
        propertySupport.firePropertyChange(PROP_WHITE_TEAM, oldValue, pValue);
    }

    /**
     * Lists the twenty-three string fields in declaration order. The derived state, meaning the
     * handicap count and flag, the selected rule and the time split, is left out.
     */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder("GameInfoBean{");
        buf.append("annotator=").append(annotator);
        buf.append("blackRank=").append(blackRank);
        buf.append("blackTeam=").append(blackTeam);
        buf.append("copyright=").append(copyright);
        buf.append("date=").append(date);
        buf.append("event=").append(event);
        buf.append("gameName=").append(gameName);
        buf.append("gameComment=").append(gameComment);
        buf.append("opening=").append(opening);
        buf.append("overtime=").append(overtime);
        buf.append("playerBlack=").append(playerBlack);
        buf.append("place=").append(place);
        buf.append("playerWhite=").append(playerWhite);
        buf.append("result=").append(result);
        buf.append("round=").append(round);
        buf.append("rule=").append(rule);
        buf.append("source=").append(source);
        buf.append("timeLimits=").append(timeLimits);
        buf.append("user=").append(user);
        buf.append("whiteRank=").append(whiteRank);
        buf.append("whiteTeam=").append(whiteTeam);
        buf.append("handicap=").append(handicap);
        buf.append("komi=").append(komi);
        buf.append("}");
        return buf.toString();
    }

}
