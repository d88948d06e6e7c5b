/*
 * Extends the base category card adapter with selectable genre cards laid out two per row. Each
 * row holder holds a left and a right card. Binding maps row r to items 2r and 2r + 1 and sets
 * each card's selected state from a set of genre ids. A card click asks the listener whether to
 * toggle; only if it agrees does the card flip, the id set change and the title bounce.
 */
package com.brivalor.ui.tellus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.adapter.CategoryCardAdapter;
import com.brivalor.discover.model.card.GenreMoodCard;
import com.tortenia.brivalor.android.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class CategoryAdapter extends CategoryCardAdapter {
    /**
     * Genre ids of the selected cards; updateItems replaces them and accepted clicks toggle them.
     */
    private Set<String> selectedIds = new HashSet<>();

    interface SelectionListener {
        /**
         * Receives the card's index and its state before the click; returning false vetoes the
         * toggle.
         */
        boolean onSelect(int index, boolean isSelected);
    }

    private SelectionListener listener;

    CategoryAdapter(Context context, List<GenreMoodCard> data, SelectionListener listener) {
        super(context, data, null);
        this.listener = listener;
    }

    private boolean isPositionSelected(int p) {
        return selectedIds.contains(getItemList().get(p).genreId);
    }

    boolean isSelectable(RecyclerView.ViewHolder holder) {
        return isHeaderHolder(holder);
    }

    /**
     * Edits the base class's own list in place, then copies the ids, so later changes to the
     * caller's set don't reach this adapter.
     */
    void updateItems(List<GenreMoodCard> items, Set<String> selectedItemIds) {
        List<GenreMoodCard> samples = getItemList();
        samples.clear();
        samples.addAll(items);
        selectedIds.clear();
        selectedIds.addAll(selectedItemIds);
        notifyDataSetChanged();
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first; selection, size and padding are applied after it.
        super.onBindItemView(holder, position);
        int leftPosition = position * 2, rightPosition = leftPosition + 1;
        CategoryPairHolder pairHolder = (CategoryPairHolder) holder;
        CategoryCardHolder leftHolder = (CategoryCardHolder) pairHolder.firstCard;
        CategoryCardHolder rightHolder = (CategoryCardHolder) pairHolder.secondCard;
        leftHolder.setSelected(isPositionSelected(leftPosition));
        // The right card may not exist on the last row. With 5 items, row 2 has left index 4 and
        // right index 5; since 5 is not less than the size, the right card is simply marked
        // unselected.
        rightHolder.setSelected(getItemList().size() > rightPosition && isPositionSelected(rightPosition));

        leftHolder.applySize();
        rightHolder.applySize();
        pairHolder.applyPadding(position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new CategoryPairHolder(inflater.inflate(R.layout.item_mih_category, parent, false));
    }

    private class CategoryPairHolder extends CardRowViewHolder {
        CategoryPairHolder(View itemView) {
            super(itemView);
            firstCard = new CategoryCardHolder(itemView.findViewById(R.id.mih_category_card1), this);
            secondCard = new CategoryCardHolder(itemView.findViewById(R.id.mih_category_card2), this);
        }
    }

    private class CategoryCardHolder extends CardViewHolder {
        private View selectMask;
        private View selectedIcon;
        boolean selected = false;

        CategoryCardHolder(View itemView, CardRowViewHolder v) {
            super(itemView, v);
            selectMask = itemView.findViewById(R.id.view_icon_mask);
            selectedIcon = itemView.findViewById(R.id.view_icon_selected);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the row for this card's item index at click time.
                    final int position = row.getCardIndex(CategoryCardHolder.this);
                    boolean isSelected = selected;
                    // Passes the current state, not the requested one; the view and the id set
                    // change only after the listener agrees.
                    if (getOuter().listener.onSelect(position, CategoryCardHolder.this.selected)) {
                        setSelected(!isSelected);
                        GenreMoodCard genre = getItemList().get(position);
                        String genreId = genre.genreId;
                        if (!isSelected) {
                            selectedIds.add(genreId);
                        } else {
                            selectedIds.remove(genreId);
                        }

                        playBounce();
                    }
                }
            });
        }

        /**
         * Scales the title about its center from 0.6x to 1.2x over 150 ms, then back to 1x over
         * 200 ms. It plays on both select and deselect.
         */
        private void playBounce() {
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
                    title.startAnimation(scaleAnimationBack);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            title.startAnimation(scaleAnimation);
        }

        /**
         * Touches the views only when the state changes. The field is also the state that clicks
         * read, and binding always calls this so recycled holders show the right state.
         */
        void setSelected(boolean isSelected) {
            if (this.selected == isSelected) {
                return;
            }
            this.selected = isSelected;
            selectMask.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }

        final CategoryAdapter getOuter() {
            return CategoryAdapter.this;
        }
    }
}
