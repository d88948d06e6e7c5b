/*
 * Feeds a RecyclerView with a list of tracks followed by one summary row that shows the track
 * count and total duration. Binding marks the row at the player's current index as loading and
 * records each holder's track id, so notifyItemChangedById can refresh rows by id. Clicks are
 * forwarded to TrackListAdapterListener. An AdapterTrackRefresher sharing that holder map is
 * registered with the downloader in the constructor and stays registered until unregisterListener
 * is called. setTracks replaces the list contents, rebuilds the summary text and re-reads the
 * queue state before redrawing everything.
 */
package com.brivalor.tracklist.base;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.R;
import com.brivalor.service.object.Track;
import com.brivalor.tracklist.base.viewholder.TrackViewHolder;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.listener.AdapterTrackRefresher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TrackListAdapter extends LoadMoreAdapter implements TrackViewHolder.TrackEventListener {

    private final TrackListAdapterListener listener;
    private final List<Track> tracks;
    /**
     * Summary text for the count row; it stays null until setTracks is first called.
     */
    private String title;
    private boolean showTrackNumber = true;
    /**
     * Set by refreshQueueState when the player reports this list as its current playlist. It lets
     * getPlayingPosition use the player's index for any listener position.
     */
    private boolean queueAvailable = false;
    /**
     * Maps each bound holder to the id of the track it last showed. Entries are never removed, so
     * a recycled holder's entry is overwritten on its next bind.
     */
    private final HashMap<RecyclerView.ViewHolder, Long> holderIds = new HashMap<>();

    private final AdapterTrackRefresher playbackListener;

    public TrackListAdapter(List<Track> tracks, TrackListAdapterListener listener) {
        super(tracks);
        this.tracks = tracks;
        this.listener = listener;
        playbackListener = new AdapterTrackRefresher(this, holderIds);
        KKApp.getDownloader().addListener(playbackListener);
    }

    public void setShowTrackNumber(boolean show) {
        showTrackNumber = show;
    }

    /**
     * Returns -1 when there is no player, its state is 0 or it plays from the queue. Otherwise a
     * listener position of 12 gives 0, positions 9 and 22 or an available queue give the player's
     * track index, and anything else gives -1.
     */
    private int getPlayingPosition() {
        int currentType = listener.getCurrentPosition();
        if (BRIVALORService.getCurrentPlayer() == null || BRIVALORService.getCurrentPlayer().getPlayerState() == 0 || BRIVALORService.getCurrentPlayer().getPlaylistSource() == CurrentPlaylistUseCase.PlaybackSource.QUEUE) {
            return -1;
        } else {
            if (currentType == 12) {
                return 0;
            } else if (currentType == 9 ||
                    currentType == 22 ||
                    queueAvailable) {
                return BRIVALORService.getCurrentPlayer().getPlayingTrackIndex();
            } else {
                return -1;
            }
        }
    }

    protected static class ViewTypes {
        public static final int TRACK = 0;
        public static final int COUNT = 1;
    }

    protected static class CountViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public View divider;

        public CountViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(com.tortenia.brivalor.android.R.id.label_title);
            divider = itemView.findViewById(com.tortenia.brivalor.android.R.id.view_divider);
        }
    }

    @Override
    protected int getCustomViewType(int position) {
        // Positions past the last track are the summary row; e.g. with 3 tracks, position 3 is
        // COUNT.
        return position > tracks.size() - 1 ? ViewTypes.COUNT : ViewTypes.TRACK;
    }

    @Override
    public int getDataCount() {
        // Adds one row for the summary when the base count is non-zero, so 3 tracks give 4 rows
        // and an empty list shows no summary row.
        int total = super.getDataCount();
        if (total == 0) {
            return 0;
        }
        return total + 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        if (viewType == ViewTypes.COUNT) {
            View view = layoutInflater.inflate(com.tortenia.brivalor.android.R.layout.listview_item_track_count, viewGroup, false);
            return new CountViewHolder(view);
        } else {
            return TrackViewHolder.Companion.create(layoutInflater, viewGroup, this);
        }
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case ViewTypes.COUNT:
                ((CountViewHolder) viewHolder).label.setText(title);
                break;
            default:
                // position indexes tracks directly, which holds because the summary row comes
                // last.
                Track track = tracks.get(position);
                TrackViewHolder holder = (TrackViewHolder) viewHolder;

                holderIds.put(holder, track.id);
                holder.bind(track, showTrackNumber, position);
                // Loading is false when there is no player or its state is 0. Otherwise only the
                // row at getPlayingPosition matches, and -1 matches no row.
                holder.setLoading(
                        BRIVALORService.getCurrentPlayer() == null || BRIVALORService.getCurrentPlayer().getPlayerState() == 0 ? false :
                                getPlayingPosition() == position
                );
                break;
        }
    }

    /**
     * Clears and refills the same list object given to the constructor instead of replacing it. It
     * then formats the summary and calls refreshQueueState, which redraws all rows.
     */
    public void setTracks(Resources resources, List<Track> tracks) {
        this.tracks.clear();
        this.tracks.addAll(tracks);

        title = formatSummary(resources, this.tracks);
        refreshQueueState();
    }

    /**
     * Must be called when the adapter is discarded, since the downloader keeps a reference to
     * playbackListener until then.
     */
    public void unregisterListener() {
        KKApp.getDownloader().removeListener(playbackListener);
    }

    @Override
    public void onTrackClick(@NotNull Track track, int position) {
        listener.onTrackPlay(position);
    }

    @Override
    public void onTrackInfoClick(@NotNull Track track, int position) {
    }

    @Override
    public void onDownloadClick(@NonNull Track track) {
        listener.onTrackSelected(track);
    }

    @Override
    public void onMoreClick(@NotNull Track track, int position) {
        // Finds the index with indexOf rather than using position, so it depends on Track equality
        // and passes -1 when the track is not in the list.
        listener.onTrackRemove(tracks.indexOf(track));
    }

    @Override
    public void onSwipeChanged(@NotNull Track track, int position, boolean swiped) {

    }

    /**
     * Sums the track durations in milliseconds, then truncates to whole minutes. For example,
     * 5,430,000 ms gives 90 minutes, so 1 hour and 30 minutes are appended on a new line after the
     * song count. Under one minute adds no time line, and an exact number of hours omits the
     * minutes.
     */
    public String formatSummary(Resources resources, List<Track> tracks) {
        String summary = resources.getQuantityString(
                R.plurals.song,
                tracks.size(),
                tracks.size()
        );

        long totalTimeInMinute = 0;
        for (int i = 0; i < tracks.size(); i++) {
            totalTimeInMinute += tracks.get(i).duration;
        }

        // totalTimeInMinute holds milliseconds until this line.
        totalTimeInMinute = totalTimeInMinute / 1000 / 60;

        long hours = totalTimeInMinute / 60;
        long minutes = totalTimeInMinute % 60;

        if (hours != 0) {
            summary += "\n" + hours + " " + resources.getString(R.string.hour);
        }

        if (minutes != 0) {
            summary += (hours != 0 ? " " : "\n") + minutes + " " + resources.getString(R.string.minutes);
        }

        return summary;
    }

    public void updatePlaybackPosition(long trackId, int percentage) {
        playbackListener.onTrackProgress(trackId, percentage);
    }

    /**
     * Each Long value is unboxed for the comparison. Holders with no layout position (-1) are
     * skipped, and every holder showing the id is refreshed.
     */
    public void notifyItemChangedById(long id) {
        for (Map.Entry<RecyclerView.ViewHolder, Long> holderEntry : holderIds.entrySet()) {
            if (holderEntry.getValue() == null) {
                continue;
            }

            if (holderEntry.getValue() == id) {
                int index = holderEntry.getKey().getLayoutPosition();

                if (index < 0) {
                    continue;
                }

                notifyItemChanged(index);
            }
        }
    }

    /**
     * With no player, queueAvailable keeps its previous value. The cast requires tracks to be an
     * ArrayList.
     */
    public void refreshQueueState() {
        if (BRIVALORService.getCurrentPlayer() != null) {
            queueAvailable = BRIVALORService.getCurrentPlayer().isCurrentPlaylist(listener.getCurrentPosition(), listener.getSourceName(), (ArrayList) tracks);
        }

        notifyDataSetChanged();
    }

    /**
     * Implemented by the owner. getCurrentPosition and getSourceName feed the playing-row and
     * queue checks, and the other methods receive clicks.
     */
    public interface TrackListAdapterListener {
        int getCurrentPosition();

        String getSourceName();

        void onTrackSelected(Track track);

        void onTrackPlay(int position);

        void onTrackRemove(int position);
    }
}
