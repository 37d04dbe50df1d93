package sgf.property;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Interned identifier. Equal strings share one instance through getInstance, but deserialized
 * copies are new objects, so compare with equals.
 */
public final class PropertyId implements Comparable, Serializable {

	/**
	 * The anchors make find() match the whole string, so only one or more ASCII capitals pass. For
	 * example, "" and "Ab" both fail.
	 */
	private static final Pattern identPattern = Pattern.compile("^[A-Z]+$");
	private static final Map cache;
	/**
	 * Static and shared, so setComparator changes the ordering of every identifier.
	 */
	private static Comparator comparator;
	private final String id;

	// ---------------------------------------------------------------------------------------------
	// Construction.
	// ---------------------------------------------------------------------------------------------

	static {
		setComparator(PropIdentComparator.getInstance());

		cache = new HashMap();
	}

	/** @param id identifier of the property, in the form of all-capital word */
	private PropertyId(final String id) {
		this.id = id;
		// Throws before getInstance stores the object, so the cache only ever holds valid
		// identifiers.
		validate();
	}

	/**
	 * @param cmp property identifier comparator
	 * @throws java.lang.IllegalArgumentException if {@code NULL} is object to set
	 */
	public static void setComparator(Comparator cmp) {
		if (cmp == null) {
			throw new IllegalArgumentException("null");
		}
		comparator = cmp;
	}

	/**
	 * @param id identifier of the property
	 * @throws sgf.property.InvalidPropertyException if object is not consisted only of upper case ASCII letters
	 * @throws java.lang.IllegalArgumentException if {@code NULL} is object to use as property identifier
	 */
	public static PropertyId getInstance(String id) {
		if (id == null) {
			throw new InvalidPropertyException("null");
		}

		Map c = cache;
		PropertyId i;

		// The first call creates and caches the instance. Later calls with the same string return
		// that same object.
		if (c.containsKey(id)) {
			i = (PropertyId)c.get(id);
		} else {
			i = new PropertyId(id);
			c.put(id, i);
		}
		return i;
	}

	// ---------------------------------------------------------------------------------------------
	// Operations
	// --------------------------------------------------------------------------------------------

	public int compareWith(final PropertyId O) {
		// Compares the raw strings with the shared comparator. A null argument throws
		// NullPointerException.
		return comparator.compare(id, O.toString());
	}

	// ---------------------------------------------------------------------------------------------
	// Java object methods.
	// --------------------------------------------------------------------------------------------

	public void validate() {
		if (!identPattern.matcher(id).find()) {
			throw new InvalidPropertyException(id);
		}
	}

	@Override
	public int compareTo(Object O) {
		return compareWith((PropertyId)O);
	}

	@Override
	public boolean equals(Object OBJECT) {
		if (this == OBJECT) {
			return true;
		}
		if (OBJECT == null) {
			return false;
		}
		if (getClass() != OBJECT.getClass()) {
			return false;
		}

		final PropertyId OTHER = (PropertyId)OBJECT;
		// Equality rests on the id string alone, matching hashCode below.
		return id == null ? OTHER.id == null : id.equals(OTHER.id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	/** @return this property's identifier */
	@Override
	public String toString() {
		return id;
	}
}
