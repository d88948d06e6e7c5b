/*
 * Shows one article as a row in a list. `create` inflates the row layout, and the constructor
 * looks up its views and wires the row click. `bind` stores the article and its position, then
 * fills the title, the cover and the subtitle. The click listener reads the `article` and
 * `position` fields that `bind` writes, so `bind` must run before a click can be handled.
 */
package com.brivalor.discover.v4.eventcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.model.card.ArticleCard2;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.ResourceIds;
import com.brivalor.ui.controller.DiscoverController;
import com.brivalor.ui.util.RelativeDateFormatter;
import com.tortenia.brivalor.android.AppResources;

public class ArticleTagViewHolder extends RecyclerView.ViewHolder {
    private DiscoverController controller;
    private RelativeDateFormatter formatter;
    /**
     * Both `article` and `position` are written by `bind` and read later by the click listener, so
     * they always describe the item most recently bound to this holder.
     */
    private ArticleCard2 article;
    private int position;
    private ImageView coverImage;
    private TextView titleLabel;
    private TextView subTitleLabel;

    /**
     * The views are looked up once here, so each `bind` call on a recycled holder skips the
     * `findViewById` searches.
     */
    private ArticleTagViewHolder(View itemView, DiscoverController controller, RelativeDateFormatter formatter) {
        super(itemView);
        this.controller = controller;
        this.formatter = formatter;
        coverImage = (ImageView) itemView.findViewById(AppResources.Id.view_cover);
        titleLabel = (TextView) itemView.findViewById(AppResources.Id.label_title);
        subTitleLabel = (TextView) itemView.findViewById(AppResources.Id.label_sub_title);
        // The listener is set on the inner article layout rather than on `itemView`, so only
        // touches inside that layout count as article clicks.
        itemView.findViewById(AppResources.Id.layout_article_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports a one-based position, so the item bound at 0 is reported as 1. The article
                // click fires only when the article has a page.
                if (null != article.getPage()) {
                    controller.onArticleClick(article, position + 1);
                }
            }
        });
    }

    /**
     * The view is inflated with `attachToRoot` false because the `RecyclerView` attaches item
     * views itself. The parent is passed only so its layout parameters apply.
     */
    public static ArticleTagViewHolder create(LayoutInflater layoutInflater, ViewGroup viewGroup, DiscoverController controller, RelativeDateFormatter formatter) {
        return new ArticleTagViewHolder(layoutInflater.inflate(AppResources.Layout2.item_article_tag_more, viewGroup, false), controller, formatter);
    }

    public void bind(ArticleCard2 article, int position) {
        this.position = position;
        this.article = article;
        // The title label shows the article's `subtitle` field.
        titleLabel.setText(article.subtitle);
        // Rectangular covers are cropped to fill the view. Other covers are scaled to fit inside
        // it, so the whole image stays visible.
        coverImage.setScaleType(article.isRectangleCover() ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        // Only the first cover is used. With none, no load starts and the view's image is cleared.
        if (this.article.covers.size() > 0) {
            // The placeholder drawable is shown until the first cover's URL has loaded.
            GlideImageLoader.forContext(itemView.getContext()).load(this.article.covers.get(0).url).build().setPlaceholderResource(itemView.getContext(), ResourceIds.Drawables.bg_default_image_rectangle).loadInto(coverImage);
        } else {
            // Clearing the image matters because the holder is reused, and a recycled view would
            // otherwise keep the previous article's cover.
            coverImage.setImageDrawable(null);
        }
        // The subtitle is the article's duration in milliseconds as text from the formatter passed
        // in at creation.
        String subTitle = formatter.format(this.article.getDurationMillis());
        subTitleLabel.setText(subTitle);
    }
}
