/*
 * Two stone colors, each holding its one-letter SGF code.
 */
package sgf.value;

public enum Color2 {
    BLACK("B"), WHITE("W");

    private final String code;

    Color2(String code) {
        this.code = code;
    }
}
