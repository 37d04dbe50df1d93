/*
 * Orders Point2 objects by y first, then by x, for sorting.
 */
package app.board;

import java.util.Comparator;

import app.core.Point2;

public class PositionComparator implements Comparator {

	// Orders by y, then by x.
	public int comparePosition(Point2 a, Point2 b) {
		// A null on either side compares as equal to anything.
		if((a == null) || (b == null)) return 0;
		int yba = a.y - b.y;
		if(yba != 0) return yba;
		else return a.x - b.x;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return comparePosition((Point2)o1, (Point2)o2);
	}

}
