/*
 * Picks a layout strategy from the tablet flag. On tablets, create maps 100 to the grid, 200 to
 * the decorated list and any other value to the column grid, and both other methods give the grid.
 * Phones get a linear strategy, the plain one only from createGrid.
 */
package com.brivalor.discover.viewcontroller;

import android.content.Context;

import com.brivalor.service.ResourceIds;

public class ControllerFactory {
	public LayoutStrategy create(Context context, int l) {
		if (context.getResources().getBoolean(ResourceIds.BoolRes.isTablet)) {
			switch (l) {
				case 100:
					return new GridLayoutStrategy();
				case 200:
					return new LinearDecoratedLayoutStrategy();
				default:
					return new ColumnGridLayoutStrategy();
			}
		}
		return new LinearDecoratedLayoutStrategy();
	}

	public LayoutStrategy createGrid(Context context) {
		if (context.getResources().getBoolean(ResourceIds.BoolRes.isTablet)) {
			return new GridLayoutStrategy();
		}
		return new LinearLayoutStrategy();
	}

	public LayoutStrategy createList(Context context) {
		if (context.getResources().getBoolean(ResourceIds.BoolRes.isTablet)) {
			return new GridLayoutStrategy();
		}
		return new LinearDecoratedLayoutStrategy();
	}
}
