/*
 * Base of all property values. It holds the value string, checks it against the subclass pattern
 * during construction, and compares, hashes and formats through that string. The two-argument
 * constructor can strip all whitespace before validate runs, and subclasses that keep whitespace
 * pass false. Equality needs the same concrete class and equal strings, while ordering compares
 * the strings regardless of class.
 */
package sgf.value;

import java.io.Serializable;
import java.util.regex.Pattern;

public abstract class PropValue implements Comparable, Serializable {

    private final String value;

    PropValue(String value) throws PropValueException {
        this(value, true);
    }

    @Override
    public int compareTo(Object other) { // overriding method
        return compareValues((PropValue) other);
    }

    @Override
    public boolean equals(Object obj) { // overriding method
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PropValue other = (PropValue) obj;
        return value.equals(other.value);
    }

    public int compareValues(PropValue other) {
        return value.compareTo(other.value);
    }

    /**
     * Format this object to an SGF string.
     * @return SGF string representation of this object
     */
    public String format() {
        return format(false);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Escaping subclasses override this method; isCompose asks for colons to be escaped as well.
     */
    public String format(boolean isCompose) {
        return value;
    }

    abstract Pattern getPattern();

    public String getValue() {
        return value;
    }

    public void validate() throws PropValueException {
        if (value == null) {
            throw new PropValueException("PropValue is null.");
        }
        if (!getPattern().matcher(value).find()) {
            throw new PropValueException(value);
        }
    }

    @Override
    public String toString() {
        return "[" + format() + "]";
    }

    PropValue(String value, boolean trimWs) throws PropValueException {
        // Every whitespace character is removed, not only the ends, so " 1 0 " becomes "10".
        this.value = trimWs ? value.replaceAll("\\s", "") : value;
        // validate runs before any subclass field is set, so getPattern may only return static
        // state, as each getPattern here does.
        validate();
    }
}
