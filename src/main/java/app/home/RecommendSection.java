/*
 * Assigns each section a distinct power-of-two flag from 1 to 16, so flags can be combined in one
 * int bitmask.
 */
package app.home;

public enum RecommendSection {
    SONG_BASED_SECTION(1),
    DAILY_DISCOVERY(2),
    SPARKLE(4),
    DAILY_SECTION(8),
    MY_MOODS(16);
    
    private final int flag;

    private RecommendSection(int flag) {
        this.flag = flag;
    }

    public final int getFlag() {
        return this.flag;
    }
}
