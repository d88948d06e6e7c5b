/*
 * Feeds a load-more RecyclerView list that mixes album and artist cards. It picks a row layout
 * from each CategoryItem's item type and sends taps to the ItemClickListener. The base
 * LoadMoreAdapter asks for view types, builds holders through the create methods and binds them
 * through the bind methods, and the items list is kept here for lookups by position. The footer
 * row shows a progress view while more items may load and a message otherwise. Album rows show a
 * cover, title, page name, date and an optional audio-quality badge, and artist rows show a
 * circular avatar and a name.
 */
package com.brivalor.general.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio2.AudioQuality;
import app.media.list.LoadMoreViewHolder;
import com.brivalor.general.model.AlbumCardItem;
import com.brivalor.general.model.ArtistCardItem;
import com.brivalor.general.model.CategoryItem;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.util.AudioQualityUtils;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class AlbumArtistAdapter extends LoadMoreAdapter {
    /**
     * Item type codes from getItemType() are returned unchanged as view types, so these values
     * must match the item types the models carry.
     */
    private interface ViewType {
        int TYPE_ALBUM = 0;
        int TYPE_ARTIST = 1;
    }

    public interface ItemClickListener {
        void onAlbumClick(int albumId, String albumName);

        void onArtistClick(int artistId, String artistName);
    }

    private List<CategoryItem> items;
    private ItemClickListener listener;

    public AlbumArtistAdapter(List<CategoryItem> items, ItemClickListener listener) {
        super(items);
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected int getCustomViewType(int position) {
        switch(items.get(position).getItemType()) {
            case ViewType.TYPE_ALBUM:
                return ViewType.TYPE_ALBUM;
            case ViewType.TYPE_ARTIST:
                return ViewType.TYPE_ARTIST;
        }
        // Any other item type falls back to the base adapter's view type.
        return super.getCustomViewType(position);
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        // Rows whose type is neither album nor artist are left unbound.
        switch(getCustomViewType(position)) {
            case ViewType.TYPE_ALBUM:
                ((AlbumViewHolder)viewHolder).bind((AlbumCardItem)items.get(position));
                break;
            case ViewType.TYPE_ARTIST:
                ((ArtistViewHolder)viewHolder).bind((ArtistCardItem)items.get(position));
                break;
        }
    }

    @Override
    protected void onBindHeaderView(RecyclerView.ViewHolder viewHolder, boolean hasMoreItems) {
        super.onBindHeaderView(viewHolder, hasMoreItems);
        LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder)viewHolder;
        // When more items may follow, the progress view shows and the message hides, and when none
        // remain it is the reverse, so exactly one of the two is visible.
        loadMoreViewHolder.progressView.setVisibility(!hasMoreItems ? View.GONE : View.VISIBLE);
        loadMoreViewHolder.messageView.setVisibility(hasMoreItems ? View.GONE : View.VISIBLE);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch(viewType) {
            case ViewType.TYPE_ALBUM:
                return new AlbumViewHolder(inflater.inflate(AppResources.Layout2.item_basic_album, parent, false));
            case ViewType.TYPE_ARTIST:
                return new ArtistViewHolder(inflater.inflate(AppResources.Layout2.item_basic_artist, parent, false));
        }

        // Unknown view types get an empty placeholder view, so the adapter always returns a
        // holder.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    @Override
    protected RecyclerView.ViewHolder createLoadMoreViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new LoadMoreViewHolder(inflater.inflate(AppResources.Layout2.item_basic_loadmore, parent, false));
    }

    /**
     * Holds one album row. The constructor looks up the views and wires the layout and click
     * listeners once, and bind resets and fills them for each album shown.
     */
    private class AlbumViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gap in pixels kept between the person name and the date when the name width is capped.
         */
        private int wordDistance;

        private AlbumCardItem album;
        private ImageView coverImage;
        private TextView titleText;
        private TextView personNameText;
        private TextView dateText;
        private ImageView qualityImage;
        private View personRowSpacingView;

        AlbumViewHolder(View v) {
            super(v);
            wordDistance = v.getContext().getResources().getDimensionPixelSize(AppResources.DimenIds.mih_list_item_word_distance);

            coverImage = v.findViewById(AppResources.Id.basicAlbumItem_coverImage);
            titleText = v.findViewById(AppResources.Id.basicAlbumItem_title);
            personNameText = v.findViewById(AppResources.Id.basicAlbumItem_personNameText);
            dateText = v.findViewById(AppResources.Id.basicAlbumItem_dateText);
            qualityImage = v.findViewById(AppResources.Id.image_audio_quality);
            personRowSpacingView = v.findViewById(AppResources.Id.basicAlbumItem_personRowSpacingView);
            // 這邊採 addOnLayoutChangeListener 的方式，並且將 personNameText 的寬設為 title 與 date 最大可用寬
            personRowSpacingView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Acts only when the spacing view has measured to zero width. The resize is
                    // posted 50 ms later, and the title and date widths are read at that time.
                    if (view.getMeasuredWidth() == 0) {
                        itemView.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Example: title 600 px, date 150 px and wordDistance 16
                                        // px give a name width of 600 - 150 - 16 = 434 px.
                                        int maxWidth = titleText.getMeasuredWidth() - dateText.getMeasuredWidth() - wordDistance;

                                        ViewGroup.LayoutParams layoutParams = personNameText.getLayoutParams();
                                        layoutParams.width = maxWidth;
                                        personNameText.setLayoutParams(layoutParams);
                                    }
                                }, 50);
                    }
                }
            });

            // Taps on the content layout open the album, and openAlbum reads the album set by the
            // latest bind.
            v.findViewById(AppResources.Id.basicAlbumItem_contentLayout).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAlbum();
                        }
                    });
        }

        private void openAlbum() {
            listener.onAlbumClick(album.id, album.title);
        }

        public void bind(AlbumCardItem album) {
            // Resets the name width to wrap content because holders are reused and an earlier row
            // may have left a fixed width from the layout listener.
            ViewGroup.LayoutParams layoutParams = personNameText.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            personNameText.setLayoutParams(layoutParams);

            this.album = album;
            titleText.setText(album.title);
            personNameText.setText(album.page.name);
            dateText.setText(this.album.albumDate);

            GlideImageLoader.forContext(titleText.getContext())
                    .load(album.cover.url)
                    .build()
                    .loadInto(coverImage);

            // Hi-res is checked first, so an album carrying both labels shows only the hi-res
            // badge. Each badge also needs AudioQualityUtils to report its quality type as listed.
            // With neither badge, the image is hidden so a reused row does not keep an earlier
            // album's badge.
            if (AudioQualityUtils.isQualityListed(AudioQuality.TYPE_HIRES_24BIT) && album.audioQualities.contains(AudioQuality.TYPE_HIRES_24BIT.getLabel())) {
                qualityImage.setImageResource(AppResources.Drawable2.ic_hires_20);
                qualityImage.setVisibility(View.VISIBLE);
            } else if (AudioQualityUtils.isQualityListed(AudioQuality.TYPE_HIFI_16BIT) && album.audioQualities.contains(AudioQuality.TYPE_HIFI_16BIT.getLabel())) {
                qualityImage.setImageResource(AppResources.Drawable2.ic_hifi_20);
                qualityImage.setVisibility(View.VISIBLE);
            } else {
                qualityImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds one artist row; the whole row is clickable and reports the artist from the latest
     * bind.
     */
    private class ArtistViewHolder extends RecyclerView.ViewHolder {
        private ArtistCardItem artist;
        private ImageView avatarImage;
        private TextView nameText;

        ArtistViewHolder(View v) {
            super(v);

            avatarImage = v.findViewById(AppResources.Id.basicArtistItem_avatarImage);
            nameText = v.findViewById(AppResources.Id.basicArtistItem_nameText);

            v.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Integer.valueOf converts the page id to the int the listener
                            // expects.
                            listener.onArtistClick(Integer.valueOf(artist.page.id), artist.page.name);
                        }
                    });
        }

        public void bind(ArtistCardItem artist) {
            this.artist = artist;
            nameText.setText(artist.page.name);

            // The avatar is cropped to a circle, and a default circle drawable serves as its
            // placeholder.
            GlideImageLoader.forContext(avatarImage.getContext())
                    .load(artist.page.avatarUrl)
                    .build()
                    .circleCrop(avatarImage.getContext())
                    .setPlaceholderResource(avatarImage.getContext(), ResourceIds.Drawables.bg_default_artist_circle_small)
                    .loadInto(avatarImage);
        }
    }
}
