/*
 * Renders a user's badge into a detached card view, turns it into a rounded bitmap, and either
 * shares it to an Instagram story or saves it to the device gallery. setBadgeDetail has to be
 * called before the fan actions: it creates the binder and stores the badge that initFanBadgeView
 * binds. Public entry points launch on the caller's lifecycle scope on the main thread, inflate
 * views on Main, and move bitmap and file work to IO with withContext. Gallery saving depends on
 * the Android version: from Q it inserts a MediaStore row, and before Q it writes a DCIM file and
 * broadcasts a media-scan request. Event badge images load through the image loader, and a
 * continuation-backed callback target turns that load into a suspending call.
 */
package com.brivalor.badge.controller

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.palette.graphics.Palette
import com.brivalor.api.implementation.badge.BadgeShareApi
import com.brivalor.badge.view.viewcontroller.BadgeDialogBinder
import com.brivalor.kt.extensions.createRoundedBitmap
import com.brivalor.kt.extensions.dpToPx
import com.brivalor.kt.extensions.saveBitmapToFile
import com.brivalor.kt.extensions.saveBitmapToUri
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.FileUtils
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogUtils
import com.brivalor.ui.fragment.actiondialog.AttributionLinkUtil
import com.brivalor.ui.fragment.dialog.ToastDialog2
import com.brivalor.ui.util.ColorHelper
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.DialogUserBadgeBinding
import com.tortenia.brivalor.android.databinding.EventBadgeShareDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import model.BadgeDetail
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.brivalor.service.R as ServiceR

/**
 * The context is used for inflation, dimensions, colors, the files directory, the content resolver
 * and broadcasts.
 */
class BadgeActionController(private val context: Context) : KoinComponent {

    companion object {
        /**
         * The type tag goes into the share file name, so a fan share written at millis 1000
         * becomes musicapp_badge_fan_1000.png.
         */
        const val TYPE_FAN = "fan"
        const val TYPE_EVENT = "event"
        /**
         * Fallback attribution link for event shares when the caller passes an empty link.
         */
        const val ACHIEVEMENT_URL = "https://www.musicapp.example/service/achievement/"
    }

    /**
     * inject returns a Lazy, so UserInfo is resolved from Koin only when the getter is first read,
     * which happens in buildShareUrl.
     */
    private val userInfoLazy = inject<UserInfo>()
    private val userInfo: UserInfo
        get() = userInfoLazy.value

    /**
     * Both stay null until setBadgeDetail runs; the fan paths read them with safe calls, so
     * without it the card is left unbound and the bitmap size falls back to 320dp.
     */
    private var viewController: BadgeDialogBinder? = null
    private var badgeDetail: BadgeDetail? = null

    /**
     * Rasterizes the fan card as a 320dp square with the dialog corner radius, takes the story's
     * top color from the bitmap's palette and a fixed bottom color, then writes a PNG and hands
     * its provider URI and attribution link to the story share. If the write fails nothing is
     * shared, but the dialog is still dismissed.
     */
    fun shareFanBadgeToInstagramStory(dialog: ActionDialogFragment, shareId: String, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch(Dispatchers.Main) {
            val badgeView = initFanBadgeView()
            val bitmap: Bitmap = badgeView.createRoundedBitmap(
                width = 320.dpToPx(context.resources).toInt(),
                height = 320.dpToPx(context.resources).toInt(),
                conner = context.resources.getDimensionPixelSize(R.dimen.badge_dialog_corner_radius).toFloat()
            )
            // The palette is generated before generateBadgeShareImage, because that call recycles
            // the bitmap once it has been saved.
            val palette = Palette.from(bitmap).generate()
            val topImageColor = ColorHelper.pickPaletteColor(context, palette)
            val bottomImageColor = ContextCompat.getColor(context, ServiceR.color.background_fb_ig_story_share)

            generateBadgeShareImage(bitmap, TYPE_FAN)?.let {
                ActionDialogUtils.shareToInstagramStory(
                    context,
                    it,
                    buildShareUrl(shareId),
                    topImageColor,
                    bottomImageColor
                ) {}
            }

            dialog.dismiss()
        }

    }

