/*
 * Joins NodeValidator and PointListener into one type and adds no methods.
 */
package app.core;

public interface ListenerBundle extends NodeValidator, PointListener {
    
}
