/*
 * Judges taps by timing error and keeps the running score, combo and per-grade counts for the
 * current chart. Pointer-down and pointer-up calls find the matching tap on a key, grade it
 * through calculateActDelayRank and push the new total to the game activity. Status codes stored
 * on each tap record progress: -1 unjudged, 5 held, 2 great, 1 good, 0 bad, 4 miss. Construct it
 * only once currentGame is loaded, since it resets every tap's status.
 */
package com.brivalor.ui.tapgame;

import com.brivalor.ui.activity.tapgame.GameActivity;
import com.brivalor.ui.tapgame.renderer.ExplosionEffect;

import java.util.Random;

public class ScoreCalculator {

	/**
	 * addScore spreads points over these nine buckets, and only getTotalScore sums them.
	 */
	private float[] totalScore = new float[9];
	public int comboCount = 0;
	public int greatCount = 0;
	public int goodCount = 0;
	public int badCount = 0;
	public int missCount = 0;
	public int maxComboCount = 0;
	private float scoreUnit = 0f;
	private final int MAX_SCORE_THREE_GAME_TRACKS = 1000000;
	private final int MAX_SCORE_TWO_GAME_TRACKS = 500000;

	public ScoreCalculator() {

		int taps = 0;
		scoreUnit = 0f;

		for (int i = 0; i < totalScore.length; i++) {
			totalScore[i] = 0f;
		}
		for (int i = 0; i < KKTapGame.currentGame.taps.length; i++, taps++) {
			KKTapGame.currentGame.taps[i].status = -1;
			KKTapGame.currentGame.taps[i].longTapComboCount = 0;
		}
		// scoreUnit lets a full combo reach the cap: each hit adds log(combo+1) units, so n greats
		// add log 2 + ... + log(n+1), the same sum built here. With 2 taps the sum is about 1.792,
		// giving about 279,000 per unit for the 500,000 two-track cap.
		for (int i = 0; i < taps; i++) {
			scoreUnit += (Math.log(i + 2));
		}
		if (KKTapGame.gameTrackCount == 2) {
			scoreUnit = (MAX_SCORE_TWO_GAME_TRACKS / scoreUnit);
		} else {
			scoreUnit = (MAX_SCORE_THREE_GAME_TRACKS / scoreUnit);
		}

	}

	public void calculatePointerDown(long st, int key) {

		// Stops at the first unjudged tap on this key within 200 ms; a farther tap is skipped and
		// the scan goes on, and if nothing matched the combo is broken.
		for (int i = 0; i < KKTapGame.currentGame.taps.length; i++) {
			if (KKTapGame.currentGame.taps[i].key == key
					&& KKTapGame.currentGame.taps[i].status == -1) {
				long actDelay = Math.abs(st
						- KKTapGame.currentGame.taps[i].st);
				if (KKTapGame.currentGame.taps[i].type == 0) {

					calculateActDelayRank(i, key, actDelay);

				} else if (actDelay < 200) {
					if (KKTapGame.currentGame.taps[i].status != 5) {
						KKTapGame.currentGame.taps[i].status = 5;
						KKTapGame.currentGame.taps[i].touchTime = st;
						GameActivity.renderer.explosionEffect.add(
								key,
								ExplosionEffect.EffectType.LONG_TAP);
					}
				}
				if (actDelay < 200)
					return;
			}
		}
		comboCount = 0;
	}

	public void calculatePointerUp(long et, int key) {
		for (int i = 0; i < KKTapGame.currentGame.taps.length; i++) {
			if (KKTapGame.currentGame.taps[i].key == key
					&& KKTapGame.currentGame.taps[i].status == 5
					&& KKTapGame.currentGame.taps[i].type == 1) {
				// Long-tap error is the mean of the start and end errors: pressed 40 ms late and
				// released 120 ms early gives (40+120)/2 = 80, a great.
				long actDelay = (Math
						.abs(KKTapGame.currentGame.taps[i].touchTime
								- KKTapGame.currentGame.taps[i].st) + Math
						.abs(et - KKTapGame.currentGame.taps[i].et)) / 2;
				calculateActDelayRank(i, key, actDelay);
				if (actDelay >= 200) {
					miss(i);
				}
			}
		}
	}

	public int getTotalScore() {

		float score = 0f;
		int ret = 0;

		for (int i = 0; i < totalScore.length; i++) {
			score += totalScore[i];
		}

		// Snaps to the exact cap when the sum is within 5 of it with a full combo, absorbing float
		// rounding. Otherwise a total above the cap, or a combo larger than the hits or taps
		// counted, returns 0.
		if ((Math.abs(score - MAX_SCORE_TWO_GAME_TRACKS) < 5 && KKTapGame.gameTrackCount == 2)
				&& (comboCount == KKTapGame.currentGame.taps.length))
			ret = MAX_SCORE_TWO_GAME_TRACKS;
		else if ((Math.abs(score - MAX_SCORE_THREE_GAME_TRACKS) < 5 && KKTapGame.gameTrackCount == 3)
				&& (comboCount == KKTapGame.currentGame.taps.length))
			ret = MAX_SCORE_THREE_GAME_TRACKS;
		else {
			ret = Math.round(score);
			if ((ret > MAX_SCORE_THREE_GAME_TRACKS)
					|| (ret > MAX_SCORE_TWO_GAME_TRACKS && KKTapGame.gameTrackCount == 2)
					|| (comboCount > (goodCount + greatCount))
					|| (comboCount > KKTapGame.currentGame.taps.length))
				ret = 0;
		}
		return ret;
	}

	public void miss(int index) {
		KKTapGame.currentGame.taps[index].status = 4;
		GameActivity.renderer.feedback.resetFeedbackTimeCount(
				KKTapGame.currentGame.taps[index].key, 1);
		missCount++;
		comboCount = 0;
	}

	private void addScore(double score) {

		Random r = new Random();
		totalScore[r.nextInt(9)] += score / 2;
		totalScore[r.nextInt(9)] += score / 2;
	}

	private void calculateActDelayRank(int index, int key, long actDelay) {
		// Under 100 ms is great, under 150 good, under 200 bad. Bad pays a fixed quarter of log 2
		// units and resets the combo, and 200 or more changes nothing but still refreshes the
		// shown score.
		if (actDelay < 100) {

			greatCount++;
			calculateCombo();
			KKTapGame.currentGame.taps[index].status = 2;
			addScore(Math.log(comboCount + 1) * scoreUnit);
			GameActivity.renderer.feedback.resetFeedbackTimeCount(key, 4);
			GameActivity.renderer.explosionEffect.add(key,
					ExplosionEffect.EffectType.GREAT);
		} else if (actDelay < 150) {

			goodCount++;
			calculateCombo();
			KKTapGame.currentGame.taps[index].status = 1;
			addScore(Math.log(comboCount + 1) * scoreUnit / 2);
			GameActivity.renderer.feedback.resetFeedbackTimeCount(key, 3);
			GameActivity.renderer.explosionEffect.add(key,
					ExplosionEffect.EffectType.GOOD);
		} else if (actDelay < 200) {

			KKTapGame.currentGame.taps[index].status = 0;
			addScore(Math.log(2) * scoreUnit / 4);
			GameActivity.renderer.feedback.resetFeedbackTimeCount(key, 2);
			badCount++;
			comboCount = 0;
		}
		GameActivity.self.updateScore(getTotalScore());

	}

	private void calculateCombo() {
		comboCount++;
		if (maxComboCount < comboCount){
			maxComboCount = comboCount;
		}
		if(comboCount>=5)
			GameActivity.renderer.comboCount.resetComboTimeCount();
		
	}
}
