/*
 * Drives a home-screen media player widget from broadcasts and renders it with RemoteViews.
 * onReceive either forwards button clicks to the player or MediaJobIntentService, or copies track,
 * mode and status extras into companion properties, then redraws every placed widget. Because that
 * state lives in the companion, it is shared by all receiver instances in the process and outlives
 * each broadcast. updateWidget picks a layout per widget size, then fills buttons, labels and
 * cover from that state. loadCoverImage starts an asynchronous Glide load whose callback stores
 * the bitmap and redraws all widgets a second time.
 */
package com.brivalor.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import com.brivalor.kt.extensions.mutableFlags
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.MediaJobIntentService
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.CastController
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp
import com.tortenia.brivalor.android.AppResources

class PlayerWidget : AppWidgetProvider() {

	/**
	 * Set in onReceive before any drawing, because WidgetImageTarget reads it when a load finishes
	 * after the broadcast has been handled.
	 */
	private lateinit var context: Context

	/**
	 * One target per receiver instance, and its callbacks redraw through this instance's context.
	 */
	private val imageTarget = WidgetImageTarget()

	/**
	 * Runs from super.onReceive when a widget is resized, so the layout choice in createViews is
	 * made again.
	 */
	override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
		updateWidget(context, appWidgetId)
	}

	override fun onReceive(context: Context, intent: Intent?) {
		if (intent == null) {
			return
		}
		// Assigned before super.onReceive, because super can dispatch to onUpdate or
		// onAppWidgetOptionsChanged, and those may start a cover load whose callback uses this
		// field.
		this.context = context
		super.onReceive(context, intent)
		// The buttons of the widgets and of the media notification control the player.
		val player = BRIVALORService.getPlayer()
		when (intent.action) {
			// Transport actions become work for MediaJobIntentService, carrying the same action
			// string as its media action extra, and they return without redrawing.
			ACTION_PLAY_PAUSE, ACTION_PREV, ACTION_NEXT, ACTION_STOP_PLAYER -> {
				MediaJobIntentService.enqueueMediaWork(context, Intent().putExtra(MediaJobIntentService.MEDIA_ACTION_KEY, intent.action))
				return
			}
			ACTION_SHUFFLE_MODE_UPDATE -> {
				player?.setShuffleMode(!player.isShuffleMode())
				return
			}
			ACTION_REPEAT_MODE_UPDATE -> {
				player?.cycleMode2()
				return
			}
			ACTION_FORWARD_15 -> {
				player?.seekForward()
				return
			}
			ACTION_REWIND_15 -> {
				player?.seekBackward()
				return
			}
		}
		// super.onReceive has already handled these framework actions, so they stop here and do
		// not reach the state updates below.
		when (intent.action) {
			ACTION_APPWIDGET_UPDATE_OPTIONS,
			AppWidgetManager.ACTION_APPWIDGET_DELETED,
			AppWidgetManager.ACTION_APPWIDGET_DISABLED,
			AppWidgetManager.ACTION_APPWIDGET_ENABLED,
			AppWidgetManager.ACTION_APPWIDGET_UPDATE -> return
		}
		// Play status is also read when the service isn't running
		if (BRIVALORService.isRunningState() && intent.action != ACTION_PLAY_STATUS_CHANGED) {
			// While the service runs, each widget action updates only its own slice of shared
			// state. needsUpdate marks that the cover must be reloaded.
			if (intent.action == ACTION_LOADING_STATUS_CHANGED) {
				loadingStatus = intent.getIntExtra(EXTRA_LOADING_STATUS, 0)
				// Without the need_reset extra, only loadingStatus is recorded and no redraw
				// happens.
				if (!intent.getBooleanExtra("need_reset", false)) {
					return
				}
				needsUpdate = true
				artistName = ""
				albumName = ""
				trackName = ""
				imageUrl = ""
			} else if (intent.action == ACTION_ADVERTISING) {
				needsUpdate = true
				trackName = intent.getStringExtra("track_name") ?: ""
				artistName = ""
				albumName = ""
				// An albumId of -1 sends loadCoverImage down the plain URL path with a 500x500
				// resize instead of the album-cover loader.
				albumId = -1
				imageUrl = intent.getStringExtra("image_url") ?: ""
			} else if (intent.action == ACTION_SHUFFLE_MODE_CHANGED) {
				shuffleOn = intent.getBooleanExtra("shuffle_mode", false)
			} else if (intent.action == ACTION_REPEAT_MODE_CHANGED) {
				repeatMode = intent.getIntExtra("repeat_mode", 0)
			} else if (intent.action == ACTION_TRACK_INFO_CHANGED) {
				needsUpdate = true
				artistName = intent.getStringExtra("artist_name") ?: ""
				trackName = intent.getStringExtra("track_name") ?: ""
				albumName = intent.getStringExtra("album_name") ?: ""
				albumId = intent.getIntExtra("album_id", -1)
				imageUrl = intent.getStringExtra("image_url") ?: ""
			} else if (intent.action == ACTION_ORIENTATION_CHANGED) {
				needsUpdate = true
				// Only the cover source changes here, and the text labels keep their values. A
				// payload that is neither a Track nor a PlayableEpisode leaves the cover source as
				// it was but still forces a reload.
				val data = intent.getSerializableExtra("data")
				if (data is Track) {
					albumId = data.album.id
					imageUrl = data.album.photo.getUrl(500)
				} else if (data is PlayableEpisode) {
					albumId = -1
					imageUrl = data.episode?.image ?: ""
				}
			} else if (intent.action == ACTION_UPDATE) {
				needsUpdate = true
			}
		} else {
			// This branch runs for any action when the service is not running, not only for
			// play-status changes. For example, a track-info broadcast with no play_status extra
			// while stopped gives playStatus 0, which clears the text and cover.
			playStatus = intent.getIntExtra("play_status", 0)
			if (playStatus == 0) {
				needsUpdate = true
				artistName = ""
				albumName = ""
				trackName = ""
				imageUrl = ""
				albumCover = null
			}
		}
		// Every path that reaches this point redraws all instances of this widget.
		updateAllWidgets(context)
	}

	override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
		// The framework may pass nulls or an empty id array, and those cases are skipped.
		if (context != null && appWidgetIds != null && appWidgetIds.count() > 0) {
			updateWidgets(context, appWidgetIds)
		}
	}

	private fun updateAllWidgets(context: Context) {
		val appWidgetManager = AppWidgetManager.getInstance(context)
		// Looks up every placed instance of this provider, so a redraw triggered by one broadcast
		// covers all of them.
		val widgetIds = appWidgetManager.getAppWidgetIds(getComponentName(context))
		if (widgetIds != null && widgetIds.isNotEmpty()) {
			updateWidgets(context, widgetIds)
		}
	}

	private fun updateWidgets(context: Context, widgetIds: IntArray) {
		for (widgetId in widgetIds) {
			updateWidget(context, widgetId)
		}
		// Called once after the loop rather than per widget, so a single Glide request serves
		// every instance.
		loadCoverImage(context)
	}

	/**
	 * The order matters: createViews sets showLabels, which updateTrackText reads later. Any
	 * exception is logged and leaves that widget's previous views on screen.
	 */
	private fun updateWidget(context: Context, widgetId: Int) {
		try {
			val widgetViews = createViews(widgetId, context)
			updateButtonStates(widgetViews)
			bindClickIntents(context, widgetViews)
			updateButtonVisibility(widgetViews)
			updateShuffleButton(context, widgetViews)
			updateRepeatButton(context, widgetViews)
			updatePrevButton(context, widgetViews)
			updateNextButton(context, widgetViews)
			updatePlayPauseButton(context, widgetViews)
			updateTrackText(context, widgetViews)
			updateCoverImage(widgetViews)
			AppWidgetManager.getInstance(context).updateAppWidget(widgetId, widgetViews)
		} catch (e: Exception) {
			KKDebug.error("onResourceReady " + Log.getStackTraceString(e))
		}
	}

	/**
	 * minHeight and minWidth come from the framework option keys in dp. The size-level check comes
	 * first, so a minHeight of 0 lands in the tiny branch before the width/height ratio could
	 * divide by zero.
	 */
	private fun createViews(widgetId: Int, context: Context): RemoteViews {
		val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId)
		val minHeight = options.getInt("appWidgetMinHeight")
		val minWidth = options.getInt("appWidgetMinWidth")
		val sizeLevel = calcSizeLevel(minHeight)
		// For example, minHeight 110 gives level 2. With minWidth 250 the ratio is 250/110 ≈ 2.27,
		// above 1.4, so the small layout is used. With minWidth 110 the ratio is 1.0, so the big
		// layout is used.
		val widgetViews = if (sizeLevel <= 1) {
			createTinyViews(context)
		} else if (minWidth.toFloat() / minHeight.toFloat() > 1.4) {
			createSmallViews(context)
		} else {
			createBigViews(context)
		}
		// Level 1 uses the tiny layout but still shows labels. Only level 0, a minHeight below 40,
		// hides them.
		showLabels = sizeLevel >= 1
		return widgetViews
	}

	private fun updatePlayPauseButton(context: Context, widgetViews: RemoteViews) {
		// The branches are checked in order, so listen-with mode shows the stop icon even while
		// playing. The two stop branches set no content description, which leaves the layout's
		// own.
		when {
			BRIVALORService.getPlayer()?.playbackType == PlaybackType.LISTEN_WITH ->
				widgetViews.setImageViewResource(AppResources.id.button_play_pause, AppResources.drawable.selector_ic_stop_circle_32_white)
			playStatus == 1 -> {
				widgetViews.setImageViewResource(AppResources.id.button_play_pause, AppResources.drawable.selector_ic_pause_32_white)
				widgetViews.setContentDescription(AppResources.id.button_play_pause, context.getString(ResourceIds.string.acc_button_pause))
			}
			KKApp.getChannelController().isBroadcastMode && BRIVALORService.getPlayer()?.playerType == 0 ->
				widgetViews.setImageViewResource(AppResources.id.button_play_pause, AppResources.drawable.selector_ic_stop_circle_32_white)
			else -> {
				widgetViews.setImageViewResource(AppResources.id.button_play_pause, AppResources.drawable.selector_ic_play_32_white)
				widgetViews.setContentDescription(AppResources.id.button_play_pause, context.getString(ResourceIds.string.acc_button_play))
			}
		}
	}

	private fun updateButtonStates(widgetViews: RemoteViews) {
		val player = BRIVALORService.getPlayer()
		if (player != null) {
			// A nonzero playerType or listen-with mode enables every control. Shuffle stays
			// disabled while a cast session is connected.
			if (player.playerType != 0 || player.playbackType == PlaybackType.LISTEN_WITH) {
				widgetViews.setButtonEnabled(AppResources.id.button_next, true)
				widgetViews.setButtonEnabled(AppResources.id.button_prev, true)
				widgetViews.setButtonEnabled(AppResources.id.button_play_pause, true)
				widgetViews.setButtonEnabled(AppResources.id.button_repeat, true)
				widgetViews.setButtonEnabled(AppResources.id.button_shuffle, !CastController.isCastSessionConnected())
				return
			}
			widgetViews.setButtonEnabled(AppResources.id.button_next, false)
			widgetViews.setButtonEnabled(AppResources.id.button_prev, false)
			widgetViews.setButtonEnabled(AppResources.id.button_repeat, false)
			widgetViews.setButtonEnabled(AppResources.id.button_shuffle, false)
			// With playerType 0, only broadcast mode keeps play/pause usable. Its click is bound
			// to the stop-broadcast activity in bindClickIntents.
			if (KKApp.getChannelController().isBroadcastMode && player.playerType == 0) {
				widgetViews.setButtonEnabled(AppResources.id.button_play_pause, true)
			} else {
				widgetViews.setButtonEnabled(AppResources.id.button_play_pause, false)
			}
		} else {
			widgetViews.setButtonEnabled(AppResources.id.button_next, false)
			widgetViews.setButtonEnabled(AppResources.id.button_prev, false)
			widgetViews.setButtonEnabled(AppResources.id.button_repeat, false)
			widgetViews.setButtonEnabled(AppResources.id.button_shuffle, false)
			widgetViews.setButtonEnabled(AppResources.id.button_play_pause, false)
		}
	}

	/**
	 * Calls View.setEnabled on the remote view by name through RemoteViews reflection.
	 */
	fun RemoteViews.setButtonEnabled(buttonId: Int, enabled: Boolean) {
		setBoolean(buttonId, "setEnabled", enabled)
	}

	private fun updateButtonVisibility(widgetViews: RemoteViews) {
		val type = BRIVALORService.getPlayer()?.playbackType
		// 0 equals View.VISIBLE. It changes only in the NORMAL broadcast case, so podcast
		// prev/next are always visible.
		var visible = 0
		when (type) {
			PlaybackType.NORMAL -> {
				if (KKApp.getChannelController().isBroadcastMode && BRIVALORService.getPlayer()?.playerType == 0) {
					visible = View.INVISIBLE
				}
				widgetViews.setViewVisibility(AppResources.id.button_repeat, visible)
				widgetViews.setViewVisibility(AppResources.id.button_shuffle, visible)
				widgetViews.setViewVisibility(AppResources.id.button_prev, visible)
				widgetViews.setViewVisibility(AppResources.id.button_next, visible)
			}
			PlaybackType.PODCAST -> {
				widgetViews.setViewVisibility(AppResources.id.button_repeat, View.INVISIBLE)
				widgetViews.setViewVisibility(AppResources.id.button_shuffle, View.INVISIBLE)
				widgetViews.setViewVisibility(AppResources.id.button_prev, visible)
				widgetViews.setViewVisibility(AppResources.id.button_next, visible)
			}
			PlaybackType.LISTEN_WITH -> {
				widgetViews.setViewVisibility(AppResources.id.button_repeat, View.INVISIBLE)
				widgetViews.setViewVisibility(AppResources.id.button_shuffle, View.INVISIBLE)
				widgetViews.setViewVisibility(AppResources.id.button_prev, View.INVISIBLE)
				widgetViews.setViewVisibility(AppResources.id.button_next, View.INVISIBLE)
			}
			else -> {}
		}
	}

	private fun updateNextButton(context: Context, widgetViews: RemoteViews) {
		// For podcast episodes, the next slot becomes a 15-second forward skip. bindClickIntents
		// makes the matching change to its action.
		if (BRIVALORService.getPlayer()?.getPlayingMediaItem() is PlayableEpisode) {
			widgetViews.setImageViewResource(AppResources.id.button_next, AppResources.drawable.selector_ic_goforward_15_32_white)
			widgetViews.setContentDescription(AppResources.id.button_next, context.getString(ResourceIds.string.acc_button_forward))
			return
		}
		widgetViews.setImageViewResource(AppResources.id.button_next, AppResources.drawable.selector_ic_play_forward_32_white)
		widgetViews.setContentDescription(AppResources.id.button_next, context.getString(ResourceIds.string.acc_button_next))
	}

	private fun updatePrevButton(context: Context, widgetViews: RemoteViews) {
		// Mirrors updateNextButton: episodes get a 15-second rewind in place of previous.
		if (BRIVALORService.getPlayer()?.getPlayingMediaItem() is PlayableEpisode) {
			widgetViews.setImageViewResource(AppResources.id.button_prev, AppResources.drawable.selector_ic_gobackward_15_32_white)
			widgetViews.setContentDescription(AppResources.id.button_prev, context.getString(ResourceIds.string.acc_button_rewind))
			return
		}
		widgetViews.setImageViewResource(AppResources.id.button_prev, AppResources.drawable.selector_ic_play_previous_32_white)
		widgetViews.setContentDescription(AppResources.id.button_prev, context.getString(ResourceIds.string.acc_button_prev))
	}

	private fun updateRepeatButton(context: Context, widgetViews: RemoteViews) {
		// Any repeatMode other than 0, 1 or 2 sets nothing and keeps the layout's icon.
		when (repeatMode) {
			0 -> {
				widgetViews.setImageViewResource(AppResources.id.button_repeat, AppResources.drawable.selector_ic_repeat_off_32_white)
				widgetViews.setContentDescription(AppResources.id.button_repeat, context.getString(ResourceIds.string.acc_button_repeat_off))
			}
			1 -> {
				widgetViews.setImageViewResource(AppResources.id.button_repeat, AppResources.drawable.selector_ic_repeat_single_32_white)
				widgetViews.setContentDescription(AppResources.id.button_repeat, context.getString(ResourceIds.string.acc_button_repeat_single))
			}
			2 -> {
				widgetViews.setImageViewResource(AppResources.id.button_repeat, AppResources.drawable.selector_ic_repeat_on_32_white)
				widgetViews.setContentDescription(AppResources.id.button_repeat, context.getString(ResourceIds.string.acc_button_repeat_on))
			}
		}
	}

	private fun updateShuffleButton(context: Context, widgetViews: RemoteViews) {
		if (shuffleOn) {
			widgetViews.setImageViewResource(AppResources.id.button_shuffle, AppResources.drawable.selector_ic_shuffle_32_white)
			widgetViews.setContentDescription(AppResources.id.button_shuffle, context.getString(ResourceIds.string.acc_button_shuffle_on))
		} else {
			widgetViews.setImageViewResource(AppResources.id.button_shuffle, AppResources.drawable.selector_ic_sequent_32_white)
			widgetViews.setContentDescription(AppResources.id.button_shuffle, context.getString(ResourceIds.string.acc_button_shuffle_off))
		}
	}

	private fun updateCoverImage(widgetViews: RemoteViews) {
		// The fallback order is: a loaded cover, then the DJ image for listen-with or broadcast,
		// then the generic placeholder.
		val cover = albumCover
		if (cover != null) {
			widgetViews.setImageViewBitmap(AppResources.id.view_album_cover, cover)
		} else if (BRIVALORService.getPlayer()?.playbackType === PlaybackType.LISTEN_WITH
				|| KKApp.getChannelController().isBroadcastMode) {
			widgetViews.setImageViewResource(AppResources.id.view_album_cover, ResourceIds.drawable.ic_audio_dj_default)
		} else {
			widgetViews.setImageViewResource(AppResources.id.view_album_cover, ResourceIds.drawable.bg_default_image_big)
		}
	}

	private fun updateTrackText(context: Context, widgetViews: RemoteViews) {
		if (showLabels) {
			widgetViews.setViewVisibility(AppResources.id.label_artist_name, View.VISIBLE)
			widgetViews.setViewVisibility(AppResources.id.label_track_album_name, View.VISIBLE)
			widgetViews.setTextViewText(AppResources.id.label_artist_name, artistName)
			// For example, track "Song" with album "Album" gives "Song - Album". An album with an
			// empty track name is not shown and falls through to the fallback texts.
			if (trackName.isNotEmpty() && albumName.isNotEmpty()) {
				widgetViews.setTextViewText(AppResources.id.label_track_album_name, "$trackName - $albumName")
			} else if (trackName.isNotEmpty()) {
				widgetViews.setTextViewText(AppResources.id.label_track_album_name, trackName)
			} else if (BRIVALORService.getPlayer()?.playbackType === PlaybackType.LISTEN_WITH
					|| KKApp.getChannelController().isBroadcastMode) {
				widgetViews.setTextViewText(AppResources.id.label_track_album_name, context.resources.getString(ResourceIds.string.broadcasting_live))
			} else {
				widgetViews.setTextViewText(AppResources.id.label_track_album_name, context.resources.getString(ResourceIds.string.lets_music))
			}
		} else {
			widgetViews.setViewVisibility(AppResources.id.label_artist_name, View.GONE)
			widgetViews.setViewVisibility(AppResources.id.label_track_album_name, View.GONE)
		}
	}

	private fun bindClickIntents(context: Context, widgetViews: RemoteViews) {
		// The song-info tap opens now-playing whenever something is playing or broadcasting, and
		// otherwise opens the main screen.
		val showNowPlayingIntent = if (playStatus != 0 || KKApp.getChannelController().isBroadcastMode) {
			createActivityIntent(context, ACTION_SHOW_NOW_PLAYING)
		} else {
			createActivityIntent(context, ACTION_SHOW_MAIN)
		}
		// When idle, only the song-info area gets a click target. The buttons have no pending
		// intents, and they are also disabled by updateButtonStates.
		if (playStatus == 0 && BRIVALORService.getPlayer()?.playbackType !== PlaybackType.LISTEN_WITH && !KKApp.getChannelController().isBroadcastMode) {
			widgetViews.setOnClickPendingIntent(AppResources.id.layout_song_info, showNowPlayingIntent)
			return
		}
		if (BRIVALORService.getPlayer()?.getPlayingMediaItem() is PlayableEpisode) {
			widgetViews.setOnClickPendingIntent(AppResources.id.button_next, createBroadcastIntent(context, ACTION_FORWARD_15))
			widgetViews.setOnClickPendingIntent(AppResources.id.button_prev, createBroadcastIntent(context, ACTION_REWIND_15))
		} else {
			widgetViews.setOnClickPendingIntent(AppResources.id.button_next, createBroadcastIntent(context, ACTION_NEXT))
			widgetViews.setOnClickPendingIntent(AppResources.id.button_prev, createBroadcastIntent(context, ACTION_PREV))
		}
		if (KKApp.getChannelController().isBroadcastMode && BRIVALORService.getPlayer()?.playerType == 0) {
			widgetViews.setOnClickPendingIntent(AppResources.id.button_play_pause, createActivityIntent(context, ACTION_STOP_BROADCAST))
		} else {
			widgetViews.setOnClickPendingIntent(AppResources.id.button_play_pause, createBroadcastIntent(context, ACTION_PLAY_PAUSE))
		}
		widgetViews.setOnClickPendingIntent(AppResources.id.button_repeat, createBroadcastIntent(context, ACTION_REPEAT_MODE_UPDATE))
		widgetViews.setOnClickPendingIntent(AppResources.id.button_shuffle, createBroadcastIntent(context, ACTION_SHUFFLE_MODE_UPDATE))
		widgetViews.setOnClickPendingIntent(AppResources.id.layout_song_info, showNowPlayingIntent)
	}

	private fun loadCoverImage(context: Context) {
		// needsUpdate stays true until a load callback clears it, so every redraw before then
		// calls this method again.
		if (needsUpdate) {
			if (imageUrl.isNotEmpty()) {
				// A known album id goes through the album-specific loader. Otherwise the URL is
				// loaded directly and resized to 500x500.
				if (albumId != -1) {
					GlideImageLoader.factory.forContext(context).loadAlbumCover(albumId, imageUrl, 500).build()
							.setPlaceholderResource(context, ResourceIds.drawable.bg_default_image_big).setCallback(imageTarget)
					return
				}
				GlideImageLoader.factory.forContext(context).load(imageUrl).build()
						.setPlaceholderResource(context, ResourceIds.drawable.bg_default_image_big).setResize(500, 500).setCallback(imageTarget)
				return
			}
			// With no URL, a load starts only for listen-with or broadcasting. Otherwise any
			// previous cover is cleared so updateCoverImage shows the default resource.
			if (BRIVALORService.getPlayer()?.playbackType === PlaybackType.LISTEN_WITH
					|| KKApp.getChannelController().isBroadcastMode) {
				GlideImageLoader.factory.forContext(context).load(imageUrl).build()
						.setPlaceholderResource(context, ResourceIds.drawable.ic_audio_dj_default).setResize(500, 500).setCallback(imageTarget)
			} else if (albumCover != null) {
				albumCover = null
				updateAllWidgets(context)
			}
		}
	}

	private fun createActivityIntent(context: Context, action: String): PendingIntent {
		// All of these use request code 0, but their intent actions differ, and PendingIntent
		// matching compares the action, so each action gets its own PendingIntent.
		return PendingIntent.getActivity(context, 0, Intent(action).setPackage(context.packageName), mutableFlags(0))
	}

	private fun createBroadcastIntent(context: Context, action: String): PendingIntent {
		return PendingIntent.getBroadcast(context, 0, Intent(action).setPackage(context.packageName), mutableFlags(0))
	}

	private fun getComponentName(context: Context): ComponentName {
		return ComponentName(context, PlayerWidget::class.java)
	}

	private fun createBigViews(context: Context): RemoteViews {
		return RemoteViews(context.packageName, AppResources.layout.widget_big)
	}

	private fun createSmallViews(context: Context): RemoteViews {
		return RemoteViews(context.packageName, AppResources.layout.widget_small)
	}

	private fun createTinyViews(context: Context): RemoteViews {
		return RemoteViews(context.packageName, AppResources.layout.widget_tiny)
	}

	private fun calcSizeLevel(n: Int): Int {
		// Maps the minimum height in dp to a level by rounding. For example, 39 gives 69/70 = 0,
		// 40 gives 70/70 = 1, and 110 gives 140/70 = 2.
		return (n + 30) / 70
	}

	private inner class WidgetImageTarget : ResourceCallbackTarget<Bitmap>() {

		/**
		 * On failure, the error drawable (if any) becomes the cover. needsUpdate is cleared so the
		 * redraw below does not start another load.
		 */
		override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
			try {
				updateAlbumCover(errorDrawable?.toBitmap())
				Companion.needsUpdate = false
				updateAllWidgets(this@PlayerWidget.context)
			} catch (ex: Exception) {
				KKDebug.error("onLoadFailed " + Log.getStackTraceString(ex))
			}

		}

		/**
		 * Stores the bitmap and redraws. With needsUpdate now false, loadCoverImage does nothing
		 * during that redraw.
		 */
		override fun onResourceReady(resource: Bitmap) {
			try {
				updateAlbumCover(resource)
				Companion.needsUpdate = false
				updateAllWidgets(this@PlayerWidget.context)
			} catch (e: Exception) {
				KKDebug.error("onResourceReady " + Log.getStackTraceString(e))
			}

		}
	}

	/**
	 * A null bitmap clears the cover, so updateCoverImage falls back to a resource image.
	 */
	private fun updateAlbumCover(bitmap: Bitmap?) {
		if (bitmap == null) {
			albumCover = null
			return
		}
		// Copies the bitmap with its own config, or ARGB_8888 when the config is null, and keeps
		// the source's mutability.
		val copiedBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, bitmap.isMutable)
		// A new ARGB_8888 cover of the copy's size is allocated only when BitmapUtils.needsResize
		// reports true. Otherwise the existing cover bitmap is drawn into again.
		if (BitmapUtils.needsResize(copiedBitmap, albumCover)) {
			albumCover = Bitmap.createBitmap(copiedBitmap.width, copiedBitmap.height, Bitmap.Config.ARGB_8888)
		}
		BitmapUtils.drawInto(copiedBitmap, albumCover)
	}

	companion object {

		/**
		 * Holds the framework's options-changed action string, so the second when in onReceive can
		 * stop it after super has handled it.
		 */
		private const val ACTION_APPWIDGET_UPDATE_OPTIONS = "android.appwidget.action.APPWIDGET_UPDATE_OPTIONS"
		private const val ACTION_PLAY_STATUS_CHANGED = "com.brivalor.widget.play_status_changed"
		private const val ACTION_LOADING_STATUS_CHANGED = "com.brivalor.widget.loading_status_changed"
		private const val ACTION_ADVERTISING = "com.brivalor.widget.advertising"
		private const val ACTION_SHUFFLE_MODE_CHANGED = "com.brivalor.widget.shuffle_mode_changed"
		private const val ACTION_REPEAT_MODE_CHANGED = "com.brivalor.widget.repeat_mode_changed"
		private const val ACTION_TRACK_INFO_CHANGED = "com.brivalor.widget.track_info_changed"
		private const val ACTION_ORIENTATION_CHANGED = "com.brivalor.widget.orientation_changed"
		private const val ACTION_UPDATE = "com.brivalor.widget.update"
		private const val ACTION_SHOW_MAIN = "com.brivalor.widget.show_home"
		private const val ACTION_SHOW_NOW_PLAYING = "com.brivalor.widget.show_nowplaying"
		private const val ACTION_FORWARD_15 = "com.brivalor.widget.forward_15"
		private const val ACTION_REWIND_15 = "com.brivalor.widget.rewind_15"
		private const val ACTION_NEXT = "com.brivalor.widget.next"
		private const val ACTION_PREV = "com.brivalor.widget.prev"
		private const val ACTION_STOP_BROADCAST = "com.brivalor.widget.stop_broadcast"
		private const val ACTION_PLAY_PAUSE = "com.brivalor.widget.play_pause"
		private const val ACTION_STOP_PLAYER = "com.brivalor.widget.stop_player"
		private const val ACTION_REPEAT_MODE_UPDATE = "com.brivalor.widget.repeat_mode_update"
		private const val ACTION_SHUFFLE_MODE_UPDATE = "com.brivalor.widget.shuffle_mode_update"
		private const val EXTRA_LOADING_STATUS = "loading_status"

		/**
		 * Set when the cover source changes and cleared only by the image callbacks.
		 */
		private var needsUpdate = false
		private var shuffleOn = false
		/**
		 * Takes values 0, 1 or 2, which updateRepeatButton maps to the off, single and on icons.
		 */
		private var repeatMode = 0
		/**
		 * 0 clears track text and cover and makes widget taps open the main screen. 1 shows the
		 * pause icon.
		 */
		private var playStatus = 0
		private var loadingStatus = 0
		private var albumCover: Bitmap? = null
		private var artistName = ""
		private var albumName = ""
		private var trackName = ""
		private var imageUrl = ""
		/**
		 * -1 means there is no album, which selects the plain URL image load.
		 */
		private var albumId = -1
		/**
		 * Overwritten by createViews for each widget just before updateTrackText reads it.
		 */
		private var showLabels = true
	}
}
