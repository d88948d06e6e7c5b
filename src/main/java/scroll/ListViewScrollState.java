/*
 * Saves and restores a ListView's scroll place as the index of the first visible row plus that
 * row's top offset. bindListView must run before restoreScrollPosition, saveScrollPosition or
 * rememberPosition, because all three use the bound list.
 */
package scroll;

import android.view.View;
import android.widget.ListView;

import com.brivalor.service.ResourceIds;

public class ListViewScrollState {
    private ListView listView;
    private int firstVisiblePosition = 0;
    private int firstVisibleTop = 0;

    public ListView getListView() {
        return listView;
    }

    public void bindListView(View parentView) {
        listView = parentView.findViewById(ResourceIds.ViewIds.listview);
    }

    /**
     * Restoring the pixel offset as well as the index puts a partly scrolled row back where it
     * was. For example, position 5 at top -40 returns exactly there.
     */
    public void restoreScrollPosition() {
        listView.setSelectionFromTop(
                firstVisiblePosition,
                firstVisibleTop
        );
    }

    public void saveScrollPosition() {
        rememberPosition();
    }

    public void resetScrollPosition() {
        firstVisiblePosition = 0;
        firstVisibleTop = 0;
    }

    /**
     * If the list has no children, the previously saved values stay unchanged. When the first row
     * is scrolled partly off screen, its top is negative.
     */
    public void rememberPosition() {
        if (listView.getChildCount() > 0) {
            firstVisiblePosition = listView.getFirstVisiblePosition();
            firstVisibleTop = listView.getChildAt(0).getTop();
        }
    }
}
