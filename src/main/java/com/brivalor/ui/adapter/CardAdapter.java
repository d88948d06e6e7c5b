/*
 * Shows one scrolling list that mixes section titles, "more" rows and media cards, and passes any
 * row it does not recognise to TrackAdapter2 to be bound as a track. getDataItemViewType picks a
 * view type from each ListItem's class. createDataViewHolder inflates the layout for that type,
 * and bindDataViewHolder casts both holder and item back by the same type, so the three mappings
 * must stay in step. Every position indexes the shared items list directly. toSourcePosition and
 * getTracks map those positions onto the SingleObjectListItem tracks alone, while adjustPosition
 * gives card listeners a 1-based order that skips title rows.
 */
package com.brivalor.ui.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.search.adapter.SearchAdapter;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.image.target.ResourceCallbackTarget;
import com.brivalor.service.object.Track;
import com.brivalor.service.util.AudioQualityUtils;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.listItem.ActionListItem;
import com.brivalor.ui.listItem.ClickableDataItem;
import com.brivalor.ui.listItem.ClickableObjectItem;
import com.brivalor.ui.listItem.ClickablePlaylistItem;
import com.brivalor.ui.listItem.ClickableUserProfileItem;
import com.brivalor.ui.listItem.ClickableVideoItem;
import com.brivalor.ui.listItem.EpisodeListItem;
import com.brivalor.ui.listItem.ListItem;
import com.brivalor.ui.listItem.ListenerListItem;
import com.brivalor.ui.listItem.SelectableListItem;
import com.brivalor.ui.listItem.SingleObjectListItem;
import com.brivalor.ui.listener.AlbumInfoClickListener;
import com.brivalor.ui.listener.ArtistClickListener;
import com.brivalor.ui.listener.MyBoxUserClickListener;
import com.brivalor.ui.listener.PodcastEpisodeClickListener;
import com.brivalor.ui.listener.PodcastShowClickListener;
import com.brivalor.ui.listener.TrackActionClickListener;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

import app.audio2.AppType;
import app.audio2.AudioQuality;

/**
 * Adapter for a mixed list: section title rows, "more" rows, album, artist, profile, video and
 * square cards, with any other item bound as a track row by TrackAdapter2.
 */
public class CardAdapter extends TrackAdapter2 {
    /**
     * Holds the caller's list by reference, not a copy, and each row position indexes straight
     * into it, so when the caller changes the list's structure the matching notify call is needed
     * to keep the view in step.
     */
    protected ArrayList<ListItem> items;

    /**
     * Set only by the three-argument constructor; the two-argument constructor leaves it null.
     */
    private SearchAdapter.SearchListener searchCallback;

    public CardAdapter(BaseActivity activity, ArrayList<ListItem> items) {
        super(activity);
        this.items = items;
    }

    public CardAdapter(BaseActivity activity, ArrayList<ListItem> items, SearchAdapter.SearchListener searchCallback) {
        super(activity);
        this.items = items;
        this.searchCallback = searchCallback;
    }

    // Converts an adapter position to a 1-based index that does not count title rows
    private int adjustPosition(int position) {
        // Worked example: for rows [Title, Album, Album, Title, Artist] at position 4, the start
        // value is 5 and two title rows come before it, giving 3, the artist's 1-based place among
        // non-title rows.
        int adjusted = position + 1;
        // Only SelectableListItem rows are subtracted; ListenerListItem "more" rows still count,
        // and the size guard stops the scan at the end of the list.
        for (int i = 0; i < position; i++)
            if (i < items.size() && (items.get(i) instanceof SelectableListItem))
                adjusted--;

        return adjusted;
    }

    @Override
    public Track getItem(int position) {
        // Track rows carry their Track in SingleObjectListItem.item; any other row falls back to
        // TrackAdapter2's lookup for the same position.
        if (items.get(position) instanceof SingleObjectListItem) {
            return ((SingleObjectListItem) items.get(position)).item;
        } else {
            return super.getItem(position);
        }
    }

    // Converts an adapter position to a position among the track items only
    @Override
    protected int toSourcePosition(int position) {
        // Each row before the position that is not a SingleObjectListItem is subtracted. Rows
        // [Title, Track, Track, Title, Track] at position 4 give 4 - 2 = 2, the index of that
        // track in the list getTracks builds, because both walk items in the same order.
        int sourcePosition = position;
        for (int i = 0; i < position; i++) {
            if (i < items.size() &&
                    !(items.get(i) instanceof SingleObjectListItem))
                sourcePosition--;
        }
        return sourcePosition;
    }

