/*
 * Base for adapters with an optional selection mode. With Mode.SELECT the constructor adds size
 * false entries to selectStatus, one per position; otherwise the list stays empty, and the
 * no-argument constructor leaves mode at Mode.NONE.
 */
package com.brivalor.ui.listview.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;

abstract public class MultiEditModeAdapter extends BaseAdapter {

	protected ArrayList<Boolean> selectStatus = new ArrayList<Boolean>();
	protected int mode;
	
	public static class Mode {
		public static final int NONE = 0;
		public static final int SELECT = 1;
	}
	
	public MultiEditModeAdapter() {
		super();
	}
	
	public MultiEditModeAdapter(int mode, int size) {
		this.mode = mode;

		if (mode == Mode.SELECT) {
			for(int position = 0; position < size; position++) {
				selectStatus.add(false);
			}
		}
	}
	
	public ArrayList<Boolean> getSelectStatus() {
		return selectStatus;
	}
}
