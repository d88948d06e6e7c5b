/*
 * Plain record for one tap: a TYPE_ constant, key, st and et, plus runtime fields (status,
 * touchTime, longTapComboCount) that are filled during play, with status taking the STATUS_
 * constants.
 */
package com.brivalor.library.object.tapgame;

public class GameTap {
	public static final int TYPE_SINGLE_TAP = 0;
	public static final int TYPE_LONG_TAP = 1;
	
	public static final int STATUS_NONE = -1;
	public static final int STATUS_BAD = 0;
	public static final int STATUS_GOOD = 1;
	public static final int STATUS_GREAT = 2;
	public static final int STATUS_MISSED = 4;
	public static final int STATUS_LONG_TAP_PRESSED = 5;
	
	public int type;
	public int key;
	public long st;
	public long et;

	// runtime information
	public int longTapComboCount;
	public int status;
	public long touchTime;
}
