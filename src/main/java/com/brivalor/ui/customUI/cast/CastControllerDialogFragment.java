/*
 * Fragment for a connected route. It creates a CastControllerDialog with the default theme and
 * keeps it, so that a configuration change can refit the dialog window. The popup animation is
 * applied to the window after the activity is created.
 */
package com.brivalor.ui.customUI.cast;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;

import com.tortenia.brivalor.android.AppResources;

public class CastControllerDialogFragment extends MediaRouteControllerDialogFragment {
	private CastControllerDialog controllerDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDialog().getWindow().getAttributes().windowAnimations = AppResources.StyleIds.PopupAnimation;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Null until onCreateControllerDialog has run.
		if (controllerDialog != null) {
			controllerDialog.updateLayout();
		}
	}

	@Override
	public MediaRouteControllerDialog onCreateControllerDialog(
			Context context, Bundle savedInstanceState) {
		controllerDialog = new CastControllerDialog(context);
		return controllerDialog;
	}
}
