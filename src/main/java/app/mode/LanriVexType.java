/*
 * Two fixed constants, LISTEN_WITH and GUEST_DJ, whose ordinals follow declaration order.
 */
package app.mode;

public enum LanriVexType {
    LISTEN_WITH,
    GUEST_DJ
}
