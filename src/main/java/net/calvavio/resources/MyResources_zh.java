/*
 * Simplified Chinese bundle, a child of MyResources and the parent that MyResources_zh_TW falls
 * back to first. It replaces stone names, rank numerals, result phrases and rule names. Keys it
 * lacks, such as rank_kyu, moveNumber.format or rule_AGA, still come from the English base.
 */
package net.calvavio.resources;

import java.util.ListResourceBundle;

public class MyResources_zh extends ListResourceBundle {

    @Override
    protected Object[][] getContents() {
        // result_win_by_score places %s before the win character, so formatting it with 2.5 gives
        // 2.5胜, where the base pattern gives wins 2.5. result_void and the editor score keys
        // repeat the base values unchanged.
        return new Object[][]{
                    {"black", "黑"},
                    {"white", "白"},
                    {"pass", "虚手"},
                    {"rank_dan", "段"},
                    {"rank_pro", "段位（P）"},
                    {"rank_1", "初"},
                    {"rank_2", "二"},
                    {"rank_3", "三"},
                    {"rank_4", "四"},
                    {"rank_5", "五"},
                    {"rank_6", "六"},
                    {"rank_7", "七"},
                    {"rank_8", "八"},
                    {"rank_9", "九"},
                    {"rank_10", "十"},
                    {"result_draw", "持棋"},
                    {"result_void", "void"},
                    {"result_unknown", "不明"},
                    {"result_win", "胜"},
                    {"result_win_by_score", "%s胜"},
                    {"result_win_by_resign", "中盘胜"},
                    {"result_win_on_time", "超时胜"},
                    {"result_win_by_forfeit", "胜 by forfeit"},
                    {"result_lose_by_forfeit", "负 by forfeit"},
                    {"result_lose_on_time", "超时负"},
                    {"result_editor_score", "score"},
                    {"result_editor_score_moku", ""},
                    {"result_editor_resign", "中盘"},
                    {"result_editor_time", "超时"},
                    {"result_editor_forfeit", "forfeit"},
                    {"result_black_win", "黑胜"},
                    {"result_white_win", "白胜"},
                    {"rule_Japanese", "日本"},
                    {"rule_Chinese", "中国"},
                    {"rule_Taiwan", "台湾"},
                    {"rule_Korean", "韩国"}
                };
    }
}
