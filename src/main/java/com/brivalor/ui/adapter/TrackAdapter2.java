/*
 * Shows a list of tracks as swipeable RecyclerView rows, picking each row's look from the track's
 * download, availability and playback state and from the edit mode. bindDataViewHolder resets a
 * reused holder's views, applies quality, collection, download and now-playing marks, and records
 * the holder's track id in holderTrackIds. That map is shared with the observer that the
 * constructors register with the downloader, so rows can be redrawn by track id;
 * unregisterPlaybackObserver drops the registration. Data indexes get getHeaderCount() added
 * before notifying. Helper listeners for delete and the more menu read private settings through
 * static accessors.
 */
package com.brivalor.ui.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase;
import com.brivalor.library.utils.BitmapUtils;
import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.CastController;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.Track;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.AudioQualityUtils;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.behavior.CollectIconBehavior;
import com.brivalor.ui.behavior.SwitchCollectionNoticeLogger;
import com.brivalor.ui.controller.CollectionController;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.customUI.SwipeHeaderFooterAdapter;
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory;
import com.brivalor.ui.listener.AdapterTrackRefresher;
import com.brivalor.ui.listener.ItemCallback;
import com.brivalor.ui.listener.SearchItemClickListener;
import com.brivalor.ui.listener.SelectableList;
import com.tortenia.brivalor.android.R;
import app.audio2.AudioQuality;
import app.behavior.TrackingParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;

public class TrackAdapter2 extends SwipeHeaderFooterAdapter implements SectionIndexer {
    /**
     * Holder kinds created by createDataViewHolder; a fourth kind, TYPE_NORMAL + 3, is used for
     * LockedTrackHolder.
     */
    public static class ListItemType {
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_DOWNLOADING = 1;
        public static final int TYPE_UNAVAILABLE = 2;
    }

    /**
     * Supplies the more-menu action listener for a given source position; when unset,
     * TrackMoreMenuListener builds a default TrackMenuListener instead.
     */
    public interface ActionDialogProvider {
        ActionDialogFactory.TrackActionListener get(int index);
    }

    /**
     * Values returned by getDataItemViewType. They share numbers with the holder kinds in
     * createDataViewHolder: 1 matches TYPE_DOWNLOADING, 2 matches TYPE_UNAVAILABLE and 3 matches
     * TYPE_NORMAL + 3.
     */
    public static class ListItemStyle extends ViewType {
        public static final int STYLE_DEFAULT = 0;
        public static final int STYLE_SELECTED = 1;
        public static final int STYLE_DISABLED = 2;
        public static final int STYLE_HIDDEN = 3;
    }

    /**
     * Told when swipe rows open or close; onSwipeClosed is called half a second after a swipe
     * delete removes a row.
     */
    public interface SwipeStateCallback {
        void onSwipeOpenChanged(boolean opened);

        void onSwipeClosed();
    }

    protected SearchItemClickListener itemClickListener;
    protected LayoutInflater inflater;
    protected Resources resources;
    protected ArrayList<Track> tracks = new ArrayList<>();
    private ActionDialogProvider actionDialogProvider;
    private SelectableList selectionListener;
    private ItemTouchHelper dragHelper;
    private TrackingParams ubEventSender;
    private ItemCallback moreActionProvider;
    /**
     * Static, so the rounded placeholder is shared by every adapter instance and is built from the
     * resources of the first activity that asks for it.
     */
    private static Drawable defaultIcon;

    /**
     * Chooses what the swipe delete button does to the backing data; the cases are handled in
     * TrackDeleteClickListener.
     */
    private int actionType;
    /**
     * Title passed to the track action dialog; TrackMoreMenuListener may overwrite it with a title
     * from moreActionProvider.
     */
    protected String sourceName = "";
    private SwipeStateCallback swipeListener;

