/*
 * Holds two integer id values as compile-time constants for other code to use.
 */
package app.resources.ids;

public final class DimenIds {
	public static final int FIRST = 2131361794;
	public static final int SECOND = 2131361814;
}
