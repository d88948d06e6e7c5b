/*
 * Shows the tap game's help layout full-screen with no title bar, but only while BrivaLorService
 * is running; otherwise the activity closes at once. Releasing a touch anywhere or pressing Back
 * closes it. If the launching intent's start_game_after_finished extra is true, GameActivity is
 * started first.
 */
package com.brivalor.ui.activity.tapgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.tortenia.brivalor.android.R;

public class TipsActivity extends BrivaLorActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView adds content to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (BrivaLorService.isRunning() == false) {
			finish();
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.layout_tapgame_help_dialog);

			BrivaLorService.preference.setTipsEnabled(false); // 顯示完後設定，此遊戲教學僅顯示一次
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only ACTION_UP acts, so the screen closes when a tap is released rather than when it is
		// pressed. The event still goes on to super.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Bundle bundle = getIntent().getExtras();
			// getBoolean returns false when the extra is absent, so no game is started.
			if (bundle.getBoolean("start_game_after_finished")) {
				startActivity(new Intent(this, GameActivity.class));
			}

			finish();
		}

		return super.dispatchTouchEvent(event);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean _return = false;

		// Back is consumed by returning true after finishing, so the default Back handling does
		// not also run. Every other key goes to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			Bundle bundle = getIntent().getExtras();
			if (bundle.getBoolean("start_game_after_finished")) {
				startActivity(new Intent(this, GameActivity.class));
			}
			finish();
			_return = true;
		} else {
			_return = super.onKeyDown(keyCode, event);
		}
		return _return;
	}

}
