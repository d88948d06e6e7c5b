/*
 * Maps playlist kinds to int codes: 1, 2, 3 and 8 for four of them, negative codes for the rest,
 * with UNKNOWN at -100.
 */
package app.home;

public enum PlaylistType {
    TYPE_PERSONAL_PLAYLIST(1),
    TYPE_USER_PLAYLIST(2),
    TYPE_ALBUM(3),
    TYPE_COLLECTED_TRACKS(8),
    TYPE_OFFICIAL_PLAYLIST(-1),
    TYPE_AD_PLAYLIST(-2),
    UNKNOWN(-100);
    
    private final int code;

    private PlaylistType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
