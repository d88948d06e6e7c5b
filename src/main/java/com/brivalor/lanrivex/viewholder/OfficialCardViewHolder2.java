/*
 * Shows one card made of a title and a horizontally scrolling inner list, meant to sit inside a
 * vertical list. The constructor wires a mixed adapter and a spacing decoration to the inner
 * RecyclerView once. Each bindData call then replaces the adapter's items, reloads the
 * decoration's pixel sizes and reapplies the title margins. getListHeight and getScreenY report
 * the inner list's laid-out height and its top edge on screen.
 */
package com.brivalor.lanrivex.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.lanrivex.adapter.LanriVexMixedAdapter;
import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.LanriVexItem;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.service.ResourceIds;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;
import java.util.List;

public class OfficialCardViewHolder2 extends LanriVexViewHolder {
    /**
     * Read once from resources in the constructor; bindData always shows this string as the title,
     * whatever the items hold.
     */
    private final String channelName;
    private TextView titleLabel;
    private RecyclerView recyclerView;
    private LanriVexMixedAdapter adapter;
    private OfficialItemDecoration itemDecoration;

    private OfficialCardViewHolder2(View itemView, LanriVexLogger behavior, PageState pageCallback, InviteListener listener) {
        super(itemView, behavior, pageCallback, listener);
        bindViews(itemView);
        channelName = itemView.getContext().getString(ResourceIds.StringIds.lanrivex_channel);
    }

    private void bindViews(View itemView) {
        titleLabel = itemView.findViewById(AppResources.Id.label_title);
        // The adapter starts with an empty list, and bindData supplies the real items through
        // replaceItems.
        adapter = new LanriVexMixedAdapter(new ArrayList<>(), behavior, page, listener);
        recyclerView = itemView.findViewById(AppResources.Id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        // Without this, the horizontal list would join nested scrolling with the vertical list
        // that hosts the card.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        itemDecoration = new OfficialItemDecoration(itemView.getContext());
        // The decoration is added only once here; adding it again in bindData would stack its
        // offsets on every rebind.
        recyclerView.addItemDecoration(itemDecoration);
    }

    @NonNull
    public static OfficialCardViewHolder2 create(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            @NonNull LanriVexLogger behavior,
            @NonNull PageState pageCallback,
            @NonNull InviteListener listener
    ) {
        return new OfficialCardViewHolder2(inflater.inflate(AppResources.Layout2.layout_lanrivex_official, parent, false), behavior, pageCallback, listener);
    }

    private void applyTitleMargin() {
        final int margin = itemView.getContext().getResources().getDimensionPixelSize(AppResources.DimenIds.lanrivex_card_multiple_title_margin);
        // The cast requires the title's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleLabel.getLayoutParams();
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        titleLabel.setLayoutParams(lp);
    }

    public void bindData(List<LanriVexItem> itemList, int position) {
        this.position = position;
        titleLabel.setText(channelName);

        adapter.replaceItems(itemList, position);
        adapter.notifyDataSetChanged();
        // The margins are reloaded on every bind so the spacing follows the current resource
        // values; they take effect on the next layout pass.
        itemDecoration.loadDimensions(itemView.getContext());
        applyTitleMargin();
    }

    public int getListHeight() {
        return recyclerView.getHeight();
    }

    public int getScreenY() {
        int[] location = new int[2];
        // location[0] gets the x and location[1] gets the y of the list's top-left corner in
        // screen pixels.
        recyclerView.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Spacing rule: the first item gets edgeMargin on the left, the last gets it on the right, and
     * every other side gets itemOffset. For example, with edgeMargin 16 and itemOffset 4 and three
     * items, the offsets are 16/4, 4/4 and 4/16, so neighbours sit 8 apart.
     */
    public static class OfficialItemDecoration extends RecyclerView.ItemDecoration {
        int edgeMargin;
        int itemOffset;

        OfficialItemDecoration(Context context) {
            loadDimensions(context);
        }

        void loadDimensions(Context context) {
            this.edgeMargin = context.getResources().getDimensionPixelSize(AppResources.DimenIds.lanrivex_card_official_recyclerview_margin);
            this.itemOffset = context.getResources().getDimensionPixelOffset(AppResources.DimenIds.lanrivex_official_offset);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int count = parent.getAdapter().getItemCount();

            // A list with a single item matches this branch first, so its right side gets
            // itemOffset rather than edgeMargin.
            if (position == 0) {
                outRect.left = edgeMargin;
                outRect.right = itemOffset;
            } else if (position == count - 1) {
                outRect.right = edgeMargin;
                outRect.left = itemOffset;
            } else {
                // Middle items, and views whose adapter position is NO_POSITION (-1) while the
                // count is above zero, get itemOffset on both sides.
                outRect.left = outRect.right = itemOffset;
            }
        }
    }
}
