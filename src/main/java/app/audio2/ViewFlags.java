/*
 * Two integer view flag constants, valued 0 and 1, meant for comparison with int fields.
 */
package app.audio2;

public class ViewFlags {
    public static final int FLAG_ONE = 0;
    public static final int FLAG_TWO = 1;
}
