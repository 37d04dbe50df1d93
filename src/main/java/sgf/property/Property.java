/*
 * Base for every SGF property: an ident plus zero, one or several parsed values. A single value
 * sits in the value field. Once a second, different value is added to a type whose
 * allowsMultipleValues returns true, both move into a sorted set and the field is cleared, and
 * removeValue folds a set of one back into the field. Subclasses supply parseValue, which
 * addValueFromText calls, and getValueType. Ordering looks only at the ident, equality and hashing
 * also look at the values, and serialization writes the ident, a count, then the values.
 */
package sgf.property;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.logging.Logger;
import sgf.value.PropValue;
import sgf.value.PropValueException;

public abstract class Property implements Comparable, Iterable<PropValue>, Serializable, Cloneable
{
	// This ThreadLocal value is used to reduce allocation overhead
	// of String builders used by the toString method of this class.
	private static final ThreadLocal builderCache =
	        new ThreadLocal() {
		protected StringBuilder initialValue()
		{
			return new StringBuilder();
		}
	};
	
	/**
	 * Set by the constructors and replaced only by readObject; ordering, equality and the text
	 * form all start from it.
	 */
	private PropertyId ident;
	/**
	 * The only value when exactly one is held; null when there are none or when the set holds
	 * them.
	 */
	private PropValue value;
	// Holds the values once more than one value was added;
	// a single value is kept in the value field.
	private Set values;
	
	public Property(PropertyId ident)
	{
		this.ident = ident;
	}
	
	public Property(PropertyId ident, PropValue value)
	{
		this.ident = ident;
		this.value = value;
	}
	
	public abstract NodeType getValueType();
	
	public PropertyId getIdent()
	{
		return ident;
	}
	
	public String getIdentText()
	{
		return ident.toString();
	}
	
	public String getDefaultText()
	{
		return "";
	}
	
	public String getDisplayText()
	{
		return getFirstValueText();
	}
	
	protected abstract PropValue parseValue(String text) throws PropValueException;
	
	/**
	 * With several values this is the lowest in the set's sorted order, not the first one added;
	 * the cast holds because the set is only ever created as a ConcurrentSkipListSet.
	 */
	public PropValue getFirstValue()
	{
		if (hasNoValue())
			return null;
		
		if (hasSingleValue())
			return value;
		else
			return (PropValue) ((ConcurrentSkipListSet)values).first();
	}
	
	public String getFirstValueText()
	{
		return hasNoValue() ? "" : getFirstValue().getValue();
	}
	
	public boolean allowsMultipleValues()
	{
		return false;
	}
	
	/**
	 * A single value is cleared only when it equals the argument. In a set the value is removed,
	 * and a set left with one member collapses into the field: {A, B} minus A leaves value B and
	 * no set.
	 */
	public Property removeValue(PropValue value)
	{
		if (hasSingleValue())
		{
			if (this.value.equals(value))
				this.value = null;
		}
		else if (hasMultipleValues())
		{
			values.remove(value);
			
			if (values.size() == 1)
			{
				this.value = (PropValue) values.iterator().next();
				values = null;
			}
		}
		
		return this;
	}
	
	public Property clearValues()
	{
		value = null;
		values = null;
		return this;
	}
	
	/**
	 * Empty text is skipped without calling parseValue, so the property keeps its current values;
	 * if parseValue throws, nothing is added.
	 */
	public Property addValueFromText(String valueText) throws PropValueException
	{
		if (valueText.isEmpty() == false)
		{
			PropValue value = parseValue(valueText);
			addValue(value);
		}
		
		return this;
	}
	
	/**
	 * Worked through for a multi-value type: empty plus A gives value A; adding A again just
	 * reassigns it; adding B builds the set {A, B} and nulls the field; adding C then only joins
	 * the existing set. For single-value types any set is dropped and the new value overwrites the
	 * old.
	 */
	public Property addValue(PropValue value)
	{
		// null values are ignored
		if (value == null)
			return this;
		
		if (allowsMultipleValues() == false)
			values = null;
		else if (hasNoValue() == false && value.equals(this.value) == false)
		{
			// The current single value moves into the set before the new one is added; value is
			// cleared so hasSingleValue stays false. A value equal to the single one replaces it
			// below, so the set never holds just one value.
			ensureValueSet(true);
			values.add(value);
			this.value = null;
			return this;
		}
		
		this.value = value;
		
		return this;
	}
	
	private boolean hasNoValue()
	{
		return value == null && (values == null || values.isEmpty());
	}
	
	private boolean hasSingleValue()
	{
		return value != null && (values == null || values.isEmpty());
	}
	
	private boolean hasMultipleValues()
	{
		return values != null && values.size() > 1;
	}
	
	private void ensureValueSet(boolean addValue)
	{
		// Creates the value set on demand, optionally moving the
		// single value into it.
		if (values == null)
		{
			// Values sort by natural ordering, so the PropValues put here must be comparable with
			// each other; iteration, the first value and toString all follow that order.
			values = new ConcurrentSkipListSet<>();
			
			if (addValue)
				values.add(value);
		}
	}
	
	/**
	 * Ranks by ident alone, so two properties with the same ident compare as 0 even when their
	 * values differ.
	 */
	public int compareTo(Object obj)
	{
		Property pr = (Property) obj;
		return compareIdent(pr);
	}
	
