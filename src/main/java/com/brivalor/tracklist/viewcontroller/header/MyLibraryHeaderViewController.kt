/*
 * Drives a header layout inflated into the given container. It tints the first image from the
 * palette of an album's artwork, and falls back to a blurred default bitmap when there is no album
 * or the load fails. It also sets the second image and the third image's alpha. The last image id,
 * alpha, title and album are kept in fields so that onConfigurationUpdated can inflate a fresh
 * binding and replay them.
 */
package com.brivalor.tracklist.viewcontroller.header

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.palette.graphics.Palette
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.service.`object`.Album
import com.brivalor.tracklist.viewcontroller.ViewController
import com.brivalor.ui.util.UiHelper
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.HeaderMyLibraryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The binding is assigned in init and replaced by onConfigurationUpdated, so every setter writes
 * into whichever layout is currently attached.
 */
class MyLibraryHeaderViewController(rootViewGroup: ViewGroup) : ViewController<ViewController.Listener, ViewController.Callback>() {
    private val rootViewGroup: ViewGroup
    private var binding: HeaderMyLibraryBinding
    private var title = ""
    /**
     * -1 marks no image, and setImageResource ignores -1, so this keeps the last real id.
     */
    private var imageResId = -1
    private var alpha = 1f
    /**
     * Replaced only by an album whose id is not -1, so a later setAlbum with id -1 shows the
     * default background but keeps this album for the next replay.
     */
    private var album = Album()

    fun setAlbum(album: Album) {
        if (album.id == -1) {
            // load default background image
            loadDefaultBackground()
        } else {
            this.album = album
            // Artwork is requested at size 160 with the small default drawable as placeholder, and
            // the callback either colours firstImage from the generated Palette or falls back to
            // the blurred default on failure.
            rootViewGroup.context?.let { context ->
                GlideImageLoader.forContext(context).loadAlbum(album, 160).build().setPlaceholderResource(
                    context,
                    ResourceIds.Drawables.bg_default_image_small
                ).setCallback(object : ResourceCallbackTarget<Bitmap>() {
                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        loadDefaultBackground()
                    }

                    override fun onResourceReady(resource: Bitmap) {
                        UiHelper.setPaletteImageBackground(
                            Palette.from(resource).generate(),
                            binding.firstImage
                        )
                    }
                })
            }
        }
    }

    override fun onConfigurationUpdated() {
        // The new binding attaches itself to the container, so the old views are removed first and
        // only one header stays in it.
        rootViewGroup.removeAllViewsInLayout()
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(rootViewGroup.context),
            AppResources.Layouts.header_my_library,
            rootViewGroup,
            true
        )
        // Replaying the fields restores the saved state: setImageResource skips the -1 default,
        // and setAlbum runs the image load again.
        setTitle(title)
        setImageResource(imageResId)
        setAlpha(alpha)
        setAlbum(album)
    }

    private fun loadDefaultBackground() {
        // Nothing happens if the context or the decoded bitmap is null.
        rootViewGroup.context?.let {
            BitmapUtils.getBitmapFromResource(
                it,
                ResourceIds.Drawables.bg_default_image_big
            )?.let { bitmap ->
                GlobalScope.launch(Dispatchers.Default) {
                    val bmpBlur = BitmapUtils.blurBitmap(
                        bitmap,
                        30
                    )
                    launch(Dispatchers.Main) {
                        binding.firstImage.setImageBitmap(bmpBlur)
                    }
                }
            }
        }
    }

    fun setImageResource(resId: Int) {
        if (resId != -1) {
            imageResId = resId
            binding.secondImage.setImageResource(resId)
        }
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setAlpha(alpha: Float) {
        this.alpha = alpha
        binding.thirdImage.alpha = alpha
    }

    /**
     * Runs after the property initializers and inflates the header straight into rootViewGroup.
     */
    init {
        this.rootViewGroup = rootViewGroup
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(rootViewGroup.context),
            AppResources.Layouts.header_my_library,
            rootViewGroup,
            true
        )
    }
}