    /**
     * Saves the fan card to the gallery and shows the downloaded toast only when the save reports
     * success; the dialog is dismissed in both cases.
     */
    fun downloadFanBadge(dialog: ActionDialogFragment, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch(Dispatchers.Main) {
            val badgeView = initFanBadgeView()
            var isDownloadSuccess: Boolean = false
            // Before Q the PNG goes to the public DCIM path and then needs a scan broadcast to
            // show up in the gallery; from Q the MediaStore row's relative path places it
            // directly.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val shareBitmapUri = downloadFanBadgeImagePreAndroidQ(badgeView)
                isDownloadSuccess = scanMediaFile(shareBitmapUri)

            } else {
                isDownloadSuccess = downloadFanBadgeImageUpperAndroidQ(badgeView)
            }
            if (isDownloadSuccess) {
                ToastDialog2(dialog.requireContext(), ServiceR.string.badge_image_downloaded)
                    .setIcon(ServiceR.drawable.ic_download_32_white)
                    .show()
            }
            dialog.dismiss()
        }

    }

    /**
     * Puts the user's photoUrl and birthday fields and the badge's artist id into the page path,
     * then AttributionLinkUtil combines it with the share id.
     */
    private fun buildShareUrl(shareId: String): String {
        return AttributionLinkUtil.buildShareLink(
            "https://www.musicapp.example/${userInfo.photoUrl}/${userInfo.birthday}/artist/${
                badgeDetail?.artistId
            }-index-1.html",
            shareId
        )
    }

    /**
     * The binder's available width sets both sides, so the image is always square; the 320dp
     * default is used only when no binder is set.
     */
    private suspend fun createFanBadgeBitmap(view: View): Bitmap {
        return withContext(Dispatchers.IO) {
            val bitmapSize = viewController?.getAvailableWidth() ?: 320.dpToPx(context.resources).toInt()
            view.createRoundedBitmap(
                width = bitmapSize,
                height = bitmapSize,
                conner = context.resources.getDimensionPixelSize(R.dimen.badge_dialog_corner_radius).toFloat()
            )
        }
    }

    // Turns the image loader callback into a suspending call
    private suspend fun loadBitmap(imageUrl: String): Bitmap {
        // Suspends until BitmapLoadTarget resumes it, either with the loaded bitmap or with the
        // load error, which is then thrown to the caller.
        return suspendCoroutine { continuation ->
            val target = BitmapLoadTarget(continuation)
            GlideImageLoader
                .forContext(context)
                .load(imageUrl)
                .build()
                .asBitmap(context)
                .setCallback(target)
        }
    }

    /**
     * Writes under filesDir/share_image with a millisecond timestamp in the name, so repeated
     * shares get separate files. It returns a content URI from the "<package>.fileprovider"
     * authority so the receiving app can read the file, or null if the write fails.
     */
    private suspend fun generateBadgeShareImage(bitmap: Bitmap, type: String): Uri? {
        return withContext(Dispatchers.IO) {
            val path: String = context.filesDir.toString() + File.separator + "share_image"
            val filename = "musicapp_badge_${type}_${System.currentTimeMillis()}.png"
            val shareBitmap = FileUtils.createFile(path, filename, true)
            val isSuccess = bitmap.saveBitmapToFile(shareBitmap)
            if (isSuccess) {
                // Recycled only after a successful write, so callers must finish reading the
                // bitmap first.
                bitmap.recycle()
                return@withContext FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    shareBitmap
                )
            }
            null
        }
    }

    /**
     * Inflates with no parent, so the card stays detached from any window. Binding happens only
     * when both badgeDetail and viewController are set, and the onLoaded callback does nothing.
     */
    private suspend fun initFanBadgeView(): CardView {
        return withContext(Dispatchers.Main) {
            val binding = DialogUserBadgeBinding.inflate(LayoutInflater.from(context), null, false)
            badgeDetail?.let { badgeDetail ->
                viewController?.bindWithClickListener(
                    badgeDetail = badgeDetail,
                    binding = binding,
                    onLoaded = {}
                )
            }
            binding.root
        }
    }

    /**
     * Each loadBitmap call suspends in turn, so the background image starts loading only after the
     * badge image arrives. A failure in either load throws out of the launching coroutine.
     */
    private suspend fun initShareEventBadgeView(shareData: BadgeShareApi.BadgeShareResult): CardView {
        return withContext(Dispatchers.Main) {
            val binding = EventBadgeShareDialogBinding.inflate(LayoutInflater.from(context), null, false)
            binding.labelTitle.text = shareData.getShareTitle()
            binding.labelDescription.text = shareData.getShareMessage()
            binding.viewBadge.setImageBitmap(loadBitmap(shareData.getShareImageUrl()))
            binding.viewBackground.setImageBitmap(loadBitmap(shareData.getShareLink()))
            binding.root
        }
    }

    /**
     * The caller's SDK_INT check satisfies this annotation.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private suspend fun downloadFanBadgeImageUpperAndroidQ(view: View): Boolean {
        return withContext(Dispatchers.IO) {
            val contentValues = ContentValues()
            // The display name is the timestamp with no extension, and the MIME type entry
            // declares JPEG.
            contentValues.put(
                MediaStore.Images.Media.DISPLAY_NAME,
                "musicapp_badge_fan_${System.currentTimeMillis()}"
            )
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            contentValues.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + File.separator + "MusicApp" + File.separator + "badge"
            )

            // insert returns null when no row can be created; the method then returns false
            // without rendering a bitmap.
            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: return@withContext false

            // The bitmap is rendered only after the row exists and is recycled after a successful
            // write; the Boolean decides whether the toast appears.
            return@withContext createFanBadgeBitmap(view).let { fanBitmap ->
                if (fanBitmap.saveBitmapToUri(view.context, uri)) {
                    fanBitmap.recycle()
                    true
                } else false
            }
        }
    }

    /**
     * Builds DCIM/MusicApp/badge on external storage and writes a timestamped PNG there. It
     * returns a file URI for the scanner, or null if the write fails.
     */
    private suspend fun downloadFanBadgeImagePreAndroidQ(view: View): Uri? {
        return withContext(Dispatchers.IO) {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .toString() + File.separator + "MusicApp" + File.separator + "badge"
            val filename = "musicapp_badge_fan_${System.currentTimeMillis()}.png"
            val fanBitmap = createFanBadgeBitmap(view)
            val badgeImage =
                FileUtils.createFile(path, filename, false)

            return@withContext if (fanBitmap.saveBitmapToFile(badgeImage)) {
                fanBitmap.recycle()
                Uri.fromFile(badgeImage)
            } else null
        }
    }

    /**
     * Each call creates a fresh binder and replaces the stored badge.
     */
    fun setBadgeDetail(badgeDetail: BadgeDetail) {
        this@BadgeActionController.viewController = BadgeDialogBinder(context)
        this@BadgeActionController.badgeDetail = badgeDetail
    }

    /**
     * Renders 320dp wide by 335dp high with the event corner radius. Unlike the fan share, it has
     * no dialog to dismiss.
     */
    fun shareEventBadgeToInstagramStory(shareData: BadgeShareApi.BadgeShareResult, link: String, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch(Dispatchers.Main) {
            val badgeView = initShareEventBadgeView(shareData)
            val bitmap = badgeView.createRoundedBitmap(
                width = 320.dpToPx(context.resources).toInt(),
                height = 335.dpToPx(context.resources).toInt(),
                conner = context.resources.getDimensionPixelSize(R.dimen.event_badge_share_dialog_radius).toFloat()
            )
            val palette = Palette.from(bitmap).generate()
            val topImageColor = ColorHelper.pickPaletteColor(context, palette)
            val bottomImageColor = ContextCompat.getColor(context, ServiceR.color.background_fb_ig_story_share)

            // ifEmpty swaps in the constant only for an empty string; whitespace is kept as given.
            val attributionLink = link.ifEmpty { ACHIEVEMENT_URL }
            generateBadgeShareImage(bitmap, TYPE_EVENT)?.let {
                ActionDialogUtils.shareToInstagramStory(
                    context,
                    it,
                    attributionLink,
                    topImageColor,
                    bottomImageColor
                ) {}
            }
        }
    }

    /**
     * Returns false only for a null URI. Otherwise it broadcasts a scan request for that file and
     * returns true without waiting for the scan.
     */
    private fun scanMediaFile(uri: Uri?): Boolean {
        if (uri == null) return false

        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.data = uri
        context.sendBroadcast(mediaScanIntent)

        return true
    }

    /**
     * onLoadFailed may pass a null exception, so a generic Exception is created; either way the
     * continuation is resumed with a failure.
     */
    private class BitmapLoadTarget(private val continuation: Continuation<Bitmap>) :
        ResourceCallbackTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap) {
            continuation.resume(resource)
        }

        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
            continuation.resumeWithException(e ?: Exception("download image failed"))
        }
    }
}
