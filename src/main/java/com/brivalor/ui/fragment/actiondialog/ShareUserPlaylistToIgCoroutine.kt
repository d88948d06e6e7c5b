/*
 * Shares a user playlist to an Instagram story. The playlist view is rendered, captured and
 * stamped with a logo. Its palette supplies the top background colour and a fixed story colour the
 * bottom, and the saved image URI is sent with an attribution link.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.brivalor.service.R
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.util.ColorHelper

internal suspend fun shareUserPlaylistToIg(context: Context, playList: UserPlaylist, text: String) {
    val shareView = ActionDialogFactory.initShareUserPlaylistView(context, playList)
    // When addLogoToBitmap returns null, the raw captured image is used instead.
    val bitmap = ActionDialogFactory.captureViewBitmap2(context, shareView).let { img ->
        ActionDialogFactory.addLogoToBitmap(context, img) ?: img
    }
    val palette = Palette.from(bitmap).generate()
    val top = ColorHelper.pickPaletteColor(context, palette)
    val bottom = ContextCompat.getColor(context, R.color.background_fb_ig_story_share)
    // A null URI from saving skips the share entirely.
    ActionDialogFactory.saveBitmapToUri(context, bitmap)?.let { uri ->
        val shareLink = AttributionLinkUtil.buildShareLink(playList.url, text)
        ActionDialogUtils.shareToInstagramStory(context, uri, shareLink, top, bottom) { }
    }
}
