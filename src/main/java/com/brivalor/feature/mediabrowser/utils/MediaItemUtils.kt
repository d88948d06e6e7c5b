/*
 * Builds the items and legacy descriptions offered to a media browsing client, including
 * placeholder items that stand in for errors, and wraps item lists into futures of LibraryResult.
 * createMediaItem fills an extras bundle with style hints and hands it to buildMediaItem, which
 * adds the group title and sets the metadata flags. getErrorItemsAsync chains
 * createErrorMediaItem, resourceUri and getItemsAsync to return one error row. Media ids are
 * composed with '#' separators, and error ids get an "ERROR@" prefix. isExpired applies a fixed
 * one-hour age limit to cached timestamps.
 */
package com.brivalor.feature.mediabrowser.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic

object MediaItemUtils {
    private const val TAG = "MediaItemUtils"
    private const val groupTitleHintKey = "android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT"
    /**
     * 1 * 60 * 60 * 1000 = 3,600,000 ms, one hour; isExpired reads it.
     */
    private const val cacheTtlMillis = 1 * 60 * 60 * 1000

    /**
     * Each call creates its own single-thread executor and submits one task to it, so the returned
     * future completes once buildLibraryResult has run on that thread.
     */
    @JvmStatic
    fun getItemsAsync(
        mediaItems: List<MediaItem>,
        rootExtras: Bundle = Bundle(),
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> =
        MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor())
            .submit<LibraryResult<ImmutableList<MediaItem>>> {
                buildLibraryResult(mediaItems, rootExtras)
            }

    /**
     * Wraps the list as a successful result; rootExtras becomes the extras of the attached
     * LibraryParams.
     */
    private fun buildLibraryResult(
        mediaItems: List<MediaItem>,
        rootExtras: Bundle
    ): LibraryResult<ImmutableList<MediaItem>> =
        LibraryResult.ofItemList(
            mediaItems,
            MediaLibraryService.LibraryParams.Builder().setExtras(rootExtras).build()
        )


    /**
     * Returns an unbuilt legacy builder, so the caller must call build(). The group title hint is
     * added only when groupTitle is non-empty, and no playable or browsable hints are set.
     */
    fun createDescriptionBuilder(
        mediaId: String,
        groupTitle: String = "",
        title: String = "",
        subtitle: String? = "",
        iconUri: Uri?
    ): MediaDescriptionCompat.Builder {
        val extras = Bundle()
        if (groupTitle.isNotEmpty()) {
            extras.putString(groupTitleHintKey, groupTitle)
        }

        return MediaDescriptionCompat.Builder()
            .setMediaId(mediaId)
            .setTitle(title)
            .setSubtitle(subtitle)
            .setIconUri(iconUri)
            .setExtras(extras)

    }

    fun createDescriptionBuilderWithHints(
        mediaId: String,
        groupTitle: String = "",
        title: String = "",
        subtitle: String? = "",
        iconUri: Uri?
    ): MediaDescriptionCompat.Builder {
        // Unlike createDescriptionBuilder, the playable and browsable hints are always set to 1,
        // whatever the item is.
        val extras = Bundle().apply {
            if (groupTitle.isNotEmpty()) {
                putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", groupTitle)
            }

            putInt(
                "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT",
                1
            )
            putInt(
                "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT",
                1
            )
        }

        return MediaDescriptionCompat.Builder()
            .setMediaId(mediaId)
            .setTitle(title)
            .setSubtitle(subtitle)
            .setIconUri(iconUri)
            .setExtras(extras)

    }

    /**
     * isPlayable is not passed on, so items built here stay non-playable and have no media type.
     * buildMediaItem writes the same group title under the same key again.
     */
    fun createMediaItem(
        mediaId: String,
        groupTitle: String = "",
        title: String = "",
        subtitle: String? = "",
        iconUri: Uri?,
        isBrowsable: Boolean = false
    ): MediaItem {
        val extras = Bundle().apply {
            if (groupTitle.isNotEmpty()) {
                putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", groupTitle)
            }
            putInt(
                "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT",
                1
            )
            putInt(
                "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT",
                1
            )
        }
        return buildMediaItem(
            mediaId = mediaId,
            groupTitle = groupTitle,
            title = title,
            subtitle = subtitle,
            iconUri = iconUri,
            isBrowsable = isBrowsable,
            extras = extras

        )
    }

