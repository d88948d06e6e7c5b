/*
 * Builds a RecyclerView feed of mixed rows. Each item's numeric view type is mapped to an
 * ItemViewTypes value, and createItemViewHolder and onBindItemView switch on that value to build
 * and fill the matching holder. Highlight, section, item-info and "my" holders are recorded by
 * position in boundHolders, so the now-playing update methods and onContextChanged can reach them
 * directly before redrawing everything with notifyDataSetChanged. The two sparse arrays handed to
 * each highlight holder are shared state that clearItems empties. isTouchOutside uses the measured
 * bar heights to test whether a touch falls inside the horizontal list of a history or DJ row.
 */
package com.brivalor.lanrivex.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.library.media.MediaTrack;
import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.LanriVexItem;
import com.brivalor.lanrivex.model.object.LiveChannelInfo;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.lanrivex.viewcontroller.LanriVexHeaderController;
import com.brivalor.lanrivex.viewholder.DjHistoryViewHolder;
import com.brivalor.lanrivex.viewholder.LanriVexChannelHolder;
import com.brivalor.lanrivex.viewholder.LanriVexHighlightHolder;
import com.brivalor.lanrivex.viewholder.LanriVexViewHolder;
import com.brivalor.lanrivex.viewholder.MyLanriVexCardViewHolder;
import com.brivalor.lanrivex.viewholder.OfficialCardViewHolder;
import com.brivalor.lanrivex.viewholder.OfficialCardViewHolder2;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.brivalor.ui.util.ViewUtils;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;
import java.util.List;

public class LanriVexFeedAdapter extends LoadMoreAdapter {

    /**
     * Passed by reference into every highlight holder this adapter creates, so clearing it here
     * affects all of them.
     */
    private SparseArray<LanriVexCardPagerAdapter> pagerAdapters;
    /**
     * Shared with highlight holders in the same way as pagerAdapters and cleared alongside it.
     */
    private SparseIntArray cardCounts;
    private int slidingTabHeight;
    private int upcomingHeight;
    /**
     * Holds ViewUtils.getActionBarSize and is recomputed in onContextChanged. The two heights
     * above are read only once, in the constructor.
     */
    private int screenHeight;
    private List<LanriVexItem> items;
    private LanriVexLogger behavior;
    /**
     * Keyed by the position passed to onBindItemView; a rebind at the same position replaces the
     * entry. History and DJ rows are never put here.
     */
    private SparseArray<LanriVexViewHolder> boundHolders;
    private PageState page;
    private InviteListener listener;
    private LanriVexHeaderController.LanriVexActions callback;
    
    public LanriVexFeedAdapter(Context context, ArrayList<LanriVexItem> items,
                                 LanriVexLogger behavior,
                                 PageState page,
                                 InviteListener listener,
                                 LanriVexHeaderController.LanriVexActions callback) {
        // The same list object is given to the base class and kept in items, so appendItems
        // changes the list the base works on.
        super(items);
        this.behavior = behavior;
        this.page = page;
        this.listener = listener;
        this.callback = callback;
        this.items = items;
        boundHolders = new SparseArray<>();
        initSizes(context);
        initScreenHeight(context);
    }

    private void initScreenHeight(Context context) {
        screenHeight = ViewUtils.getActionBarSize(context);
    }

    private void initSizes(Context context) {
        pagerAdapters = new SparseArray<>(2);
        cardCounts = new SparseIntArray(2);
        slidingTabHeight = context.getResources().getDimensionPixelSize(R.dimen.sliding_tab_height);
        upcomingHeight = context.getResources().getDimensionPixelSize(R.dimen.lanrivex_upcoming_height);
    }

    // Checks whether y lies within a list placed at the given screen offset, below the bars above it
    private boolean isInsideRange(int offset, int height, int y) {
        // Example: offset 900, screenHeight 168, slidingTabHeight 120 and upcomingHeight 200 give
        // start 412. With height 300, only y strictly between 412 and 712 counts as inside.
        final int start = offset - screenHeight - slidingTabHeight - upcomingHeight;
        return y > start && y < start + height;
    }

