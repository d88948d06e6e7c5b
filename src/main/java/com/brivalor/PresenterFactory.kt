/*
 * Builds the presenters for login, podcast, video, car mode, tellus, topic, album, artist and
 * library screens, and wires each one to its models, requests and service objects. Almost every
 * dependency is a getter that reads KoinJavaComponent, KKApp, BRIVALORService or
 * PreferenceManager2 each time it is called, so every presenter gets the instances current at that
 * moment. The only stored state is appContext and sharedHolder, and both are replaced together by
 * setAppContext. Until setAppContext runs, factories that take appContext receive null, and
 * createTellusPresenter throws. Car mode factories that assert the player with !! throw if
 * BRIVALORService has no player yet.
 */
package com.brivalor

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import com.brivalor.api.base.ApiClient
import com.brivalor.api.implementation.discover.DiscoverFeaturedRequest
import com.brivalor.api.implementation.discover.DiscoverTabsRequest
import com.brivalor.api.implementation.tellus.TellUsArtistsRequest
import com.brivalor.api.implementation.tellus.TellUsCategoryRequest
import com.brivalor.api.implementation.tellus.TellUsFollowArtistRequest
import com.brivalor.api.implementation.video.VideoRelatedDataApi
import com.brivalor.discover.model.PodcastManager
import com.brivalor.discover.v5.podcast.presenter.PodcastEpisodeInfoPresenter
import com.brivalor.discover.v5.podcast.presenter.PodcastPresenter
import com.brivalor.domain.repository.PlaylistRepository
import com.brivalor.domain.usecase.ArtistInfoUseCase
import com.brivalor.domain.usecase.PlaylistInfoUseCase
import com.brivalor.domain.usecase.implementation.TrackQueueUseCase
import com.brivalor.feature.carmode.model.CarModeDiscoverModel
import com.brivalor.feature.carmode.model.CarModeListModel
import com.brivalor.feature.carmode.model.CarModeQueueModel
import com.brivalor.feature.carmode.model.CarModeSettingsModel
import com.brivalor.feature.carmode.model.CarModeV5Model
import com.brivalor.feature.carmode.v4.presenter.CarModeCardPresenter
import com.brivalor.feature.carmode.v4.presenter.CarModeHistoryPresenter
import com.brivalor.feature.carmode.v4.presenter.CarModePlayerPresenter2
import com.brivalor.feature.carmode.v4.presenter.CarModeListPresenter
import com.brivalor.feature.carmode.v4.presenter.CarModeMenuPresenter
import com.brivalor.feature.carmode.v4.presenter.CarModePlaybackStatePresenter
import com.brivalor.feature.carmode.v4.presenter.CarModePlayerPresenter
import com.brivalor.feature.carmode.v5.presenter.CarModePresenter
import com.brivalor.lanrivex.model.TopicChannelManager
import com.brivalor.lanrivex.presenter.TopicPresenter
import com.brivalor.login.activity.presenter.LoginPresenter
import com.brivalor.login.child.prelogin.model.ChildPreloginModel
import com.brivalor.login.child.prelogin.presenter.PreLoginPresenter
import com.brivalor.library.utils.OrderedTaskRunner
import com.brivalor.mylibrary.presenter.LibraryListPresenter
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.ChannelController
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.MediaDownloadController
import com.brivalor.service.controller.LibraryManager
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PlayerPreferences
import com.brivalor.service.preferences.PreferenceManager2 as PreferenceManager
import com.brivalor.service.preferences.SystemPreferences
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.service.util.CachePathProvider
import com.brivalor.service.util.CacheUtils
import com.brivalor.three.more.album.model.AlbumInfoManager
import com.brivalor.three.more.album.presenter.AlbumPresenter
import com.brivalor.three.more.artist.model.ArtistInfoManager
import com.brivalor.three.more.artist.presenter.ArtistInfoPresenter
import com.brivalor.three.more.browse.artist.presenter.ArtistBrowsePresenter
import com.brivalor.ui.KKApp
import com.brivalor.ui.behavior.LanriVexLogger
import com.brivalor.ui.behavior.TellUsLogger
import com.brivalor.ui.controller.LanriVexController
import com.brivalor.ui.tellus.TellUsController
import com.brivalor.ui.tellus.TellusContract
import com.brivalor.ui.tellus.presenter.TellusPresenter
import com.brivalor.video.model.VideoModel
import com.brivalor.video.model.YoutubePlayer
import com.brivalor.video.presenter.VideoPresenter
import com.tortenia.brivalor.android.R
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.ExperimentalCoroutinesApi
import menu.MenuItemFactory
import org.koin.java.KoinJavaComponent
import tellus.TellusFactory

