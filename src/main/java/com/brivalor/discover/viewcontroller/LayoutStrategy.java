/*
 * Contract for the event-card list layouts: attach installs a layout manager on the RecyclerView,
 * later calls report mode or configuration changes, and getters expose column count and left
 * offset.
 */
package com.brivalor.discover.viewcontroller;

import android.content.Context;
import android.content.res.Configuration;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.v4.eventcards.EventCardAdapter;

public interface LayoutStrategy {
	int MODE_NONE = 0;
	int MODE_ALT = 3;
	int MODE_EXTRA = 4;

	void attach(Context context, RecyclerView host, EventCardAdapter adapter);
	void onModeChanged(int mode);
	int getHorizontalOffset();
	int getSpanCount2();
	void clearCache();
	void onConfigurationChanged(Context context, Configuration configuration);
}