    public void refreshNowPlaying() {
        // Only the first bound "my" holder is updated. If none has been bound yet, nothing changes
        // and no redraw is requested.
        for (int i = 0; i < boundHolders.size(); i++) {
            final LanriVexViewHolder holder = boundHolders.valueAt(i);
            if (holder.getItemViewType() == ItemViewTypes.TYPE_MY) {
                ((MyLanriVexCardViewHolder) holder).resetFollowers();
                // The whole list is redrawn, not just the one row, and the loop stops after the
                // first match.
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void updatePlayingItem(MediaTrack mediaTrack) {
        for (int i = 0; i < boundHolders.size(); i++) {
            final LanriVexViewHolder holder = boundHolders.valueAt(i);
            if (holder.getItemViewType() == ItemViewTypes.TYPE_MY) {
                ((MyLanriVexCardViewHolder) holder).updateTrack(mediaTrack);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void clearItems() {
        // Also empties the sparse arrays shared with the highlight holders. boundHolders is left
        // as it is.
        super.clearItems();
        pagerAdapters.clear();
        cardCounts.clear();
    }

    @Override
    protected int getCustomViewType(int position) {
        // Item codes differ from adapter view types, e.g. code 1 becomes TYPE_HIGHLIGHT (0) and
        // code 9 becomes TYPE_MY (7). Codes 6–8 and any other code fall to TYPE_NONE.
        switch (items.get(position).getViewType()) {
            case 1:
                return LanriVexFeedAdapter.ItemViewTypes.TYPE_HIGHLIGHT;
            case 2:
                return LanriVexFeedAdapter.ItemViewTypes.TYPE_HISTORY;
            case 3:
                return LanriVexFeedAdapter.ItemViewTypes.TYPE_SECTION;
            case 4:
                return LanriVexFeedAdapter.ItemViewTypes.TYPE_ITEM_INFO;
            case 5:
                return LanriVexFeedAdapter.ItemViewTypes.TYPE_DJ;
            case 9:
                return LanriVexFeedAdapter.ItemViewTypes.TYPE_MY;
            default:
                return LanriVexFeedAdapter.ItemViewTypes.TYPE_NONE;
        }
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ItemViewTypes.TYPE_HIGHLIGHT:
                ((LanriVexHighlightHolder) holder).bind(items, position, WindowSizeHelper.maxWidth);
                boundHolders.put(position, (LanriVexViewHolder) holder);
                break;
            case ItemViewTypes.TYPE_SECTION:
                ((LanriVexChannelHolder) holder).bind(items, position);
                boundHolders.put(position, (LanriVexViewHolder) holder);
                break;
            case ItemViewTypes.TYPE_ITEM_INFO:
                // Rows of type item-info must hold LiveChannelInfo objects; any other item class
                // makes this cast throw.
                LiveChannelInfo liveInfo = (LiveChannelInfo) items.get(position);
                ((OfficialCardViewHolder) holder).bind(liveInfo, position, true);
                boundHolders.put(position, (LanriVexViewHolder) holder);
                break;
            case ItemViewTypes.TYPE_HISTORY:
                ((DjHistoryViewHolder) holder).bind(items, position);
                break;
            case ItemViewTypes.TYPE_DJ:
                ((OfficialCardViewHolder2) holder).bindData(items, position);
                break;
            case ItemViewTypes.TYPE_MY:
                final MyLanriVexCardViewHolder myHolder = (MyLanriVexCardViewHolder) holder;
                // The "my" row is filled by the holder itself, not from the item at this position.
                myHolder.refresh();
                boundHolders.put(position, myHolder);
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            case ItemViewTypes.TYPE_HIGHLIGHT:
                return LanriVexHighlightHolder.create(inflater, parent, cardCounts, pagerAdapters, behavior, page, listener);
            case ItemViewTypes.TYPE_SECTION:
                return LanriVexChannelHolder.create(inflater, parent, behavior, page, listener);
            case ItemViewTypes.TYPE_DJ:
                return OfficialCardViewHolder2.create(inflater, parent, behavior, page, listener);
            case ItemViewTypes.TYPE_ITEM_INFO:
                return OfficialCardViewHolder.create(inflater, parent, behavior, page, listener);
            case ItemViewTypes.TYPE_HISTORY:
                // History rows are created with a fixed "history" string argument.
                return DjHistoryViewHolder.create(inflater, parent, behavior, page, "history", listener);
            case ItemViewTypes.TYPE_MY:
                final View itemView = inflater.inflate(R.layout.layout_lanrivex_my, parent, false);
                return new MyLanriVexCardViewHolder(itemView, behavior, page, listener, callback);
            default:
                // Unknown types get an empty plain View, so such items take no visible space.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
    }

    public void appendItems(List<LanriVexItem> items) {
        // Only extends the shared list; the caller has to notify the adapter afterwards.
        this.items.addAll(items);
    }

    /**
     * Only history and DJ-list holders are tested. For any other holder isInside stays false, so
     * the touch is reported as outside.
     */
    public boolean isTouchOutside(RecyclerView.ViewHolder holder, MotionEvent ev) {
        int offset = 0;
        int height = 0;
        boolean isInside = false;

        if (holder instanceof DjHistoryViewHolder) {
            offset = ((DjHistoryViewHolder) holder).getRecyclerScreenY();
            height = ((DjHistoryViewHolder) holder).getRecyclerHeight();
            // The touch y is truncated to int and compared against the holder's on-screen top and
            // list height through isInsideRange.
            isInside = isInsideRange(offset, height, (int) ev.getY());

        } else if (holder instanceof OfficialCardViewHolder2) {
            offset = ((OfficialCardViewHolder2) holder).getScreenY();
            height = ((OfficialCardViewHolder2) holder).getListHeight();
            isInside = isInsideRange(offset, height, (int) ev.getY());

        }
        return !isInside;
    }

    public int getItemType(int position) {
        // Header and footer take the first and last adapter positions. Data rows are shifted by
        // one when there is a header, e.g. with a header, position 3 reads data index 2.
        if (hasHeader() && position == 0) {
            return ItemViewTypes.TYPE_HEADER;

        }else if (hasFooter() && position == getItemCount() - 1) {
            return ItemViewTypes.TYPE_FOOTER;

        } else if (position - (hasHeader() ? 1 : 0) >= getDataCount()) {
            return ItemViewTypes.TYPE_NONE;
        }

        return getCustomViewType(position - (hasHeader() ? 1 : 0));
    }

    public int countCardsBefore(int position) {
        int count = 0;
        // position is a data index, with no header shift: section rows among data indices 0 to
        // position − 1 are counted.
        for (int i = 0; i < position; i++) {
            if (getCustomViewType(i) == ItemViewTypes.TYPE_SECTION) {
                count++;
            }
        }
        return count;
    }

    public void onContextChanged(Context context) {
        // Only screenHeight is recomputed here; the tab and upcoming heights keep their
        // constructor values.
        initScreenHeight(context);
        for (int i = 0; i < boundHolders.size(); i++) {
            final LanriVexViewHolder holder = boundHolders.valueAt(i);
            switch (holder.getItemViewType()) {
                case ItemViewTypes.TYPE_HIGHLIGHT:
                    ((LanriVexHighlightHolder) holder).setupLayout();
                    break;
                case ItemViewTypes.TYPE_SECTION:
                    ((LanriVexChannelHolder) holder).refreshMargins(context);
                    break;
                case ItemViewTypes.TYPE_ITEM_INFO:
                    ((OfficialCardViewHolder) holder).updateMargins(context);
                    break;
            }
        }
        // Redraws after the layout changes so that the rows that were not recorded are rebound as
        // well.
        notifyDataSetChanged();
    }

    public void updateNowPlayingPosition(int position) {
        for (int i = 0; i < boundHolders.size(); i++) {
            final LanriVexViewHolder holder = boundHolders.valueAt(i);
            if (holder.getItemViewType() == ItemViewTypes.TYPE_MY) {
                ((MyLanriVexCardViewHolder) holder).updateFollowers(position);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void updateNowPlayingState(int position) {
        for (int i = 0; i < boundHolders.size(); i++) {
            final LanriVexViewHolder holder = boundHolders.valueAt(i);
            if (holder.getItemViewType() == ItemViewTypes.TYPE_MY) {
                ((MyLanriVexCardViewHolder) holder).updatePlaybackProgress(position);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Adapter view-type constants. They differ from the item codes read in getCustomViewType, and
     * only getItemType returns TYPE_HEADER and TYPE_FOOTER.
     */
    public class ItemViewTypes {
        public static final int TYPE_NONE = -1;
        public static final int TYPE_HIGHLIGHT = 0;
        public static final int TYPE_SECTION = 1;
        public static final int TYPE_ITEM_INFO = 2;
        public static final int TYPE_DJ = 3;
        public static final int TYPE_HISTORY = 4;
        public static final int TYPE_HEADER = 5;
        public static final int TYPE_FOOTER = 6;
        public static final int TYPE_MY = 7;
    }
}
