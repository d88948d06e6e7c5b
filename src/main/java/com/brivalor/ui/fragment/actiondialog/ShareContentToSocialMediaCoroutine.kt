/*
 * Builds a podcast share card from the given texts and captures it as a bitmap. The top background
 * colour comes from the image palette and the bottom is a fixed gray. The saved image's URI is
 * then sent to an Instagram story share.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.brivalor.service.R
import com.brivalor.ui.util.ColorHelper

internal suspend fun shareContentToSocialMedia(context: Context, title: String, subTitle: String, featureTag: String, trackRegularUrl: String, text: String) {

    val storyShareView = ActionDialogFactory.initPodcastSocialMediaShareView(context, title, subTitle, featureTag, trackRegularUrl)
    val bitmap = ActionDialogFactory.captureViewBitmap(context, storyShareView)
    val palette = Palette.from(bitmap).generate()
    val top = ColorHelper.pickPaletteColor(context, palette)
    val bottom = ContextCompat.getColor(context, R.color.brivalor_gray95)
    // Nothing is shared when saving the bitmap yields a null URI.
    ActionDialogFactory.saveBitmapToUri(context, bitmap)?.let { uri ->
        ActionDialogUtils.shareToInstagramStory(context, uri, text, top, bottom) { }
    }
}