	public int compareIdent(Property pr)
	{
		PropertyId ownId = ident;
		PropertyId otherId = pr.getIdent();
		return ownId.compareWith(otherId);
	}
	
	/**
	 * Requires the exact same class and an equal ident, then matching storage: empty against
	 * empty, the value field against the other's value field, or set against set.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		
		if (obj == null)
			return false;
		
		if (getClass() != obj.getClass())
			return false;
		
		Property other = (Property) obj;
		
		if (ident == null)
			return other.ident == null;
		else if (ident.equals(other.ident) == false)
			return false;
		
		if (hasNoValue())
			return other.hasNoValue();
		
		if (hasSingleValue())
			return value.equals(other.value);
		else
			return values.equals(other.values);
	}
	
	/**
	 * Mixes in the value field or the set, whichever holds the values; an empty property hashes
	 * from its ident alone.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result +
		        ((ident == null) ? 0 : ident.hashCode());
		if (hasSingleValue())
			result = prime * result +
			        ((value == null) ? 0 : value.hashCode());
		else if (hasMultipleValues())
			result = prime * result + ((values == null) ? 0 : values.hashCode());
		
		return result;
	}
	
	@Override
	public Iterator iterator()
	{
		if (hasNoValue())
			return new EmptyValueIterator();
		
		if (hasSingleValue())
			return new SingleValueIterator();
		else
			return values.iterator();
	}
	
	public int size()
	{
		if (hasNoValue())
			return 0;
		
		if (hasSingleValue())
			return 1;
		else
			return values.size();
	}
	
	public String toString()
	{
		StringBuilder builder = (StringBuilder) builderCache.get();
		// The builder is reused on this thread, so it is emptied first or text from the previous
		// call would stay at the front.
		builder.setLength(0);
		
		// Appends the ident's text, then either "[]" or each value's own text in set order, with
		// nothing between them.
		builder.append(ident);
		
		if (hasNoValue())
			builder.append("[]");
		else if (hasSingleValue())
		{
			String valueString = value.toString();
			builder.append(valueString);
		}
		else
		{
			for (Iterator it = values.iterator(); it.hasNext();)
			{
				PropValue value = (PropValue) it.next();
				String valueString = value.toString();
				builder.append(valueString);
			}
		}
		
		return builder.toString();
	}
	
	@Override
	public Property clone()
	{
		Property clone = null;
		
		try
		{
			clone = (Property) super.clone();
			
			// Object.clone copies fields shallowly, so only the set is copied, keeping value
			// changes on the clone out of the original's set while the value objects stay shared.
			if (hasMultipleValues())
				clone.values = new ConcurrentSkipListSet<>(values);
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		
		return clone;
	}
	
	//------------------------------------------------------------------------
	private class SingleValueIterator implements Iterator
	{
		private boolean pending = true;
		
		public SingleValueIterator()
		{
			super();
		}
		
		@Override
		public boolean hasNext()
		{
			return pending;
		}
		
		@Override
		public PropValue next()
		{
			pending = false;
			// Reads the outer value field at the moment next is called, not when the iterator was
			// made.
			return value;
		}
		
		@Override
		public void remove()
		{
			pending = false;
			// Removing through this iterator empties the whole property.
			clearValues();
		}
	}
	
	//------------------------------------------------------------------------
	private class EmptyValueIterator implements Iterator
	{
		@Override
		public boolean hasNext()
		{
			return false;
		}
		
		@Override
		public PropValue next()
		{
			return null;
		}
		
		@Override
		public void remove()
		{
		}
	}
	
	private void readObject(ObjectInputStream s)
	{
		try
		{
			// Reads in the order writeObject writes: ident, count, then that many values; a count
			// of 0 leaves both value field and set null.
			ident = (PropertyId) s.readObject();
			
			int valueCount = s.readInt();
			
			if (valueCount == 1)
				value = (PropValue) s.readObject();
			else if (valueCount > 1)
			{
				// The value field is still null here, so nothing is moved and every value read
				// goes straight into the new set.
				ensureValueSet(false);
				
				int i = 0;
				
				while (i < valueCount)
				{
					values.add((PropValue) s.readObject());
					i++;
				}
			}
		}
		catch (ClassNotFoundException | IOException e)
		{
			// Read failures are logged and then rethrown, so no partly filled property is returned.
			Logger logger = Logger.getLogger(getClass().getName());
			logger.warning(e.getMessage());
			throw new IllegalStateException(e);
		}
	}
	
	//------------------------------------------------------------------------
	private void writeObject(ObjectOutputStream s) throws IOException
	{
		s.writeObject(ident);
		
		// The count is the set's size when a set exists and 1 otherwise; with 1 only the value
		// field is written.
		int valueCount = 1;
		
		if (values != null)
			valueCount = values.size();
		
		s.writeInt(valueCount);
		
		if (valueCount == 1)
			s.writeObject(value);
		else if (valueCount > 1)
		{
			for (PropValue nodeValue: (Set<PropValue>) values)
				s.writeObject(nodeValue);
		}
	}
	
	//------------------------------------------------------------------------
	// For inner object and extracting value directly
	static PropValue getSingleValueOf(Property prop)
	{
		// Returns the value field as it stands, which is null when the property holds no value or
		// several.
		return prop.value;
	}
}
