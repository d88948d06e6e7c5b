/*
 * Lets the user pick lines from a track's lyrics and share them over a chosen background: the
 * album cover, a gallery image or video, a camera photo or a recorded video. The track and lyric
 * lines arrive through companion setters before launch, and onCreate builds the presenter from
 * them, restores pending capture URIs, fills the list and sets up the toolbar. Each selection
 * change in the adapter is forwarded to the presenter. The activity implements NowPlayingActions
 * and hands itself to the presenter only between onStart and onStop. Capture results come back
 * through onActivityResult.
 */
package com.brivalor.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivalor.kt.extensions.dpToPx
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.nowplaying.adapter.ShareLyricsAdapter
import com.brivalor.nowplaying.customUI.applyLineBreakSpans
import com.brivalor.nowplaying.presenter.ShareLyricsPresenter
import com.brivalor.nowplaying.view.NowPlayingActions
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.LyricsContent
import com.brivalor.service.`object`.Track
import com.brivalor.ui.behavior.LyricsLogger
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.ShareLyricsBinding

class ShareLyricsActivity : ScreenNameActivity(), NowPlayingActions {
    companion object {
        /**
         * Held in the companion, so it is shared by every instance and outlives the activity; when
         * null the presenter gets null and the cover and labels are left unset.
         */
        private var track: Track? = null

        private var lyricLines: java.util.ArrayList<LyricsContent>? = null

        /**
         * Stores the caller's list reference as is; call it before the activity is created,
         * because setupLyricsList reads it only once, in onCreate.
         */
        fun setLyricLines(lyricLines: java.util.ArrayList<LyricsContent>) {
            ShareLyricsActivity.lyricLines = lyricLines
        }

        fun setTrack(track: Track) {
            ShareLyricsActivity.track = track
        }

        /**
         * Bundle keys under which the presenter's pending photo and video URIs survive recreation
         * of the activity.
         */
        const val IMAGE_URL_KEY = "image_url"
        const val VIDEO_URL_KEY = "video_url"
    }

    private lateinit var binding: ShareLyricsBinding
    private lateinit var presenter: ShareLyricsPresenter
    private lateinit var lyricsAdapter: ShareLyricsAdapter
    private lateinit var toolbarController: ToolbarBuilder

    /**
     * Also creates the presenter, so it must run before setupLyricsList and setupToolbar, whose
     * callbacks use it. A URI is restored only when a saved state exists and holds that key.
     */
    private fun restoreUrls(savedInstanceState: Bundle?) {
        presenter = ShareLyricsPresenter(track, LyricsLogger())
        savedInstanceState?.run {
            if (containsKey(IMAGE_URL_KEY))
                presenter.photoUri = getParcelable(IMAGE_URL_KEY)
            if (containsKey(VIDEO_URL_KEY))
                presenter.videoUri = getParcelable(VIDEO_URL_KEY)
        }
    }

    private fun setupToolbar() {
        toolbarController = ToolbarBuilder.create(binding.toolbar)
            .setElevationResource(AppResources.DimenIds.elevation_layer1)
            .setNavigationIcon(AppResources.Drawable2.ic_close_32_white) {
                finish()
            }
            .setTitleResource(ResourceIds.StringIds.select_lyrics)
            .inflateMenu(AppResources.MenuIds.activity_share_lyrics) {
                // Snapshots the sticker preview layout as a bitmap at tap time and hands it to the
                // presenter.
                if (it.itemId == AppResources.Id.menu_share) {
                    val bitmap = BitmapUtils.getBitmapFromView(binding.layoutOutputSticker)
                    presenter.setBitmap(bitmap)
                }
                false
            }
    }

    private fun setupLyricsList() {
        // Empty lines are dropped, so adapter indices count only non-empty lines: for lines [A,
        // "", B], selecting B yields index 1. Every entry starts unselected, and a null list gives
        // an empty adapter.
        lyricsAdapter = ShareLyricsAdapter(
                lyricLines?.filter { it.text.isNotEmpty() }?.map {
                    ShareLyricsAdapter.ShareLyrics(it, false)
                } ?: arrayListOf()
        ) {
            // Runs on each selection change; lyricsAdapter is already assigned by the time the
            // adapter invokes it.
            presenter.updateLyrics(lyricsAdapter.getSelectedLyrics())
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = lyricsAdapter
        }

        // Without a track the cover, song name and artist name are left as laid out.
        track?.let {
            binding.viewCoverImage.context?.run {
                GlideImageLoader.factory
                        .forContext(this)
                        .loadAlbum(it.album, 160)
                        .builder
                        .setPlaceholderResource(this, ResourceIds.Drawables.bg_default_image_small)
                        .setRoundedCorners(this, 5.dpToPx(resources).toInt())
                        .loadInto(binding.viewCoverImage)
            }
            binding.songNameLabel.text = it.name
            binding.artistNameLabel.text = it.artistName
        }
    }

