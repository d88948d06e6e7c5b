/*
 * Three consecutive integer sort flags, 0 through 2, usable as switch case labels.
 */
package app.audio2;

public class SortFlags {
    public static final int FLAG_ONE = 0;
    public static final int FLAG_TWO = 1;
    public static final int FLAG_THREE = 2;
}
