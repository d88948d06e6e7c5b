/*
 * Shares selected lyrics to an Instagram story. It writes a rendered lyrics bitmap into app
 * storage and launches the ADD_TO_STORY intent with that bitmap as the sticker asset. An attached
 * view receives the lyric text, the selection count and the menu state, and it is closed after
 * each share call. setBitmap stores the bitmap in a companion field that the image, video and
 * album-cover paths read later. Each share first refreshes the track's URLs, then saves a PNG,
 * builds a FileProvider Uri and fires the intent.
 */
package com.brivalor.nowplaying.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.nowplaying.view.NowPlayingActions
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.service.`object`.LyricsContent
import com.brivalor.service.`object`.Track
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import com.brivalor.ui.behavior.LyricsLogger
import com.brivalor.ui.fragment.actiondialog.ActionDialogUtils
import com.brivalor.ui.fragment.actiondialog.AttributionLinkUtil
import com.brivalor.ui.util.TrackUrlHelper
import com.brivalor.ui.util.crop.CropUtils
import java.io.File
import java.io.FileOutputStream

class ShareLyricsPresenter(private val track: Track?, private val behavior: LyricsLogger) {
    /**
     * Set by attachView and cleared by detachView; every view call is null-safe, so calls made
     * after detach show nothing.
     */
    private var dialog: NowPlayingActions? = null
    /**
     * FileProvider content Uris for the camera output, set by refreshPhotoUri, preparePhotoUri and
     * prepareVideoUri.
     */
    var photoUri: Uri? = null
    var videoUri: Uri? = null

