/*
 * Traditional Chinese bundle for zh_TW that overrides only the stone, pass, result and some rule
 * strings.
 */
package net.calvavio.resources;

import java.util.ListResourceBundle;

public class MyResources_zh_TW extends ListResourceBundle {

    @Override
    protected Object[][] getContents() {
        // Keys missing here are looked up in MyResources_zh first and then in MyResources. For
        // example, rank_dan and rule_Japanese come from zh, and moveNumber.format comes from the
        // English base.
        return new Object[][]{
                    {"black", "黑"},
                    {"white", "白"},
                    {"pass", "虛手"},
                    {"result_win", "勝"},
                    {"result_win_by_score", "%s勝"},
                    {"result_win_by_resign", "中盤勝"},
                    {"result_win_on_time", "超時勝"},
                    {"result_win_by_forfeit", "勝 by forfeit"},
                    {"result_lose_by_forfeit", "負 by forfeit"},
                    {"result_lose_on_time", "超時負"},
                    {"result_editor_score", "score"},
                    {"result_editor_score_moku", ""},
                    {"result_editor_resign", "中盤"},
                    {"result_editor_time", "超時"},
                    {"result_editor_forfeit", "forfeit"},
                    {"result_black_win", "黑勝"},
                    {"result_white_win", "白勝"},
                    {"rule_Chinese", "中國"},
                    {"rule_Taiwan", "台灣"},
                    {"rule_Korean", "韓國"}
                };
    }
}
