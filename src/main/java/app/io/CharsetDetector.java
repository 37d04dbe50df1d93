/*
 * Picks a charset for a game record from its file name or URL, and returns null when no rule
 * applies, leaving the caller to use its own default. The file-name rule only applies when the
 * default locale's language is Japanese. charsetForUrl first tries that rule on the whole URL
 * string, then checks fragments of the URL in a fixed order. One instance with no state is shared
 * through getInstance.
 */
package app.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CharsetDetector {
    private static final CharsetDetector instance = new CharsetDetector();

    public static CharsetDetector getInstance() {
        return instance;
    }

    /**
     * Returns Shift_JIS for names ending in .ngf, .ugf or .ugi (all lower or all upper case), or
     * in lowercase .gib, but only under a "ja" default locale; every other name gives null. A null
     * name throws inside the try, is logged, and also gives null.
     */
    public Charset charsetForFileName(String fileName) {
        boolean isJa = "ja".equals(Locale.getDefault().getLanguage());
        try {
            if ((fileName.endsWith(".ngf") || fileName.endsWith(".NGF")) && isJa
                || (fileName.endsWith(".ugf") || fileName.endsWith(".ugi") || fileName.endsWith(".UGF") || fileName.endsWith(".UGI")) && isJa
                || fileName.endsWith(".gib") && isJa) {
                return Charset.forName("Shift_JIS");
            }
            return null;
        } catch (Exception ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, ex.getMessage(), ex);
            return null;
        }
    }

    public Charset charsetForUrl(String url) {
        // A URL that ends in one of those extensions is decided by the file-name rule, and that
        // answer wins over every host rule below.
        Charset specified = charsetForFileName(url);
        if (specified != null) {
            return specified;
        }
        boolean isJa = "ja".equals(Locale.getDefault().getLanguage());
        // Each test is a plain substring match anywhere in the URL, including path and query. The
        // first test that matches decides, so order matters when a URL contains fragments from two
        // rules. A null URL lands in the catch and returns null.
        try {
            if (url.contains("kihuu.net") || url.contains("kifudepot") || url.contains("gokifu.com")) {
                return StandardCharsets.UTF_8;
            }
            if (url.contains("sina.com.cn")) {
                return Charset.forName("GB2312");
            }
            if (url.contains(".tom.com")) {
                return Charset.forName("GBK");
            }
            if (url.contains("homepages.cwi.nl") || url.contains("go-w.jp")) {
                return StandardCharsets.UTF_8;
            }
            if (url.contains("taikyoku.nihonkiin.or.jp") || url.contains("pandanet.co.jp")) {
                return Charset.forName("Shift_JIS");
            }
            if (url.contains("deepmind-media.storage.googleapis.com") || url.contains("asahi.com")) {
                return StandardCharsets.UTF_8;
            }
            if (url.contains("kisei.yomiuri.co.jp") || url.contains("igooza.nikkei.co.jp")) {
                return Charset.forName("Shift_JIS");
            }
            if (url.contains("fujigoban.appspot.com")
                || url.contains("pro-player.example")
                || url.contains("deepmind.com")
                || url.contains("waterfire.us")
                || url.contains("eidogo.com")
                || url.contains("xgoo.org")
                || url.contains("gokgs.com")
                || url.contains("eurogofed.org")
                || url.contains("lifein19x19.com")
                || url.contains("usgo.org")
                || url.contains("yss-aya.com")) {
                return StandardCharsets.UTF_8;
            }
            if (url.contains("kbaduk.com.ne.kr")) {
                return Charset.forName("EUC-KR");
            }
            if (url.contains("mghappy.com") || url.contains("igo-kids.club") || url.contains("members.example/go")) {
                return Charset.forName("Shift_JIS");
            }
            return null;
        } catch (Exception ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, ex.getMessage(), ex);
            return null;
        }
    }

    private CharsetDetector() {
    }
}
