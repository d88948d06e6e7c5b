package story

import android.net.Uri

/**
 * The AddToStoryContent class holds the content to add to a story: sticker and background images, attribution link and background colors.
 */
data class AddToStoryContent(
    var stickerImage: Uri? = null,
    var backgroundImage: Uri? = null,
    var attributionLinkUrl: String? = null,
    var colors: List<String>? = null
)
