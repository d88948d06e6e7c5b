/*
 * Holds the tap game's shared state as static fields: the chart being played and its set, track
 * choices, screen metrics, player options and the score calculator. initGame has to run after
 * currentGame is set, because the calculator's constructor reads its taps.
 */
package com.brivalor.ui.tapgame;

import com.brivalor.library.object.Track;
import com.brivalor.library.object.tapgame.BrivaLorGame;

import java.util.ArrayList;

public class KKTapGame {
	public static ArrayList<Track> currentTrackList;
	public static Track currentTrack;
	public static int level;
	public static BrivaLorGame currentGame;
	public static BrivaLorGame[] currentGameSet;
	public static int highScore, highScoreGameTrackCount;
	public static int gameTrackCount = 2;
	public static boolean touchSoundEnabled = false;
	public static boolean touchVibrateEnabled = false;
	public static int screenWidth, screenHeight;
	public static float screenRatio, fps;
	public static float screenScale, screenxScale, screenyScale;
	public static ScoreCalculator scoreCalculator;
	public static boolean isFullTrack = false;
	
	public static void initGame(){
		scoreCalculator = new ScoreCalculator();
	}
	
}
