/*
 * Plain data holder for one tap-game round: beat values, the taps array, track count, level,
 * length, a full-length flag, and a fall time defaulting to 1000.
 */
package com.brivalor.library.object.tapgame;

public class BrivaLorGame {
    public static final int DEFAULT_TAP_FALL_TIME = 1000;
    
	public int beatStart;
	public int beat;
	public GameTap[] taps;
	public int gameTrackCount;
	public int level;
	public int length;
	public boolean isFullLength;
	public int fallTime = DEFAULT_TAP_FALL_TIME;
}
