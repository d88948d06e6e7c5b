/*
 * Base for adapters that keep per-row selection as a list of Booleans in single or multiple mode;
 * in multiple mode the constructor adds one false entry per item, otherwise the list starts empty.
 */
package com.brivalor.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class SelectableAdapter extends BaseAdapter{

    public static class SelectionMode {
        public static final int MODE_SINGLE = 0;
        public static final int MODE_MULTIPLE = 1;
    }

    protected ArrayList<Boolean> selections = new ArrayList<Boolean>();
    protected int mode;

    public ArrayList<Boolean> getSelections() {
        return selections;
    }

    public void setSelections(ArrayList<Boolean> selections) {
        this.selections = selections;
    }

    public SelectableAdapter() {};

    public SelectableAdapter(int mode, int numberOfItems) {
        this.mode = mode;
        if (mode == SelectionMode.MODE_MULTIPLE) {
            for (int i = 0; i < numberOfItems; ++i) {
                selections.add(false);
            }
        }
    }

}
