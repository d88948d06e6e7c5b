package com.brivalor.toolkit.api;

import com.brivalor.ui.customUI.KKDialogFragment;

/**
 * Told by a request when it wants a dialog shown, when it has its data and when it fails.
 */
public interface ApiListener<Request, Data> {
	void onShowDialog(Request request, KKDialogFragment dialog);

	void onComplete(Request request, Data data);

	void onError(Request request, int errorCode);
}