object PresenterFactory {
    /**
     * Holds the context passed to setAppContext for as long as the process lives, or until the
     * next setAppContext call.
     */
    @SuppressLint("StaticFieldLeak")
    private var appContext: Context? = null
    /**
     * Java callers reach this through a static getter.
     */
    @get:JvmStatic
    val behaviorInstance: TellUsLogger
        get() = TellUsLogger

    /**
     * One LoginStatus is shared by every TellusPresenter built until the next setAppContext call;
     * the private setter means only this object can replace it.
     */
    @get:JvmStatic
    var sharedHolder = LoginStatus()
        private set


    /**
     * A new PodcastManager is made on each read, so the episode presenter and the list presenter
     * never share a model.
     */
    private val podcastModel: PodcastManager
        get() = PodcastManager()

    /**
     * A fresh pre-login model is made on each read.
     */
    private val preLoginModel: ChildPreloginModel
        get() = ChildPreloginModel()

    /**
     * Resolved from Koin on each read rather than cached, so a UserInfo definition must be
     * registered before any factory that uses it is called.
     */
    private val memberInfo: UserInfo
        get() = KoinJavaComponent.get(UserInfo::class.java)

    /**
     * Nullable: createCarModeQueuePresenter asserts it with !!, while createAlbumPresenter passes
     * null straight through.
     */
    private val playbackController: LibraryManager?
        get() = KKApp.getUserController()

    /**
     * This getter and the ones after it fetch the service objects again on every access instead of
     * keeping a reference.
     */
    private val playerController: ChannelController
        get() = KKApp.getChannelController()

    private val settingsController: PlaybackService
        get() = KoinJavaComponent.get(PlaybackService::class.java)

    private val downloadController: MediaDownloadController
        get() = KKApp.getDownloadController()

    private val songController: CPLController
        get() = CPLController

    /**
     * A null player makes every car mode factory except createDiscoverCarModePresenter throw; the
     * video, library, album and artist factories pass the null on.
     */
    private val player: KKPlayerMiddle?
        get() = BRIVALORService.getPlayer()

    private val apiClient: ApiClient
        get() = KKApp.getApiFacade()

    /**
     * Player, user and app preference groups are all read from PreferenceManager2, which is
     * imported here under the name PreferenceManager.
     */
    private val preferences: PlayerPreferences
        get() = PreferenceManager.getPlayerPreferences()

    private val appSettings: UserPreferences
        get() = PreferenceManager.getUserPreferences()

    private val systemPreferences: SystemPreferences
        get() = PreferenceManager.getAppPreferences()

    @JvmStatic
    fun createLoginPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    /**
     * Returns a new controller on each call, backed by the app-level system preferences.
     */
    @JvmStatic
    fun getTellUsController(): TellUsController {
        return TellUsController(systemPreferences)
    }


    /**
     * The id is passed unchanged; each presenter gets its own PodcastManager.
     */
    fun createPodcastPresenter(id: String): PodcastEpisodeInfoPresenter {
        return PodcastEpisodeInfoPresenter(podcastModel, id)
    }

    fun createPodcastListPresenter(): PodcastPresenter {
        return PodcastPresenter(podcastModel)
    }

    /**
     * The CachePathProvider is built from appContext, so setAppContext must run first for it to
     * get a real context.
     */
    fun createPreLoginPresenter(): PreLoginPresenter {
        return PreLoginPresenter(preLoginModel, createContextUtil(), settingsController, memberInfo)
    }

    private fun createContextUtil(): CachePathProvider {
        return CachePathProvider(appContext)
    }

