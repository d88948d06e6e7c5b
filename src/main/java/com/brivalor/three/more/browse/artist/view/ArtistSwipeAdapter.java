/*
 * Binds artists into swipeable rows on top of SwipeHeaderFooterAdapter and indexes artists
 * directly by the data position the base class passes in. Each row shows the artist name and an
 * image loaded at size 160 with a placeholder. Tapping the row surface reports the artist; the
 * right delete button reports the position and then animates the row away. Clicks go to the
 * listener set by setListener2, which must be set before any row is tapped.
 */
package com.brivalor.three.more.browse.artist.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.Artist;
import com.brivalor.ui.customUI.SwipeHeaderFooterAdapter;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

public class ArtistSwipeAdapter extends SwipeHeaderFooterAdapter {

    public interface OnArtistActionListener {
        void onItemClick(Artist artist);
        void removeItem(int position);
    }
    private OnArtistActionListener listener;

    /**
     * Held by reference, not copied, so changes the owner makes in place show up here. setArtists
     * replaces the reference and redraws every row.
     */
    private ArrayList<Artist> artists;

    public ArtistSwipeAdapter(FragmentActivity activity, ArrayList<Artist> artists) {
        super(activity);
        this.artists = artists;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return AppResources.Id.layout_swipe;
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, int position, int offset) {
        Artist artist = artists.get(position);
        ArtistViewHolder dataViewHolder = (ArtistViewHolder) holder;
        // swipeEnabled and swipeManager come from the base class. Swipe state is reapplied on each
        // bind because rows are recycled.
        dataViewHolder.swipeLayout.setSwipeEnabled(swipeEnabled);
        dataViewHolder.titleView.setText(artist.artistName);

        // Loads the artist image at size 160, with a small circular default placeholder and a
        // border sized from circle_border.
        GlideImageLoader.forActivity(activity).load(artist, 160).build()
                .setPlaceholderResource(activity, ResourceIds.Drawables.bg_default_artist_circle_small)
                .withPlaceholderSize(activity, activity.getResources().getColor(ResourceIds.ColorRes.black_A10), (int) activity.getResources().getDimension(AppResources.DimenIds.circle_border))
                .loadInto(dataViewHolder.iconView);
        // Registers the row with the swipe manager under its data position.
        swipeManager.bindView(dataViewHolder.itemView, position);
    }

    @Override
    protected int getDataItemCount() {
        // A null list counts as zero rows.
        int count = 0;
        if (artists != null) {
            count = artists.size();
        }
        return count;
    }

    public void setListener2(OnArtistActionListener listener) {
        this.listener = listener;
    }

    public void setArtists(ArrayList<Artist> artists) {
        this.artists = artists;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an item is removed and do not identify particular
        // artists.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout2.listview_item_artist_swipe_delete, parent, false);
        return new ArtistViewHolder(v);
    }

    @Override
    public int getDataItemViewType(int position) {
        // All data rows use a single view type.
        return 0;
    }

    public class ArtistViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        TextView titleView;
        ImageView iconView;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(AppResources.Id.layout_swipe);
            swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row that is being removed or is not yet laid out has no adapter position,
                    // so the click is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Adapter positions include the header rows
                    int position = getAdapterPosition() - getHeaderCount();
                    listener.onItemClick(artists.get(position));
                }
            });

            titleView = (TextView) itemView.findViewById(AppResources.Id.label_title);
            iconView = (ImageView) itemView.findViewById(AppResources.Id.view_icon);

            itemView.findViewById(AppResources.Id.button_delete_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int position = getAdapterPosition() - getHeaderCount();
                    // The listener shrinks the list before notifyItemRemoved runs, so the item
                    // count already reflects the removal. For example, with one header, tapping
                    // adapter position 3 removes artists index 2 and then notifies position 3.
                    listener.removeItem(position);
                    outerAdapter().notifyItemRemoved(getAdapterPosition());
                    // Resets the swipe manager's selection once the row is gone.
                    swipeManager.clearSelection();
                }
            });
        }

        ArtistSwipeAdapter outerAdapter() {
            return ArtistSwipeAdapter.this;
        }
    }
}
