/*
 * Three possible results of an access check: allowed, denied, or denied because the app is
 * offline.
 */
package app.audio2;

public enum AccessResult {
    ALLOWED,
    DENIED,
    DENIED_BY_OFFLINE
}
