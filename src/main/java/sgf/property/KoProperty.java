/*
 * Ko flag; it uses MoveWritable's default writeMove, so nothing is written.
 */
package sgf.property;

public final class KoProperty extends FlagProperty implements MoveWritable {

	private static final PropertyId ID = PropertyId.getInstance("KO");

	public KoProperty() {
		super(ID);
	}
}
