/*
 * Renders a track's share card to a bitmap, takes the top colour from its palette and uses a fixed
 * gray for the bottom. The saved image is sent to an Instagram or Facebook story with an
 * attribution link built from the track URL and the text.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.brivalor.service.R
import com.brivalor.service.`object`.Track
import com.brivalor.ui.util.ColorHelper

internal suspend fun shareTrackToSocialMedia(context: Context, track: Track, target: ActionDialogFactory.SharePlatform, text: String) {
    val shareView = ActionDialogFactory.initSocialMediaShareView(context, track)
    val bitmap = ActionDialogFactory.captureViewBitmap(context, shareView)
    val palette = Palette.from(bitmap).generate()
    val top = ColorHelper.pickPaletteColor(context, palette)
    val bottom = ContextCompat.getColor(context, R.color.brivalor_gray95)
    ActionDialogFactory.saveBitmapToUri(context, bitmap)?.let { uri ->
        when (target) {
            ActionDialogFactory.SharePlatform.INSTAGRAM -> ActionDialogUtils.shareToInstagramStory(context, uri, AttributionLinkUtil.buildShareLink(track.regularUrl, text), top, bottom) { }
            ActionDialogFactory.SharePlatform.FACEBOOK -> ActionDialogUtils.shareToFacebookStory(context, uri, AttributionLinkUtil.buildShareLink(track.regularUrl, text), top, bottom) { }
            else -> {}
        }
    }
}
