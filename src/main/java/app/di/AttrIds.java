/*
 * Holds one shared static array of two fixed int values.
 */
package app.di;

public final class AttrIds {
    public static final int[] styleableAttrs = new int[] {2130968626, 2130968975};
}
