/*
 * Controller dialog that reuses the CastDialogHelper layout and also shows its volume row. Its
 * route selector is fixed in the constructor to the Cast control category for the app's receiver
 * id. Because this happens before any attach, no callback re-registration follows. onCreate builds
 * the helper's views before showing the volume layout, which needs them. Attach and detach
 * register and remove the helper's route callbacks.
 */
package com.brivalor.ui.customUI.cast;

import android.content.Context;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.brivalor.service.preferences.PreferenceManager2;

public class CastControllerDialog extends MediaRouteControllerDialog {
	@SuppressWarnings("FieldCanBeLocal")
	private CastDialogHelper delegate;

	public CastControllerDialog(Context context) {
		this(context, 0);
	}

	public CastControllerDialog(Context context, int theme) {
		super(context, theme);
		delegate = new CastDialogHelper(this);
		delegate.setRouteSelector(new MediaRouteSelector.Builder().addControlCategory(CastMediaControlIntent.categoryForCast(com.brivalor.service.controller.CastController.CAST_APP_ID)).build());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		delegate.onCreate(savedInstanceState);
		// Must follow delegate.onCreate, which is where the volume layout view is looked up.
		delegate.showVolumeLayout();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		delegate.start();
	}

	@Override
	public void onDetachedFromWindow() {
		delegate.onDetached();
		super.onDetachedFromWindow();
	}

	public void updateLayout() {
		delegate.updateLayout();
	}
}
