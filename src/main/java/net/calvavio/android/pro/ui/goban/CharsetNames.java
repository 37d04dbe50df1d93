package net.calvavio.android.pro.ui.goban;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 文字コードのリストを取得します.
 *
 */
public abstract class CharsetNames {
    /** charsetNames. */
    private static String[] charsetNames;

    /**
     * 文字コードのリストを取得します.
     *
     * @return 文字コードのリスト
     */
    public static String[] getCharsetNames() {
        // Built once on first call and cached; later locale changes do not rebuild it, and every
        // caller gets the same array.
        if (charsetNames == null) {
            final List<String> list = new ArrayList<>(Charset.availableCharsets().keySet());

            // ロケールにより文字コードを優先させる
            try {
                // The locale's charset is moved from its sorted place to the front, so it
                // appears once. An unsupported name throws and adds nothing.
                switch (Locale.getDefault().getLanguage()) {
                case "ja":
                    moveToFront(list, Charset.forName("Shift_JIS").displayName());
                    break;
                case "zh":
                    moveToFront(list, Charset.forName("GBK").displayName());
                    break;
                case "ko":
                    moveToFront(list, Charset.forName("EUC-KR").displayName());
                    break;
                case "ru":
                case "sr":
                case "bg":
                case "be":
                case "mk":
                    moveToFront(list, Charset.forName("ISO-8859-5").displayName());
                    break;
                case "el":
                    moveToFront(list, Charset.forName("ISO-8859-7").displayName());
                    break;
                default:
                }
            } catch (Exception e) {
                // unsupported charsets are skipped
            }

            // 既定の文字セットを優先順位の最上位に持ってくる
            final String def = Charset.defaultCharset().displayName();
            // The default charset ends up first, ahead of any locale choice.
            moveToFront(list, def);

            charsetNames = list.toArray(new String[0]);
        }

        return charsetNames;
    }

    private static void moveToFront(final List<String> list, final String name) {
        list.remove(name);
        list.add(0, name);
    }
}