    /**
     * Data index last marked as now playing, or -1 when there is none; refreshPlayingIndicator
     * redraws it once playback moves.
     */
    private int playingPosition = -1;
    private final AdapterTrackRefresher playbackObserver;
    /**
     * Maps the item views of rows bound in the downloading branch to their track id.
     */
    private final HashMap<View, Long> viewTrackIds = new HashMap<>();
    /**
     * Holder-to-track-id entry for each bound row, shared with playbackObserver; entries whose
     * holder has lost its adapter position are pruned in createDataViewHolder.
     */
    private final HashMap<RecyclerView.ViewHolder, Long> holderTrackIds = new HashMap<>();
    private boolean showIcons = true;
    private String sourceId = "";
    private int sourceType = 0;
    /**
     * 0 is normal browsing with the more button; 1 shows checkboxes and turns the button into a
     * drag handle; 2 shows checkboxes and hides the button area.
     */
    private int editMode = 0;

    /**
     * Starts with an empty list and registers playbackObserver with the downloader, where it stays
     * until unregisterPlaybackObserver runs.
     */
    public TrackAdapter2(BaseActivity activity) {
        super(activity);
        resources = activity.getResources();
        inflater = LayoutInflater.from(activity);
        playbackObserver = new AdapterTrackRefresher(this, holderTrackIds);
        KKApp.getDownloader().addListener(playbackObserver);
    }

    /**
     * The caller's list becomes the backing list itself, so later changes made through either
     * reference are seen by both.
     */
    public TrackAdapter2(BaseActivity activity, ArrayList<Track> data) {
        super(activity);
        tracks = data;
        resources = activity.getResources();
        inflater = LayoutInflater.from(activity);
        playbackObserver = new AdapterTrackRefresher(this, holderTrackIds);
        KKApp.getDownloader().addListener(playbackObserver);
    }

    /**
     * Package-level accessors that let TrackDeleteClickListener and TrackMoreMenuListener read
     * this adapter's private settings.
     */
    static ActionDialogProvider getActionDialogProvider(TrackAdapter2 adapter) {
        return adapter.actionDialogProvider;
    }

    static int getActionType(TrackAdapter2 adapter) {
        return adapter.actionType;
    }

    static SwipeStateCallback getSwipeListener(TrackAdapter2 adapter) {
        return adapter.swipeListener;
    }

    static String getSourceId(TrackAdapter2 adapter) {
        return adapter.sourceId;
    }

    static int getSourceType(TrackAdapter2 adapter) {
        return adapter.sourceType;
    }

    static TrackingParams getUbEventSender(TrackAdapter2 adapter) {
        return adapter.ubEventSender;
    }

    static ItemCallback getMoreActionProvider(TrackAdapter2 adapter) {
        return adapter.moreActionProvider;
    }

    protected ArrayList<Track> getTracks() {
        return tracks;
    }

    @Override
    protected int getDataItemCount() {
        return getTracks().size();
    }

    /**
     * A row is selected in one of two cases. In the first, the track has status 2 and the active
     * downloader's current track has the same id. In the second, this very Track object is the
     * player's current track, it is playing, and no cast session is connected. Because && binds
     * tighter than ||, either group alone is enough.
     */
    @Override
    public int getDataItemViewType(int index) {
        int type;
        Track track = getItem(index);

        // Failed or nameless tracks are checked first: they are hidden when cached and disabled
        // otherwise.
        if (track.downloadException != 0 || TextUtils.isEmpty(track.name)) {
            if (track.isCached) {
                type = ListItemStyle.STYLE_HIDDEN;
            } else {
                type = ListItemStyle.STYLE_DISABLED;
            }
        } else if (track.status == 2 && KKApp.getDownloader().isActive() &&
                KKApp.getDownloader().getCurrentTrack() != null && KKApp.getDownloader().getCurrentTrack().id == track.id ||
                BRIVALORService.getCurrentPlayer() != null && track == BRIVALORService.getCurrentPlayer().getCurrentTrack() &&
                        BRIVALORService.getCurrentPlayer().isPlaying() && !CastController.INSTANCE.isCastSessionConnected()) {
            type = ListItemStyle.STYLE_SELECTED;
        } else {
            type = ListItemStyle.STYLE_DEFAULT;
        }
        return type;
    }

