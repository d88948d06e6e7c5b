/*
 * Makes event-card views square: applyCardStyle sets the background drawable and then calls
 * resize, which resizeToCurrentWidth also uses with the width already in the view's layout params.
 */
package com.brivalor.discover.viewcontroller;

import android.view.View;
import android.view.ViewGroup;

import com.tortenia.brivalor.android.AppResources;

public class CardViewUtils {

	public static void applyCardStyle(View view, int cardWidth) {
		view.setBackgroundResource(AppResources.Drawable2.bg_mih_play_button_big);
		resize(view, cardWidth);
	}

	public static void resizeToCurrentWidth(View view) {
		resize(view, view.getLayoutParams().width);
	}

	/**
	 * Width 300 gives a 300 by 300 view with left padding 15 and top and bottom padding 99.
	 */
	public static void resize(View view, int cardWidth) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		final int CROP_Y_TO_CONTENT = (int) (0.33f * cardWidth);

		params.width = cardWidth;
		params.height = cardWidth;
		view.setLayoutParams(params);
		view.setPadding((int) (0.05f * cardWidth), CROP_Y_TO_CONTENT, 0, CROP_Y_TO_CONTENT);
	}
}
