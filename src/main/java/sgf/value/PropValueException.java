/*
 * Signals an invalid property value, as a kind of SgfRecordException.
 */
package sgf.value;

import sgf.property.SgfRecordException;

public class PropValueException extends SgfRecordException {

    public PropValueException(String message) {
        super(message);
    }
}
