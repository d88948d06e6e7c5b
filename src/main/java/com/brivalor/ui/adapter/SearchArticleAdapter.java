/*
 * Shows article search results in a RecyclerView through the HeaderFooterAdapter hooks, each row
 * with an image, an HTML title and an HTML body. createDataViewHolder attaches one click listener
 * per holder. When clicked, the listener reads the article from the shared items list and passes
 * it, along with the activity and its fragment manager, to ContentLinkClickListener. setItems
 * swaps that list and redraws every row.
 */
package com.brivalor.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.Article;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.customUI.HeaderFooterAdapter;
import com.brivalor.ui.listener.ContentLinkClickListener;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

public class SearchArticleAdapter extends HeaderFooterAdapter {
    /**
     * Shared by binding and the click listener; the adapter holds the caller's list by reference
     * and does not copy it.
     */
    private ArrayList<Article> items;

    public SearchArticleAdapter(BaseActivity activity, ArrayList<Article> items) {
        super(activity);
        this.items = items;
    }

    @Override
    protected int getDataItemCount() {
        return items.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // All articles use a single layout, so one constant type is returned for every position.
        return 1;
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        Article data = items.get(position);
        ArticleHolder h = (ArticleHolder) viewHolder;

        // Title and body are both parsed as HTML, so entities and tags in search results render as
        // styled text instead of raw markup.
        h.title.setText(Html.fromHtml(data.title));
        h.description.setText(Html.fromHtml(data.body));
        String photoUrl = data.photoUrl;
        // A null or empty URL loads the default image instead.
        if (!TextUtils.isEmpty(photoUrl)) {
            GlideImageLoader.forActivity(activity).load(photoUrl).build()
                    .setPlaceholderResource(activity, ResourceIds.Drawables.bg_default_image_big)
                    .loadInto(h.icon);
        } else {
            // Through Glide, so that a load still pending from an earlier bind is replaced.
            GlideImageLoader.forActivity(activity).loadResource(ResourceIds.Drawables.bg_default_image_big).build()
                    .loadInto(h.icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new ArticleHolder(LayoutInflater.from(activity).inflate(AppResources.Layout2.listview_item_search_article, parent, false));
        // Created once per holder. Because it looks the article up by position only when clicked,
        // it stays correct after the holder is rebound to another article.
        ItemClickListener listener = new ArticleClickListener(viewHolder);

        viewHolder.itemView.setOnClickListener(listener);

        return viewHolder;
    }

    public void setItems(ArrayList<Article> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class ArticleClickListener extends ItemClickListener {
        ArticleClickListener(RecyclerView.ViewHolder viewHolder) {
            super(viewHolder);
        }

        @Override
        public void onItemClick(int position, View view) {
            Article data = items.get(position);

            new ContentLinkClickListener(
                    activity,
                    activity.getSupportFragmentManager(),
                    items.get(position)
            ).onClick(view);
        }
    }

    /**
     * Private and static: only this adapter creates or casts to this holder, and the holder keeps
     * no reference to an adapter instance.
     */
    private static class ArticleHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView description;

        public ArticleHolder(View v) {
            super(v);
            this.icon = (ImageView) itemView.findViewById(AppResources.Id.view_icon);
            this.title = (TextView) itemView.findViewById(AppResources.Id.label_title);
            this.description = (TextView) itemView.findViewById(AppResources.Id.label_description);
        }
    }
}
