/*
 * Shows artists in a grid of three per row and tracks which ones are selected. The list reports
 * one row per three entries. Each row holder wraps the cells of a horizontal layout, and binding a
 * row maps its index to three flat artist indexes, hiding cells past the end. A cell click asks
 * the presenter to toggle that artist, and only when the presenter accepts does the cell animate
 * and the adapter's set of selected ids change. Cell and row sizes come from the window width and
 * dimension resources, and refreshSizes recomputes them.
 */
package com.brivalor.ui.tellus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.ItemViewIds;
import com.brivalor.api.implementation.tellus.TellUsArtistsRequest;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ArtistGridAdapter extends LoadMoreAdapter {
    /**
     * Name colors: the first is for selected artists, the second for unselected ones.
     */
    private final int textColor, subTextColor;
    private int itemWidth;
    private int padding;
    private final List<TellUsArtistsRequest.TellUsArtist> artists;
    private final TellusContract.TellusPresenter presenter;

    /**
     * Ids of selected artists: updateData replaces them all, accepted clicks toggle them, and
     * every bind reads them to restore each cell's state.
     */
    private final Set<String> selectedIds = new HashSet<>();

    ArtistGridAdapter(Context context, List<TellUsArtistsRequest.TellUsArtist> data, TellusContract.TellusPresenter presenter) {
        super(data);
        this.artists = data;
        this.presenter = presenter;
        this.textColor = ContextCompat.getColor(context, ResourceIds.ColorRes.text);
        this.subTextColor = ContextCompat.getColor(context, ResourceIds.ColorRes.sub_text);

        initSizes(context);
    }

    /**
     * Splits the window width, less the outer padding on each side, into three cells and removes
     * each cell's inner padding. With a width of 1080, outer padding 30 and inner padding 10, the
     * available width is 1020, (1020 - 20) / 3 is 333 by integer division, and the avatar is 333 -
     * 20 = 313 pixels.
     */
    private void initSizes(Context context) {
        padding = context.getResources().getDimensionPixelSize(R.dimen.mih_card_padding_outside_lr);
        int itemInsideHorizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_item_artist_lr);
        int availableWidth = WindowSizeHelper.maxWidth - (padding * 2);
        itemWidth = (availableWidth - itemInsideHorizontalPadding * 2) / 3 - (itemInsideHorizontalPadding * 2);
    }

    /**
     * Index is a flat artist index, not a row position, and must be within the list.
     */
    private boolean isSelected(int index) {
        return selectedIds.contains(artists.get(index).id);
    }

    /**
     * Refills the existing final list in place and copies the given ids, so later changes to the
     * caller's set don't reach this adapter.
     */
    void updateData(List<TellUsArtistsRequest.TellUsArtist> items, Set<String> selectedItemIds) {
        artists.clear();
        artists.addAll(items);
        selectedIds.clear();
        selectedIds.addAll(selectedItemIds);
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        // Divides by three and rounds up, so a partial last row still counts: 7 entries give 2 + 1
        // = 3 rows, and 0 gives no rows.
        int count = super.getDataCount();
        return count / 3 + (count % 3 > 0 ? 1 : 0);
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        ArtistRowHolder row = (ArtistRowHolder) viewHolder;
        // Row r covers flat indexes 3r to 3r + 2. With 7 artists, row 2 binds artist 6 and passes
        // null for 7 and 8, which hides those cells.
        int p = position * 3;
        for (int i = 0; i < 3; i++) {
            if (p < artists.size()) {
                row.bindItem(p, i, artists.get(p));
            } else {
                row.bindItem(p, i, null);
            }
            p++;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ArtistRowHolder(inflater.inflate(R.layout.item_tellus_artist_layout, parent, false));
    }

    /**
     * Call after the window width or resources change; rebinding lets each holder re-apply the new
     * padding and avatar size.
     */
    public void refreshSizes(Context context) {
        initSizes(context);
        notifyDataSetChanged();
    }

    /**
     * One cell of a row. It holds the views for one artist, remembers the flat index and artist it
     * was last bound to, and drives the selection visuals.
     */
    private class ArtistItemHolder {
        private int position;
        private TellUsArtistsRequest.TellUsArtist artist;
        private View itemView, avatarLayout, selectMask, selectIcon;
        private ImageView avatarImage;
        private TextView nameText;

        ArtistItemHolder(View itemView) {
            this.itemView = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the state from the adapter's id set rather than from the views, then
                    // proposes the opposite. The presenter's return value decides whether anything
                    // changes, so a rejected toggle leaves both the views and the set untouched.
                    boolean isSelected = getOuter().isSelected(position);
                    boolean expectSelected = !isSelected;
                    if (getOuter().presenter.setItemSelected(position, expectSelected)) {
                        updateSelection(expectSelected, true);
                        if (!isSelected) {
                            // Keyed by artist id, so adding an id already present or removing an
                            // absent one does nothing.
                            getOuter().selectedIds.add(artist.id);
                        } else {
                            getOuter().selectedIds.remove(artist.id);
                        }
                    }
                }
            });
            this.avatarLayout = itemView.findViewById(R.id.tellUsArtistItem_avatarLayout);
            this.selectMask = itemView.findViewById(R.id.tellUsArtistItem_avatarSelectMask);
            this.selectIcon = itemView.findViewById(R.id.tellUsArtistItem_selectIcon);
            this.avatarImage = (ImageView) itemView.findViewById(R.id.tellUsArtistItem_avatarImage);
            this.nameText = (TextView) itemView.findViewById(R.id.tellUsArtistItem_artistNameText);

            // Sizes the avatar once here; bind repeats it so holders created before refreshSizes
            // pick up the new size.
            resizeAvatar();
        }

        private void setSelectVisible(boolean isVisible) {
            if (isVisible) {
                selectMask.setVisibility(View.VISIBLE);
                selectIcon.setVisibility(View.VISIBLE);
            } else {
                selectMask.setVisibility(View.GONE);
                selectIcon.setVisibility(View.GONE);
            }
        }

        private void resizeAvatar() {
            ViewGroup.LayoutParams params = avatarLayout.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            avatarLayout.setLayoutParams(params);
        }

        /**
         * The name color changes at once. Without animation, the mask and icon are shown or hidden
         * directly; bind uses this so recycled cells don't replay the effect.
         */
        private void updateSelection(boolean isSelected, boolean animate) {
            nameText.setTextColor(isSelected ? getOuter().textColor : getOuter().subTextColor);
            if (!animate) {
                setSelectVisible(isSelected);
            } else {
                if (isSelected) {
                    playSelectAnimation();
                } else {
                    playDeselectAnimation();

                }
            }

        }

        /**
         * Grows the icon from 1x to 1.2x about its center over 200 ms, then shrinks it to 0.2x
         * over 100 ms. The mask and icon stay visible until that second step ends and are only
         * hidden then.
         */
        private void playDeselectAnimation() {
            float scaleFactor = 1.2f;
            Animation scaleAnimation = new ScaleAnimation(1, scaleFactor, 1, scaleFactor, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ScaleAnimation scaleAnimationHide = new ScaleAnimation(scaleFactor, 0.2f, scaleFactor, 0.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimationHide.setDuration(100);
                    scaleAnimationHide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            setSelectVisible(false);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    selectIcon.startAnimation(scaleAnimationHide);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            selectIcon.startAnimation(scaleAnimation);
        }

        /**
         * Makes the mask and icon visible first so the effect can be seen. It then scales the icon
         * about its center from 0.6x to 1.2x over 150 ms and back to 1x over 200 ms.
         */
        private void playSelectAnimation() {
            setSelectVisible(true);
            float scaleFactor = 1.2f;
            Animation scaleAnimation = new ScaleAnimation(0.6f, scaleFactor, 0.6f, scaleFactor, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(150);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation scaleAnimationBack = new ScaleAnimation(scaleFactor, 1f, scaleFactor, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimationBack.setDuration(200);
                    selectIcon.startAnimation(scaleAnimationBack);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            selectIcon.startAnimation(scaleAnimation);
        }

        /**
         * Position is the flat artist index. A null item hides the cell with INVISIBLE, which
         * keeps its space so the remaining cells stay in their columns. In that case the artist
         * field and the image are left as they were.
         */
        void bind(TellUsArtistsRequest.TellUsArtist item, int position) {
            itemView.setId(ItemViewIds.getViewId(position));
            this.position = position;
            resizeAvatar();
            if (item != null) {
                itemView.setVisibility(View.VISIBLE);
                Context context = itemView.getContext();
                this.artist = item;
                nameText.setText(item.name);
                GlideImageLoader.forContext(context)
                        .load(item.model.url)
                        .build()
                        .circleCrop(context)
                        .setPlaceholderResource(context, ResourceIds.Drawables.bg_default_artist_circle_big)
                        .loadInto(avatarImage);
                // Restores the saved state without animation, since this holder may have shown
                // another artist before.
                boolean isSelected = getOuter().isSelected(position);
                updateSelection(isSelected, false);
            } else {
                itemView.setVisibility(View.INVISIBLE);
            }
        }

        final ArtistGridAdapter getOuter() {
            return ArtistGridAdapter.this;
        }
    }

    /**
     * Wraps every child of the inflated row layout as a cell, in child order. bindItem indexes
     * these by column, so the layout needs at least three children.
     */
    private class ArtistRowHolder extends RecyclerView.ViewHolder {
        private final LinearLayout row;
        List<ArtistItemHolder> items = new ArrayList<>();

        ArtistRowHolder(View v) {
            super(v);
            row = (LinearLayout) v;
            applyPadding();
            int count = row.getChildCount();
            for (int i = 0; i < count; i++) {
                addItem(row.getChildAt(i));
            }
        }

        private void addItem(View itemView) {
            items.add(new ArtistItemHolder(itemView));
        }

        private void applyPadding() {
            row.setPadding(padding, 0, padding, 0);
        }

        /**
         * Padding is re-applied on every bind so a change from refreshSizes reaches rows created
         * earlier.
         */
        void bindItem(int p, int i, TellUsArtistsRequest.TellUsArtist item) {
            applyPadding();
            items.get(i).bind(item, p);
        }
    }

}
