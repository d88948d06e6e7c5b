/*
 * Integer player-state constants valued 0, 2 and 3; the values skip 1.
 */
package app.audio2;

public class PlayerStates {
    public static final int STATE_ONE = 0;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
}