    /**
     * For mediaId "root" and errorCode -9, the id becomes "ERROR@root#-9" and the title is the
     * network connection error string. -7 asks the user to go online; any other code gets the
     * generic API error text.
     */
    fun createErrorDescription(
        context: Context,
        mediaId: String,
        errorCode: Int,
        iconUri: Uri?
    ): MediaDescriptionCompat.Builder {
        return createDescriptionBuilderWithHints(
            mediaId = "ERROR@$mediaId#$errorCode",
            title = when (errorCode) {
                -7 -> context.getString(R.string.auto_request_go_online)
                -9 -> context.getString(R.string.auto_network_connection_error)
                else -> context.getString(R.string.empty_api_error)
            },
            iconUri = iconUri
        )

    }

    /**
     * Uses the same id format and title mapping as createErrorDescription, but returns a MediaItem
     * that is neither browsable nor playable.
     */
    fun createErrorMediaItem(
        context: Context,
        mediaId: String,
        errorCode: Int,
        iconUri: Uri?
    ): MediaItem {
        return createMediaItem(
            mediaId = "ERROR@$mediaId#$errorCode",
            title = when (errorCode) {
                -7 -> context.getString(R.string.auto_request_go_online)
                -9 -> context.getString(R.string.auto_network_connection_error)
                else -> context.getString(R.string.empty_api_error)
            },
            iconUri = iconUri
        )
    }

    /**
     * Produces a single-item list whose icon is the retry drawable, resolved through getItemsAsync
     * with empty root extras.
     */
    fun getErrorItemsAsync(
        context: Context,
        mediaId: String,
        errorCode: Int
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        KKDebug.debug(TAG, "getErrorMediaItem -> onAPIError errorCode: $errorCode")

        return getItemsAsync(
            listOf(
                createErrorMediaItem(
                    context = context,
                    mediaId = mediaId,
                    errorCode = errorCode,
                    iconUri = resourceUri(context, R.drawable.ic_auto_error_retry)
                )
            )
        )
    }

    /**
     * "albums" and "123" give "albums#123".
     */
    fun joinMediaId(mediaId: String, mediaItemId: String): String {
        return "$mediaId#$mediaItemId"
    }

    /**
     * The extras bundle passed in is mutated when groupTitle is non-empty. The default Bundle() is
     * evaluated fresh on each call, so calls that omit extras never share a bundle.
     */
    fun buildMediaItem(
        mediaId: String,
        groupTitle: String = "",
        title: String = "",
        subtitle: String? = "",
        iconUri: Uri? = null,
        mediaType: Int? = null,
        isPlayable: Boolean = false,
        isBrowsable: Boolean = false,
        extras: Bundle = Bundle()
    ): MediaItem {
        if (groupTitle.isNotEmpty()) {
            extras.putString(groupTitleHintKey, groupTitle)
        }

        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setArtworkUri(iconUri)
            .setIsPlayable(isPlayable)
            .setIsBrowsable(isBrowsable)
            .setMediaType(mediaType)
            .setExtras(extras)
            .build()

        return MediaItem.Builder()
            .setMediaId(mediaId)
            .setMediaMetadata(mediaMetadata)
            .build()
    }

    /**
     * "podcast", "c1" and "e9" give "podcast#c1#e9".
     */
    fun buildEpisodeMediaId(mediaId: String, channelId: String, episodeId: String): String {
        return "$mediaId#$channelId#$episodeId"
    }

    /**
     * Expired only when more than one hour has passed: a timestamp exactly 3,600,000 ms old is not
     * yet expired, and one in the future gives a negative difference, so it is also not expired.
     */
    fun isExpired(timestamp: Long) = System.currentTimeMillis() - timestamp > cacheTtlMillis

    /**
     * Parses the URL and delegates the conversion to a content URI to AlbumArtContentProvider.
     */
    fun toAlbumArtUri(url: String): Uri {
        return AlbumArtContentProvider.toContentUri(Uri.parse(url))
    }

    fun resourceUri(context: Context, resId: Int): Uri {
        return Uri.parse(
            "android.resource://${
                context.resources.getResourcePackageName(resId)
            }/${
                context.resources.getResourceTypeName(resId)
            }/${
                context.resources.getResourceEntryName(resId)
            }"
        )
    }


}
