/*
 * Contract for layout controllers: bind connects a RecyclerView to a LanriVexFeedAdapter, and
 * onConfigChanged passes in the new Configuration so the controller can adjust after a change.
 */
package com.brivalor.lanrivex.viewcontroller;

import android.content.Context;
import android.content.res.Configuration;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.lanrivex.adapter.LanriVexFeedAdapter;

public interface LayoutAdapterBinder {
	void bind(Context context, RecyclerView recyclerView, LanriVexFeedAdapter adapter);

	void onConfigChanged(Context context, Configuration configuration);
}
