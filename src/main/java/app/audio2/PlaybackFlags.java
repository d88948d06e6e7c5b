/*
 * Two integer playback flag constants, valued 0 and 1.
 */
package app.audio2;

public class PlaybackFlags {
    public static final int FLAG_ONE = 0;
    public static final int FLAG_TWO = 1;
}
