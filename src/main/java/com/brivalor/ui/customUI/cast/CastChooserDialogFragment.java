/*
 * Fragment for choosing a route. It builds a CastChooserDialog with a fixed theme and keeps it, so
 * that a configuration change can ask the dialog to refit its window. The popup animation is set
 * on the dialog window once the activity has been created.
 */
package com.brivalor.ui.customUI.cast;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;

import com.brivalor.service.ResourceIds;
import com.tortenia.brivalor.android.AppResources;

public class CastChooserDialogFragment extends MediaRouteChooserDialogFragment {
	private CastChooserDialog chooserDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDialog().getWindow().getAttributes().windowAnimations = AppResources.StyleIds.PopupAnimation;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Null until the framework has asked for the dialog through onCreateChooserDialog.
		if (chooserDialog != null) {
			chooserDialog.updateLayout();
		}
	}

	@Override
	public MediaRouteChooserDialog onCreateChooserDialog(Context context, Bundle savedInstanceState) {
		chooserDialog = new CastChooserDialog(context, ResourceIds.StyleIds.Theme_AppCompat_Light_NoTitleBar);
		return chooserDialog;
	}
}
