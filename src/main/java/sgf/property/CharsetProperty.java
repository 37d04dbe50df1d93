/*
 * Root-node text property naming a character set; getCharset resolves that text into a java.nio
 * Charset.
 */
package sgf.property;

import java.nio.charset.Charset;
import java.util.logging.Logger;

import sgf.value.PropValue;
import sgf.value.PropValueException;

public final class CharsetProperty extends TextProperty implements RootOrKoMarker {

	private static final PropertyId ID = PropertyId.getInstance("CA");

	public CharsetProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.ROOT;
	}

	/**
	 * Returns null when there is no value; otherwise the lookup runs again on every call, so a bad
	 * name logs one warning per call.
	 */
	public Charset getCharset() {
		final PropValue val = getFirstValue();

		if (val == null) {
			return null;
		}

		Charset charset;
		// Charset.forName throws on both illegal and unsupported names; each failure is caught,
		// falls back to the JVM default charset and is logged instead of raised.
		try {
			charset = Charset.forName(val.getValue());
		} catch (Exception ex) {
			charset = Charset.defaultCharset();
			Logger.getLogger(CharsetProperty.class.getName()).warning(
					"Illegal charset name: " + val.getValue()
			);
		}
		return charset;
	}
}
