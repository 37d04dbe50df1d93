/*
 * Builds a name for saving a game as an .sgf file. A game read from a file keeps that file's name.
 * Otherwise the name is built from the game-info date, game name, black player and white player.
 * Characters that are not allowed in file names are replaced, and a number is added until the name
 * does not clash with an existing file in the directory.
 */
package app.board;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import app.core.SgfGame;

/**
 * SGF情報から適切なファイル名を生成するクラス
 */
public class FileNamer {

    // ファイル名として無効な文字の正規表現パターン
    private static final Pattern invalidCharPattern = Pattern.compile("[|\\\\?*<\":>\\[\\]/]+");

    private static final FileNamer instance = new FileNamer();

    public static FileNamer getInstance() {
        return instance;
    }

    public String generateFileName(SgfGame tree, File directory) {
        // If either argument is missing, the result is an empty string rather than a name.
        if (tree == null || directory == null) {
            return "";
        }

        // A loaded game's file name is returned as it is, with no cleaning and no clash check.
        if (tree.getFile() != null) {
            // ファイルから読み込まれた場合: 元のファイル名を維持
            return tree.getFile().getName();
        }

        // ファイルから読み込まれていない場合: 情報に基づいてファイル名を生成
        String event = tree.getGameInfoValue("GN");     // 対局名
        String date = tree.getGameInfoValue("DT");      // 日付
        String player1 = tree.getGameInfoValue("PB");   // 黒
        String player2 = tree.getGameInfoValue("PW");   // 白

        // The parts are joined with underscores in the order date, game name, black, white, and
        // empty values are left out: GN "Cup" with no player names gives "<date>_Cup".
        StringBuilder name = new StringBuilder();

        if ("".equals(date)) {
            // 日付情報がない場合: 現在の日付を使用
            name.append(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        } else {
            name.append(date);
        }

        if (!"".equals(event)) {
            // 対局名がある場合
            name.append("_").append(event);
        }
        if (!"".equals(player1)) {
            // 対戦者名（黒）がある場合
            name.append("_").append(player1);
        }
        if (!"".equals(player2)) {
            // 対戦者名（白）がある場合
            name.append("_").append(player2);
        }

        // Each run of invalid characters becomes one underscore, so "a/:b" turns into "a_b".
        final String fname = invalidCharPattern.matcher(name.toString()).replaceAll("_");

        String result = fname;
        int i = 1;

        // 同じ名前のファイルが存在する場合、名前に番号を付加して重複を避ける
        while (new File(directory, result + ".sgf").exists()) {
            result = fname + "_(" + i + ")";
            i++;
        }
        return result + ".sgf";
    }

    private FileNamer() {
        super();
    }
}
