/*
 * Mutable group of list rows with an expanded flag and a totalCount; items starts as an empty
 * list.
 */
package app.ui.list;

import com.brivalor.ui.listItem.ListItem;

import java.util.ArrayList;

public class ItemGroup extends ListItem {
    public ArrayList<ListItemData> items = new ArrayList<>();
    public boolean expanded;
    public int totalCount;
}