    @Override
    protected ArrayList<Track> getTracks() {
        // The inherited tracks list is cleared and refilled on every call and the same instance is
        // returned, so a caller holding an earlier result sees its contents replaced.
        tracks.clear();
        for (ListItem item : items) {
            if (item instanceof SingleObjectListItem) {
                tracks.add(((SingleObjectListItem) item).item);
            }
        }

        return tracks;
    }

    @Override
    protected int getDataItemCount() {
        // Counts every row, titles and cards included, not only tracks.
        return items.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // Anything not matched here, including SingleObjectListItem, falls through to the base track view
        // types.
        ListItem item = items.get(position);

        // The first matching check wins, so an item that is an instance of more than one listed
        // class gets the earlier type; every type returned here needs a branch in both
        // createDataViewHolder and bindDataViewHolder.
        if (item instanceof SelectableListItem) {
            return ItemType.TYPE_TITLE_MORE;
        } else if (item instanceof ListenerListItem) {
            return ItemType.TYPE_SEARCH_MORE;
        } else if (item instanceof ClickableObjectItem) {
            return ItemType.TYPE_SQUARE_ICON;
        } else if (item instanceof ClickableDataItem) {
            return ItemType.TYPE_CIRCLE_ICON;
        } else if (item instanceof ClickablePlaylistItem) {
            return ItemType.TYPE_SQUARE_ICON_B;
        } else if (item instanceof ClickableVideoItem) {
            return ItemType.TYPE_VIDEO;
        } else if (item instanceof ClickableUserProfileItem) {
            return ItemType.TYPE_PROFILE;
        } else if (item instanceof ActionListItem) {
            return ItemType.TYPE_SQUARE_ICON_D;
        } else if (item instanceof EpisodeListItem) {
            return ItemType.TYPE_SQUARE_ICON_E;
        } else {
            return super.getDataItemViewType(position);
        }
    }

