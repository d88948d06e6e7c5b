/*
 * Draws a mixed list of ListItem entries in one adapter. Single-track rows are drawn by the
 * TrackAdapter parent, SelectableListItem entries become title rows with an optional "more" label,
 * and ItemGroup entries become a row of cards. getItemViewType picks the kind from the entry's
 * class (for a group, from the class of its first element), and getView dispatches on that type,
 * treating types below TYPE_TITLE_MORE as track rows. Card rows keep a RowViewHolder in the view
 * tag and are rebuilt when the screen orientation or the card count no longer matches.
 * getBackgroundFor picks a top, middle, bottom or standalone background by checking whether the
 * neighbouring entries are tracks.
 */
package com.brivalor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.list.ArtistPageArgs;
import app.ui.list.ItemGroup;
import app.ui.list.ListItemData;
import app.ui.list.PlaylistListItem;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.Track;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.listItem.ListItem;
import com.brivalor.ui.listItem.SelectableListItem;
import com.brivalor.ui.listItem.SingleObjectListItem;
import com.brivalor.ui.listener.SongPlayClickListener;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

public class MixedCardAdapter extends TrackAdapter {

    /**
     * New ids start at 5, after the parent's track types; getViewTypeCount adds five to the
     * parent's count for them.
     */
    public static class CardViewTypes extends TrackViewType {
        public static final int TYPE_TITLE_MORE = 5;

        public static final int TYPE_ARTIST_CARD = 7;
        public static final int TYPE_PLAYLIST_CARD = 8;
        public static final int TYPE_EXPLORE_CARD = 9;
    }

    /**
     * orientation records the configuration orientation when the row was built, so a row inflated
     * for the other orientation is not reused; cards holds one holder per inflated card, in the
     * same order as the group's elements.
     */
    class RowViewHolder {
        TextView title;
        TextView more;
        LinearLayout cardsContainer;
        int orientation;
        ArrayList<CardViewHolder> cards = new ArrayList<CardViewHolder>();
    }

    /**
     * Depending on the card layout, title, subtitle and playIcon may be missing, so binding
     * null-checks them; cardLayout is used without a check and so must exist in every card layout.
     */
    class CardViewHolder {
        View cardLayout;
        ImageView icon;
        ImageView playIcon;
        TextView title, subtitle;
    }


    /**
     * Set in setItems, which the constructor calls, so it is ready before the first getView.
     */
    protected LayoutInflater inflater;
    protected ArrayList<ListItem> items;

    public MixedCardAdapter(BaseActivity activity, ArrayList<ListItem> items) {
        super(activity);
        setItems(items);
    }

    /**
     * Inflates number cards from itemLayout and appends each to holder.cardsContainer, which must
     * already be set; each holder is added in the same order, so card i later binds group element
     * i.
     */
    private void inflateCards(int number, RowViewHolder holder, int itemLayout, ViewGroup parent) {
        for (int i = 0; i < number; ++i) {
            CardViewHolder cardHolder = new CardViewHolder();
            View cardView = inflater.inflate(itemLayout, parent, false);
            cardHolder.cardLayout = cardView.findViewById(AppResources.Id.layout_card);
            cardHolder.icon = (ImageView) cardView.findViewById(AppResources.Id.view_icon);
            cardHolder.playIcon = (ImageView) cardView.findViewById(AppResources.Id.view_play);
            cardHolder.title = (TextView) cardView.findViewById(AppResources.Id.label_title);
            cardHolder.subtitle = (TextView) cardView.findViewById(AppResources.Id.label_subtitle);
            holder.cards.add(cardHolder);
            holder.cardsContainer.addView(cardView);
        }
    }

    /**
     * A recycled convertView must have been built by this method, since its tag is read back as a
     * RowViewHolder with title and more set.
     */
    private  View bindTitleRow(SelectableListItem titleItem, View convertView, ViewGroup parent) {
        RowViewHolder holder;
        if (convertView != null) {
            holder = (RowViewHolder) convertView.getTag();
        } else {
            holder = new RowViewHolder();
            convertView = inflater.inflate(AppResources.Layout2.listview_item_title_more, parent, false);
            holder.title = (TextView) convertView.findViewById(AppResources.Id.label_title);
            holder.more = (TextView) convertView.findViewById(AppResources.Id.label_more);
            convertView.setTag(holder);
        }
        holder.title.setText(titleItem.title);
        // The "more" label shows and the row is enabled only when the item is checkable, matching
        // isEnabled below.
        holder.more.setVisibility(titleItem.checkable ? View.VISIBLE : View.GONE);
        convertView.setFocusable(true);
        convertView.setEnabled(titleItem.checkable);
        convertView.setOnClickListener(titleItem.clickListener);
        return convertView;
    }

