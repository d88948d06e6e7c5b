/*
 * Draws the heading row that sits above a section of cards. Colours, padding, the tablet flag and
 * a fixed title are read from resources once, in the constructor. `bind` takes the `SectionCard`
 * at the given position and picks its title. An empty title collapses the row to zero height.
 * Otherwise `bind` sets the background and top padding from whether the next card is a
 * `MultiCard`, and shows the "more" label and enables the title click only when the card has
 * content. The title click passes the card from the last `bind` to `listener.onSectionClick`.
 */
package com.brivalor.discover.v4.eventcards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.MultiCard;
import com.brivalor.discover.model.card.SectionCard;
import com.tortenia.brivalor.android.AppResources;
import com.brivalor.service.ResourceIds;

import java.util.List;

class SectionTitleViewHolder extends BaseCardViewHolder {
    private String recommendTitle;
    private boolean isTablet;
    private View moreLabel;
    private View titleContent;
    private TextView titleLabel;
    private SectionCard card;
    /**
     * Applied as the row's top padding in `bind`, and only when that padding is needed.
     */
    private int bottomPadding;
    private int sectionBackgroundColor;
    private int appBackgroundColor;

    private SectionTitleViewHolder(View itemView, CardHost host, EventCardAdapter.EventCardActionListener listener) {
        super(itemView, host, listener);
        Context context = itemView.getContext();
        isTablet = context.getResources().getBoolean(AppResources.bool.isTablet);
        recommendTitle = context.getString(ResourceIds.StringIds.discover_section_title_recommend);
        appBackgroundColor = ContextCompat.getColor(context, ResourceIds.ColorRes.app_background);
        sectionBackgroundColor = ContextCompat.getColor(context, ResourceIds.ColorRes.section_background);
        titleContent = itemView.findViewById(AppResources.Id.layout_title_content);
        titleLabel = (TextView) itemView.findViewById(AppResources.Id.label_title);
        bottomPadding = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_multiple_card_title_bottom_padding);
        moreLabel = itemView.findViewById(AppResources.Id.label_more);
        // `bind` disables `titleContent` when the card has no content. A disabled view does not
        // perform clicks, so this listener then never fires.
        titleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SectionTitleViewHolder.this.listener.onSectionClick(card);
            }
        });
    }

    static SectionTitleViewHolder create(LayoutInflater layoutInflater, ViewGroup parent, CardHost host, EventCardAdapter.EventCardActionListener listener) {
        return new SectionTitleViewHolder(layoutInflater.inflate(AppResources.Layout2.item_section_title_more_v3, parent, false), host, listener);
    }

    /**
     * `padding` is applied as the left and right padding of the title content. The row's own top
     * padding is chosen separately.
     */
    void bind(List<DiscoverCard> cards, int position, int padding) {
        cachedPosition = position;
        // The card at `position` must be a `SectionCard`, or the cast throws `ClassCastException`.
        card = (SectionCard) cards.get(position);
        String title;
        // Tablets show a fixed title for the recommended playlist section
        if (isTablet && "recommended_playlist".equals(card.getContentType())) {
            title = recommendTitle;
        } else {
            title = card.subtitle;
        }
        // An empty title hides the row. `GONE` alone can still leave a slot, so the layout params
        // also set its height to 0.
        if (title.isEmpty()) {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
            return;
        }
        // Visibility and full size are restored because a recycled holder may have been collapsed
        // by an earlier empty-title bind.
        itemView.setVisibility(View.VISIBLE);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The bounds check comes first so the last card never reads past the list. Example: with
        // cards [section, multi] at position 0, `0 + 1 < 2` and the next card is a `MultiCard`, so
        // this is true. At position 1 it is false.
        boolean isMultipleSections = position + 1 < cards.size() && cards.get(position + 1) instanceof MultiCard;
        boolean needTopPadding = isMultipleSections || card.isDiscoverSection();
        // A section followed by a `MultiCard` gets the section background. Any other section gets
        // the app background.
        itemView.setBackgroundColor(isMultipleSections ? sectionBackgroundColor : appBackgroundColor);
        itemView.setPadding(0, needTopPadding ? bottomPadding : 0, 0, 0);
        titleContent.setPadding(padding, 0, padding, 0);
        titleLabel.setText(title);
        boolean visible = card.hasContent();
        moreLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleContent.setEnabled(visible);
    }
}
