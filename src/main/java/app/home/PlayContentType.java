/*
 * Enumerates two content kinds, PLAYLIST and AD, with no attached data.
 */
package app.home;

public enum PlayContentType {
    PLAYLIST,
    AD
}