    /**
     * Reads the holder's kind from its class; the subclasses are tested before falling back to
     * TYPE_NORMAL because each of them is also a TrackViewHolder.
     */
    private int getViewType(RecyclerView.ViewHolder holder) {
        int type;
        if (holder instanceof UnauthorizedTrackHolder) {
            type = ListItemType.TYPE_UNAVAILABLE;
        } else if (holder instanceof DownloadingTrackHolder) {
            type = ListItemType.TYPE_DOWNLOADING;
        } else if (holder instanceof LockedTrackHolder) {
            type = ListItemType.TYPE_NORMAL + 3;
        } else {
            type = ListItemType.TYPE_NORMAL;
        }
        return type;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.layout_swipe;
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, final int index, int type) {
        TrackViewHolder holder;
        final Track track = getItem(index);
        // Recorded so that refreshHolderById and the download observer can find this holder by
        // track id.
        holderTrackIds.put(viewHolder, track.id);
        holder = (TrackViewHolder) viewHolder;

        // With Wi-Fi-only downloads, the pending-download progress bar gets no indeterminate
        // drawable. Because holders are reused, the lines below reset swipe, text, colors,
        // visibility and alpha before the branches set them again. Swipe is allowed only in edit
        // mode 0 with swipeEnabled set.
        if (PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly()) {
            ((TrackViewHolder) viewHolder).pauseProgress.setIndeterminateDrawable(null);
        }

        ((TrackViewHolder) viewHolder).swipeLayout.setSwipeEnabled(editMode == 0 && swipeEnabled);
        ((TrackViewHolder) viewHolder).trackIcon.setImageResource(com.brivalor.service.R.drawable.bg_default_image_small);
        ((TrackViewHolder) viewHolder).trackIcon.setVisibility(showIcons ? View.VISIBLE : View.GONE);
        ((TrackViewHolder) viewHolder).titleView.setText(track.name);
        ((TrackViewHolder) viewHolder).titleView.setTextColor(resources.getColor(com.brivalor.service.R.color.text));
        ((TrackViewHolder) viewHolder).subtitleView.setText(track.getArtistName());
        ((TrackViewHolder) viewHolder).subtitleView.setTextColor(resources.getColor(com.brivalor.service.R.color.tertiary_text));
        ((TrackViewHolder) viewHolder).subtitleView.setVisibility(View.VISIBLE);
        // Undoes the 0.3 dimming that the unavailable branch applies for downloadException 2,
        // which would otherwise stay on a reused holder.
        holder.trackIcon.setAlpha(1f);
        holder.explicitIcon.setAlpha(1f);
        holder.qualityIcon.setAlpha(1f);
        holder.titleView.setAlpha(1f);
        holder.subtitleView.setAlpha(1f);
        ((TrackViewHolder) viewHolder).downloadStatusIcon.setVisibility(View.GONE);
        ((TrackViewHolder) viewHolder).pauseProgress.setVisibility(View.GONE);
        ((TrackViewHolder) viewHolder).explicitIcon.setVisibility((track.isExplicit && editMode == 0) ? View.VISIBLE : View.GONE);
        ((TrackViewHolder) viewHolder).checkBox.setVisibility((editMode == 2 || editMode == 1) ? View.VISIBLE : View.GONE);
        ((TrackViewHolder) viewHolder).collectedIcon.setVisibility(track.isFavorite() ? View.VISIBLE : View.GONE);
        // The hi-res badge wins over hi-fi. Each badge needs the quality to be available according
        // to AudioQualityUtils and the track's audioQualities to contain that quality's label.
        if (AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIRES_24BIT) && track.audioQualities.contains(AudioQuality.TYPE_HIRES_24BIT.getLabel())) {
            holder.qualityIcon.setImageResource(R.drawable.ic_hires_20);
            holder.qualityIcon.setVisibility(View.VISIBLE);
        } else if (AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIFI_16BIT) && track.audioQualities.contains(AudioQuality.TYPE_HIFI_16BIT.getLabel())) {
            holder.qualityIcon.setImageResource(R.drawable.ic_hifi_20);
            holder.qualityIcon.setVisibility(View.VISIBLE);
        } else {
            holder.qualityIcon.setVisibility(View.GONE);
        }

        // Rebound on every bind so the click acts on this row's track; edit mode 1 hides the icon
        // again just below.
        holder.collectedIcon.setOnClickListener(view -> onCollectClicked(track, viewHolder, view));
        // In mode 1 the button's click listener is removed, and a touch on the button area starts
        // a drag through handleDragTouch.
        switch (editMode) {
            case 0:
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.trackButton.setVisibility(View.VISIBLE);
                holder.trackButton.setImageResource(R.drawable.ic_more_20);
                holder.trackButton.setOnClickListener(new TrackMoreMenuListener(this, viewHolder));
                break;
            case 1:
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.trackButton.setVisibility(View.VISIBLE);
                holder.trackButton.setImageResource(R.drawable.ic_reorder_24_gray);
                holder.trackButton.setOnClickListener(null);
                holder.trackButton.setClickable(false);
                holder.collectedIcon.setVisibility(View.GONE);
                holder.buttonLayout.setOnTouchListener((view, event) -> handleDragTouch(holder, view, event));
                break;
            case 2:
                holder.buttonLayout.setVisibility(View.GONE);
                break;
        }
        // Selection is keyed by source position, not by data index.
        if (selectionListener != null) {
            holder.checkBox.setChecked(selectionListener.isSelected(toSourcePosition(index)));
        }
        // The first branch runs when the given type differs from the holder's kind in getViewType,
        // or when it is 0. The other branches run only when both agree on 2 or on 1, so a type of
        // 3 on a LockedTrackHolder gets no status marks.
        if (type != this.getViewType(viewHolder) || type == ListItemType.TYPE_NORMAL) {
            // Status 0 shows the part of the name after the last backslash, so dir\song.flac shows
            // song.flac. A name without a backslash is shown whole, since lastIndexOf gives -1 and
            // substring(0) keeps everything.
            if (track.status == 0) {
                holder.titleView.setText(track.name.substring(track.name.lastIndexOf("\\") + 1));
                holder.subtitleView.setText(activity.getString(com.brivalor.service.R.string.alert_hd_track));
                holder.trackIcon.setImageResource(com.brivalor.service.R.drawable.bg_default_image_small);
            } else {
                // Status 3 gets the downloaded mark. Status 2 gets the pause icon and the spinner,
                // and its accessibility text tells waiting (downloader active) apart from pending.
                if (track.status == 3) {
                    holder.downloadStatusIcon.setVisibility(View.VISIBLE);
                    holder.downloadStatusIcon.setImageResource(R.drawable.ic_track_download_14_gray);
                    holder.downloadStatusIcon.setContentDescription(holder.downloadStatusIcon.getContext().getString(com.brivalor.service.R.string.acc_view_download_status_downloaded));
                } else if (track.status == 2) {
                    holder.downloadStatusIcon.setVisibility(View.VISIBLE);
                    holder.pauseProgress.setVisibility(View.VISIBLE);
                    if (KKApp.getDownloader().isActive()) {
                        holder.downloadStatusIcon.setImageResource(R.drawable.ic_track_pausedownload_14_gray);
                        holder.downloadStatusIcon.setContentDescription(holder.downloadStatusIcon.getContext().getString(com.brivalor.service.R.string.acc_view_download_status_waiting));
                    } else {
                        holder.downloadStatusIcon.setImageResource(R.drawable.ic_track_pausedownload_14_gray);
                        holder.downloadStatusIcon.setContentDescription(holder.downloadStatusIcon.getContext().getString(com.brivalor.service.R.string.acc_view_download_status_pending));
                    }
                }
            }
        } else if (type == ListItemType.TYPE_UNAVAILABLE) {
            // A nameless track shows only the unauthorized subtitle, downloadException 2 dims the
            // row to 0.3 alpha, and downloadException 3 shows the red failure icon.
            if (TextUtils.isEmpty(track.name)) {
                holder.titleView.setText("");
                holder.subtitleView.setText(com.brivalor.service.R.string.unauthorized);
                holder.titleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), com.brivalor.service.R.color.sub_text));
                holder.subtitleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), com.brivalor.service.R.color.tertiary_text));
            } else if (track.downloadException == 2) {
                holder.trackIcon.setAlpha(.3f);
                holder.explicitIcon.setAlpha(.3f);
                holder.qualityIcon.setAlpha(.3f);
                holder.titleView.setAlpha(.3f);
                holder.subtitleView.setAlpha(.3f);
                holder.titleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), com.brivalor.service.R.color.sub_text));
                holder.subtitleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), com.brivalor.service.R.color.tertiary_text));
            } else if (track.downloadException == 3) {
                holder.downloadStatusIcon.setVisibility(View.VISIBLE);
                holder.downloadStatusIcon.setImageResource(R.drawable.ic_track_download_fail_14_red);
            }
        } else if (type == ListItemType.TYPE_DOWNLOADING) {
            // Progress is read from the downloader only when it is working on this same track id;
            // every other row in this branch shows 0.
            DownloadingTrackHolder downloadHolder = (DownloadingTrackHolder) viewHolder;
            downloadHolder.downloadProgress.setVisibility(View.VISIBLE);
            holder.downloadStatusIcon.setVisibility(View.VISIBLE);
            holder.downloadStatusIcon.setImageResource(R.drawable.ic_track_downloading_14_blue);
            if (track.status == 2) {
                if (KKApp.getDownloader().getCurrentTrack() != null && KKApp.getDownloader().getCurrentTrack().id == track.id) {
                    downloadHolder.downloadProgress.setProgress(KKApp.getDownloader().getProgress());
                } else {
                    downloadHolder.downloadProgress.setProgress(0);
                }
                // Both paths store the same view, because downloadHolder and viewHolder are the
                // same object.
                viewTrackIds.put(downloadHolder.itemView, track.id);
            } else {
                downloadHolder.downloadProgress.setProgress(0);
                viewTrackIds.put(viewHolder.itemView, track.id);
            }
        }

        // Following Java precedence, the row is marked when the player has a non-empty queue,
        // plays this source (or source type 22), and this row's source position is the current
        // index and also equals findPlayingPosition(). Separately, source type 12 always marks row
        // 0.
        if (((BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getQueueSize() != 0) &&
                (BRIVALORService.getCurrentPlayer().isCurrentPlaylist(sourceType, sourceId, getTracks()) || sourceType == 22) &&
                toSourcePosition(index) == BRIVALORService.getCurrentPlayer().getCurrentIndex() && findPlayingPosition() == index ||
                (sourceType == 12 && index == 0)
        )) {
            holder.nowPlayingView.setVisibility(View.VISIBLE);
            holder.nowPlayingView.updatePlaybackState();
            holder.indicatorMask.setVisibility(View.VISIBLE);
            playingPosition = index;
        } else {
            // Cleared explicitly because the reused holder may have shown the indicator for
            // another row.
            holder.nowPlayingView.setVisibility(View.GONE);
            holder.indicatorMask.setVisibility(View.GONE);
        }

        // Album art loads over the placeholder with rounded corners; with icons off the view is
        // GONE and no load is started.
        if (showIcons) {
            GlideImageLoader.forActivity(activity).load(track.album, 160).builder()
                    .setPlaceholder(getDefaultIcon())
                    .setRoundedCorners(activity, activity.getResources().getDimensionPixelSize(com.brivalor.service.R.dimen.control_inset_material))
                    .loadInto(holder.trackIcon);
        }

        // Registers this row's view with the inherited swipeManager under its data index.
        swipeManager.bind(holder.itemView, index);
    }

    // Rounded placeholder shared by all rows, built once.
    private Drawable getDefaultIcon() {
        // The corner radius comes from tracklist_item_default_icon_corner_radius, not from
        // control_inset_material, which is used for loaded album art.
        if (defaultIcon == null) {
            Bitmap bitmap = BitmapUtils.getBitmapFromResource(activity, com.brivalor.service.R.drawable.bg_default_image_small);
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
            drawable.setCornerRadius(activity.getResources().getDimensionPixelSize(R.dimen.tracklist_item_default_icon_corner_radius));
            defaultIcon = drawable;
        }
        return defaultIcon;
    }

    /**
     * Second action of the remove-collection dialog; it only logs, and returns null typed as Unit
     * so it fits the dialog's action lambdas.
     */
    private static Unit logSongBehavior() {
        SwitchCollectionNoticeLogger.logSwitchCollectionCancel("song");
        return null;
    }

    /**
     * Logs the tap, then queues a confirm dialog whose first action removes the track from the
     * collection and whose second only logs the cancel.
     */
    private void onCollectClicked(final Track track, final RecyclerView.ViewHolder holder, View view) {
        new CollectIconBehavior(ubEventSender, KKApp.pendingDeepLink).logCollectClick(track);
        KKApp.dialogQueue.addDialog(
                DialogFactory.INSTANCE.createRemoveCollectionDialogWithActions(
                        () -> removeFromCollection(track, holder),
                        () -> logSongBehavior()
                )
        );
    }

    /**
     * Clears the flag locally, tells CollectionController using the id as a string, redraws the
     * holder's current row and logs the change. The position is read when the action runs, not
     * when the row was bound.
     */
    private Unit removeFromCollection(Track track, RecyclerView.ViewHolder holder) {
        track.setFavorite(false);
        (new CollectionController(activity)).onTrackRemoved(String.valueOf(track.id));
        notifyItemChanged(holder.getAdapterPosition());
        SwitchCollectionNoticeLogger.logSwitchCollectionUncollect(String.valueOf(track.id), "song");
        return null;
    }

    /**
     * Starts a drag from the handle on finger down when a drag helper is set; returning false
     * leaves the event unconsumed.
     */
    private boolean handleDragTouch(TrackViewHolder holder, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && dragHelper != null) {
            dragHelper.startDrag(holder);
        }
        return false;
    }

    /**
     * This applies only when there is a player, its queue is non-empty and the source is not
     * QUEUE. Then source type 12 gives 0, and types 9 and 22 or a matching current playlist give
     * the player's current index. Every other case gives -1.
     */
    public int findPlayingPosition() {
        if (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getQueueSize() != 0 && BRIVALORService.getCurrentPlayer().getPlaylistSource() != CurrentPlaylistUseCase.PlaybackSource.QUEUE) {
            if (sourceType == 12) {
                return 0;
            } else if (sourceType == 9 || sourceType == 22 || BRIVALORService.getCurrentPlayer().isCurrentPlaylist(sourceType, sourceId, getTracks())) {
                return BRIVALORService.getCurrentPlayer().getCurrentIndex();
            }
        }

        return -1;
    }

    /**
     * Maps a data index to the index used by the player and by selection; it is the identity here,
     * and being protected, a subclass can map it differently.
     */
    protected int toSourcePosition(int index) {
        return index;
    }

    public Track getItem(int index) {
        return tracks.get(index);
    }

    public void updateDownloadProgress(long trackId, int progress) {
        playbackObserver.onTrackProgress(trackId, progress);
    }

    /**
     * Redraws the last marked row, then redraws and records the index from findPlayingPosition if
     * it differs. Example with one header: old index 3 and new index 5 notify adapter positions 4
     * and 6.
     */
    public void refreshPlayingIndicator() {
        if (playingPosition != -1) {
            notifyItemChanged(playingPosition + getHeaderCount());
        }
        int playingPostion = findPlayingPosition();
        if (playingPostion != -1 && playingPostion != playingPosition) {
            notifyItemChanged(playingPostion + getHeaderCount());
            playingPosition = playingPostion;
        }
    }

    /**
     * Every bound holder showing this track id is redrawn, so duplicates of one track in the list
     * all update; the stored Long is unboxed for the comparison.
     */
    public void refreshHolderById(long trackId) {
        Iterator iter = holderTrackIds.entrySet().iterator();
        Map.Entry<RecyclerView.ViewHolder, Long> entry;
        while (iter.hasNext()) {
            entry = (Map.Entry) iter.next();
            if (entry.getKey() != null && entry.getValue() == trackId) {
                notifyItemChanged(entry.getKey().getAdapterPosition());
            }
        }
    }

    /**
     * Passes a null parent and the data index as both the position and the id.
     */
    protected void dispatchItemClick(View view, int index) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, index, index);
        }
    }

    /**
     * index is a data index; the header count is added only for the notification.
     */
    public void removeItem(int index) {
        getTracks().remove(index);
        notifyItemRemoved(index + getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int type) {
        // Prunes holders with a negative adapter position before creating a new one. Iterating
        // over a copy of the keys lets entries be removed without a
        // ConcurrentModificationException.
        for (Object key : holderTrackIds.keySet().toArray()) {
            if (key != null && ((RecyclerView.ViewHolder) key).getAdapterPosition() < 0) {
                holderTrackIds.remove(key);
            }
        }
        // Each kind inflates the same item_track layout; only the holder class differs, and
        // getViewType reads it later.
        switch (type) {
            case ListItemType.TYPE_DOWNLOADING:
                return new DownloadingTrackHolder(inflater.inflate(R.layout.item_track, parent, false));
            case ListItemType.TYPE_UNAVAILABLE:
                return new UnauthorizedTrackHolder(inflater.inflate(R.layout.item_track, parent, false));
            case ListItemType.TYPE_NORMAL + 3:
                return new LockedTrackHolder(inflater.inflate(R.layout.item_track, parent, false));
            case ListItemType.TYPE_NORMAL:
            default:
                return new TrackViewHolder(inflater.inflate(R.layout.item_track, parent, false));
        }
    }

    public void setActionDialogProvider(ActionDialogProvider provider) {
        actionDialogProvider = provider;
    }

    public void setActionType(int type) {
        actionType = type;
    }

    public void setShowIcons(boolean show) {
        showIcons = show;
    }

    public void setItemClickListener(SearchItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setSwipeListener(SwipeStateCallback listener) {
        swipeListener = listener;
    }

    public void setDragHelper(ItemTouchHelper helper) {
        dragHelper = helper;
    }

    /**
     * The listener must be non-null, because deselect is called on it at once with the current
     * track count.
     */
    public void setSelectionListener(SelectableList listener) {
        selectionListener = listener;
        selectionListener.deselect(getTracks().size());
    }

    public void setSourceId(String id) {
        sourceId = id;
    }

    public void setSourceType(int type) {
        sourceType = type;
    }

    public void setSourceName(String name) {
        sourceName = name;
    }

    public void setUbEventSender(TrackingParams sender) {
        ubEventSender = sender;
    }

    public void setMoreActionProvider(ItemCallback provider) {
        moreActionProvider = provider;
    }

    /**
     * Mode 0 drops the selection listener, so the checkboxes stop reading selection state; all
     * rows are redrawn to apply the new mode.
     */
    public void setEditMode(int mode) {
        editMode = mode;
        if (mode == 0) {
            selectionListener = null;
        }
        notifyDataSetChanged();
    }

    public int getEditMode() {
        return editMode;
    }

    /**
     * There is one section per track, so sections and positions map through the same clamping.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        return getSectionForPosition(sectionIndex);
    }

    /**
     * Clamps to the last track: with 5 tracks, position 7 maps to 4, and an empty list maps
     * everything to 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        return getTracks().isEmpty() ? 0 : (position >= getTracks().size() ? getTracks().size() - 1 : position);
    }

    /**
     * One null entry per track, with a minimum of one, so an empty list still has a section.
     */
    @Override
    public Object[] getSections() {
        int size = getTracks().size();
        return new Object[size == 0 ? 1 : size];
    }

    /**
     * Undoes the constructors' registration; until this runs, the downloader keeps calling
     * playbackObserver, which holds this adapter.
     */
    public void unregisterPlaybackObserver() {
        KKApp.getDownloader().removeListener(playbackObserver);
    }

    /**
     * Row holder shared by all kinds. It finds the row's views once and wires row clicks, swipe
     * callbacks and the delete button.
     */
    public class TrackViewHolder extends CardsViewHolder {
        public SwipeLayout swipeLayout;
        public ImageView trackIcon;
        public View indicatorMask;
        public NowPlayingAnimationView nowPlayingView;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView qualityIcon;
        public ImageView deleteButton;
        public ImageView explicitIcon;
        public CheckBox checkBox;
        public ImageView downloadStatusIcon;
        public ProgressBar pauseProgress;
        public ImageView collectedIcon;
        public ProgressBar downloadProgress;
        public ConstraintLayout buttonLayout;
        public ImageView trackButton;

        public TrackViewHolder(View row) {
            super(row);
            swipeLayout = row.findViewById(R.id.layout_swipe);
            deleteButton = row.findViewById(R.id.button_delete_right);
            checkBox = row.findViewById(R.id.checkbox_track_select);
            trackIcon = row.findViewById(R.id.image_track_icon);
            indicatorMask = row.findViewById(R.id.view_indicator_mask);
            nowPlayingView = row.findViewById(R.id.view_nowplaying_indicator);
            titleView = row.findViewById(R.id.label_track_title);
            qualityIcon = row.findViewById(R.id.image_audio_quality);
            downloadStatusIcon = row.findViewById(R.id.view_track_download_status);
            subtitleView = row.findViewById(R.id.label_track_subtitle);
            downloadProgress = row.findViewById(R.id.progress_download);
            pauseProgress = row.findViewById(R.id.progress_pause_download);
            explicitIcon = row.findViewById(R.id.image_track_explicit);
            buttonLayout = row.findViewById(R.id.layout_track_button);
            trackButton = row.findViewById(R.id.image_track_button);
            collectedIcon = row.findViewById(R.id.image_track_collected);
            swipeLayout.getSurfaceView().setOnClickListener(rowView -> onRowClick(row, rowView));
            swipeLayout.q(new SwipeLayout.SwipeListener() {
                @Override public void a(SwipeLayout layout) { }

                @Override
                public void c(SwipeLayout layout) {
                    if (swipeListener != null) {
                        swipeListener.onSwipeOpenChanged(true);
                    }
                }

                @Override public void e(SwipeLayout layout) {}

                // getOpenItems comes from the superclass; a first entry of -1 also counts as no
                // row being open.
                @Override
                public void d(SwipeLayout layout) {
                    // Report closed only when no row is left open.
                    if (swipeListener != null && (getOpenItems().isEmpty() || getOpenItems().get(0) == -1)) {
                        swipeListener.onSwipeOpenChanged(false);
                    }
                }

                @Override public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {}
                @Override public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {}
            });

            // The delete listener keeps this holder and reads its adapter position at click time.
            deleteButton.setOnClickListener(new TrackDeleteClickListener(this, TrackAdapter2.this, row));
        }

        /**
         * Ignores clicks while the holder has no position. Mode 0 refreshes the now-playing mark,
         * forwards the click with the data index and redraws the row; other modes toggle selection
         * at the source position and sync the checkbox.
         */
        private void onRowClick(View row, View rowView) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                int position = getAdapterPosition() - getHeaderCount();
                switch (getEditMode()) {
                    case 0:
                        refreshPlayingIndicator();
                        dispatchItemClick(row, position);

                        notifyItemChanged(position + getHeaderCount());
                        break;
                    default:
                        if (selectionListener != null) {
                            int sourcePosition = toSourcePosition(position);
                            selectionListener.setSelected(sourcePosition, !selectionListener.isSelected(sourcePosition));
                            checkBox.setChecked(selectionListener.isSelected(sourcePosition));
                        }
                        break;
                }
            }
        }
    }

    /**
     * These subclasses add no state; only their class, read by getViewType, tells them apart.
     */
    public class DownloadingTrackHolder extends TrackViewHolder {
        public DownloadingTrackHolder(View row) {
            super(row);
        }
    }

    public class UnauthorizedTrackHolder extends TrackViewHolder {
        public UnauthorizedTrackHolder(View row) {
            super(row);
        }
    }

    public class LockedTrackHolder extends TrackViewHolder {
        public LockedTrackHolder(View row) {
            super(row);
        }
    }
}
