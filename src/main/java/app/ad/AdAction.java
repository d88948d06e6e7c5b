/*
 * Enumerates seven fixed action constants, carrying no data or behavior.
 */
package app.ad;

public enum AdAction {
    BACK,
    SKIP,
    DONE,
    CLICK,
    NONE,
    PLAY_ERROR,
    INTERRUPT
}
