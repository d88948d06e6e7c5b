/*
 * Fields shared by every row: view type 0, its own empty extras Bundle, and an empty subtitle.
 */
package com.brivalor.ui.listItem;

import android.os.Bundle;

public abstract class ListItem extends KKListItem {
    public int viewType = 0;
    public Bundle extras = new Bundle();
    public String subtitle = "";

    public ListItem() {
    }
}
