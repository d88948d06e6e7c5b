/*
 * Binds tracks to list rows whose layout depends on both the adapter mode and each track's
 * download state. getItemViewType sorts a track into one of five types from its name, status,
 * download error and the downloader's current track. getView rebuilds a row only when there is no
 * recycled view or the recycled one was built for another type. It then binds the checkbox,
 * now-playing marker, download status, overflow menu, labels and cover. Rows of the downloading
 * type are recorded in viewIdMap, which is shared with a DownloadProgressListener that the
 * three-argument constructor registers with the app downloader and finalize removes.
 */
package com.brivalor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivalor.library.widget.EditableList;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.Track;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory;
import com.brivalor.ui.fragment.actiondialog.TrackMenuListener;
import com.brivalor.ui.listener.AlbumInfoClickListener;
import com.brivalor.ui.listener.DownloadProgressListener;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TrackAdapter extends SelectableAdapter implements EditableList {
    /**
     * The adapter's own list; the three-argument constructor copies the given tracks into it, so
     * later adds or removals on the caller's list do not reach the adapter.
     */
    protected ArrayList<Track> tracks = new ArrayList<>();
    /**
     * Maps row views to the id of the track they show while in the downloading type. The same map
     * instance is handed to the download listener.
     */
    private final HashMap<View, Long> viewIdMap = new HashMap<>();
    private DownloadProgressListener downloadListener;
    /**
     * Starts at 0 and selects special cases in getView. Values 9, 22 and 12 widen the now-playing
     * check, -1 hides the overflow button and 7 makes it invisible.
     */
    private int sourceMode = 0;
    private String sourceName = "";
    protected BaseActivity activity;

    /**
     * This constructor leaves the list empty and registers no download listener.
     */
    public TrackAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public TrackAdapter(BaseActivity activity, ArrayList<Track> tracks, int mode) {
        super(mode, tracks.size());
        this.activity = activity;
        this.tracks.addAll(tracks);
        // The listener is built around this adapter and the shared view map, then registered so it
        // stays attached until finalize removes it.
        this.downloadListener = new DownloadProgressListener(this, viewIdMap);
        KKApp.getDownloader().addListener(this.downloadListener);
    }

    @Override
    public void finalize() {
        KKApp.getDownloader().removeListener(downloadListener);
    }

    /**
     * Returns the live list. Changes made through it are not shown until something refreshes the
     * adapter.
     */
    public ArrayList<Track> getTracks() {
        return tracks;
    }

    @Override
    public Object removeItem(int i) {
        // Both edits refresh the whole list at once. insertItem accepts only Track objects, and
        // any other type fails the cast.
        Track track = tracks.remove(i);
        this.notifyDataSetChanged();
        return track;
    }

    @Override
    public void insertItem(int position, Object item) {
        tracks.add(position, (Track) item);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Object getItem(int i) {
        return tracks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, which the checkbox binding and the now-playing check
        // compare against selection indexes and the player's current index.
        return i;
    }

    @Override
    public int getItemViewType(int position) {

        Track track = (Track) getItem(position);
        // Tracks with an empty name or status 0 fall through to TYPE_NO_INFO.
        if (!TextUtils.isEmpty(track.name) && track.status != 0) {
            // Checks run in order: any download error wins, then status 3 is downloaded. Status 2
            // counts as downloading only while the downloader is running and its current track has
            // the same id; otherwise it uses the downloaded layout. Any other status gets the
            // plain layout.
            if (track.downloadException != 0) {
                return 3;
            } else if (track.status == 3) {
                return 1;
            } else if (track.status == 2) {
                if (KKApp.getDownloader().isRunning() && KKApp.getDownloader().getCurrentTrack() != null && KKApp.getDownloader().getCurrentTrack().id == track.id) {
                    return 2;
                } else {
                    return 1;
                }
            }
            return 0;
        }
        return 4;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the five type values 0 to 4 returned by getItemViewType, since the list keeps
        // one recycle pool per type.
        return 5;
    }

    @Override
    public boolean isEmpty() {
        return tracks.size() == 0;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup group) {
        Track albumTrack = (Track) getItem(position);
        TrackRowHolder holder;

        int type = getItemViewType(position);

        // A recycled row is reused only when its holder was built for the same type, because each
        // type inflates a different layout with different child views.
        if (contentView == null || ((TrackRowHolder) contentView.getTag()).viewType != type) {

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new TrackRowHolder();
            // Mode 1 uses delete layouts with a checkbox and mode 2 uses reorder layouts. In both,
            // the no-info type picks its own variant, and holder fields for views the layout lacks
            // stay null.
            if (mode == 1) {
                if (type == TrackViewType.TYPE_NO_INFO) {
                    contentView = inflater.inflate(R.layout.listview_item_delete_track_no_info, group, false);
                } else {
                    contentView = inflater.inflate(R.layout.listview_item_delete_track, group, false);
                }

                // this mode has a checkbox
                holder.checkBox = contentView.findViewById(R.id.checkbox_select);
            } else if (mode == 2) {
                if (type == TrackViewType.TYPE_NO_INFO) {
                    contentView = inflater.inflate(R.layout.listview_item_reorder_track_no_info, group, false);
                } else {
                    contentView = inflater.inflate(R.layout.listview_item_reorder_track, group, false);
                }

                // this mode doesn't have the more button

            } else {
                // Any other mode picks a layout per type and looks up only the views that layout
                // contains. The no-info layout gets neither a now-playing icon nor an overflow
                // button.
                if (type == TrackViewType.TYPE_NO_INFO) {
                    contentView = inflater.inflate(R.layout.listview_item_track_no_info, group, false);
                } else {
                    if (type == TrackViewType.TYPE_NONE) {
                        contentView = inflater.inflate(R.layout.listview_item_track_none, group, false);
                    } else if (type == TrackViewType.TYPE_DOWNLOADED) {
                        contentView = inflater.inflate(R.layout.listview_item_track_download, group, false);
                        holder.downloadStatusIcon = contentView.findViewById(R.id.view_download_status);
                    } else if (type == TrackViewType.TYPE_DOWNLOADING) {
                        contentView = inflater.inflate(R.layout.listview_item_track_downloading, group, false);
                        holder.progressBar = contentView.findViewById(R.id.progress_download);
                        holder.downloadStatusIcon = contentView.findViewById(R.id.view_download_status);
                    } else if (type == TrackViewType.TYPE_FAILED) {
                        contentView = inflater.inflate(R.layout.listview_item_track_download_failed, group, false);
                        holder.errorMessageLabel = contentView.findViewById(R.id.label_error_message);
                    }

                    holder.nowPlayingIcon = contentView.findViewById(R.id.view_nowplaying);
                    // default mode has the more button
                    holder.overflowButton = contentView.findViewById(R.id.button_overflow);
                }
            }

            holder.trackIcon = contentView.findViewById(R.id.view_icon);
            holder.trackNameLabel = contentView.findViewById(R.id.label_track_name);
            holder.infoLabel = contentView.findViewById(R.id.label_info);

            holder.explicitIcon = contentView.findViewById(R.id.view_explicit);
            // Storing the type lets the next getView decide whether this view can be reused.
            holder.viewType = type;
            contentView.setTag(holder);
        } else {
            holder = (TrackRowHolder) contentView.getTag();
        }

        // The checkbox tag holds the row's index for the checkbox handler. Mode 1 skips the
        // now-playing, download and overflow bindings entirely.
        if (mode == 1) {
            holder.checkBox.setChecked(selections.get((int) getItemId(position)));
            holder.checkBox.setTag((int) getItemId(position));
        } else if (mode != 2 && type != TrackViewType.TYPE_NO_INFO) {

            // The marker shows only while a player exists with a nonzero play status. In addition,
            // either this row's index must equal the player's current index with the list being
            // the current playlist (sourceMode 9 or 22 skips the playlist match), or sourceMode
            // must be 12 with this as the first row.
            if ((BRIVALORService.getCurrentPlayer() != null) &&
                    (BRIVALORService.getCurrentPlayer().getPlayStatus() != 0) &&
                    (((BRIVALORService.getCurrentPlayer().isCurrentPlaylist(sourceMode, sourceName, tracks)
                    || sourceMode == 9
                    || sourceMode == 22)
                    && (getItemId(position) == BRIVALORService.getCurrentPlayer().getCurrentIndex()))
                    || (sourceMode == 12 && (position == 0)))
                    ) {

                holder.nowPlayingIcon.setVisibility(View.VISIBLE);
            } else {
                holder.nowPlayingIcon.setVisibility(View.INVISIBLE);
            }

            if (sourceMode == -1) {
                holder.overflowButton.setVisibility(View.GONE);
            }

            if (type == TrackViewType.TYPE_DOWNLOADED) {

                // A downloaded-type row with status 2 is a queued track that is not the current
                // download. It shows the pause icon, described as pending while the downloader is
                // stopped and waiting while it runs.
                if (albumTrack.status == 3) {
                    holder.downloadStatusIcon.setImageResource(R.drawable.ic_track_download_20_active);
                    holder.downloadStatusIcon.setContentDescription(holder.downloadStatusIcon.getContext().getString(com.brivalor.service.R.string.acc_view_download_status_downloaded));
                } else {
                    if (!KKApp.getDownloader().isRunning()) {
                        holder.downloadStatusIcon.setImageResource(R.drawable.ic_track_download_pause_20_active);
                        holder.downloadStatusIcon.setContentDescription(holder.downloadStatusIcon.getContext().getString(com.brivalor.service.R.string.acc_view_download_status_pending));
                    } else {
                        holder.downloadStatusIcon.setImageResource(R.drawable.ic_track_download_pause_20_active);
                        holder.downloadStatusIcon.setContentDescription(holder.downloadStatusIcon.getContext().getString(com.brivalor.service.R.string.acc_view_download_status_waiting));
                    }
                }

            } else if (type == TrackViewType.TYPE_DOWNLOADING) {
                holder.downloadStatusIcon.setImageResource(R.drawable.ic_track_download_20_blue);
                // Records which track this view now shows in the shared map, replacing any earlier
                // id for the same recycled view.
                viewIdMap.put(contentView, albumTrack.id);
                // Progress comes from the downloader only when this track is the one being
                // downloaded; otherwise the bar resets to 0.
                if (KKApp.getDownloader().getCurrentTrack() != null && KKApp.getDownloader().getCurrentTrack().id == albumTrack.id) {
                    holder.progressBar.setProgress(KKApp.getDownloader().getProgress());
                } else {
                    holder.progressBar.setProgress(0);
                }
            } else if (type == TrackViewType.TYPE_FAILED) {
                // Download error 2 shows the unauthorized message, 1 the streaming-only message,
                // and any other nonzero value the generic failure text. Each branch also sets both
                // label colours, since a recycled failed row may carry the other branch's colours.
                if (albumTrack.downloadException == 2) {
                    holder.errorMessageLabel.setText(com.brivalor.service.R.string.unauthorized);
                    holder.trackNameLabel.setTextColor(holder.trackNameLabel.getContext().getResources().getColor(com.brivalor.service.R.color.text));
                    holder.infoLabel.setTextColor(holder.infoLabel.getContext().getResources().getColor(com.brivalor.service.R.color.sub_text));
                } else {
                    if (albumTrack.downloadException == 1) {
                        holder.errorMessageLabel.setText(com.brivalor.service.R.string.streaming_only);
                    } else {
                        holder.errorMessageLabel.setText(com.brivalor.service.R.string.download_failed);
                    }
                    holder.trackNameLabel.setTextColor(holder.trackNameLabel.getContext().getResources().getColor(com.brivalor.service.R.color.brivalor_black));
                    holder.infoLabel.setTextColor(holder.infoLabel.getContext().getResources().getColor(com.brivalor.service.R.color.sub_text));
                }
            }

            if (sourceMode == 7) {
                holder.overflowButton.setVisibility(View.INVISIBLE);
            } else {
                // The listener captures this row's position and opens the track action dialog over
                // the whole list, with sourceName passed to the menu listener.
                holder.overflowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActionDialogFactory.createTrackActionDialog(activity, tracks, position, sourceMode, "", null, null, new TrackMenuListener("online playlist", sourceName))
                                .show(activity.getSupportFragmentManager(), "");
                    }
                });
            }
        }

        if (type == TrackViewType.TYPE_NO_INFO) {
            // A status-0 track shows only the part of its name after the last backslash: dir\song
            // yields song, and a name with no backslash is shown whole because lastIndexOf returns
            // -1. A nonzero status reaches this branch only with an empty name, so the
            // unauthorized text is shown instead.
            if (albumTrack.status == 0) {
                holder.trackNameLabel.setText(albumTrack.name.substring(albumTrack.name.lastIndexOf("\\") + 1));
                holder.infoLabel.setText(activity.getString(com.brivalor.service.R.string.alert_hd_track));
            } else {
                holder.trackNameLabel.setText(activity.getString(com.brivalor.service.R.string.unauthorized));
                holder.infoLabel.setText("");
            }

            holder.trackIcon.setImageResource(com.brivalor.service.R.drawable.bg_default_image_small);

        } else {
            // Reorder mode leaves the explicit marker as the layout defines it.
            if (mode != 2) {
                if (albumTrack.isExplicit) {
                    holder.explicitIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.explicitIcon.setVisibility(View.GONE);
                }
            }

            holder.trackNameLabel.setText(albumTrack.name);
            // The info line reads artist name, a spaced dash, then album name.
            holder.infoLabel.setText(albumTrack.getArtistName() + " - " + albumTrack.album.name);


            // Tapping the cover opens album info only outside the delete and reorder modes.
            if (mode != 1 && mode != 2) {
                holder.trackIcon.setOnClickListener(new AlbumInfoClickListener(albumTrack.album, activity));
            }

            GlideImageLoader
                    .forActivity(activity)
                    .loadAlbum(albumTrack.album, 160)
                    .build()
                    .setPlaceholderResource(activity, com.brivalor.service.R.drawable.bg_default_image_small)
                    .loadInto(holder.trackIcon);
        }

        return contentView;
    }

    /**
     * Fields stay null where the inflated layout lacks the view; viewType records the type the
     * layout was built for.
     */
    static class TrackRowHolder {
        CheckBox checkBox;
        ImageView nowPlayingIcon;
        ImageView trackIcon;
        TextView trackNameLabel;
        TextView infoLabel;
        ImageView downloadStatusIcon;
        TextView errorMessageLabel;
        ImageView overflowButton;
        ProgressBar progressBar;
        ImageView explicitIcon;
        int viewType;
    }

    public static class ListHeaderHolder extends SelectionMode {
        public static final int HEADER_TYPE = 2;
    }

    /**
     * The values getItemViewType returns, each with its own row layout in the default mode.
     */
    public static class TrackViewType {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_DOWNLOADED = 1;
        public static final int TYPE_DOWNLOADING = 2;
        public static final int TYPE_FAILED = 3;
        public static final int TYPE_NO_INFO = 4;
    }
}
