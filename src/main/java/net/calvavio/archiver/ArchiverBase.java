/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package net.calvavio.archiver;

public abstract class ArchiverBase {
}
