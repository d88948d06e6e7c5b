package story

import android.net.Uri

/**
 * The AddToStoryContent class holds the content to add to a story: sticker and background images, attribution link and background colors.
 */
data class AddToStoryContent(
    var stickerUri: Uri? = null,
    var backgroundUri: Uri? = null,
    var attributionLinkUrl: String? = null,
    var backgroundColors: List<String>? = null
)