    @Override
    protected void dispatchItemClick(View v, int position) {
        // apply position adjustment
        position = toSourcePosition(position);
        // Passes no parent AdapterView and uses the track-only index as both position and id, so
        // the listener sees indices into getTracks rather than adapter positions.
        itemClickListener.onItemClick(null, v, position, position);
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        // Each branch below casts holder and item for its view type; this only holds because
        // getDataItemViewType and createDataViewHolder tie each type to one item class and one
        // holder class, and a mismatch throws ClassCastException.
        ListItem item = items.get(position);

        if (viewType == ItemType.TYPE_TITLE_MORE) {
            TitleMoreViewHolder titleMoreHolder = (TitleMoreViewHolder) holder;
            SelectableListItem titleMoreItem = (SelectableListItem) item;
            titleMoreHolder.titleLabel.setText(titleMoreItem.title);
            // The more label shows only for checkable titles; GONE is set explicitly because a
            // recycled holder may still show it from an earlier row.
            titleMoreHolder.moreLabel.setVisibility(titleMoreItem.checkable ? View.VISIBLE : View.GONE);
            // Joins the section title with the label's own text so a screen reader names which
            // section the label belongs to.
            titleMoreHolder.moreLabel.setContentDescription(titleMoreItem.title + " " + titleMoreHolder.moreLabel.getText());
            titleMoreHolder.moreLabel.setOnClickListener(titleMoreItem.clickListener);
        } else if (viewType == ItemType.TYPE_SEARCH_MORE) {
            SearchMoreViewHolder searchMoreHolder = (SearchMoreViewHolder) holder;
            ListenerListItem searchMoreItem = (ListenerListItem) item;
            searchMoreHolder.titleLabel.setText(searchMoreItem.title);
            // Shows viewType2 in the count label as text.
            searchMoreHolder.countLabel.setText(String.valueOf(searchMoreItem.viewType2));
            // The whole row, not only one label, takes the item's listener.
            searchMoreHolder.itemView.setOnClickListener(searchMoreItem.listener);
        } else  if (viewType == ItemType.TYPE_SQUARE_ICON || viewType == ItemType.TYPE_SQUARE_ICON_ALT) {
            // TYPE_SQUARE_ICON_ALT is bound exactly like TYPE_SQUARE_ICON and also expects a
            // ClickableObjectItem.
            SquareIconViewHolder squareHolder = (SquareIconViewHolder) holder;
            ClickableObjectItem squareObjectItem = (ClickableObjectItem) item;

            squareHolder.titleLabel.setText(squareObjectItem.item.name);
            squareHolder.subtitleLabel.setText(squareObjectItem.item.artist.artistName);
            squareHolder.explicitView.setVisibility(squareObjectItem.item.isExplicit ? View.VISIBLE : View.GONE);
            ((AlbumInfoClickListener) squareObjectItem.clickListener).setOrder(adjustPosition(position));
            // The item's listener must be an AlbumInfoClickListener. It gets this row's 1-based
            // order from adjustPosition, and the order is set again each time the row is bound.
            squareHolder.itemView.setOnClickListener(squareObjectItem.clickListener);
            // The item's subtitle is stored as the row view's tag, where code holding the view can
            // read it back.
            squareHolder.itemView.setTag(squareObjectItem.subtitle);

            // Requests the album art at size 160 with a small default image as placeholder and
            // corners rounded by the control inset dimension.
            GlideImageLoader
                    .forActivity(activity)
                    .loadAlbum(squareObjectItem.item, 160)
                    .build()
                    .setPlaceholderResource(activity, com.brivalor.service.R.drawable.bg_default_image_small)
                    .setRoundedCorners(activity, activity.getResources().getDimensionPixelSize(com.brivalor.service.R.dimen.control_inset_material))
                    .loadInto(squareHolder.iconView);
            // The hi-res badge takes priority over hi-fi. A quality counts only if
            // AudioQualityUtils reports it available and the album's audioQualities contains its
            // label, so an album listing both, with both available, shows ic_hires_20. Otherwise
            // the badge is hidden, which also clears a badge left on a recycled holder.
            if (AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIRES_24BIT) && squareObjectItem.item.audioQualities.contains(AudioQuality.TYPE_HIRES_24BIT.getLabel())) {
                squareHolder.audioQualityView.setImageResource(R.drawable.ic_hires_20);
                squareHolder.audioQualityView.setVisibility(View.VISIBLE);
            } else if (AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIFI_16BIT) && squareObjectItem.item.audioQualities.contains(AudioQuality.TYPE_HIFI_16BIT.getLabel())) {
                squareHolder.audioQualityView.setImageResource(R.drawable.ic_hifi_20);
                squareHolder.audioQualityView.setVisibility(View.VISIBLE);
            } else {
                squareHolder.audioQualityView.setVisibility(View.GONE);
            }
        } else if (viewType == ItemType.TYPE_CIRCLE_ICON || viewType == ItemType.TYPE_CIRCLE_ICON_ALT) {
            CircularIconViewHolder circularHolder = (CircularIconViewHolder) holder;
            ClickableDataItem clickableDataItem = (ClickableDataItem) item;

            circularHolder.titleLabel.setText(clickableDataItem.item.artistName);
            // Territory code and VIP icon are hidden because this holder type is shared with
            // profile rows, which show them; a recycled profile holder would otherwise keep them
            // visible.
            circularHolder.territoryCodeLabel.setVisibility(View.GONE);
            circularHolder.vipIconView.setVisibility(View.GONE);
            ((ArtistClickListener) clickableDataItem.clickListener).setOrder(adjustPosition(position));
            // The listener must be an ArtistClickListener and takes the same 1-based order that
            // album cards use.
            circularHolder.itemView.setOnClickListener(clickableDataItem.clickListener);
            circularHolder.itemView.setTag(clickableDataItem.subtitle);

            // Artist images use a circular placeholder and a border in the black_A10 colour,
            // circle_border wide, instead of rounded corners.
            GlideImageLoader
                    .forActivity(activity)
                    .loadArtist(clickableDataItem.item, 160)
                    .build()
                    .setPlaceholderResource(activity, com.brivalor.service.R.drawable.bg_default_artist_circle_small)
                    .withBorder(activity, activity.getResources().getColor(com.brivalor.service.R.color.black_A10), (int)activity.getResources().getDimension(R.dimen.circle_border))
                    .loadInto(circularHolder.iconView);

        } else if (viewType == ItemType.TYPE_SQUARE_ICON_B) {
            SquareIconViewHolder squareHolder = (SquareIconViewHolder) holder;
            ClickablePlaylistItem squareItem = (ClickablePlaylistItem) item;

            squareHolder.titleLabel.setText(squareItem.item.getName());
            squareHolder.subtitleLabel.setText(squareItem.item.getUser().nickname);
            // Playlists never show the explicit badge; setting GONE also clears one left by a
            // recycled album holder.
            squareHolder.explicitView.setVisibility(View.GONE);
            ((TrackActionClickListener)squareItem.clickListener).setObjectOrder(adjustPosition(position));
            // Playlist listeners are TrackActionClickListener and take the order through
            // setObjectOrder rather than setOrder.
            squareHolder.itemView.setOnClickListener(squareItem.clickListener);
            squareHolder.itemView.setTag(squareItem.subtitle);

            GlideImageLoader
                    .forActivity(activity)
                    .loadUrl(squareItem.item.getCoverUrl())
                    .build()
                    .setPlaceholderResource(activity, com.brivalor.service.R.drawable.bg_default_image_small)
                    .setRoundedCorners(activity, activity.getResources().getDimensionPixelSize(com.brivalor.service.R.dimen.control_inset_material))
                    .loadInto(squareHolder.iconView);
        } else if (viewType == ItemType.TYPE_SQUARE_ICON_D) {
            SquareIconViewHolder squareHolder = (SquareIconViewHolder) holder;
            ActionListItem imageItem = (ActionListItem) item;
            squareHolder.titleLabel.setText(imageItem.getData().getTitle());
            squareHolder.subtitleLabel.setText(imageItem.getData().getAuthor().getName());
            squareHolder.explicitView.setVisibility(View.GONE);

            // The listener may be null here, so the order is set only when one exists; it must
            // then be a PodcastEpisodeClickListener. Passing null to setOnClickListener below
            // replaces any listener a recycled row left behind.
            if (imageItem.getClickListener() != null) {
                ((PodcastEpisodeClickListener)imageItem.getClickListener()).setOrder(adjustPosition(position));
            }
            squareHolder.itemView.setOnClickListener(imageItem.getClickListener());
            squareHolder.itemView.setTag(imageItem.subtitle);

            GlideImageLoader
                    .forActivity(activity)
                    .loadUrl(imageItem.getData().getImage())
                    .build()
                    .setPlaceholderResource(activity, com.brivalor.service.R.drawable.bg_default_image_small)
                    .setRoundedCorners(activity, activity.getResources().getDimensionPixelSize(com.brivalor.service.R.dimen.control_inset_material))
                    .loadInto(squareHolder.iconView);
        } else if (viewType == ItemType.TYPE_SQUARE_ICON_E) {
            SquareIconViewHolder squareHolder = (SquareIconViewHolder) holder;
            EpisodeListItem explicitItem = (EpisodeListItem) item;
            squareHolder.titleLabel.setText(explicitItem.getData().getTitle());
            squareHolder.subtitleLabel.setText(explicitItem.getData().getChannel().getTitle());
            // Unlike ActionListItem cards, episode cards take the explicit badge from their data.
            squareHolder.explicitView.setVisibility(explicitItem.getData().getExplicit() ? View.VISIBLE : View.GONE);

            // The listener, when present, must be a PodcastShowClickListener and gets the same
            // 1-based order.
            if (explicitItem.getClickListener() != null) {
                ((PodcastShowClickListener)explicitItem.getClickListener()).setOrder(adjustPosition(position));
            }
            squareHolder.itemView.setOnClickListener(explicitItem.getClickListener());
            squareHolder.itemView.setTag(explicitItem.subtitle);

            GlideImageLoader
                    .forActivity(activity)
                    .loadUrl(explicitItem.getData().getImage())
                    .build()
                    .setPlaceholderResource(activity, com.brivalor.service.R.drawable.bg_default_image_small)
                    .setRoundedCorners(activity, activity.getResources().getDimensionPixelSize(com.brivalor.service.R.dimen.control_inset_material))
                    .loadInto(squareHolder.iconView);
        } else if (viewType == ItemType.TYPE_VIDEO) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            ClickableVideoItem videoItem = (ClickableVideoItem) item;
            videoHolder.titleLabel.setText(videoItem.item.title);
            videoHolder.subtitleLabel.setText(videoItem.item.subtitle);
            videoHolder.itemView.setOnClickListener(videoItem.clickListener);
            videoHolder.itemView.setTag(videoItem.subtitle);

            // Gives the thumbnail a rectangular default image before the request below starts, so
            // the icon does not keep another row's image while it waits.
            videoHolder.iconView.setImageResource(com.brivalor.service.R.drawable.bg_default_image_rectangle);

            // The logo stays hidden until the bitmap arrives, then shows the YouTube or BRIVALOR logo
            // depending on the source.
            videoHolder.logoView.setVisibility(View.GONE);
            // Loads through loadIntoCallback so that onResourceReady runs once the thumbnail
            // bitmap is ready.
            GlideImageLoader
                    .forActivity(activity)
                    .loadUrl(videoItem.item.thumbnailUrl)
                    .build()
                    .setPlaceholderResource(activity, com.brivalor.service.R.drawable.bg_default_image_small)
                    .setRoundedCorners(activity, activity.getResources().getDimensionPixelSize(com.brivalor.service.R.dimen.control_inset_material))
                    .loadIntoCallback(
                            videoHolder.iconView,
                            new ResourceCallbackTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource) {
                                    videoHolder.logoView.setVisibility(View.VISIBLE);
                                    videoHolder.logoView.setImageResource(videoItem.item.isYoutube() ? R.drawable.ic_logo_youtube : R.drawable.ic_logo_brivalor);
                                }
                            }
                    );
        } else if (viewType == ItemType.TYPE_PROFILE) {
            CircularIconViewHolder circularHolder = (CircularIconViewHolder) holder;
            ClickableUserProfileItem profileItem = (ClickableUserProfileItem) item;

            // Profile rows show the territory code and VIP icon that artist rows hide, so both
            // visibilities are set on every bind.
            circularHolder.territoryCodeLabel.setVisibility(View.VISIBLE);
            circularHolder.territoryCodeLabel.setText(profileItem.item.territoryCode);
            circularHolder.vipIconView.setVisibility(profileItem.item.vip ? View.VISIBLE : View.GONE);
            circularHolder.titleLabel.setText(profileItem.item.nickname);
            ((MyBoxUserClickListener) profileItem.clickListener).setOrder(adjustPosition(position));
            // The listener must be a MyBoxUserClickListener and gets the same 1-based order as the
            // cards.
            circularHolder.itemView.setOnClickListener(profileItem.clickListener);
            circularHolder.itemView.setTag(profileItem.subtitle);

            // The avatar falls back to a default circular avatar and gets the same border as
            // artist images.
            GlideImageLoader
                    .forActivity(activity)
                    .loadUrl(profileItem.item.avatarUrl)
                    .build()
                    .setPlaceholderResource(activity, R.drawable.ic_profile_default_avatar_circle)
                    .withBorder(activity, activity.getResources().getColor(com.brivalor.service.R.color.black_A10), (int)activity.getResources().getDimension(R.dimen.circle_border))
                    .loadInto(circularHolder.iconView);
        } else {
            // Track rows get their subtitle tag here, like the cards do; any other unmatched item
            // goes to TrackAdapter2 without a tag.
            if (item instanceof SingleObjectListItem) {
                holder.itemView.setTag(item.subtitle);
            }
            super.bindDataViewHolder(holder, position, viewType);
        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // A layout is picked per view type, and several types share one holder class, so each bind
        // branch has to set every view that differs between the types sharing it.
        if (viewType == ItemType.TYPE_TITLE_MORE) {
            // Inflating with attachToRoot false lets the parent supply layout params while
            // RecyclerView attaches the view itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.listview_item_title_more, parent, false);
            // Horizontal padding is halved when KKApp.logoutReason compares at or above
            // AppType.TABLET. Doing this once here, not on bind, keeps a recycled view from being
            // halved again.
            if (KKApp.logoutReason.compareTo(AppType.TABLET) >= 0) {
                view.setPadding(
                        view.getPaddingLeft() / 2,
                        view.getPaddingTop(),
                        view.getPaddingRight() / 2,
                        view.getPaddingBottom()
                );
            }
            return new TitleMoreViewHolder(view);
        } else if (viewType == ItemType.TYPE_SEARCH_MORE) {
            return new SearchMoreViewHolder(LayoutInflater.from(activity).inflate(R.layout.listview_item_search_more, parent, false));
        } else if (viewType == ItemType.TYPE_SQUARE_ICON || viewType == ItemType.TYPE_SQUARE_ICON_ALT ||
                viewType == ItemType.TYPE_SQUARE_ICON_B || viewType == ItemType.TYPE_SQUARE_ICON_C ||
                viewType == ItemType.TYPE_SQUARE_ICON_D || viewType == ItemType.TYPE_SQUARE_ICON_E) {
            // All six square types share one layout and SquareIconViewHolder.
            return new SquareIconViewHolder(LayoutInflater.from(activity).inflate(R.layout.listview_item_with_square_icon, parent, false));
        } else if (viewType == ItemType.TYPE_VIDEO) {
            return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.listview_item_video, parent, false));
        } else if (viewType == ItemType.TYPE_CIRCLE_ICON || viewType == ItemType.TYPE_CIRCLE_ICON_ALT ||
                viewType == ItemType.TYPE_PROFILE) {
            // The circle type, its alternate and the profile type share the circular layout, which
            // is why artist binding hides the profile-only views.
            return new CircularIconViewHolder(LayoutInflater.from(activity).inflate(R.layout.listview_item_with_circular_icon, parent, false));
        } else {
            // Any other type, track rows included, is inflated by TrackAdapter2.
            return super.createDataViewHolder(parent, viewType);
        }
    }

    /**
     * View-type ids for this adapter. getDataItemViewType falls back to TrackAdapter2's types, so
     * these numbers must not coincide with any type it returns, or a row would be given the wrong
     * holder.
     */
    public static class ItemType extends TrackAdapter2.ListItemStyle {
        public static final int TYPE_TITLE_MORE = 11;

        public static final int TYPE_CIRCLE_ICON = 12;
        public static final int TYPE_CIRCLE_ICON_ALT = 13;
        public static final int TYPE_SQUARE_ICON = 14;
        public static final int TYPE_SQUARE_ICON_ALT = 15;
        public static final int TYPE_SQUARE_ICON_B = 16;
        public static final int TYPE_SQUARE_ICON_C = 17;
        public static final int TYPE_PROFILE = 19;
        public static final int TYPE_SEARCH_MORE = 20;
        public static final int TYPE_UNUSED = 21;
        public static final int TYPE_VIDEO = 22;
        public static final int TYPE_SQUARE_ICON_D = 23;
        public static final int TYPE_SQUARE_ICON_E = 24;
    }

    /**
     * Holder for section title rows: the title text and the optional more label bound in the
     * TYPE_TITLE_MORE branch.
     */
    public static class TitleMoreViewHolder extends RecyclerView.ViewHolder {
        public TextView titleLabel;
        public TextView moreLabel;

        /**
         * Views are looked up once by id; findViewById returns null for an id missing from the
         * layout, and binding would then fail.
         */
        public TitleMoreViewHolder(View itemView) {
            super(itemView);
            this.titleLabel = itemView.findViewById(R.id.label_title);
            this.moreLabel = itemView.findViewById(R.id.label_more);
        }
    }

    public static class SearchMoreViewHolder extends RecyclerView.ViewHolder {
        public TextView titleLabel;
        public TextView countLabel;

        public SearchMoreViewHolder(View itemView) {
            super(itemView);
            this.titleLabel = itemView.findViewById(R.id.label_title);
            this.countLabel = itemView.findViewById(R.id.label_count);
        }
    }

    public static class CircularIconViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView vipIconView;
        public TextView titleLabel;
        public TextView territoryCodeLabel;

        public CircularIconViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.view_icon);
            this.vipIconView = itemView.findViewById(R.id.view_vip_icon);
            this.titleLabel = itemView.findViewById(R.id.label_title);
            this.territoryCodeLabel = itemView.findViewById(R.id.label_territory_code);
        }
    }

    /**
     * Shared by album, playlist, action and episode cards, all inflated from the same square
     * layout.
     */
    public static class SquareIconViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView explicitView;
        public ImageView audioQualityView;
        public TextView titleLabel;
        public TextView subtitleLabel;

        public SquareIconViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.view_icon);
            this.explicitView = itemView.findViewById(R.id.view_explicit);

            this.titleLabel = itemView.findViewById(R.id.label_title);
            this.subtitleLabel = itemView.findViewById(R.id.label_sub_title);
            this.audioQualityView = itemView.findViewById(R.id.image_audio_quality);
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView logoView;
        public TextView titleLabel;
        public TextView subtitleLabel;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.view_icon);
            this.logoView = itemView.findViewById(R.id.view_logo);
            this.titleLabel = itemView.findViewById(R.id.label_title);
            this.subtitleLabel = itemView.findViewById(R.id.label_subtitle);
        }
    }

    /**
     * A bounds-checked lookup that returns null for a position outside 0 to size-1, unlike getItem
     * and the bind methods, which index items directly.
     */
    public ListItem getListItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Swaps in the new list reference without copying it; notifyDataSetChanged rebinds every row,
     * so each card listener gets a fresh order from adjustPosition.
     */
    public void setItems(ArrayList<ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
