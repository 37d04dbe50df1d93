/*
 * Unchecked, because it extends IllegalArgumentException.
 */
package sgf.property;

public class InvalidPropertyException extends IllegalArgumentException {
	public InvalidPropertyException(String s) {
		super(s);
	}
}
