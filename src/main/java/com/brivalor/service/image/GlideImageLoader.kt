/*
 * Builds Glide bitmap loads and file downloads for URLs, resources, albums, artists and podcasts.
 * The Factory picks a RequestManager tied to the given activity or context, falls back to the
 * application when that one is destroyed, and wraps the manager in an ImageRequest. Each load
 * method replaces requestBuilder and sets the stored model, so a load must come before getBuilder,
 * loadBitmap or overrideSize. The download methods fetch only cacheTreat, and album keys get a
 * version signature so that a changed cover does not reuse the old cache entry.
 */
package com.brivalor.service.image

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import com.brivalor.service.image.builder.GlideBitmapBuilder
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.UiHelper
import java.io.File
import java.util.concurrent.ExecutionException
import kotlin.jvm.JvmStatic

class GlideImageLoader {

    companion object Factory {

        /**
         * Returns the companion itself, so Java callers can hold it as an ordinary object.
         */
        val factory: Factory get() = this

        /**
         * Delegates to forContext, so the same fallback for a destroyed context applies here.
         */
        @JvmStatic
        fun with(context: Context): ImageRequest = forContext(context)

        @JvmStatic
        fun forActivity(activity: Activity): ImageRequest {
            // Glide.with throws for a destroyed activity, so the application is used instead; such
            // a request is then not bound to this activity's lifecycle.
            return if (UiHelper.isActivityDestroyed(activity)) {
                ImageRequest(Glide.with(KKApp.get()))
            } else {
                ImageRequest(Glide.with(activity))
            }
        }

        @JvmStatic
        fun forContext(context: Context): ImageRequest {
            return if (UiHelper.isContextDestroyed(context)) {
                ImageRequest(Glide.with(KKApp.get()))
            } else {
                ImageRequest(Glide.with(context))
            }
        }

        /**
         * Holds one request at a time, and every load overwrites the previous builder.
         * loadResource, loadAlbumPhoto and loadArtistPhoto leave cacheTreat as the earlier load
         * set it, and a later download would fetch that earlier key.
         */
        class ImageRequest(private val requestManager: RequestManager) {

            /**
             * The model for URL, album, artist and podcast loads, and the only model the download
             * methods use.
             */
            private var cacheTreat: CacheTreat? = null
            /**
             * The model for loadAlbumPhoto and loadArtistPhoto; no download reads it.
             */
            private var photoCacheTreat: GlideUrl? = null
            /**
             * Reading this before any load method has run throws
             * UninitializedPropertyAccessException.
             */
            private lateinit var requestBuilder: RequestBuilder<Bitmap>

            // Uses the stored album's photo version as signature so an updated cover is fetched again
            @SuppressLint("CheckResult")
            private fun applyCacheSignature(options: RequestOptions) {
                // Only album keys get a signature; every other key keeps Glide's default.
                if (cacheTreat is AlbumCacheTreat) {
                    if (KKApp.libraryManager?.hasAlbum((cacheTreat as AlbumCacheTreat).albumId) == true) {
                        val album =
                            KKApp.libraryManager?.getAlbum((cacheTreat as AlbumCacheTreat).albumId)
                        // A coverVersion of -1 skips the signature. Otherwise the text of
                        // photo.version is used, so version 3 signs the entry as "3".
                        if (album != null && album.coverVersion != -1) {
                            options.signature(ObjectKey(album.photo.version.toString()))
                        }
                    }
                }
            }

            /**
             * Wraps the current requestBuilder in a new GlideBitmapBuilder on each call; builder
             * and build are aliases for this.
             */
            fun getBuilder() = GlideBitmapBuilder(requestBuilder)

            /**
             * JvmName gives Java callers builder() instead of getBuilder().
             */
            val builder: GlideBitmapBuilder @JvmName("builder") get() = getBuilder()

            fun build() = getBuilder()

            /**
             * These overloads simply forward to loadUrl, loadAlbum and loadArtist.
             */
            fun load(url: String) = loadUrl(url)

            fun load(album: Album, size: Int) = loadAlbum(album, size)

            fun load(artist: Artist, size: Int) = loadArtist(artist, size)

            /**
             * On the main looper, the download goes through into() with a target that ignores the
             * file, so the file only fills Glide's cache. On other threads, submitDownload starts
             * the download and the returned future is dropped.
             */
            @JvmOverloads
            fun download(priority: Priority = Priority.HIGH) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    downloadInto(priority, object : CustomTarget<File>() {

                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {}
                        override fun onLoadCleared(placeholder: Drawable?) {}

                    })
                } else {
                    submitDownload(priority)
                }
            }

            /**
             * Priority is set first and the album signature second, and both are applied before
             * the download starts. There is no JvmOverloads here, so Java callers must pass the
             * priority.
             */
            fun downloadInto(priority: Priority = Priority.HIGH, target: CustomTarget<File>) {
                val options = RequestOptions()
                options.priority(priority)
                applyCacheSignature(options)
                requestManager.download(cacheTreat)
                        .apply(options)
                        .into(target)
            }

            /**
             * The returned future's get() blocks until the file is ready, so keep that call off
             * the main thread.
             */
            fun submitDownload(priority: Priority = Priority.HIGH): FutureTarget<File> {
                val options = RequestOptions()
                options.priority(priority)
                applyCacheSignature(options)
                return requestManager.download(cacheTreat)
                        .apply(options)
                        .submit()
            }

            /**
             * Does nothing when no keyed load has run. Because treated takes part in equals but
             * not in hashCode or the disk key, setting it changes only equality.
             */
            fun markTreated(): ImageRequest {
                if (cacheTreat != null) {
                    cacheTreat?.treated = true
                }
                return this
            }

