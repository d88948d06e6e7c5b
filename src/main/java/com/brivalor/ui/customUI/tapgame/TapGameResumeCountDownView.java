/*
 * Shows a centred image inside the given RelativeLayout overlay and steps it through a 3, 2, 1, go
 * sequence, one image per second. show() makes both views visible and starts a daemon Timer. The
 * Timer's task hops to the UI thread to decrement countDown and swap the drawable, and it cancels
 * the timer once the count reaches zero. hide() cancels any running timer and hides both views.
 * Large or normal drawables are chosen once, in the constructor.
 */
package com.brivalor.ui.customUI.tapgame;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortenia.brivalor.android.R;

import java.util.Timer;
import java.util.TimerTask;

public class TapGameResumeCountDownView {
	public final static int SCREENLAYOUT_SIZE_LARGE = 3;
	public final static int SCREENLAYOUT_SIZE_XLARGE = 4;
	
	private int countDown;
	private Timer timer;
	private Activity activity;
	private ImageView view;
	private RelativeLayout alphaCover;
	private boolean isLarge;
	
	public TapGameResumeCountDownView(Activity activity, RelativeLayout alphaCover) {
		this.view = new ImageView(activity);
		this.activity = activity;
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.alphaCover = alphaCover;		
		alphaCover.addView(this.view, layoutParams);
		
		int screenLayout = activity.getResources().getConfiguration().screenLayout;
		// True for the large and xlarge size classes. Size bits 3 (large): 3&4 is 0, but 3&3 is 3,
		// so true. Size bits 2 (normal): 2&4 is 0 and 2&3 is 2, so false.
		isLarge = ((screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
				(screenLayout & Configuration.SCREENLAYOUT_SIZE_LARGE) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	}
	
	public void show() {
		view.setVisibility(View.VISIBLE);
		alphaCover.setVisibility(View.VISIBLE);
		
		// Starts at 4 because the first tick runs at once (delay 0) and decrements before the
		// switch, so the first image shown is 3.
		countDown = 4;
		TimerTask timerTask = new TimerTask() {
			
			@Override
			public void run() {
				// The TimerTask runs on the Timer's background thread, so the counter and image
				// updates are posted to the UI thread.
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						countDown--;
						switch (countDown) {
						case 0:
							view.setImageResource(isLarge ? 
									R.drawable.icon_tapgame_countdown_go_large : R.drawable.icon_tapgame_countdown_go);
							// After "go" the timer stops, so no further ticks decrement below
							// zero.
							timer.cancel();	
							break;
						case 1:
							view.setImageResource(isLarge ? 
									R.drawable.icon_tapgame_countdown_1_large : R.drawable.icon_tapgame_countdown_1);
							break;
						case 2:
							view.setImageResource(isLarge ? 
									R.drawable.icon_tapgame_countdown_2_large : R.drawable.icon_tapgame_countdown_2);
							break;
						case 3:
							view.setImageResource(isLarge ? 
									R.drawable.icon_tapgame_countdown_3_large : R.drawable.icon_tapgame_countdown_3);
							break;
						}
					}
				});
			}
		};
		
		// Cancels a countdown already running, so a second show() does not drive the shared
		// counter from two timers.
		if (timer != null) timer.cancel();
		// Daemon thread, so this timer does not keep the process alive.
		timer = new Timer(true);
		timer.scheduleAtFixedRate(timerTask, 0, 1000);
	}
	
	public boolean isShown() {
		return view.getVisibility() == View.VISIBLE;
	}
	
	public void hide() {
		if (timer != null) timer.cancel();
		view.setVisibility(View.GONE);
		alphaCover.setVisibility(View.GONE);
	}
}
