/*
 * Counts territory and dead stones for each color, holds the komi, and gives Black's margin from
 * them. Counts can be set directly or raised one at a time by the inc methods.
 */
package app.board;

import java.io.Serializable;
import java.util.Formatter;
import java.util.Locale;

/**
 * 地・死に石の数とコミの値を保持するクラス
 */
public class ScoreCount implements Serializable {

    private double komi;

    private int blackTerritory;

    private int whiteTerritory;

    private int deadBlack;

    private int deadWhite;

    public int getDeadBlack() {
        return deadBlack;
    }

    public int getDeadWhite() {
        return deadWhite;
    }

    /**
     * 黒から見た点数差 (コミ込み)
     */
    public double getScore() {
        // The opponent's dead stones count as one's own points: black 50+3, white 45+2 and komi
        // 6.5 give 53 − 47 − 6.5 = −0.5, so White is ahead by half a point.
        return (blackTerritory + deadWhite)
            - (whiteTerritory + deadBlack) - komi;
    }

    public void incBlackTerritory() {
        this.blackTerritory += 1;
    }

    public void incDeadBlack() {
        this.deadBlack += 1;
    }

    public void incDeadWhite() {
        this.deadWhite += 1;
    }

    public void incWhiteTerritory() {
        this.whiteTerritory += 1;
    }

    public void setBlackTerritory(int blackTerritory) {
        this.blackTerritory = blackTerritory;
    }

    public void setDeadBlack(int deadBlack) {
        this.deadBlack = deadBlack;
    }

    public void setDeadWhite(int deadWhite) {
        this.deadWhite = deadWhite;
    }

    /**
     * @param komi コミ
     */
    public void setKomi(double komi) {
        this.komi = komi;
    }

    public void setWhiteTerritory(int whiteTerritory) {
        this.whiteTerritory = whiteTerritory;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The default locale sets the decimal separator for komi and the white sum, and %n splits
        // the output over two lines.
        Formatter f = new Formatter(builder, Locale.getDefault());
        // whiteSum adds komi to White's side, so blackSum minus whiteSum equals getScore.
        Object[] param = new Object[]{
            getClass().getSimpleName(),
            blackTerritory,
            deadWhite,
            blackTerritory + deadWhite,
            whiteTerritory,
            deadBlack,
            komi,
            whiteTerritory + deadBlack + komi
        };
        f.format("%s [blackT=%d, deadW=%d, blackSum=%d %n"
                + "whiteT=%d, deadB=%d, komi=%.1f, whiteSum=%.1f]",
            param);
        f.close();
        return builder.toString();
    }
}
