/*
 * Abstract class with no fields, methods or constructors declared.
 */
package net.calvavio.android.pro.ui.goban;

public abstract class PlaceholderBaseO {
}