    /**
     * Rebuilds the photo's content Uri from the fixed file name in the share_lyrics cache folder
     * without touching the file.
     */
    fun refreshPhotoUri(context: Context): Uri? {
        photoUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(getShareLyricsDir(context), PHOTO_FILE_NAME))
        return photoUri
    }

    fun attachView(view: NowPlayingActions) {
        dialog = view
    }

    fun detachView() {
        dialog = null
    }

    fun pickImage(activity: Activity) {
        CropUtils.pickImage(activity)
    }

    fun takePhoto(activity: Activity) {
        CropUtils.takePicture(activity, preparePhotoUri(activity))
    }

    /**
     * Recording is capped at VIDEO_MAX_RECORD_SEC seconds, passed straight to CropUtils.
     */
    fun recordVideo(activity: Activity) {
        CropUtils.recordVideo(activity, prepareVideoUri(activity), VIDEO_MAX_RECORD_SEC)
    }

    /**
     * Stores the bitmap in the companion field, which every presenter shares, then asks the view
     * to show its source dialog.
     */
    fun setBitmap(bitmap: Bitmap) {
        ShareLyricsPresenter.bitmap = bitmap
        dialog?.showSourceDialog()
    }

    /**
     * Example: items "a" and "b" are shown on two lines with a count of 2; an empty list disables
     * sharing and resets the toolbar title.
     */
    fun updateLyrics(lyricsList: List<LyricsContent>) {
        dialog?.showLyricsText(lyricsList.joinToString("\n") { it.text })
        if (lyricsList.isNotEmpty()) {
            dialog?.enableShareMenu()
            dialog?.showSelectedCount(lyricsList.size)
        } else {
            dialog?.disableShareMenu()
            dialog?.setToolbarTitle()
        }
    }

    /**
     * The share work runs in the callback of refreshTrackUrls; with a null track nothing is shared
     * and only a log line is written.
     */
    fun shareWithImage(context: Context, selectedIndex: List<Int>, backgroundUri: Uri) {
        track?.let { track ->
            TrackUrlHelper.refreshTrackUrls(true, track) {
                doShareImage(context, track, selectedIndex, backgroundUri)
            }
        } ?: run {
            KKDebug.info("[shareWithImage] shareTrack is null")
        }
        // closeView is called right after refreshTrackUrls returns, whether or not its callback
        // has run yet.
        dialog?.closeView()
    }

    /**
     * Works like shareWithImage, but the background is the album art, so no background Uri is
     * taken.
     */
    fun shareWithAlbumCover(context: Context, selectedIndex: List<Int>) {
        track?.let { track ->
            TrackUrlHelper.refreshTrackUrls(true, track) {
                doShareAlbumCover(context, track, selectedIndex)
            }
        }
        dialog?.closeView()
    }

    fun shareWithVideo(context: Context, selectedIndex: List<Int>, backgroundUri: Uri) {
        track?.let { track ->
            TrackUrlHelper.refreshTrackUrls(true, track) {
                doShareVideo(context, track, selectedIndex, backgroundUri)
            }
        }
        dialog?.closeView()
    }

    /**
     * Requests the album image at size 1000 with a placeholder; ShareImageTarget saves and shares
     * once the bitmap arrives.
     */
    private fun doShareAlbumCover(context: Context, track: Track, selectedIndex: List<Int>) {
        GlideImageLoader
            .forContext(context)
            .loadAlbum(track.album, 1000)
            .builder
            .setPlaceholderResource(context, ResourceIds.Drawables.bg_default_image_big)
            .setCallback(ShareImageTarget(this, context, track, selectedIndex))
    }

    /**
     * Saves the shared lyrics bitmap as the sticker asset and shares it over the chosen background
     * photo; if saving fails, nothing is sent.
     */
    private fun doShareImage(context: Context, track: Track, selectedIndex: List<Int>, backgroundUri: Uri) {
        bitmap?.let { contentBitmap ->
            saveShareImage(context, contentBitmap, track)?.let { uri ->
                shareToIg(context, track, selectedIndex, MIME_IMAGE_JPEG, MIME_IMAGE_ANY, uri, backgroundUri, PHOTO_LABEL)
            }
        } ?: run {
            KKDebug.info("[shareWithImage] contentBitmap is null")
        }
    }

    private fun doShareVideo(context: Context, track: Track, selectedIndex: List<Int>, backgroundUri: Uri) {
        bitmap?.let { contentBitmap ->
            saveShareImage(context, contentBitmap, track)?.let { uri ->
                shareToIg(context, track, selectedIndex, MIME_VIDEO_ANY, MIME_VIDEO_ANY, uri, backgroundUri, VIDEO_LABEL)
            }
        }
    }

    /**
     * Folder under the external cache, created on first use with mkdir, which makes only that one
     * level.
     */
    private fun getShareLyricsDir(context: Context): File = File(context.externalCacheDir, "share_lyrics").apply {
        if (!exists()) {
            mkdir()
        }
    }

    private fun preparePhotoUri(context: Context): Uri {
        File(getShareLyricsDir(context), PHOTO_FILE_NAME).let {
            if (it.exists()) {
                it.deleteOnExit()
            }
            photoUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", it)
            return Uri.fromFile(it)
        }
    }

    /**
     * Same as preparePhotoUri, but for the fixed video file, with the content Uri going to
     * videoUri.
     */
    private fun prepareVideoUri(context: Context): Uri {
        File(getShareLyricsDir(context), VIDEO_FILE_NAME).let {
            if (it.exists()) {
                it.deleteOnExit()
            }
            videoUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", it)
            return Uri.fromFile(it)
        }
    }

    /**
     * Writes the background as a PNG into its own folder in filesDir and returns a FileProvider
     * Uri, or null on any failure.
     */
    private fun saveBackgroundImage(context: Context, bitmap: Bitmap, track: Track): Uri? {
        try {
            val bgFolder = File(context.filesDir, IG_SHARE_BG_FILE_FOLDER)
            if (!bgFolder.exists()) {
                if (!bgFolder.mkdirs()) {
                    KKDebug.error("[ShareLyricsPresenter - produceShareLyricsBackgroundUrl] : Create Folder Failed")
                    return null
                }
            } else {
                // Deleting every earlier file keeps only the newest image in the folder.
                val paths = bgFolder.listFiles()
                paths?.forEach {
                    it.delete()
                }
            }
            // The name is the prefix plus the album id, for example share_42.png for album 42.
            val filename = "${SHARE_BG_FILE_PREFIX}${track.album.id}.png"
            val file = File(bgFolder, filename)
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // The bitmap is recycled after writing, so the caller must not draw it again.
            bitmap.recycle()
            return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } catch (e: Exception) {
            KKDebug.error(Log.getStackTraceString(e))
        }
        return null
    }

    /**
     * Same steps as saveBackgroundImage but into the share_lyrics_image folder; the result becomes
     * the sticker asset Uri.
     */
    private fun saveShareImage(context: Context, bitmap: Bitmap, track: Track): Uri? {
        try {
            val igFolder = File(context.filesDir, IG_SHARE_FILE_FOLDER)
            if (!igFolder.exists()) {
                if (!igFolder.mkdirs()) {
                    KKDebug.error("[ShareLyricsPresenter - produceShareLyricsUrl] : Create Folder Failed")
                    return null
                }
            } else {
                val paths = igFolder.listFiles()
                paths?.forEach {
                    it.delete()
                }
            }
            val filename = "${IG_SHARE_FILE_PREFIX}${track.album.id}.png"
            val file = File(igFolder, filename)
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            bitmap.recycle()
            return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } catch (e: Exception) {
            KKDebug.error(Log.getStackTraceString(e))
        }
        return null
    }

    /**
     * Builds the story intent: intentType is its MIME type, the background goes in as data with
     * dataType, the asset goes in as interactive_asset_uri, and a share link carrying a fresh
     * source id goes in as content_url.
     */
    private fun shareToIg(
        context: Context,
        track: Track,
        selectedIndex: List<Int>,
        intentType: String,
        dataType: String,
        assetUri: Uri,
        backgroundUri: Uri,
        label: String
    ) {
        val source = ActionDialogUtils.generateId()
        val lyricsUrl = AttributionLinkUtil.buildShareLink(track.regularUrl, source)
        Intent(ADD_TO_STORY).let {
            it.type = intentType
            // Lets the receiving app read the background data Uri.
            it.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            it.putExtra(SOURCE_APPLICATION, context.resources.getString(ResourceIds.StringIds.facebook_application_id))
            it.putExtra(INTERACTIVE_ASSET_URI, assetUri)
            it.setDataAndType(backgroundUri, dataType)
            it.putExtra(CONTENT_URL, lyricsUrl)
            // The asset travels in an extra, which the intent flag doesn't cover, so read access
            // is granted to Instagram by package name; with no current activity nothing is
            // started.
            KKApp.getActivity()?.let { activity ->
                activity.grantUriPermission(PACKAGE_NAME_INSTAGRAM, assetUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (activity.packageManager.resolveActivity(it, 0) != null || PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly) {
                    activity.startActivityForResult(it, 0)
                    // Logged with the same source id that went into the share link.
                    behavior.logLyricsShare(track, selectedIndex, "Instagram", label, source)
                }
            } ?: run {
                KKDebug.info("[shareToIg] no active activity")
            }
        }
    }

    /**
     * Glide callback for the album-cover share; it holds what shareToIg needs until the album
     * bitmap loads.
     */
    class ShareImageTarget(
        private val presenter: ShareLyricsPresenter,
        private val context: Context,
        private val track: Track,
        private val selectedIndex: List<Int>
    ) : ResourceCallbackTarget<Bitmap>() {
        override fun onLoadFailed(e: java.lang.Exception?, drawable: Drawable?) {
            KKDebug.info("[IG Share Story] : Load Image Failed")
        }

        /**
         * The lyrics bitmap becomes the sticker asset, and the loaded album art, passed through
         * BitmapUtils.createShareImage, becomes the background; a null at any step ends the share
         * without a log.
         */
        override fun onResourceReady(resource: Bitmap) {
            bitmap?.let { contentBitmap ->
                presenter.saveShareImage(context, contentBitmap, track)?.let { contentUri ->
                    BitmapUtils.createShareImage(resource)?.let { bitmap ->
                        presenter.saveBackgroundImage(context, bitmap, track)?.let { backgroundUri ->
                            presenter.shareToIg(context, track, selectedIndex, MIME_IMAGE_JPEG, MIME_IMAGE_ANY, contentUri, backgroundUri, ALBUM_COVER_LABEL)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val PACKAGE_NAME_INSTAGRAM = "com.instagram.android"

        private const val SOURCE_APPLICATION = "source_application"
        private const val INTERACTIVE_ASSET_URI = "interactive_asset_uri"
        private const val CONTENT_URL = "content_url"
        const val MIME_VIDEO_ANY = "video/*"
        const val MIME_IMAGE_JPEG = "image/jpeg"
        const val MIME_IMAGE_ANY = "image/*"
        const val PHOTO_LABEL = "photo"
        const val VIDEO_LABEL = "video"
        const val ALBUM_COVER_LABEL = "album cover"

        private const val PHOTO_FILE_NAME = "share_lyrics_photo.jpg"
        private const val VIDEO_FILE_NAME = "share_lyrics_video.mp4"
        private const val VIDEO_MAX_RECORD_SEC = 14
        private const val ADD_TO_STORY = "com.instagram.share.ADD_TO_STORY"
        private const val SHARE_BG_FILE_PREFIX = "share_"
        private const val IG_SHARE_BG_FILE_FOLDER = "share_lyrics_bg_image"
        private const val IG_SHARE_FILE_PREFIX = "share_"
        private const val IG_SHARE_FILE_FOLDER = "share_lyrics_image"
        /**
         * Rendered lyrics set by setBitmap; shared by all instances and null until first set.
         */
        private var bitmap: Bitmap? = null
    }
}
