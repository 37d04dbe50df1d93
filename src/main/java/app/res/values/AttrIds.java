/*
 * Holds one fixed integer resource id for an attribute.
 */
package app.res.values;

public abstract class AttrIds {


	/** リソースID */
	public static final int attrId = 2130968916;
}
