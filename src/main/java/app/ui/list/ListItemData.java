/*
 * Mutable fields shared by list rows; the three strings start empty rather than null, while both
 * listeners start null.
 */
package app.ui.list;

import android.view.View;

import com.brivalor.ui.listItem.ListItem;

public class ListItemData extends ListItem {
    public String imageUrl = "";
    public String title = "";
    public String subtitle3 = "";
    public boolean enabled;
    public int placeholderRes;
    public View.OnClickListener clickListener;
    public View.OnClickListener longClickListener;
}
