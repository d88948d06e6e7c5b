/*
 * Operations over swipeable list rows: open or close a SwipeLayout, list layouts through isResumed
 * and list open positions, query or clear selection by position, and get or set the SwipeMode.
 */
package ui.swipe;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public interface SwipeListCallback {
    void openLayout(SwipeLayout swipeLayout);

    void closeLayout(SwipeLayout swipeLayout);

    swipeutil.SwipeAttributes.SwipeMode getListener();

    List<SwipeLayout> isResumed();

    List<Integer> getOpenPositions();

    boolean isSelected(int position);

    void deselectPosition(int position);

    void setListener(swipeutil.SwipeAttributes.SwipeMode swipeMode);

    void onItemRemoved(int position);

    void clearSelection();
}
