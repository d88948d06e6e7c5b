/*
 * Drives a home-screen music player widget from broadcasts: onReceive turns each action's extras
 * into static state (shuffle, repeat, play status, track text) plus per-object cover fields, then
 * updateWidget rebuilds click targets, icons, text, button visibility and cover on one RemoteViews
 * and pushes it through AppWidgetManager. Subclasses supply the layout and the component to
 * update. A cover change starts an asynchronous image load whose CoverTarget callback stores the
 * bitmap and its mirror in static caches and pushes again. Later redraws that do not reload the
 * cover reuse those caches, and only the most recently started load may apply its result.
 */
package com.brivalor.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.brivalor.library.utils.BitmapUtils;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.image.target.ResourceCallbackTarget;
import com.brivalor.service.media.PlaybackType;
import com.brivalor.service.util.MembershipUtils;
import com.tortenia.brivalor.android.R;

public abstract class KKPlayerWidgetBase extends AppWidgetProvider {
    /**
     * Last loaded cover and its mirrored copy; static, so every widget object in the process, of
     * either subclass, reapplies the same image on redraws without a reload. Null means no cover
     * has loaded since the last reset.
     */
    static Bitmap coverBitmap = null;
    static Bitmap coverMirrorBitmap = null;
    /**
     * Built by createRemoteViews on the first updateWidget and then reused, so every setter from
     * one redraw persists into the next unless overwritten; this is why each visibility branch
     * sets all four buttons.
     */
    RemoteViews remoteViews;
    /**
     * Album id of the current cover; -1, set for ads and used as the extra default, selects the
     * plain URL load instead of loadAlbumCover.
     */
    private int albumId;
    /**
     * Saved by updateWidget so CoverTarget can push its redraw after the load completes.
     */
    Context context;
    /**
     * Player state copied from broadcasts and shared by every widget object. playStatus 0 means
     * idle and 1 shows the pause icon; repeatMode 0, 1 and 2 select the off, on and single icons.
     */
    private static boolean shuffleEnabled = false;
    private static int repeatMode = 0;
    private static int playStatus = 0;
    private static int loadingStatus = 0;
    /**
     * Cleared to empty on resets; an empty trackName makes updateWidget show the lets_music string
     * whatever albumName holds.
     */
    private static String artistName = "";
    private static String albumName = "";
    private static String trackName = "";
    /**
     * Per object, unlike the static text fields; an empty URL makes a cover reset show only the
     * default artwork without starting a load.
     */
    protected String imageUrl = "";
    /**
     * Each widget object owns one CoverTarget, reused for every load it starts; currentCoverTarget
     * decides whether its callback may apply.
     */
    private ResourceCallbackTarget<Bitmap> coverTarget = new CoverTarget(this);
    /**
     * Target of the latest load; CoverTarget applies a bitmap only when it is this object, so
     * results from a load superseded by a later reset, with or without a URL, are dropped.
     */
    private static ResourceCallbackTarget<Bitmap> currentCoverTarget = null;

