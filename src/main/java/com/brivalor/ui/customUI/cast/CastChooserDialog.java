/*
 * Route-picker dialog that hands its content, route selector and window lifecycle to a
 * CastDialogHelper instead of the library's chooser UI. The helper is built in the constructor, so
 * it exists before onCreate and the window callbacks reach it. Route discovery runs only between
 * attach and detach. start registers the helper's callbacks, and onDetached removes them before
 * the superclass detaches.
 */
package com.brivalor.ui.customUI.cast;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.media.MediaRouteSelector;

public class CastChooserDialog extends MediaRouteChooserDialog {
	@SuppressWarnings("FieldCanBeLocal")
	private CastDialogHelper delegate;

	public CastChooserDialog(Context context) {
		this(context, 0);
	}

	public CastChooserDialog(Context context, int theme) {
		super(context, theme);
		delegate = new CastDialogHelper(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		delegate.onCreate(savedInstanceState);
	}

	@Override
	@NonNull
	public MediaRouteSelector getRouteSelector() {
		return delegate.getRouteSelector();
	}

	@Override
	public void setRouteSelector(@NonNull MediaRouteSelector selector) {
		// Does not call super, because the selector is kept in the helper's connection.
		delegate.setRouteSelector(selector);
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