    private fun createVideoApi(): VideoRelatedDataApi {
        return VideoRelatedDataApi()
    }

    private fun createVideoModel(): VideoModel {
        return VideoModel(createVideoApi())
    }

    /**
     * Builds the presenter, a new VideoModel and a new VideoRelatedDataApi on each call, so
     * nothing is shared between video screens.
     */
    @JvmStatic
    fun createVideoPresenter(): VideoPresenter {
        return VideoPresenter(createVideoModel(), player)
    }

    /**
     * The parameter is nullable, but the !! makes a null WebView throw NullPointerException here.
     */
    @JvmStatic
    fun createWebVideoModel(webOriView : WebView?): YoutubePlayer {
        return YoutubePlayer(webOriView!!)
    }
    /**
     * Presenters built before this call keep the old LoginStatus, while those built afterwards get
     * the new one.
     */
    @JvmStatic
    fun setAppContext(applicationContext: Context?) {
        appContext = applicationContext
        // A new app starts with the customization still ahead.
        sharedHolder = LoginStatus()
    }

    /**
     * The same algorithm string goes to both discover requests. This is the only car mode factory
     * that does not need a player.
     */
    @JvmStatic
    fun createDiscoverCarModePresenter(algorithm: String): CarModeCardPresenter {
        return CarModeCardPresenter(
            CarModeDiscoverModel(
                DiscoverTabsRequest(algorithm),
                DiscoverFeaturedRequest(algorithm),
                createLibraryUtils()
            ),
            settingsController
        )
    }

    /**
     * Same inputs as the discover card model, but they go into CarModeV5Model and the presenter
     * also gets the player and channel controller.
     */
    @JvmStatic
    fun createCarModeV5Presenter(algorithm: String): CarModePresenter {
        return CarModePresenter(
            CarModeV5Model(
                DiscoverTabsRequest(algorithm),
                DiscoverFeaturedRequest(algorithm),
                createLibraryUtils()
            ),
            player!!,
            playerController
        )
    }

    /**
     * Needs a non-null player; it also takes the player preferences.
     */
    @JvmStatic
    fun createCarModeHomePresenter(): CarModePlayerPresenter2 {
        return CarModePlayerPresenter2(player!!, playerController, preferences)
    }

    /**
     * Same discover request inputs as the other car mode factories, wrapped in CarModeListModel.
     */
    @JvmStatic
    fun createCarModeDiscoverPresenter(algorithm: String): CarModeListPresenter {
        return CarModeListPresenter(
            CarModeListModel(
                DiscoverTabsRequest(algorithm),
                DiscoverFeaturedRequest(algorithm),
                createLibraryUtils()
            ),
            player!!,
            playerController
        )
    }


    /**
     * Takes the most service dependencies of the car mode factories: player, channel, user info,
     * playback service, user preferences and CPLController.
     */
    @JvmStatic
    fun createCarModeMainPresenter(): CarModePlayerPresenter {
        return CarModePlayerPresenter(
            player!!,
            playerController,
            memberInfo,
            settingsController,
            appSettings,
            songController
        )
    }
    /**
     * Only the player and channel controller are needed to track playback state.
     */
    @JvmStatic
    fun createCarModePresenter(): CarModePlaybackStatePresenter {
        return CarModePlaybackStatePresenter(
            player!!,
            playerController
        )
    }
    /**
     * Builds a CarModeHistoryPresenter with a fresh CarModeSettingsModel; the player must be
     * non-null.
     */
    @JvmStatic
    fun createCarModeSettingsPresenter(): CarModeHistoryPresenter {
        return CarModeHistoryPresenter(CarModeSettingsModel(), player!!, songController, playerController)
    }

    /**
     * A new MenuItemFactory is built from appContext on each read.
     */
    private val appRepository: MenuItemFactory
        get() = MenuItemFactory(appContext)

    /**
     * The player must be non-null as well; the queue model gets a fresh MenuItemFactory.
     */
    @JvmStatic
    fun createCarModeQueuePresenter(): CarModeMenuPresenter {
        // The library controller and the library manager must both be non-null or this throws.
        return CarModeMenuPresenter(
            CarModeQueueModel(appRepository, playbackController!!),
            player!!,
            songController,
            playerController,
            KKApp.getLibraryManager()!!
        )
    }

