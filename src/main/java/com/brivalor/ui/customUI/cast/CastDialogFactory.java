/*
 * Lets a media-route button open this package's chooser and controller fragments instead of the
 * library defaults. Each call returns a new fragment instance.
 */
package com.brivalor.ui.customUI.cast;

import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;

public class CastDialogFactory extends MediaRouteDialogFactory {
	@NonNull
	@Override
	public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
		return new CastChooserDialogFragment();
	}

	@NonNull
	@Override
	public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
		return new CastControllerDialogFragment();
	}
}
