package sgf.property;

/**
 * Has no methods. Implementing it only tags a property class.
 */
public interface RootOrKoMarker {} // Marker for properties of the root node.
