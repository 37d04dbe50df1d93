package sgf.property;

public interface PropertyFactory
{
	// Creates a corresponding Property object depending on the ident string.
	public Property createProperty(String ident, String valueText) throws SgfRecordException;
	
	/**
	 * Builds an InvalidProperty from an ident and value text, keeping the exception that caused
	 * it.
	 */
	public InvalidProperty createOrError(String ident, String valueText, SgfRecordException exception);
}
