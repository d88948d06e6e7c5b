/*
 * Lazily creates and holds single instances of the download stack: a database provider, a
 * SimpleCache under the app files directory with no eviction, an HTTP data source factory with
 * cookie handling, a DownloadManager, a PodcastDownloadController and a notification helper.
 * getDownloadManager and getController both go through initialize, which builds the manager first
 * and then a controller bound to it. Every method that creates shared state is synchronized on the
 * object, so concurrent first calls still produce one instance of each. getDataSourceFactory
 * returns a factory that reads from the same cache the downloads fill.
 */
package com.brivalor.feature.podcast

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import com.brivalor.ui.KKApp
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.Executors

@OptIn(UnstableApi::class)
object PodcastDownloadProvider {

    const val LOG_TAG = "PodcastDownload"
    const val CHANNEL_ID = "podcast_download_channel"

    private const val CACHE_DIR_NAME = "PodcastDownloads"
    /**
     * Size of the executor passed to DownloadManager. With one thread, the manager's download work
     * runs on a single thread.
     */
    private const val THREAD_POOL_SIZE = 1

    private var dataSourceFactory: DataSource.Factory? = null
    private var httpDataSourceFactory: HttpDataSource.Factory? = null

    private var databaseProvider: DatabaseProvider? = null
    private var filesDir: File? = null
    private var downloadCache: Cache? = null
    private var downloadManager: DownloadManager? = null
    private var controller: PodcastDownloadController? = null
    private var notificationHelper: DownloadNotificationHelper? = null

    /**
     * A null write sink means reads through this factory never add data to the cache, so cached
     * bytes come only from downloads. FLAG_IGNORE_CACHE_ON_ERROR makes a read fall back to
     * upstream when the cache fails.
     */
    private fun createCacheDataSourceFactory(upstreamFactory: DataSource.Factory, cache: Cache) = CacheDataSource.Factory()
        .setCache(cache)
        .setUpstreamDataSourceFactory(upstreamFactory)
        .setCacheWriteDataSinkFactory(null)
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    @Synchronized
    private fun initialize(context: Context) {
        if (downloadManager == null) {
            // Uses the same database, cache and HTTP factory that the other getters hand out, so
            // downloads and cache reads share one store.
            downloadManager = DownloadManager(
                context,
                getDatabaseProvider(context),
                getDownloadCache(context),
                getHttpDataSourceFactory(),
                Executors.newFixedThreadPool(THREAD_POOL_SIZE)
            )
        }

        if (controller == null) {
            // The controller is created only after the manager exists. observeDownloads runs here
            // exactly once, because controller is non-null afterwards.
            controller = PodcastDownloadController(downloadManager!!, getHttpDataSourceFactory()).also { it.observeDownloads() }
        }
    }

    @Synchronized
    private fun getDatabaseProvider(context: Context): DatabaseProvider {
        if (databaseProvider == null) {
            databaseProvider = StandaloneDatabaseProvider(context)
        }

        return databaseProvider!!
    }

    @Synchronized
    private fun getDownloadCache(context: Context): Cache {
        if (downloadCache == null) {
            val downloadDir = File(getStorageDir(context), CACHE_DIR_NAME)
            // The cache lives in filesDir/PodcastDownloads. NoOpCacheEvictor keeps every span
            // until it is removed. SimpleCache allows one instance per directory, which this lazy,
            // synchronized creation respects.
            downloadCache = SimpleCache(downloadDir, NoOpCacheEvictor(), getDatabaseProvider(context))
        }

        return downloadCache!!
    }

    @Synchronized
    private fun getStorageDir(context: Context): File {
        if (filesDir == null) {
            // The first context's filesDir is kept and reused for later calls.
            filesDir = context.filesDir
        }
        return filesDir!!
    }

    /**
     * Because this is false, createRenderersFactory always uses EXTENSION_RENDERER_MODE_OFF. For
     * example, calling it with preferExtensionDecoders = true still yields OFF.
     */
    private fun isExtensionEnabled() = false

    fun createRenderersFactory(context: Context, preferExtensionDecoders: Boolean): RenderersFactory {
        val extensionRendererMode = if (isExtensionEnabled()) {
            if (preferExtensionDecoders) {
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            } else {
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
            }
        } else {
            DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
        }

        // Uses the application context, so the factory does not hold a reference to the caller's
        // context.
        return DefaultRenderersFactory(context.applicationContext)
            .setExtensionRendererMode(extensionRendererMode)
    }

    @Synchronized
    fun getDataSourceFactory(context: Context): DataSource.Factory {
        if (dataSourceFactory == null) {
            // DefaultDataSource serves local schemes itself and hands http(s) URIs to the shared
            // HTTP factory.
            dataSourceFactory = createCacheDataSourceFactory(
                DefaultDataSource.Factory(context.applicationContext, getHttpDataSourceFactory()),
                getDownloadCache(context)
            )
        }

        return dataSourceFactory!!
    }

    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager {
        initialize(context)
        return downloadManager!!
    }

    @Synchronized
    fun getNotificationHelper(context: Context): DownloadNotificationHelper {
        if (notificationHelper == null) {
            notificationHelper = DownloadNotificationHelper(context, CHANNEL_ID)
        }

        return notificationHelper!!
    }

    @Synchronized
    fun getController(context: Context): PodcastDownloadController {
        initialize(context)
        return controller!!
    }

    @Synchronized
    fun getHttpDataSourceFactory(): HttpDataSource.Factory {
        // The first call installs a process-wide default CookieHandler. ACCEPT_ORIGINAL_SERVER
        // accepts only cookies set by the server being contacted. Cross-protocol redirects let the
        // factory follow http to https and back. The user agent comes from KKApp.get() rather than
        // from a passed context.
        if (httpDataSourceFactory == null) {
            val cookieManager = CookieManager()
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            CookieHandler.setDefault(cookieManager)

            val userAgent = Util.getUserAgent(KKApp.get(), "BRIVALOR")
            httpDataSourceFactory = DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setAllowCrossProtocolRedirects(true)
        }

        return httpDataSourceFactory!!
    }
}