    /**
     * Sends the package-restricted widget.update broadcast, then redraws at once from the state
     * held now, reusing the cached cover rather than reloading it.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        context.sendBroadcast(new Intent("com.brivalor.widget.update")
                .setPackage(context.getPackageName()));
        updateWidget(context, false);
    }

    /**
     * Rebuilds the whole widget from the fields and pushes it. cross true clears the cover caches
     * and starts a fresh load from imageUrl; false only reapplies the cached cover if one exists.
     */
    private void updateWidget(Context context, boolean cross) {
        this.context = context;

        if (remoteViews == null) {
            remoteViews = createRemoteViews(context);
        }

        // Every PendingIntent uses request code 0; they stay distinct because each carries a
        // different action, while display_pi's target changes with play status.
        PendingIntent display_pi;
        String package_name = context.getPackageName();

        // When idle, every control opens the home activity, so a tap never sends a player command.
        if (playStatus == 0) {
            display_pi = PendingIntent.getActivity(context, 0,
                    new Intent("com.brivalor.widget.show_home").setPackage(package_name), PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.button_next, display_pi);
            remoteViews.setOnClickPendingIntent(R.id.button_prev, display_pi);
            remoteViews.setOnClickPendingIntent(R.id.button_play_pause, display_pi);
            remoteViews.setOnClickPendingIntent(R.id.button_repeat, display_pi);
            remoteViews.setOnClickPendingIntent(R.id.button_shuffle, display_pi);
        } else {
            display_pi = PendingIntent.getActivity(context, 0,
                    new Intent("com.brivalor.widget.show_nowplaying").setPackage(package_name), PendingIntent.FLAG_IMMUTABLE);
            // While playing or paused, each button sends its own broadcast action to this package,
            // and taps elsewhere on the widget open now playing.
            remoteViews.setOnClickPendingIntent(R.id.button_next,
                    PendingIntent.getBroadcast(context, 0,
                            new Intent("com.brivalor.widget.next").setPackage(package_name), PendingIntent.FLAG_IMMUTABLE));
            remoteViews.setOnClickPendingIntent(R.id.button_prev,
                    PendingIntent.getBroadcast(context, 0,
                            new Intent("com.brivalor.widget.prev").setPackage(package_name), PendingIntent.FLAG_IMMUTABLE));
            remoteViews.setOnClickPendingIntent(R.id.button_play_pause,
                    PendingIntent.getBroadcast(context, 0,
                            new Intent("com.brivalor.widget.play_pause").setPackage(package_name), PendingIntent.FLAG_IMMUTABLE));
            remoteViews.setOnClickPendingIntent(R.id.button_repeat,
                    PendingIntent.getBroadcast(context, 0,
                            new Intent("com.brivalor.widget.repeat_mode_update").setPackage(package_name), PendingIntent.FLAG_IMMUTABLE));
            remoteViews.setOnClickPendingIntent(R.id.button_shuffle,
                    PendingIntent.getBroadcast(context, 0,
                            new Intent("com.brivalor.widget.shuffle_mode_update").setPackage(package_name), PendingIntent.FLAG_IMMUTABLE));
        }

        // Whole Widget Layout
        remoteViews.setOnClickPendingIntent(R.id.layout_widget, display_pi);
        remoteViews.setOnClickPendingIntent(R.id.view_album_cover, display_pi);
        remoteViews.setOnClickPendingIntent(R.id.view_album_cover_mirror, display_pi);
        remoteViews.setOnClickPendingIntent(R.id.label_artist_name, display_pi);
        remoteViews.setOnClickPendingIntent(R.id.label_track_album_name, display_pi);

        if (shuffleEnabled) {
            remoteViews.setImageViewResource(R.id.button_shuffle, R.drawable.selector_btn_nowplaying_shuffle_on);
            remoteViews.setContentDescription(R.id.button_shuffle, context.getString(R.string.acc_button_shuffle_on));
        } else {
            remoteViews.setImageViewResource(R.id.button_shuffle, R.drawable.selector_btn_nowplaying_shuffle_off);
            remoteViews.setContentDescription(R.id.button_shuffle, context.getString(R.string.acc_button_shuffle_off));
        }

        // A value other than 0, 1 or 2 matches no case and leaves whichever repeat icon the reused
        // RemoteViews already holds.
        switch (repeatMode) {
            case 0:
                remoteViews.setImageViewResource(R.id.button_repeat, R.drawable.selector_btn_nowplaying_repeat_off);
                remoteViews.setContentDescription(R.id.button_repeat, context.getString(R.string.acc_button_repeat_off));
                break;
            case 1:
                remoteViews.setImageViewResource(R.id.button_repeat, R.drawable.selector_btn_nowplaying_repeat_on);
                remoteViews.setContentDescription(R.id.button_repeat, context.getString(R.string.acc_button_repeat_on));
                break;
            case 2:
                remoteViews.setImageViewResource(R.id.button_repeat, R.drawable.selector_btn_nowplaying_repeat_single);
                remoteViews.setContentDescription(R.id.button_repeat, context.getString(R.string.acc_button_repeat_single));
                break;
        }

        // Any playStatus other than 1, including idle 0, shows the play icon.
        if (playStatus == 1) {
            remoteViews.setImageViewResource(R.id.button_play_pause, R.drawable.selector_btn_nowplaying_pause);
            remoteViews.setContentDescription(R.id.button_play_pause, context.getString(R.string.acc_button_pause));
        } else {
            remoteViews.setImageViewResource(R.id.button_play_pause, R.drawable.selector_btn_nowplaying_play);
            remoteViews.setContentDescription(R.id.button_play_pause, context.getString(R.string.acc_button_play));
        }

        remoteViews.setTextViewText(R.id.label_artist_name, artistName);
        // Example: track "A" and album "B" give "A - B"; track "A" with an empty or null album
        // gives "A"; an empty track shows the lets_music string even when an album is set.
        if (!TextUtils.isEmpty(trackName) && !TextUtils.isEmpty(albumName)) {
            remoteViews.setTextViewText(R.id.label_track_album_name, trackName + " - " + albumName);
        } else if (!TextUtils.isEmpty(trackName)) {
            remoteViews.setTextViewText(R.id.label_track_album_name, trackName);
        } else {
            remoteViews.setTextViewText(R.id.label_track_album_name, context.getResources().getString(R.string.lets_music));
        }

        // Mode 2 (a podcast) only allows stopping; otherwise a limited playback (an account in
        // restricted mode) hides everything but "next"
        if (BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getPlayerMode() == PlaybackType.PODCAST) {
            remoteViews.setViewVisibility(R.id.button_repeat, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.button_shuffle, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.button_prev, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.button_next, View.INVISIBLE);
            remoteViews.setImageViewResource(R.id.button_play_pause, R.drawable.selector_btn_nowplaying_stop);
        } else if (MembershipUtils.isRestrictedMode()) {
            remoteViews.setViewVisibility(R.id.button_repeat, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.button_shuffle, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.button_prev, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.button_next, View.VISIBLE);
        } else {
            // Restoring all four buttons is needed because the reused RemoteViews would otherwise
            // keep them hidden after leaving podcast or restricted mode.
            remoteViews.setViewVisibility(R.id.button_repeat, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.button_shuffle, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.button_prev, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.button_next, View.VISIBLE);
        }

        // The cover is reloaded only when track data changed; other updates reapply the cached image.
        if (cross) {
            // Clearing currentCoverTarget first means a pending load from an earlier reset can no
            // longer apply its bitmap, even when no new load starts.
            coverBitmap = null;
            coverMirrorBitmap = null;
            currentCoverTarget = null;
            if (!TextUtils.isEmpty(imageUrl)) {
                // The default artwork and its mirror are shown while the new cover loads, so the
                // previous cover is replaced at once.
                Bitmap bitmap = BitmapUtils.createMirrorBitmap(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_default_album_big));
                remoteViews.setImageViewResource(R.id.view_album_cover, R.drawable.ic_default_album_big);
                remoteViews.setImageViewBitmap(R.id.view_album_cover_mirror, bitmap);
                // Marked current before the load starts, so a callback that fires straight away is
                // still accepted.
                currentCoverTarget = coverTarget;
                // A known album id goes through loadAlbumCover with the id, URL and 500; -1, as
                // set for ads, uses a plain URL load.
                if (albumId > -1) {
                    GlideImageLoader.with(context).loadAlbumCover(albumId, imageUrl, 500).builder().setCallback(coverTarget);
                } else {
                    GlideImageLoader.with(context).load(imageUrl).builder().setCallback(coverTarget);
                }
            } else {
                Bitmap bitmap = BitmapUtils.createMirrorBitmap(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_default_album_big));
                remoteViews.setImageViewResource(R.id.view_album_cover, R.drawable.ic_default_album_big);
                remoteViews.setImageViewBitmap(R.id.view_album_cover_mirror, bitmap);
            }
        } else if (coverBitmap != null) {
            remoteViews.setImageViewBitmap(R.id.view_album_cover, coverBitmap);
            remoteViews.setImageViewBitmap(R.id.view_album_cover_mirror, coverMirrorBitmap);
        }

        // A failed push is logged instead of thrown out of the broadcast handler; the fields are
        // already updated, so the next redraw still shows them.
        try {
            AppWidgetManager.getInstance(context).updateAppWidget(getComponentName(context), remoteViews);
        } catch (RuntimeException e) {
            KKDebug.error("onResourceReady " + Log.getStackTraceString(e));
        }
    }

    /**
     * Must return a layout holding every view id used here; called only while remoteViews is null,
     * so once per object.
     */
    protected abstract RemoteViews createRemoteViews(Context context);

    /**
     * Names the provider whose widget instances receive the pushed views, in both updateWidget and
     * CoverTarget.
     */
    protected abstract ComponentName getComponentName(Context context);

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches standard widget actions first, so a system update reaches
        // onUpdate and then still falls through to the handling below.
        super.onReceive(context, intent);

        // Actions are compared with equals below, so a missing intent or action ends here without
        // a redraw.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        // Set by each branch that changes the current item, so updateWidget reloads the cover only
        // then.
        boolean cross = false;

        // While the service runs, each recognised action updates only its own fields, and an
        // unrecognised one redraws unchanged. The play status action, and any action while the
        // service is stopped, take the else branch: a system widget update without a play_status
        // extra then reads 0 and resets the widget to idle.
        if (BRIVALORService.isRunningState() && !intent.getAction().equals("com.brivalor.widget.play_status_changed")) {
            if (intent.getAction().equals("com.brivalor.widget.loading_status_changed")) {
                loadingStatus = intent.getIntExtra("loading_status", 0);
                // A loading change alone never redraws; only a reset request clears the text and
                // cover.
                if (!intent.getBooleanExtra("need_reset", false)) {
                    return;
                }
                artistName = "";
                albumName = "";
                trackName = "";
                imageUrl = "";
                cross = true;
            } else if (intent.getAction().equals("com.brivalor.widget.advertising")) {
                // Ads carry only a title and image; albumId -1 forces the plain URL load in
                // updateWidget.
                trackName = intent.getStringExtra("track_name");
                artistName = "";
                albumName = "";
                albumId = -1;
                imageUrl = intent.getStringExtra("image_url");
                cross = true;
            } else if (intent.getAction().equals("com.brivalor.widget.shuffle_mode_changed")) {
                shuffleEnabled = intent.getBooleanExtra("shuffle_mode", false);
            } else if (intent.getAction().equals("com.brivalor.widget.repeat_mode_changed")) {
                repeatMode = intent.getIntExtra("repeat_mode", 0);
            } else if (intent.getAction().equals("com.brivalor.widget.track_info_changed")) {
                artistName = intent.getStringExtra("artist_name");
                trackName = intent.getStringExtra("track_name");
                albumName = intent.getStringExtra("album_name");
                albumId = intent.getIntExtra("album_id", -1);
                imageUrl = intent.getStringExtra("image_url");
                cross = true;
            } else if (intent.getAction().equals("com.brivalor.widget.orientation_changed")) {
                // Keeps the track text and reloads only the cover for the new album id and URL.
                albumId = intent.getIntExtra("album_id", -1);
                imageUrl = intent.getStringExtra("image_url");
                cross = true;
            }
        } else {
            // A missing extra reads as 0 and is treated as idle; a non-zero status keeps the
            // current text and cover and only redraws the controls.
            playStatus = intent.getIntExtra("play_status", 0);
            if (playStatus == 0) {
                artistName = "";
                albumName = "";
                trackName = "";
                imageUrl = "";
                cross = true;
            }
        }

        updateWidget(context, cross);
    }

    /**
     * The loaded cover and its mirror replace the placeholders, and the widget is redrawn.
     */
    static class CoverTarget extends ResourceCallbackTarget<Bitmap> {
        /**
         * The widget whose remoteViews and context were set by the updateWidget call that started
         * this load, and which the callback redraws.
         */
        private final KKPlayerWidgetBase widget;

        CoverTarget(KKPlayerWidgetBase widget) {
            this.widget = widget;
        }

        @Override
        public void onResourceReady(Bitmap resource) {
            // A target replaced by a newer load, or cleared by a reset, drops its result so a slow
            // earlier download cannot overwrite the current cover.
            if (currentCoverTarget != this) {
                return;
            }
            // Stored in the static caches so later redraws without a reload, from any widget
            // object, show this cover too.
            coverBitmap = resource;
            coverMirrorBitmap = BitmapUtils.createMirrorBitmap(resource);
            widget.remoteViews.setImageViewBitmap(R.id.view_album_cover, coverBitmap);
            widget.remoteViews.setImageViewBitmap(R.id.view_album_cover_mirror, coverMirrorBitmap);
            try {
                // Pushes the shared remoteViews, so everything the last updateWidget set is sent
                // again along with the new cover.
                AppWidgetManager.getInstance(widget.context).updateAppWidget(widget.getComponentName(widget.context), widget.remoteViews);
            } catch (RuntimeException e) {
                KKDebug.error("onResourceReady " + Log.getStackTraceString(e));
            }
        }
    }
}
