package com.brivalor.ui.listItem;

import android.view.View;

import java.util.ArrayList;

/**
 * Titled row holding an untyped list of items, a click listener and a checkable flag.
 */
public class SelectableListItem extends TitleListItem {
    public ArrayList items;
    public View.OnClickListener clickListener;
    public boolean checkable;

    public SelectableListItem() {
    }
}