    /**
     * A null entry counts as not a track, which getBackgroundFor relies on for the positions
     * before the first entry and after the last.
     */
    private boolean isTrackItem(ListItem item) {
        return item != null && item instanceof SingleObjectListItem;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Single-track entries are unwrapped to their payload, which getView casts to Track; every
     * other entry is returned as it is.
     */
    @Override
    public Object getItem(int position) {
        if (items.get(position) instanceof SingleObjectListItem) {
            return ((SingleObjectListItem) items.get(position)).item;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A group's type depends only on its first element, so a group needs at least one element, and
     * mixed groups are drawn as the type of that first element.
     */
    @Override
    public int getItemViewType(int position) {
        ListItem item = items.get(position);
        if (item instanceof ItemGroup) {
            ListItemData data = ((ItemGroup) item).items.get(0);
            if (data instanceof PlaylistListItem)
                return CardViewTypes.TYPE_PLAYLIST_CARD;
            else if (data instanceof ArtistPageArgs)
                return CardViewTypes.TYPE_ARTIST_CARD;
            else
                return CardViewTypes.TYPE_EXPLORE_CARD;

        } else if (item instanceof SelectableListItem){
            return CardViewTypes.TYPE_TITLE_MORE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        int type = getItemViewType(position);
        // Every type below TYPE_TITLE_MORE comes from the parent, so the parent draws the row and
        // it gets a play-on-click listener and a background that depends on its neighbours.
        if (type < CardViewTypes.TYPE_TITLE_MORE) {
            View trackView = super.getView(position, convertView, parent);
            trackView.setFocusable(true);

            if (items.get(position) instanceof SingleObjectListItem) {
                SingleObjectListItem songItem = ((SingleObjectListItem) items.get(position));
            }

            // getItem unwraps a track entry to its Track, which this cast depends on.
            trackView.setOnClickListener(new SongPlayClickListener((Track) getItem(position),""));

            trackView.setBackgroundResource(getBackgroundFor(position));
            // Left padding becomes the current right padding plus card_track_list_padding, top and
            // bottom become card_track_list_padding, and right is kept. With right 8 and card
            // padding 12 this gives left 20, top 12, right 8, bottom 12. Because right is never
            // changed, binding the same recycled row again gives the same result.
            trackView.setPadding(
                    trackView.getPaddingRight() + activity.getResources().getDimensionPixelSize(AppResources.DimenIds.card_track_list_padding),
                    activity.getResources().getDimensionPixelSize(AppResources.DimenIds.card_track_list_padding),
                    trackView.getPaddingRight(),
                    activity.getResources().getDimensionPixelSize(AppResources.DimenIds.card_track_list_padding));

            return trackView;
        } else if (type == CardViewTypes.TYPE_TITLE_MORE) {
            // getItem does not unwrap SelectableListItem, so the entry itself comes back here.
            View layout = bindTitleRow((SelectableListItem) getItem(position), convertView, parent);
            // Only the side padding is changed; top and bottom keep the layout's values.
            layout.setPadding(
                    activity.getResources().getDimensionPixelSize(AppResources.DimenIds.fragment_padding),
                    layout.getPaddingTop(),
                    activity.getResources().getDimensionPixelSize(AppResources.DimenIds.fragment_padding),
                    layout.getPaddingBottom());
            return layout;
        } else {
            ItemGroup item = (ItemGroup) getItem(position);
            RowViewHolder holder = null;
            if (convertView != null) {
                holder = (RowViewHolder) convertView.getTag();
            }

            // A row is rebuilt when there is none, when it was built for the other orientation, or
            // when its card count differs from the group size. For example, a row holding 3 cards
            // reused for a 4-element group is inflated again.
            if (convertView == null || holder.orientation != activity.getResources().getConfiguration().orientation || holder.cards.size() != item.items.size()) {
                if (holder != null) {
                    // Clears the discarded holder's card list before a fresh holder takes its
                    // place.
                    holder.cards.clear();
                }
                holder = new RowViewHolder();
                convertView = inflater.inflate(AppResources.Layout2.listview_item_concert_card, parent, false);
                holder.cardsContainer = (LinearLayout) convertView.findViewById(AppResources.Id.layout_cards_container);
                if (type == CardViewTypes.TYPE_ARTIST_CARD) {
                    inflateCards(item.items.size(), holder, AppResources.Layout2.layout_card_artist, parent);
                } else if (type == CardViewTypes.TYPE_PLAYLIST_CARD) {
                    inflateCards(item.items.size(), holder, AppResources.Layout2.layout_card_playlist_explore, parent);
                } else {
                    // Explore groups replace the card container with a title row and inflate no
                    // cards, so the binding loop below does nothing for them.
                    convertView = inflater.inflate(AppResources.Layout2.listview_item_title_more, parent, false);
                    holder.title = (TextView) convertView.findViewById(AppResources.Id.label_title);
                    holder.more = (TextView) convertView.findViewById(AppResources.Id.label_more);
                }
                holder.orientation = activity.getResources().getConfiguration().orientation;
                convertView.setTag(holder);
            }

            // Bounded by both sizes so that a mismatch between cards and elements cannot index
            // past either list.
            for (int i = 0; i < holder.cards.size() && i < item.items.size(); ++i) {
                CardViewHolder cardHolder = holder.cards.get(i);

                ListItemData data = item.items.get(i);
                if (cardHolder.title != null)
                    cardHolder.title.setText(data.title);
                if (cardHolder.subtitle != null)
                    cardHolder.subtitle.setText(data.subtitle3);

                // With an empty URL no request is made, and the icon keeps whatever it already
                // showed.
                if (!TextUtils.isEmpty(data.imageUrl)) {
                    if (type == CardViewTypes.TYPE_ARTIST_CARD) {
                        // Artist cards load without the loader's animation; playlist cards use the
                        // default.
                        GlideImageLoader.forActivity(activity).loadUrl(data.imageUrl).build().setPlaceholderResource(activity, data.placeholderRes).dontAnimate(activity).loadInto(cardHolder.icon);
                    } else {
                        GlideImageLoader.forActivity(activity).loadUrl(data.imageUrl).build().setPlaceholderResource(activity, data.placeholderRes).loadInto(cardHolder.icon);
                    }
                }
                // The play icon shows only for enabled elements, and runs the element's
                // longClickListener when tapped; its description is the acc_view_play string, a
                // comma, then the title.
                if (cardHolder.playIcon != null) {
                    cardHolder.playIcon.setVisibility(data.enabled ? View.VISIBLE : View.GONE);
                    if (data.longClickListener!= null) {
                        cardHolder.playIcon.setOnClickListener(data.longClickListener);
                        String desc = cardHolder.playIcon.getContext().getString(ResourceIds.StringIds.acc_view_play) + "," + data.title;
                        cardHolder.playIcon.setContentDescription(desc);
                    } else {
                        // Clearing the listener, clickability and description stops a recycled
                        // card from keeping the previous card's play action.
                        cardHolder.playIcon.setOnClickListener(null);
                        cardHolder.playIcon.setClickable(false);
                        cardHolder.playIcon.setContentDescription(null);
                    }
                }
                cardHolder.cardLayout.setOnClickListener(data.clickListener);
            }

            return convertView;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Five slots added for the types declared in CardViewTypes.
        return super.getViewTypeCount() + 5;
    }

    /**
     * Takes the neighbours at position - 1 and position + 1 (null past either end) and returns
     * standalone, top, bottom or middle. For the entries title, track, track, title, position 1
     * gets top and position 2 gets bottom; a single track between two titles gets the standalone
     * background.
     */
    protected int getBackgroundFor(int position) {
        ListItem previous = (position == 0) ? null : items.get(position - 1);
        ListItem next = (position < items.size() - 1) ? items.get(position + 1) : null;
        if (!isTrackItem(previous) && !isTrackItem(next)) {
            return AppResources.Drawable2.selector_listview_with_padding;
        } else if (!isTrackItem(previous)) {
            return AppResources.Drawable2.selector_listview_with_padding_top;
        } else if (!isTrackItem(next)) {
            return AppResources.Drawable2.selector_listview_with_padding_bottom;
        } else {
            return AppResources.Drawable2.selector_listview_with_padding_middle;
        }
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Title rows are enabled only when checkable; all other entries, including tracks and card
     * groups, are enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        if (getItem(position) instanceof SelectableListItem) {
            return ((SelectableListItem) getItem(position)).checkable;
        } else {
            return true;
        }
    }

    /**
     * Keeps the list by reference and fetches the inflater again, but does not tell the list to
     * redraw.
     */
    public void setItems(ArrayList<ListItem> items) {
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
