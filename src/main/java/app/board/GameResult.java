/*
 * Parses an SGF result value into a winner, a reason and leftover detail, and turns it into a
 * localized sentence. parse checks for draw, black win, white win, void and unknown, in that
 * order. Each check accepts the SGF form or a localized regex match anywhere in the text. For
 * wins, parseDetail removes the color prefix and classifies the rest as resign, time, forfeit or
 * score. describe joins resource strings by winner and reason, and formatScore rewrites numeric
 * margins in the Japanese counting style.
 */
package app.board;

import java.util.Locale;
import java.util.regex.Pattern;

import net.calvavio.resources.Res;

/**
 * SGF形式の対局結果を解析するクラス
 * 例: "B+2", "W+R", "0", "Void"
 */

public class GameResult {

    /**
     * Labels follow the SGF result prefixes; NULL means no outcome was recognised.
     */
    public enum Winner {
        NULL(""),
        BLACK_WIN("B+"),
        WHITE_WIN("W+"),
        JIGO("0"),
        VOID("Void"),
        UNKNOWN("?");

        private final String label;

        Winner(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum Reason {
        /**
         * SCORE has an empty label because the margin itself is kept in detail.
         */
        NULL(""), SCORE(""), RESIGN("R"), TIME("T"), FORFEIT("F");

        private final String label;

        Reason(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    private Winner winner = Winner.NULL;
    private Reason reason = Reason.NULL;

    /**
     * Holds the numeric margin or text that was not recognised; when parse finds no outcome,
     * describe returns this text as it is.
     */
    private String detail = "";

    static public String formatScore(String score, Locale locale) {
        if (score == null) {
            return "";
        }

        // 1. 日本語環境以外なら、そのまま返す
        if (!locale.getLanguage().startsWith("ja")) {
            return score;
        }

        // 2. リソースの取得
        String fmtHanMoku = Res.getString("result_format_han_moku_jp");
        String fmtMokuHan = Res.getString("result_format_moku_han_jp");
        String fmtMoku = Res.getString("result_format_moku_jp");

        // 0.5目の場合は半目のみ
        if (score.equals("0.5") || score.equals(".5")) {
            return fmtHanMoku;
        }

        // X.5 または X.0 の場合
        if (score.endsWith(".5") || score.endsWith(".0")) {
            String baseNum = score.substring(0, score.length() - 2);
            if (score.endsWith(".5")) {
                return baseNum + fmtMokuHan; // 15目半
            } else if (score.endsWith(".0")) {
                return baseNum + fmtMoku;    // 19目
            }
        }

        // 整数の場合 (19 -> 19目)
        try {
            // A plain integer such as "19" gets the moku suffix; anything else, such as "12.25" or
            // "R", is returned unchanged.
            int val = Integer.parseInt(score);
            return val + fmtMoku;
        } catch (NumberFormatException e) {
            // 数値化できないもの (Time, Resignなど) はここに来る
            return score;
        }
    }

    /**
     * 勝者名が "Black" または "White" の場合のみ、後に続く文字列との間のスペースを返す
     */
    private String spacerFor(String winnerLabel) {
        // 名前が Black/White の場合のみスペースが必要
        boolean isBW = "Black".equals(winnerLabel) || "White".equals(winnerLabel);
        // The label "Black" gets a space before the win phrase ("Black " + phrase); any other
        // label is joined with no space.
        if (! isBW) return ""; // 黒/白以外はスペース不要

        return " ";
    }

    /**
     * Works on the whole result text: anything shorter than three characters, such as "B+", sets
     * nothing, so reason stays NULL and describe shows the plain win phrase.
     */
    private static void parseDetail(GameResult result, String detailStr) {
        // "B+R", "B+12.5" などの詳細部分
        if (detailStr.length() < 3) return; // +前後に最低1文字

        // 言語別の表記をリソースから取得
        String jaBlack = Res.getString("result_format_black_jp");
        String jaWhite = Res.getString("result_format_white_jp");
        String zhBlack = Res.getString("result_format_black_zh");
        String jaResign = Res.getString("result_format_resign_jp");
        String zhResign = Res.getString("result_format_resign_zh");
        String jaTime = Res.getString("result_format_time_jp");

        String body = detailStr;
        if (detailStr.startsWith("B+") || detailStr.startsWith("W+")
            || detailStr.startsWith("b+") || detailStr.startsWith("w+")) {
            // "B+12.5" leaves the body "12.5"; for a localized color prefix, only one character is
            // removed.
            body = detailStr.substring(2).trim();
        } else if (detailStr.startsWith(jaBlack)
            || detailStr.startsWith(jaWhite)
            || detailStr.startsWith(zhBlack)) {
            body = detailStr.substring(1).trim();
        }

        // The SGF letters must make up the whole body, ignoring case, while the localized words
        // match anywhere in it.
        if (body.equalsIgnoreCase("R") || body.equalsIgnoreCase("Resign") || body.contains(jaResign) || body.contains(zhResign)) {
            result.reason = Reason.RESIGN;
        } else if (body.equalsIgnoreCase("T") || body.equalsIgnoreCase("Time") || body.contains(jaTime)) {
            result.reason = Reason.TIME;
        } else if (body.equalsIgnoreCase("F") || body.equalsIgnoreCase("Forfeit")) {
            result.reason = Reason.FORFEIT;
        } else {
            // 数値 (12.5 または 12.0)
            // ここで数値化を試みる
            try {
                // The parsed value is only a check: "12.5" gives SCORE; text that is not numeric,
                // such as "abc", leaves reason NULL but is still stored as detail.
                Float.parseFloat(body);
                result.reason = Reason.SCORE; // 一旦整数も半目もSCOREとして統合
            } catch (NumberFormatException e) {
                // 変換できないものは詳細保持のみ
            }
            result.detail = body;
        }
    }

    // The localized result regexes are find-style: they may match anywhere in the text.
    private static boolean found(String text, String regex) {
        // The pattern is compiled again on every call.
        return Pattern.compile(regex).matcher(text).find();
    }

    public static GameResult parse(String resultStr) {
        // resultStr must not be null; surrounding spaces are ignored. Draw is tested first, so "0"
        // never reaches the win checks.
        String body = resultStr.trim();
        GameResult result = new GameResult();

        // 引き分け
        if (body.equals("0") || found(body, Res.getString("result_format_jigo_regex"))) {
            result.winner = Winner.JIGO;
            return result;
        }

        // 勝敗指定の解析
        if (body.startsWith("B+") || body.startsWith("b+") || found(body, Res.getString("result_format_black_win_regex"))) {
            result.winner = Winner.BLACK_WIN;
            parseDetail(result, body);
        } else if (body.startsWith("W+") || body.startsWith("w+") || found(body, Res.getString("result_format_white_win_regex"))) {
            result.winner = Winner.WHITE_WIN;
            parseDetail(result, body);
        } else if (body.equalsIgnoreCase("Void") || found(body, Res.getString("result_format_void_regex"))) {
            result.winner = Winner.VOID;
        } else if (body.equals("?") || found(body, Res.getString("result_format_unknown_regex"))) {
            result.winner = Winner.UNKNOWN;
        } else {
            // If nothing matched, winner and reason stay NULL, and describe returns this text word
            // for word.
            result.setDetail(body);
        }
        return result;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * 対局結果をロケールと"Black"/"White"スタイルに鑑みて文字列化します。
     */
    public String describe(Locale locale) {
        // The first switch sets the names for a win, and the full text for a draw, void or unknown
        // result.
        String winnerName = "";
        String loserName = "";
        String resultStr = "";

        // 勝者名と結果ステータスの決定
        switch (winner) {
            case BLACK_WIN:
                winnerName = Res.getBlack();
                loserName = Res.getWhite();
                break;
            case WHITE_WIN:
                winnerName = Res.getWhite();
                loserName = Res.getBlack();
                break;
            case JIGO:
                resultStr = Res.getString("result_draw");
                break;
            case VOID:
                resultStr = Res.getString("result_void");
                break;
            case UNKNOWN:
                resultStr = Res.getString("result_unknown");
                break;
            case NULL:
                break;
        }

        // 結果文字列の生成
        switch (reason) {
            // For JIGO, VOID and UNKNOWN, parse never sets a reason, so the text from the first
            // switch is kept.
            case NULL:
                // 勝敗はあるが詳細がない場合 ("B+", "W+")
                if (winner == Winner.BLACK_WIN) {
                    resultStr = Res.getBlack() + " " + Res.getString("result_win");
                } else if (winner == Winner.WHITE_WIN) {
                    resultStr = Res.getWhite() + " " + Res.getString("result_win");
                } else if (winner == Winner.NULL) {
                    // Also reached by an object whose fields were never set, which returns "".
                    return detail; // 解析できなかった文字列をそのまま返す
                }
                break;

            case SCORE:
                // Win by Score
                {
                    // A detail of "12.5" is passed through formatScore, so it is rewritten for a
                    // Japanese locale and kept as "12.5" otherwise, then placed into this format.
                    String format = Res.getString("result_win_by_score");

                    // スコアだけを値として設定
                    String scoreValue = formatScore(detail, locale);

                    resultStr = winnerName + spacerFor(winnerName) + String.format(format, scoreValue);
                }
                break;
            case RESIGN:
                // Win by Resign
                {
                    resultStr = winnerName + spacerFor(winnerName) + Res.getString("result_win_by_resign");
                }
                break;
            // Here the language code must be exactly "ja", while formatScore accepts any language
            // that starts with "ja".
            case TIME:
                // ja: Lose on time + win / en: Win on time
                if ("ja".equals(locale.getLanguage())) {
                    // 敗者の時間切れ + 勝者の勝ち
                    String loseOnTime = loserName + Res.getString("result_lose_on_time");
                    // The Japanese wording names the loser's time loss first, then the winner's
                    // win.
                    resultStr = loseOnTime + winnerName + Res.getString("result_win");
                } else {
                    resultStr = winnerName + " " + Res.getString("result_win_on_time");
                }
                break;
            case FORFEIT:
                // ja: Lose by forfeit + win / en: Win by forfeit
                if ("ja".equals(locale.getLanguage())) {
                    // 敗者の反則負け + 勝者の勝ち
                    String loseByForfeit = loserName + Res.getString("result_lose_by_forfeit");
                    resultStr = loseByForfeit + winnerName + Res.getString("result_win");
                } else {
                    resultStr = winnerName + " " + Res.getString("result_win_by_forfeit");
                }
                break;

        }

        return resultStr;
    }

    @Override
    public String toString() {
        // Uses the JVM default locale.
        return describe(Locale.getDefault());
    }
}
