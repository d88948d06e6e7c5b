/*
 * Callbacks an activity implements for app state and fragment lifecycle events; ActivityDelegate
 * calls onAppStarted and onAppStopped.
 */
package com.brivalor.library.app;

import android.os.Bundle;

public interface AppStateListener {
	void onActivityDestroy();
	void onAppStarted(int where);
	void onAppResumed();
	void onAppStopped(int where);
	void onFragmentAttached(AppHelper fragment);
	void onFragmentDetached(AppHelper fragment);
	void onArgumentsReady (Bundle arguments);
}