    /**
     * Unlike the queue presenter, this passes the library manager and the player without
     * asserting, so nulls reach the presenter.
     */
    @JvmStatic
    fun createMyLibraryPresenter(): LibraryListPresenter {
        return LibraryListPresenter(
            KKApp.getLibraryManager(),
            player,
            settingsController
        )
    }

    /**
     * A new controller is built from appContext on each call.
     */
    private fun createMenuController(): LanriVexController {
        return LanriVexController(appContext)
    }

    /**
     * A new LanriVexLogger is returned on every read, while `behaviorInstance` always returns
     * the same TellUsLogger.
     */
    @get:JvmStatic
    val behaviorHelper: LanriVexLogger
        get() = LanriVexLogger()

    /**
     * Each tellus request helper returns a new instance, so no two repositories share request
     * objects.
     */
    private fun createTellusApi(): TellUsCategoryRequest {
        return TellUsCategoryRequest()
    }

    private fun createTellusCache(): TellUsFollowArtistRequest {
        return TellUsFollowArtistRequest()
    }

    private fun createTellusArtistsRequest(): TellUsArtistsRequest {
        return TellUsArtistsRequest()
    }

    /**
     * Combines the three new requests with appContext and the system preferences.
     */
    private fun createTellusRepository(): TellusFactory {
        return TellusFactory(
            createTellusApi(), createTellusArtistsRequest(), createTellusCache(),
            appContext, systemPreferences
        )
    }

    /**
     * The third argument is the negation of the isTablet resource: when isTablet is false it is
     * true. The appContext!! throws if setAppContext has not given a non-null context.
     */
    @JvmStatic
    fun createTellusPresenter(): TellusContract.TellusPresenter {
        return TellusPresenter(
            sharedHolder,
            createTellusRepository(),
            !appContext!!.resources.getBoolean(R.bool.isTablet)
        )
    }

    /**
     * Each call gets its own TopicChannelManager.
     */
    fun createLanriVexPresenter(): TopicPresenter {
        return TopicPresenter(TopicChannelManager())
    }

    /**
     * Builds an AlbumInfoManager around a PlaylistInfoUseCase resolved from Koin.
     */
    @ExperimentalCoroutinesApi
    private fun createAlbumModel(): AlbumInfoManager {
        return AlbumInfoManager(KoinJavaComponent.get(PlaylistInfoUseCase::class.java))
    }

    /**
     * A new ArtistInfoManager is made on each read, with its use case and repository resolved from
     * Koin.
     */
    private val artistModel : ArtistInfoManager
    get() = ArtistInfoManager(KoinJavaComponent.get(ArtistInfoUseCase::class.java),KoinJavaComponent.get(PlaylistRepository::class.java))

    /**
     * A new CacheUtils for each album presenter.
     */
    private fun createUtils(): CacheUtils {
        return CacheUtils()
    }

    /**
     * The library manager is passed without a null check.
     */
    @JvmStatic
    fun createBrowseArtistPresenter(): ArtistBrowsePresenter {
        return ArtistBrowsePresenter(songController, KKApp.getLibraryManager())
    }

    /**
     * Takes ten dependencies. The player and library controller may be null here;
     * TrackQueueUseCase is resolved from Koin on each call.
     */
    fun createAlbumPresenter(): AlbumPresenter {
        return AlbumPresenter(
            createAlbumModel(),
            player,
            playerController,
            settingsController,
            songController,
            memberInfo,
            createUtils(),
            downloadController,
            playbackController,
            KoinJavaComponent.get(TrackQueueUseCase::class.java)
        )
    }

    /**
     * Gets a new menu controller and a new artist model on every call.
     */
    fun createArtistPresenter(): ArtistInfoPresenter {
        return ArtistInfoPresenter(
            createMenuController(),
            playerController,
            artistModel,
            player
        )
    }

    /**
     * Each car mode model gets its own OrderedTaskRunner; none is shared between models.
     */
    private fun createLibraryUtils(): OrderedTaskRunner {
        return OrderedTaskRunner()
    }
}
