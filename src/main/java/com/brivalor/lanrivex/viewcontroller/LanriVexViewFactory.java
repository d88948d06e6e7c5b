/*
 * Picks the layout binder from the isTablet boolean resource: a LanriVexGridController when it is
 * true, and a LanriVexLinearController otherwise.
 */
package com.brivalor.lanrivex.viewcontroller;

import android.content.Context;

import com.brivalor.service.ResourceIds;

/**
 * 依裝置類型建立對應的 listen with layout controller。
 */
public class LanriVexViewFactory {
	/**
	 * 依裝置類型建立對應的 layout controller。
	 */
	public LayoutAdapterBinder createBinder(Context context) {
		boolean isTablet = context.getResources().getBoolean(ResourceIds.BoolRes.isTablet);
		if (isTablet) {
			return new LanriVexGridController();
		}

		return new LanriVexLinearController();
	}
}