    override fun showLyricsText(lyrics: String) {
        // Empty lines between lyric lines get a 30 px line space, trimmed by a 10 px offset.
        binding.labelLyrics.applyLineBreakSpans(lyrics, lineSpaceInPx = 30, lineSpaceTruncateOffset = 10)
    }

    override fun setToolbarTitle() {
        toolbarController.setTitleResource(ResourceIds.StringIds.select_lyrics)
    }

    override fun enableShareMenu() {
        toolbarController.findMenuItem(AppResources.Id.menu_share).isEnabled = true
    }

    override fun disableShareMenu() {
        toolbarController.findMenuItem(AppResources.Id.menu_share).isEnabled = false
    }

    override fun showSelectedCount(count: Int) {
        // Replaces the fixed title with a formatted count, e.g. the count 3 filled into the
        // lyrics_selected_count string.
        toolbarController.setTitle(binding.toolbar.context.getString(ResourceIds.StringIds.lyrics_selected_count, count))
    }

    override fun closeView() {
        finish()
    }

    override fun showSourceDialog() {
        ActionDialogFactory.showLyricsSharingDialog(
            context = this,
            fragmentManager = supportFragmentManager,
            fromGalleryCallback = {
                presenter.pickImage(this)
            },
            takePictureCallback = {
                presenter.takePhoto(this)
            },
            takeVideoCallback = {
                presenter.recordVideo(this)
            },
            useAlbumCoverCallback = {
                val indices = lyricsAdapter.getSelectedIndices()
                applicationContext?.let {
                    presenter.shareWithAlbumCover(it, indices)
                }
            }
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed result returns here without finishing the activity and without
        // calling super, so the user stays on the selection screen.
        if (resultCode != Activity.RESULT_OK) return
        // Read before branching because every share call takes the current selection.
        val indices = lyricsAdapter.getSelectedIndices()
        when (requestCode) {
            // Media picked from the device
            2 -> {
                val uri = data?.data
                if (uri != null) {
                    val mimeType = contentResolver.getType(uri)
                    // Only the MIME type prefix chooses the path; a missing or other type shares
                    // nothing, but the activity still finishes.
                    if (mimeType != null && mimeType.startsWith("video")) {
                        presenter.shareWithVideo(this, indices, uri)
                    } else if (mimeType != null && mimeType.startsWith("image")) {
                        presenter.shareWithImage(this, indices, uri)
                    }
                }
                finish()
            }
            // Photo taken with the camera
            3 -> {
                // Falls back from the intent's data to the saved photoUri, then to
                // refreshPhotoUri; if all are null nothing is shared.
                val photoUri = data?.data ?: presenter.photoUri ?: presenter.refreshPhotoUri(this)
                KKDebug.info("[REQUEST_CAMERA] photoUri: $photoUri")
                photoUri?.let { presenter.shareWithImage(this, indices, it) }
                finish()
            }
            // Recorded video
            4 -> {
                // A recording that returns no data falls back to the URI held by the presenter,
                // which may have been restored after recreation.
                val uri = data?.data ?: presenter.videoUri
                uri?.let { presenter.shareWithVideo(this, indices, it) }
                finish()
            }
            else -> KKDebug.info("Unknown request code: $requestCode")
        }
        // Reached only for OK results, after any branch has finished the activity.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShareLyricsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        restoreUrls(savedInstanceState)
        setupLyricsList()
        setupToolbar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the pending URIs lets the camera and video branches find their output if the
        // activity is recreated while capture is in progress.
        presenter.photoUri?.let { outState.putParcelable(IMAGE_URL_KEY, it) }
        presenter.videoUri?.let { outState.putParcelable(VIDEO_URL_KEY, it) }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // This overload writes the same URIs into the regular bundle only, leaving the persistent
        // state untouched.
        presenter.photoUri?.let { outState.putParcelable(IMAGE_URL_KEY, it) }
        presenter.videoUri?.let { outState.putParcelable(VIDEO_URL_KEY, it) }
    }

    override fun onStart() {
        super.onStart()
        // Paired with detachView in onStop, so the presenter holds this view only while the
        // activity is started.
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

}