            /**
             * Blocks until Glide decodes into a size-by-size square, so 300 requests 300×300. It
             * logs the error and returns null on interruption or load failure.
             */
            fun loadBitmap(size: Int): Bitmap? {
                try {
                    return requestBuilder.submit(size, size).get()
                } catch (e: InterruptedException) {
                    KKDebug.error(Log.getStackTraceString(e))
                } catch (e: ExecutionException) {
                    KKDebug.error(Log.getStackTraceString(e))
                }

                return null
            }

            /**
             * Decodes a drawable resource by id and leaves cacheTreat unchanged.
             */
            fun loadResource(resourceId: Int): ImageRequest {
                requestBuilder = requestManager.asBitmap()
                    .load(resourceId).diskCacheStrategy(DiskCacheStrategy.DATA)
                return this
            }

            /**
             * Keys the Uri by its string form, exactly as loadUrl keys a URL.
             */
            fun loadUri(uri: Uri): ImageRequest {
                val imageUrl = uri.toString()
                cacheTreat = UrlCacheTreat(imageUrl = imageUrl)
                requestBuilder = requestManager.asBitmap()
                    .load(cacheTreat).diskCacheStrategy(DiskCacheStrategy.DATA)
                return this
            }

            /**
             * DATA caches the fetched source data rather than the decoded or transformed bitmap.
             */
            fun loadUrl(url: String): ImageRequest {
                cacheTreat = UrlCacheTreat(imageUrl = url)
                requestBuilder = requestManager.asBitmap()
                    .load(cacheTreat)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)

                return this
            }

            /**
             * Only a position below photos.size loads a URL. With 2 photos, position 2 falls back
             * to the bundled default image.
             */
            fun loadPhotoAt(photos: List<PhotoUrl>, position: Int): ImageRequest {
                return if (position < photos.size) {
                    loadUrl(photos[position].url)
                } else {
                    loadResource(R.drawable.bg_default_image_big)
                }
            }

            /**
             * First builds an unsigned request. If the library holds the album with a coverVersion
             * other than -1, it rebuilds the request signed with the photo version, so a new
             * version gets a new cache entry while the URL stays the one passed in.
             */
            fun loadAlbumCover(albumId: Int, url: String, size: Int): ImageRequest {
                cacheTreat = AlbumCacheTreat(albumId, size, url)
                requestBuilder = requestManager.asBitmap()
                    .load(cacheTreat).diskCacheStrategy(DiskCacheStrategy.DATA)

                if (KKApp.libraryManager?.hasAlbum(albumId) == true) {
                    KKApp.libraryManager?.getAlbum(albumId)?.let { album ->
                        if (album.coverVersion != -1) {
                            cacheTreat = AlbumCacheTreat(album.id, size, url)
                            requestBuilder = requestManager.asBitmap()
                                .load(cacheTreat)
                                .signature(ObjectKey(album.photo.version.toString()))
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                        }
                    }
                }
                return this
            }

            /**
             * Takes the URL from the album's photo at the requested size.
             */
            fun loadAlbum(album: Album, size: Int): ImageRequest {
                return loadAlbumCover(album.id, album.photo.getUrl(size), size)
            }

            /**
             * Uses a plain GlideUrl, so no signature is added and cacheTreat is not set.
             */
            fun loadAlbumPhoto(album: Album, size: Int): ImageRequest {
                photoCacheTreat = GlideUrl(album.photo.getUrl(size))
                requestBuilder = requestManager.asBitmap()
                    .load(photoCacheTreat).diskCacheStrategy(DiskCacheStrategy.DATA)

                if (KKApp.libraryManager?.hasAlbum(album.id) == true) {
                    // The lambda's album is the library's copy, so the rebuilt URL comes from that
                    // copy's photo, and only when its template is non-empty and its coverVersion
                    // is not -1.
                    KKApp.libraryManager?.getAlbum(album.id)?.let { album ->
                        if (album.coverVersion != -1 && album.photo.urlTemplate.isNotEmpty()) {
                            photoCacheTreat = GlideUrl(album.photo.getUrl(size))
                            requestBuilder = requestManager.asBitmap()
                                .load(photoCacheTreat).diskCacheStrategy(DiskCacheStrategy.DATA)
                        }
                    }
                }
                return this
            }

            /**
             * The artist key gets no signature, so a changed photo at the same URL keeps the same
             * disk entry.
             */
            fun loadArtist(artist: Artist, size: Int): ImageRequest {
                val url = artist.photoInfo.getUrl(size)
                val artistId = artist.artistId
                cacheTreat = ArtistCacheTreat(artistId, size, url)
                requestBuilder = requestManager.asBitmap()
                    .load(cacheTreat).diskCacheStrategy(DiskCacheStrategy.DATA)
                return this
            }

            fun loadArtistPhoto(artist: Artist, size: Int): ImageRequest {
                val url = artist.photoInfo.getUrl(size)
                photoCacheTreat = GlideUrl(url)
                requestBuilder = requestManager.asBitmap()
                    .load(photoCacheTreat).diskCacheStrategy(DiskCacheStrategy.DATA)
                return this
            }

            fun loadPodcast(id: String, url: String): ImageRequest {
                // An empty id falls back to a plain URL key.
                if (id.isEmpty()) {
                    return loadUrl(url)
                }

                cacheTreat = PodcastCacheTreat(id, url)
                requestBuilder = requestManager.asBitmap()
                    .load(cacheTreat).diskCacheStrategy(DiskCacheStrategy.DATA)
                return this
            }

            /**
             * Uses requestBuilder, so call it after a load; it returns nothing and cannot be
             * chained.
             */
            fun overrideSize(width: Int, height: Int) {
                requestBuilder.override(width, height)
            }
        }

    }

}
