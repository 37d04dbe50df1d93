/*
 * Empty abstract class that declares no fields or methods.
 */
package net.calvavio.android.pro.ui.goban;

public abstract class AbstractGobanComponent {
}
