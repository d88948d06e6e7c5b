/*
 * Plays the current chart automatically against the music clock: each call reads the player
 * position once, walks every tap, and fires input for any tap whose start or end time is near.
 * Short taps are judged by calling the score calculator directly. Long taps get synthetic down and
 * up touch events sent through the game surface view, so they follow the same path as a finger.
 */
package com.brivalor.ui.tapgame;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.tapgame.renderer.GameSurfaceView;

public class GameSimulator {

	public void simulate(){
		long musicPosition = BrivaLorService.player.getCurrentPosition();
		float x, y;
		for(int i=0; i<KKTapGame.currentGame.taps.length; i++){
			if(KKTapGame.currentGame.taps[i].key==0){
				
				// Lane 0 sits left of the quarter mark, lane 1 at the centre and any other key
				// right of three quarters; on a 1080x1920 screen integer division gives x = 220,
				// 540 or 860 and y = 1728.
				x = KKTapGame.screenWidth/4-50;
				y = KKTapGame.screenHeight/10*9;
				
			}else if(KKTapGame.currentGame.taps[i].key==1){
				
				x = KKTapGame.screenWidth/2;
				y = KKTapGame.screenHeight/10*9;
				
			}else{
				
				x = KKTapGame.screenWidth/4*3+50;
				y = KKTapGame.screenHeight/10*9;
				
			}if(KKTapGame.currentGame.taps[i].type==0){
				// Fires while the music is between 10 ms before and 40 ms after the tap start, and
				// only while the tap is still unjudged (status -1).
				if(KKTapGame.currentGame.taps[i].st+40>musicPosition && KKTapGame.currentGame.taps[i].st-10<musicPosition && KKTapGame.currentGame.taps[i].status == -1){
					
					KKTapGame.scoreCalculator.calculatePointerDown(musicPosition, (KKTapGame.currentGame.taps[i].key));
					
				}
			}if(KKTapGame.currentGame.taps[i].type==1){
				if(KKTapGame.currentGame.taps[i].st+40>musicPosition && KKTapGame.currentGame.taps[i].st-10<musicPosition && KKTapGame.currentGame.taps[i].status == -1){
					
					MotionEvent event;
					event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0);
					GameSurfaceView.self.dispatchTouchEvent(event);
					
				}if(KKTapGame.currentGame.taps[i].et+40>musicPosition && KKTapGame.currentGame.taps[i].et-10<musicPosition && KKTapGame.currentGame.taps[i].status == -1){

					MotionEvent event;
					event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
					GameSurfaceView.self.dispatchTouchEvent(event);
					
				}
			}
		}
	}
}
