/*
 * Record-level SGF exception, with an optional cause chained through SgfException.
 */
package sgf.property;

import sgf.exception.SgfException;

public class SgfRecordException extends SgfException {

	public SgfRecordException(String message) {
		super(message);
	}

	public SgfRecordException(final String MESSAGE, final Throwable CAUSE) {
		super(MESSAGE, CAUSE);
	}
}
