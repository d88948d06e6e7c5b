/*
 * Shows lyric search results in a RecyclerView through the HeaderFooterAdapter hooks.
 * getDataItemCount sizes the list from items, createDataViewHolder inflates a row and attaches two
 * click listeners, and bindDataViewHolder fills the row from the SongLyrics at that position. A
 * tap on the row starts playback of the song, and a tap on the add button offers the song to a
 * playlist. Both listeners read the shared items field at click time, so setItems swaps the list
 * for rows and clicks alike and then redraws every row.
 */
package com.brivalor.ui.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.SongLyrics;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.customUI.HeaderFooterAdapter;
import com.brivalor.ui.listener.AddToPlaylistClickListener;
import com.brivalor.ui.listener.FirstPlayClickListener;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

public class LyricsSearchAdapter extends HeaderFooterAdapter {
    /**
     * Backing list shared by binding and both click listeners; the adapter holds the caller's list
     * by reference and does not copy it.
     */
    private ArrayList<SongLyrics> items;

    public LyricsSearchAdapter(BaseActivity activity, ArrayList<SongLyrics> items) {
        super(activity);
        this.items = items;
    }

    @Override
    protected int getDataItemCount() {
        return items.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // Every data row uses the same layout, so one constant type is returned for every
        // position.
        return 1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        LyricsHolder h = (LyricsHolder) holder;
        SongLyrics data = items.get(position);

        h.title.setText(data.song.name);
        h.info.setText(data.song.getArtistName() + " - " + data.song.album.name);
        h.explicitBadge.setVisibility(data.song.isExplicit ? View.VISIBLE : View.GONE);
        // The lyrics string is parsed as HTML, so markup in the matched text renders as styling
        // instead of showing as raw tags.
        h.lyrics.setText(Html.fromHtml(data.lyrics));
        // Album art is requested at size 160, with the small default image shown until the load
        // finishes.
        GlideImageLoader.forActivity(activity).loadAlbum(data.song.album, 160).build()
                .setPlaceholderResource(activity, ResourceIds.Drawables.bg_default_image_small)
                .loadInto(h.icon);
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new LyricsHolder(LayoutInflater.from(activity).inflate(AppResources.Layout2.listview_item_lyrics_search, parent, false));
        // Listeners are made once per holder, not once per bind, and look the item up by position
        // only when clicked, so a recycled row always acts on the song it currently shows.
        ItemClickListener itemClickListener = new LyricsItemClickListener(holder);
        ItemClickListener addClickListener = new LyricsAddClickListener(holder);

        holder.itemView.setOnClickListener(itemClickListener);
        ((LyricsHolder) holder).addButton.setOnClickListener(addClickListener);

        return holder;
    }

    public void setItems(ArrayList<SongLyrics> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class LyricsItemClickListener extends ItemClickListener {
        LyricsItemClickListener(RecyclerView.ViewHolder holder) {
            super(holder);
        }

        @Override
        public void onItemClick(int position, View view) {
            SongLyrics data = items.get(position);
            // The song goes to FirstPlayClickListener together with the fixed tag "search-lyrics".
            new FirstPlayClickListener(data.song, "search-lyrics").onClick(view);
        }
    }

    class LyricsAddClickListener extends ItemClickListener {
        LyricsAddClickListener(RecyclerView.ViewHolder holder) {
            super(holder);
        }

        @Override
        public void onItemClick(int position, View view) {
            SongLyrics data = items.get(position);
            new AddToPlaylistClickListener(data.song, activity).onClick(view);
        }
    }

    /**
     * Looks up the row's child views once at construction so that each bind reuses them instead of
     * calling findViewById again.
     */
    public static class LyricsHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView addButton;
        public TextView title;
        public TextView info;
        public TextView lyrics;
        public ImageView explicitBadge;

        public LyricsHolder(View v) {
            super(v);
            this.title = (TextView) itemView.findViewById(AppResources.Id.label_track_name);
            this.info = (TextView) itemView.findViewById(AppResources.Id.label_info);
            this.lyrics = (TextView) itemView.findViewById(AppResources.Id.label_lyrics);
            this.icon = (ImageView) itemView.findViewById(AppResources.Id.view_icon);
            this.addButton = (ImageView) itemView.findViewById(AppResources.Id.button_add);
            this.explicitBadge = (ImageView) itemView.findViewById(AppResources.Id.view_explicit);
        }
    }
}
