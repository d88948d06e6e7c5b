/*
 * Shows tracks grouped under album-name section headers in a RecyclerView built on TrackAdapter2.
 * regroup rebuilds displayItems as a header followed by that album's tracks, then the next header
 * and so on, and every position-based method here (lookup, view type, binding, click) works on
 * that list. toSourcePosition converts a display position to a track position where the parent
 * needs one. findPlayingPosition goes the other way, shifting the player's index past the headers.
 * Removing a row edits displayItems, then getTracks copies the remaining tracks back into the
 * parent's list and regroups them.
 */
package com.brivalor.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.object.Track;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.listItem.ListItem;
import com.brivalor.ui.listItem.SingleObjectListItem;
import com.brivalor.ui.listItem.TitleListItem;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

public class SectionedSongAdapter extends TrackAdapter2 {

    /**
     * Header type id, kept apart from the track item types handled by the parent.
     */
    public static class SectionTypes extends ListItemStyle {
        public static final int TYPE_SECTION_HEADER = 10;
    }

    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(AppResources.Id.label_title);
        }
    }

    /**
     * displayItems is exactly what the list shows, headers included; sectionHeaders holds one
     * header per distinct album name, in order of first appearance.
     */
    private final ArrayList<ListItem> displayItems = new ArrayList<>();
    private final ArrayList<TitleListItem> sectionHeaders = new ArrayList<>();

    public SectionedSongAdapter(BaseActivity activity, ArrayList<Track> items) {
        super(activity, items);
        regroup(items);
    }

    @Override
    public int findPlayingPosition() {
        // No playing row when there is no player, its queue is empty, or playback comes from the
        // queue rather than this list.
        if (BRIVALORService.getCurrentPlayer() == null || BRIVALORService.getCurrentPlayer().getQueueSize() == 0 || BRIVALORService.getCurrentPlayer().getPlaylistSource() == CurrentPlaylistUseCase.PlaybackSource.QUEUE) {
            return -1;
        }
        // Each header at or before the running position pushes it one row down. With display
        // H0,T0,T1,H1,T2 and player index 2, the header at 0 gives 3, the header at 3 gives 4, and
        // the loop stops past 4, returning 4, which is where T2 is drawn.
        int position = BRIVALORService.getCurrentPlayer().getCurrentIndex();
        for (int i=0; i<=position; ++i) {
            if (i < displayItems.size() && displayItems.get(i) instanceof TitleListItem)
                position++;
        }
        return position;
    }

    @Override
    public Track getItem(int position) {
        // Header positions are not unwrapped here and fall through to the parent with the display
        // position.
        ListItem item = displayItems.get(position);
        if (item instanceof SingleObjectListItem)
            return ((SingleObjectListItem) item).item;

        return super.getItem(position);
    }

    // Converts a display position into a track position by skipping the section headers before it
    @Override
    protected int toSourcePosition(int position) {
        // With display H0,T0,T1,H1,T2, position 4 has headers at 0 and 3 before it, so it maps to
        // track 2.
        int corrected = position;
        for (int i=0; i<position; ++i) {
            if (i < displayItems.size() && displayItems.get(i) instanceof TitleListItem)
                corrected--;
        }
        return corrected;
    }

    @Override
    protected ArrayList<Track> getTracks() {
        ArrayList<Track> tracks = new ArrayList<>();
        for(ListItem item : displayItems) {
            if (item instanceof SingleObjectListItem)
                tracks.add(((SingleObjectListItem) item).item);
        }
        this.tracks.clear();
        this.tracks.addAll(tracks);
        regroup(tracks);
        return this.tracks;
    }

    @Override
    protected int getDataItemCount() {
        // Counts headers as well as tracks.
        return displayItems.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        ListItem item = displayItems.get(position);
        if (item instanceof TitleListItem)
            return SectionTypes.TYPE_SECTION_HEADER;
        return super.getDataItemViewType(position);
    }

    @Override
    protected void dispatchItemClick(View view, int position) {
        // The parent's listener receives a track position, so headers never shift what it sees.
        int dataPosition = toSourcePosition(position); // restore track position from track adapter
        itemClickListener.onItemClick(null, view, dataPosition, dataPosition);
    }

    @Override
    public void removeItem(int position) {
        // position is a display position; removing a header does not drop its album, since
        // regrouping adds the header back while tracks for it remain.
        displayItems.remove(position);

        // Offset by the adapter's header rows, because displayItems does not include them.
        notifyItemRemoved(position + getHeaderCount());
        // After regrouping, an album whose last track was removed loses its header, so the whole
        // list is refreshed next instead of only the removed row.
        regroup(getTracks());
        notifyDataSetChanged();
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        if (viewType == SectionTypes.TYPE_SECTION_HEADER) {
            SectionHeaderViewHolder viewHolder = (SectionHeaderViewHolder) holder;
            if (displayItems.get(position) instanceof TitleListItem)
                viewHolder.title.setText(((TitleListItem) displayItems.get(position)).title);
        }
        else super.bindDataViewHolder(holder, position, viewType);
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SectionTypes.TYPE_SECTION_HEADER)
            return new SectionHeaderViewHolder(inflater.inflate(AppResources.Layout2.listview_header_section_title, parent, false));
        return super.createDataViewHolder(parent, viewType);
    }

    // Groups the tracks by album name, each group preceded by its section header
    public void regroup(ArrayList<Track> tracks) {
        displayItems.clear();
        sectionHeaders.clear();
        ArrayList<ArrayList<SingleObjectListItem>> sections = new ArrayList<>();

        for(Track track : tracks) {
            SingleObjectListItem item = new SingleObjectListItem();
            item.item = track;
            int sectionPosition = -1;
            for(int i=0;i<sectionHeaders.size();++i) {
                if (sectionHeaders.get(i).title.equals(item.item.album.name)) {
                    sectionPosition = i;
                    break;
                }
            }
            if (sectionPosition == -1) {
                sectionHeaders.add(new TitleListItem(item.item.album.name));
                ArrayList<SingleObjectListItem> newSection = new ArrayList<>();
                newSection.add(item);
                sections.add(newSection);
            }
            else {
                sections.get(sectionPosition).add(item);
            }
        }
        for(int i=0;i<sectionHeaders.size();++i) {
            displayItems.add(sectionHeaders.get(i));
            displayItems.addAll(sections.get(i));
        }
    }
}
