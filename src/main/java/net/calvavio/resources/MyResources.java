/*
 * Supplies the default English text for the net.calvavio.resources.MyResources bundle family as a
 * fixed table of string keys and string values. The locale classes in the same family override
 * only some keys. ResourceBundle resolves any key they lack by walking up to this class, so a key
 * absent here is absent for every locale that does not define it. Values are UI labels,
 * String.format patterns, Java regular expressions and character sequences, all stored as strings.
 */
package net.calvavio.resources;

import java.util.ListResourceBundle;

/**
 * Its name has no locale suffix, which makes it the root bundle: MyResources_zh_TW, MyResources_zh
 * and MyResources_ko all chain back to it as their final parent.
 */
public class MyResources extends ListResourceBundle {

    /**
     * ListResourceBundle calls this to fill its lookup table. Each inner array must be a pair: a
     * String key first, then the value, which ResourceBundle.getString casts to String.
     * cs_kanji_numbers is a single comma-separated string of eleven items from zero to ten, so a
     * caller must split it on commas. numbers_jp holds ten characters for 0 to 9 with no
     * separator. cs_iroha is the label_type_characters_iroha sequence followed by ん and then a
     * katakana version of the same sequence.
     */
    @Override
    protected Object[][] getContents() {
        // Keys ending in .format, the time.format keys and goban_state_converter_moveNumber are
        // String.format patterns: moveNumber.format with 12 gives #12, and gameInfo.KM.format with
        // 6.5 gives Komi:6.5. Keys ending in 1 and 2 hold a plain and a stronger wording of the
        // same annotation. handicap_komidashi, handicap_moku and result_editor_score_moku map to
        // empty strings, so a lookup succeeds and yields nothing rather than the missing-key form.
        // The black-win regex is anchored with ^, accepts either of two black characters, then
        // anything, then either win character, so 黒中押勝 matches it.
        return new Object[][]{
                    {"black", "Black"},
                    {"white", "White"},
                    {"playerBlack", "Black"},
                    {"playerWhite", "White"},
                    {"pass", "Pass"},
                    {"ok", "OK"},
                    {"cancel", "Cancel"},
                    {"moveNumber.format", "#%d"},
                    {"annotation.double", "very"},
                    {"nodeAnnotation.N", "Node name"},
                    {"nodeAnnotation.DM1", "Even"},
                    {"nodeAnnotation.DM2", "Even for both"},
                    {"nodeAnnotation.GB1", "Good for black"},
                    {"nodeAnnotation.GB2", "Very good for black"},
                    {"nodeAnnotation.GW1", "Good for white"},
                    {"nodeAnnotation.GW2", "Very good for white"},
                    {"nodeAnnotation.HO1", "Hotspot"},
                    {"nodeAnnotation.HO2", "Remarkable hotspot"},
                    {"nodeAnnotation.UC1", "Unclear"},
                    {"nodeAnnotation.UC2", "Absolutely unclear"},
                    {"nodeAnnotation.V", "points ahead"},
                    {"moveAnnotation", "Move Annotation"},
                    {"moveAnnotation.BM1", "Bad move"},
                    {"moveAnnotation.BM2", "Very bad move"},
                    {"moveAnnotation.DO", "Doubtful move"},
                    {"moveAnnotation.IT", "Interesting move"},
                    {"moveAnnotation.TE1", "Good move"},
                    {"moveAnnotation.TE2", "Very good move"},
                    {"timing", "left time/moves"},
                    {"leftTime", "Left time"},
                    {"leftMoves", "Left moves"},
                    {"timing.BL", "Black left time"},
                    {"timing.WL", "White left time"},
                    {"timing.OB", "Black left moves"},
                    {"timing.OW", "White left moves"},
                    {"timing.BL.format", "B left time %s"},
                    {"timing.WL.format", "W left time %s"},
                    {"timing.OB.format", "B left moves %d"},
                    {"timing.OW.format", "W left moves %d"},
                    {"time.format.hour", "%dh"},
                    {"time.format.min", "%dm"},
                    {"time.format.sec", "%ds"},
                    {"time.format.ms", "%s"},
                    {"gameInfo.HA.format", "Handicap:%d"},
                    {"gameInfo.KM.format", "Komi:%s"},
                    {"situation", "Situation"},
                    {"situation.points", "points"},
                    {"encoding", "Encoding"},
                    {"exception.IllegalSgfException", "IllegalSgfException"},
                    {"exception.MalformedURLException", "MalformedURLException"},
                    {"exception.TooLargeFileException", "TooLargeFileException"},
                    {"exception.IOException", "IOException"},
                    {"exception.msg.NoStartGameTreeParenthesis", "No start GameTree parenthesis"},
                    {"exception.msg.GameTreeIsEmpty", "empty GameTree"},
                    {"exception.msg.NoNodeBeginMark", "no begin node mark (;)"},
                    {"exception.msg.NoPropIdent", "no PropIdent"},
                    {"exception.msg.NoStartPropValueBracket", "No start PropValue bracket"},
                    {"exception.msg.IllegalProperty", "Illegal Property"},
                    {"exception.msg.UnsupportedProperty", "Unsupported Property"},
                    {"cs_iroha", "いろはにほへとちりぬるをわかよたれそつねならむうゐのおくやまけふこえてあさきゆめみしゑひもせすんイロハニホヘトチリヌルヲワカヨタレソツネナラムウヰノオクヤマケフコエテアサキユメミシヱヒモセス"},
                    {"cs_kanji_numbers", "〇,一,二,三,四,五,六,七,八,九,十"},
                    {"label_type_characters_hiragana", "あいうえおかきくけこさしすせそたちつてとなにぬねのはひふへほまみむめもやゆよらりるれろわをん"},
                    {"label_type_characters_iroha", "いろはにほへとちりぬるをわかよたれそつねならむうゐのおくやまけふこえてあさきゆめみしゑひもせす"},
                    {"handicap0", "0"},
                    {"handicap1", "1"},
                    {"handicap_komi0", "0"},
                    {"handicap_komidashi", ""},
                    {"handicap_moku", ""},
                    {"numbers_jp", "〇一二三四五六七八九"},
                    {"rank_dan", "d"},
                    {"rank_kyu", "k"},
                    {"rank_pro", "p"},
                    {"rank_1", "1"},
                    {"rank_2", "2"},
                    {"rank_3", "3"},
                    {"rank_4", "4"},
                    {"rank_5", "5"},
                    {"rank_6", "6"},
                    {"rank_7", "7"},
                    {"rank_8", "8"},
                    {"rank_9", "9"},
                    {"rank_10", "10"},
                    {"result_draw", "draw"},
                    {"result_void", "void"},
                    {"result_unknown", "unknown"},
                    {"result_win", "wins"},
                    {"result_win_by_score", "wins %s"},
                    {"result_win_by_resign", "wins by resignation"},
                    {"result_win_on_time", "wins on time"},
                    {"result_win_by_forfeit", "wins by forfeit"},
                    {"result_lose_by_forfeit", "loses by forfeit"},
                    {"result_lose_on_time", "loses on time"},
                    {"result_editor_score", "score"},
                    {"result_editor_score_moku", ""},
                    {"result_editor_resign", "resign"},
                    {"result_editor_time", "time"},
                    {"result_editor_forfeit", "forfeit"},
                    {"result_black_win", "Black wins"},
                    {"result_white_win", "White wins"},
                    {"result_format_jigo_regex", "(Draw|draw|ジゴ|持碁)"},
                    {"result_format_black_win_regex", "^(黒|黑).*(勝|胜)"},
                    {"result_format_white_win_regex", "^白.*(勝|胜)"},
                    {"result_format_void_regex", "(無勝負|打ち掛け|打ちかけ|打掛)"},
                    {"result_format_unknown_regex", "(不明|記録なし|Unknown|unknown)"},
                    {"result_format_black_jp", "黒"},
                    {"result_format_white_jp", "白"},
                    {"result_format_black_zh", "黑"},
                    {"result_format_resign_jp", "中押"},
                    {"result_format_resign_zh", "中盘"},
                    {"result_format_time_jp", "時間"},
                    {"result_format_han_moku_jp", "半目"},
                    {"result_format_moku_han_jp", "目半"},
                    {"result_format_moku_jp", "目"},
                    {"rule_Japanese", "Japanese"},
                    {"rule_Chinese", "Chinese"},
                    {"rule_Taiwan", "Taiwan"},
                    {"rule_Korean", "Korean"},
                    {"rule_AGA", "AGA"},
                    {"rule_GOE", "GOE"},
                    {"rule_NZ", "NZ"},
                    {"goban_state_converter_moveNumber", "%d"},
                    {"capture", "Captures"},
                    {"handicap", "Handicap"},
                    {"komi", "Komi"},
                    {"result", "Result"},
                    {"lastMove", "Last Move"}
                };
    }
}
