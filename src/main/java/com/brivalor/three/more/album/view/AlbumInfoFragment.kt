/*
 * Shows one album: a header with cover, blurred backdrop, artist, date and collect button, then a
 * description line and the track list, with a collapsing app bar offering play, queue, add and
 * download actions. Callers set up arguments through the nested Builder. onCreate creates the
 * presenter and helpers, onCreateView binds views in a fixed order, and onResume attaches this
 * fragment to the presenter and asks it to load the album by id. The presenter answers through
 * AlbumView callbacks such as onTracksLoaded, which stores the album and tracks and then runs
 * renderAlbum. The fields album, tracks and paletteApplied are shared by these callbacks, and the
 * presenter is pointed at an EmptyAlbumView again in onPause.
 */
package com.brivalor.three.more.album.view

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivalor.PresenterFactory
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.kt.extensions.isActive
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.DialogFactory
import com.brivalor.three.more.album.presenter.AlbumPresenter
import com.brivalor.three.more.artist.view.ArtistInfoFragment
import com.brivalor.tracklist.base.TrackListAdapter
import com.brivalor.tracklist.base.TrackListHeaderController
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.AddPlaylistActivity
import com.brivalor.ui.activity.SlideUpActivity
import com.brivalor.ui.behavior.SwitchCollectionNoticeLogger
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.BaseDialogFragment
import com.brivalor.ui.customUI.TextResultListener
import com.brivalor.ui.fragment.IntroFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.actiondialog.TrackMenuListener
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.UiHelper
import com.brivalor.ui.util.WindowSizeHelper
import com.brivalor.ui.viewcontroller.EmptyViewController
import com.brivalor.ui.viewcontroller.LoadingViewController
import com.brivalor.ui.viewcontroller.RetryMessageController
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.FragmentAlbumInfoBinding
import app.audio2.AppType
import app.behavior.BehaviorCriteria
import app.behavior.UserBehaviorDataFactory

/**
 * Acts as the presenter's AlbumView, as a collection listener and as the track-list adapter's
 * listener. The presenter is attached to it only between onResume and onPause, and any view work
 * must wait until onCreateView has set viewBinding.
 */
class AlbumInfoFragment : BaseFragment(), CollectionController.CollectionListener, AlbumView, TrackListAdapter.TrackListAdapterListener {
    /**
     * Argument keys: Builder writes them, and loadAlbum, albumKey, createStreamData and onCreate
     * read them back from requireArguments().
     */
    companion object {
        const val CRITERIA_KEY = "criteria"
        const val UB_SOURCE_TYPE_KEY = "ub_source_type"
        const val STREAM_END_SOURCE_TYPE_KEY = "stream_end_source_type"
        const val STREAM_END_SOURCE_ID_KEY = "stream_end_source_id"

        const val ALBUM_ID_KEY = "album_id"
        const val ALBUM_ENCRYPT_ID_KEY = "album_encrypt_id"

        private const val TAG = "AlbumInfoFragment"
    }

    /**
     * Collects arguments in one Bundle that build hands to a new fragment. Setters may be called
     * in any order, and calling a setter again overwrites its key.
     */
    class Builder {

        private val args = Bundle()

        fun setAutoPlay(isAutoPlay: Boolean): Builder {
            // renderAlbum reads this flag and resets it to false after queuing the album, so auto
            // play happens at most once even though every onResume loads the album again.
            args.putBoolean("protocol_auto_play", isAutoPlay)
            return this
        }

        fun build(): Fragment {
            return AlbumInfoFragment().apply {
                arguments = args
            }
        }

        fun setAlbumId(albumId: Int): Builder {
            args.putInt(ALBUM_ID_KEY, albumId)
            return this
        }

        fun setAlbumEncryptId(albumId: String): Builder {
            args.putString(ALBUM_ENCRYPT_ID_KEY, albumId)
            return this
        }

        fun setStreamEndSourceId(id: String): Builder {
            args.putString(STREAM_END_SOURCE_ID_KEY, id)
            return this
        }

        fun setStreamEndSourceType(type: String): Builder {
            args.putString(STREAM_END_SOURCE_TYPE_KEY, type)
            return this
        }

        fun setTitle(title: String?): Builder {
            args.putString("title", title)
            return this
        }

        fun setCriteria(criteria: BehaviorCriteria?): Builder {
            args.putSerializable(CRITERIA_KEY, criteria)
            return this
        }

        fun setUbSourceType(ubSourceType: String?): Builder {
            args.putString(UB_SOURCE_TYPE_KEY, ubSourceType)
            return this
        }

        /**
         * Exposes the builder's own Bundle, not a copy made here.
         */
        val arguments: Bundle
            get() = args
    }

    /**
     * Valid only from onCreateView until the view is destroyed; this is why callbacks that may
     * arrive late check isAdded or isActive before touching it.
     */
    private var viewBinding: FragmentAlbumInfoBinding by autoCleared()

    private lateinit var themeFactory: ThemeDecorator
    private lateinit var collectionController: CollectionController
    private lateinit var albumInfoLogTrackingBehavior: AlbumMoreEventLogger

    private var presenter: AlbumPresenter? = null
    /**
     * Holds the observer that layoutListener was added to, so the listener is removed from that
     * same observer.
     */
    private var viewTreeObserver: ViewTreeObserver? = null
    private var adapter: AlbumTrackList? = null
    private var toolbarController: ToolbarBuilder? = null
    private var messageController: LoadingViewController? = null
    private var emptyViewController: EmptyViewController? = null
    private var retryController: RetryMessageController? = null
    private var appBarController: TrackListHeaderController? = null
    /**
     * Keeps the app bar expansion state across view recreation. setupAppBar copies it from the old
     * controller before building a new one, and setupToolbar uses it to pick the toolbar tint.
     * Because setupToolbar runs first in initViews, it sees the value stored on the previous
     * setupAppBar call.
     */
    private var themeMode = TrackListHeaderController.ExpansionState.STATE_EXPANDED

    private var activityCallback: TextResultListener? = null
    private var album: Album? = null
    private var firstLoad = true
    /**
     * Set once the cover palette has been applied, so the colour animation runs at most once per
     * fragment instance.
     */
    private var paletteApplied = false
    private val tracks = ArrayList<Track>()
    /**
     * Lazy, so the same listener object that is added in observeLayout can be removed in
     * onDestroyView. It removes itself after the first layout pass, because the description only
     * has a text layout from that point on, and isEllipsized can then decide whether the arrow
     * shows.
     */
    private val layoutListener by lazy {
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver?.removeOnGlobalLayoutListener(this)
                if (isAdded) {
                    viewBinding.nextArrow?.visibility = if (isEllipsized(viewBinding.description)) View.VISIBLE else View.GONE
                }
            }
        }
    }
    private var streamEndSourceType = ""

    /**
     * A fixed value used as the position for PlayParams and for presenter.addToQueue.
     */
    override fun getCurrentPosition(): Int = 14

    override fun getScreenName(): String = "Album Info"

    /**
     * The album key, which is either the encrypted id or the numeric id as a string; see albumKey.
     */
    override fun getSourceName(): String = albumKey

    /**
     * Retry, loading and empty controllers all use layoutMessageControl. Retry shows the loading
     * controller again before calling loadAlbum, so the user sees progress while the presenter
     * reloads.
     */
    private fun setupRetry() {
        retryController = RetryMessageController(
            viewBinding.layoutMessageControl,
            object : RetryMessageController.RetryListener {
                override fun onClose() {
                }

                override fun onRetry() {
                    messageController?.show()
                    loadAlbum()
                }
            },
            AppResources.Layout2.layout_empty_retry_3more
        )
    }

    /**
     * Wires the description row and collect button, then sizes the header. This runs inside
     * initViews, once per view creation.
     */
    private fun bindClicks() {
        viewBinding.run {
            descriptionLayout?.setOnClickListener(::onRetryClick)
            layoutHeader.buttonCollectAlbum.setOnClickListener(::onCollectionClick)
        }
        setHeaderLayoutParams()
    }

    /**
     * Calls presenter.openAlbumUrl whenever the description row is tapped.
     */
    private fun onRetryClick(view: View) {
        presenter?.openAlbumUrl()
    }

    /**
     * Flips isCollected on the local album first and passes the new state with the current count
     * to collectionController. The count itself changes only when onCollectionChanged comes back
     * for this album. The broadcast is sent even when album is still null.
     */
    private fun onCollectionClick(view: View) {
        album?.let {
            it.isCollected = !it.isCollected
            collectionController.setAlbumCollected(it.id.toString(), it.isCollected, it.collectedCount)
        }
        requireActivity().sendBroadcast(
            Intent("ALBUM_COLLECTION_CHANGED").setPackage(requireActivity().packageName)
        )
    }

    private fun initEmptyView() {
        messageController = LoadingViewController(viewBinding.layoutMessageControl).apply {
            show()
        }
    }

    /**
     * Builds playback parameters from currentPosition, the album key and the title argument. A
     * missing or null title becomes an empty string.
     */
    private fun buildStreamData() = PlayParams(
        currentPosition, sourceName, arguments?.getString("title", "") ?: ""
    )

    /**
     * Reads the expansion state from any existing controller before replacing it, so a recreated
     * view opens in the state the user left it in.
     */
    private fun setupAppBar() {
        appBarController?.let {
            themeMode = it.expansionState
        }
        appBarController = TrackListHeaderController.create(
            viewBinding.root,
            viewBinding.recyclerView,
            object : TrackListHeaderController.TrackListActionListener {
                override fun onCollect() {}

                override fun onExpanded() {
                }

                // Clears the title and switches to white icons on a gradient background. The
                // isAdded check is needed because this listener can fire after the fragment is
                // detached.
                override fun onCollapsed() {
                    if (!isAdded) {
                        return
                    }
                    toolbarController?.setTitle("")
                    applyToolbarStyle(ContextCompat.getColor(requireContext(), ResourceIds.ColorRes.brivalor_white))
                    themeFactory.applyToolbarColors(
                        toolbarController?.toolbar,
                        ResourceIds.ColorRes.transparent,
                        ResourceIds.ColorRes.brivalor_white,
                        ResourceIds.ColorRes.brivalor_white
                    )
                    toolbarController?.run {
                        setBackgroundResource(
                            AppResources.Drawable2.toolbar_album_info_gradient
                        )
                    }
                }

                // Once the header has scrolled away, the album title moves into the toolbar and
                // the main theme colours come back.
                override fun onHidden() {
                    if (!isAdded) {
                        return
                    }
                    toolbarController?.setTitle(albumTitleText)
                    applyDefaultToolbarStyle()
                    themeFactory.decorateToolbarWithMain(toolbarController?.toolbar)
                }

                // presenter.showAlbum is called here and from onNavigationBack.
                override fun onReload() {
                    presenter?.showAlbum()
                }

                override fun onDownloadAll() {
                    presenter?.onDownloadClicked()
                }

                override fun onAddToQueue() {
                    presenter?.downloadAlbum()
                    albumInfoLogTrackingBehavior.logAddAllToQueue()
                }

                override fun onAdd() {
                    presenter?.openAlbumMenu()
                }

                // The "shuffle" action logs a play-all with the tracking source, then queues
                // playback through presenter.enqueueTrack.
                override fun onShuffle() {
                    val streamData = createStreamData()
                    albumInfoLogTrackingBehavior.logPlayAll(streamData.trackingParams.sourceType, streamData.trackingParams.sourceId)
                    presenter?.enqueueTrack(streamData)
                }

                override fun onPlayShuffle() {}

                // offset is zero when fully expanded and negative as the bar scrolls up, so the
                // mask alpha rises from 0 to 1. Example: offset -150 with a range of 300 gives
                // 0.5. Because the division is floating-point, a range of zero yields NaN or
                // infinity instead of throwing.
                override fun onOffsetChanged2(offset: Int) {
                    if (this@AlbumInfoFragment.isActive) {
                        val factor = 1f * offset / viewBinding.appBar.totalScrollRange * -1f
                        viewBinding.layoutHeader.headerCoverMask.alpha = factor
                    }
                }
            },
            TrackListHeaderController.ButtonFlags.buttonShuffle,
            TrackListHeaderController.ButtonFlags.buttonAddToQueue,
            TrackListHeaderController.ButtonFlags.buttonAdd,
            TrackListHeaderController.ButtonFlags.buttonDownloadAll
        ).setExpansion(themeMode)
    }

    /**
     * The adapter is created only on the first view creation and reused after that, while each new
     * RecyclerView gets a new layout manager. firstLoad records whether this call created the
     * adapter.
     */
    private fun setupRecycler() {
        viewBinding.run {
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            firstLoad = (adapter == null)
            if (adapter == null) {
                adapter = AlbumTrackList(tracks, this@AlbumInfoFragment)
            }
            adapter?.setShowTrackNumber(false)
            recyclerView.setAdapter(adapter)
        }
    }

    /**
     * Uses white while expanded, otherwise the theme's navigation tint. The title comes from the
     * "title" argument.
     */
    private fun setupToolbar() {
        val color = if (themeMode == TrackListHeaderController.ExpansionState.STATE_EXPANDED) {
            ContextCompat.getColor(requireContext(), ResourceIds.ColorRes.brivalor_white)
        } else {
            themeFactory.getNavigationTintColor(requireContext())
        }
        toolbarController = setupToolbar(viewBinding.toolbar, color)
            .setBackClickListener(::onBackClick)
            .setTitle(requireArguments().getString("title"))
        toolbarController?.showOverflow(true)
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Returns true only when the last visible line is ellipsized. If the TextView has no layout
     * yet, such as before the first layout pass, it returns false.
     */
    private fun isEllipsized(view: TextView?): Boolean {
        val layout = view?.layout ?: return false
        return layout.let {
            val lines = it.lineCount
            it.lineCount > 0 && it.getEllipsisCount(lines - 1) > 0
        }
    }

    /**
     * The artist counts as available only when noArtistMore is false and the name is not empty.
     * When the name is present but the artist is unavailable, the button stays visible but
     * disabled, and the avatar is hidden instead of loaded.
     */
    private fun bindHeader() {
        album?.let {
            viewBinding.layoutHeader.run {
                labelCurator.text = it.artist.artistName
                val isArtistAvailable = with(it.artist) {
                    !noArtistMore && !TextUtils.isEmpty(it.artist.artistName)
                }
                if (isArtistAvailable) {
                    viewCurator.visibility = View.VISIBLE
                    GlideImageLoader.forActivity(requireActivity())
                        .loadArtist(it.artist, 160)
                        .builder
                        .setPlaceholderResource(requireContext(), ResourceIds.Drawables.bg_default_artist_circle_small)
                        .asBitmap(requireContext())
                        .loadInto(viewCurator)
                } else {
                    viewCurator.visibility = View.GONE
                }
                buttonCurator.run {
                    visibility = if (TextUtils.isEmpty(it.artist.artistName)) View.GONE else View.VISIBLE
                    isEnabled = isArtistAvailable
                    setOnClickListener(::onArtistClick)
                }
            }
        }
    }

    /**
     * The curator button calls presenter.shareAlbum.
     */
    private fun onArtistClick(view: View) {
        presenter?.shareAlbum()
    }

    /**
     * Icon, text colour and selected state all follow isCollected. The text is the formatted
     * count, or the generic collections label when the count is exactly zero.
     */
    private fun updateCollectButton() {
        album?.let {
            viewBinding.layoutHeader.buttonCollectAlbum.run {
                if (it.isCollected) {
                    setCompoundDrawablesWithIntrinsicBounds(AppResources.Drawable2.ic_collected_24_blue, 0, 0, 0)
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(AppResources.Drawable2.ic_collect_24_white, 0, 0, 0)
                }
                val count = it.collectedCount
                text = if (count == 0L) getString(ResourceIds.StringIds.collections) else UiHelper.formatLongCount(
                    count
                )
                setTextColor(
                    if (it.isCollected) {
                        ContextCompat.getColor(requireActivity(), ResourceIds.ColorRes.brivalor_stdblue_hc_60)
                    } else {
                        ContextCompat.getColor(requireActivity(), ResourceIds.ColorRes.brivalor_white)
                    }
                )
                isSelected = it.isCollected
            }
        }
    }

    /**
     * Asks the presenter to open the cover, then waits for the next layout pass so the arrow is
     * set by layoutListener. This runs on every renderAlbum.
     */
    private fun observeLayout() {
        presenter?.openCover()
        viewTreeObserver = viewBinding.description?.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Runs before renderAlbum swaps in the presenter's selected tracks, so whether the header
     * shows depends on the list stored by onTracksLoaded. An empty list hides the header and app
     * bar.
     */
    private fun bindAlbumInfo() {
        viewBinding.layoutHeader.run {
            albumTitleText?.let { title ->
                if (!TextUtils.isEmpty(title)) {
                    // The host activity is told the title only when it implements
                    // TextResultListener.
                    labelAlbumName.text = title
                    activityCallback?.let { callback ->
                        callback.onTextResult(title)
                        toolbarController?.setBackgroundResource(AppResources.Drawable2.toolbar_album_info_gradient)
                    }
                }
            }
            if (tracks.isEmpty()) {
                root.visibility = View.GONE
                appBarController?.hide()
            } else {
                root.visibility = View.VISIBLE
                appBarController?.show()
                loadCover()
            }
            // A date made only of whitespace leaves the label as it was.
            album?.date?.let {
                if (it.trim().isNotEmpty()) {
                    labelDate.text = it
                }
            }
            // Without a description, the footer's top margin depends on whether the app type is
            // CAR, while the bottom margin is always album_margin_bottom_3more.
            if (TextUtils.isEmpty(album?.description)) {
                val dimen = if (KKApp.logoutReason != AppType.CAR) {
                    resources.getDimension(AppResources.DimenIds.album_margin_bottom_3more)
                } else {
                    resources.getDimension(AppResources.DimenIds.album_margin_top_3more)
                }
                val params = layoutAlbumInfoFooter.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, dimen.toInt(), 0, resources.getDimension(AppResources.DimenIds.album_margin_bottom_3more).toInt())
                layoutAlbumInfoFooter.layoutParams = params
            }
        }
    }

    /**
     * Picks the cover URL from the first track whose album id is not -1, sized by coverSize, and
     * falls back to an empty string.
     */
    private fun loadCover() {
        val photoUrl = if (tracks.isNotEmpty()) {
            // Uses the first track whose album id is not -1; with none, the default cover is
            // shown.
            tracks.firstOrNull { it.album.id != -1 }?.let { it.album.photo.getUrl(coverSize) } ?: ""
        } else {
            ""
        }
        KKDebug.info("change photo url = $photoUrl")
        viewBinding.layoutHeader.run {
            // Default cover: the resource bitmap is blurred first and only then recycled, so the
            // blur must stay ahead of recycle().
            if (photoUrl.isEmpty()) {
                viewCover.setImageResource(ResourceIds.Drawables.bg_default_image_big)
                val bitmap = BitmapUtils.getBitmapFromResource(requireContext(), ResourceIds.Drawables.bg_default_image_big)
                bitmap?.let {
                    val blurredBitmap = BitmapUtils.blurBitmap(it, 30)
                    it.recycle()
                    viewBlurBackground.setImageBitmap(blurredBitmap)
                }
            } else {
                // Both counts are clamped to at least 1. For example, 0 and 0 both become 1, so
                // hasDefaultPhoto is true and the palette step is skipped. With 12 tracks and 30
                // plays it is false.
                val trackCount = Math.max(album?.trackCount ?: 0, 1)
                val playCount = Math.max(album?.playCount ?: 0, 1)
                val hasDefaultPhoto = (playCount == trackCount)
                GlideImageLoader.forActivity(requireActivity()).loadUrl(photoUrl).builder.loadIntoBounds(
                    viewCover,
                    trackCount,
                    playCount,
                    coverSize,
                    coverSize,
                    object : ResourceCallbackTarget<Bitmap>() {
                        // Applies the palette only while resumed and only once. It animates from a
                        // fixed light colour to the dark vibrant colour, falling back to dark
                        // muted and then DKGRAY. The if-expression returns the palette so the let
                        // block also sets that colour directly; on later loads it yields null and
                        // nothing changes.
                        @SuppressLint("ObjectAnimatorBinding")
                        override fun onResourceReady(resource: Bitmap) {
                            if (!hasDefaultPhoto && isResumed) {
                                if (!paletteApplied) {
                                    val palette = Palette.from(resource).generate()
                                    val colorFrom = Color.rgb(200, 222, 226)
                                    val colorTo = palette.getDarkVibrantColor(palette.getDarkMutedColor(Color.DKGRAY))
                                    ObjectAnimator.ofObject(viewBlurBackground, "backgroundColor", ArgbEvaluator(), colorFrom, colorTo).setDuration(300).start()
                                    paletteApplied = true
                                    palette
                                } else {
                                    null
                                }?.let {
                                    viewBlurBackground.setBackgroundColor(it.getDarkVibrantColor(it.getDarkMutedColor(Color.DKGRAY)))
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Replaces the contents of the one tracks list instead of assigning a new list, so anything
     * holding that list instance sees the change.
     */
    private fun setTracks(list: List<Track>) {
        tracks.clear()
        tracks.addAll(list)
    }

    /**
     * Order matters here. Views are bound from the current album and tracks first, then tracks are
     * replaced with the presenter's selected tracks if it has any, and the auto-play flag is
     * consumed. Only after that is the adapter refreshed and the loading view hidden.
     */
    private fun renderAlbum() {
        if (!isAdded) {
            return
        }
        bindAlbumInfo()
        bindHeader()
        updateCollectButton()
        observeLayout()

        appBarController?.show()

        presenter?.getSelectedTracks()?.let {
            setTracks(it)
        }
        presenter?.saveTracks()

        // The flag is written back into the arguments Bundle, so later resumes (each one reloads
        // and renders again) see false and do not queue the album a second time.
        requireArguments().run {
            if (getBoolean("protocol_auto_play", false)) {
                putBoolean("protocol_auto_play", false)
                presenter?.addToQueue(currentPosition, sourceName)
            }
        }

        adapter?.notifyDataSetChanged()
        messageController?.hide()
    }

    /**
     * In CAR mode the header is a square of WindowSizeHelper.maxWidth; otherwise it spans the full
     * width at the fixed header height.
     */
    private fun setHeaderLayoutParams() {

        val params = if (KKApp.logoutReason == AppType.CAR) {
            val size = WindowSizeHelper.maxWidth
            LinearLayout.LayoutParams(size, size)
        } else {
            val minHeightPx = resources.getDimension(AppResources.DimenIds.album_header_height).toInt()
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, minHeightPx)
        }
        viewBinding.layoutHeader.root.layoutParams = params
    }

    /**
     * Passes -1 and an empty string when the arguments lack the id or the encrypted id; the
     * presenter decides which one to use.
     */
    private fun loadAlbum() {
        presenter?.retryLoad(
            requireArguments().getInt(ALBUM_ID_KEY, -1),
            requireArguments().getString(ALBUM_ENCRYPT_ID_KEY, "")
        )
    }

    /**
     * Prefers the encrypted id and falls back to the numeric id as text, which gives "-1" when
     * neither was set. requireArguments throws IllegalStateException when no arguments exist, and
     * toString catches that.
     */
    private val albumKey: String
        get() = requireArguments().getString(ALBUM_ENCRYPT_ID_KEY, "").let { albumEncryptId ->
            albumEncryptId.ifEmpty {
                requireArguments().getInt(ALBUM_ID_KEY, -1).toString()
            }
        }

    private val albumTitleText: String?
        get() = album?.name

    /**
     * Adds user-behaviour data with source type defaulting to "album", the album key and optional
     * criteria. It then applies any stream-end overrides to the tracking parameters.
     */
    private fun createStreamData(): PlayParams = buildStreamData().also { streamData ->
        val bundle = requireArguments()
        // set source type & value for user behavior
        streamData.setBehaviorData(
            UserBehaviorDataFactory.createForSourceId(
                bundle.getString(UB_SOURCE_TYPE_KEY, "album"),
                albumKey
            ).setCriteria(
                bundle.getSerializable(CRITERIA_KEY) as BehaviorCriteria?
            )
        )
        // If the stream-end type is absent, the default passed in is the current sourceType, so
        // the value stays the same.
        streamData.trackingParams.withSourceType(bundle.getString(STREAM_END_SOURCE_TYPE_KEY, streamData.trackingParams.sourceType))
        // The source id is replaced only when a stream-end id was given.
        bundle.getString(STREAM_END_SOURCE_ID_KEY)?.let { streamEndSoureId ->
            streamData.trackingParams.withSourceId(streamEndSoureId)
        }
    }

    // picks the cover size step that fits the short edge of the screen
    private val coverSize: Int
        get() {
            // Example: a 1080x2340 screen has a short edge of 1080, giving 1000; 720 gives 500;
            // 480 gives 160. The comparisons are strict, so exactly 1000 gives 1000 and exactly
            // 500 gives 500.
            val shortEdge = Math.min(WindowSizeHelper.maxWidth, WindowSizeHelper.maxHeight)
            var size = 1000
            if (shortEdge < 1000) {
                size = 500
                if (shortEdge < 500) {
                    size = 160
                }
            }
            KKDebug.info("getShortEdgeSize:" + size + ", mobile screen(" + WindowSizeHelper.maxWidth + ", " + WindowSizeHelper.maxHeight + ")")
            return size
        }

    /**
     * Replaces this screen with an IntroFragment built for the album.
     */
    override fun onAlbumAdded(album: Album?) {
        FragmentSwitcher.replaceFragment(parentFragmentManager, IntroFragment.newInstanceForAlbum(album))
    }

    override fun onRefresh() {
        adapter?.refreshQueueState()
    }

    /**
     * The album is stored before the isAdded check, so onCollectionChanged and the click handlers
     * have current data even when the view is gone. The adapter and the local list both receive
     * the new tracks before renderAlbum.
     */
    override fun onTracksLoaded(album: Album?, trackList: ArrayList<Track>?) {
        this.album = album
        if (!isAdded) {
            return
        }
        adapter?.setTracks(resources, trackList)
        trackList?.let { setTracks(it) }
        viewBinding.collapsingToolbar.setContentScrimColor(themeFactory.getAppBackgroundColor())
        renderAlbum()
    }

    /**
     * Refreshes the list only when the extras carry a "ui_message" of 13. A missing key reads as
     * 0.
     */
    override fun onMessageExtras(extras: Bundle?) {
        super.onMessageExtras(extras)
        extras?.run {
            if (getInt("ui_message") == 13) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The non-null toolbarController check ensures the view has been set up before theme colours
     * are reapplied.
     */
    override fun onDataUpdated() {
        if (isAdded && toolbarController != null) {
            viewBinding.collapsingToolbar.setContentScrimColor(themeFactory.getAppBackgroundColor())
            toolbarController?.setCallback(themeFactory)
        }
    }

    /**
     * Resets the toolbar to a neutral look with no title and shows the retry message.
     */
    override fun onLoadStart() {
        if (!isAdded) {
            return
        }
        toolbarController?.run {
            setTitle("")
            themeFactory.applyToolbarColors(
                toolbar,
                ResourceIds.ColorRes.transcript,
                ResourceIds.ColorRes.transcript,
                ResourceIds.ColorRes.text
            )
            setBackgroundColorResource(ResourceIds.ColorRes.app_background)
        }
        retryController?.show()
    }

    /**
     * Queues a dialog on the app-wide dialog queue rather than showing it at once; onEmpty,
     * onShare and onDismiss do the same with other dialogs.
     */
    override fun onLoadFinish() {
        KKApp.dialogQueue.addDialog(DialogFactory.createNoSdCardDialog())
    }

    override fun onNavigationBack() {
        presenter?.showAlbum()
    }

    override fun onEmpty() {
        KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
    }

    /**
     * Hides the description row.
     */
    override fun onPlayAll() {
        viewBinding.descriptionLayout?.visibility = View.GONE
    }

    /**
     * Captures the activity at half scale for SlideUpActivity, passes the songs through a static
     * setter, and starts AddPlaylistActivity from the activity with request code 1, so the result
     * goes to the activity. overridePendingTransition(0, 0) turns off the default transition.
     */
    override fun onAlbumRemoved(remove: Album?) {
        if (remove != null) {
            val bitmap = BitmapUtils.captureActivity(requireActivity(), 0.5f)
            SlideUpActivity.setPendingBitmap(bitmap)
            AddPlaylistActivity.setTracks(remove.songs)
            val intent = Intent(activity, AddPlaylistActivity::class.java)
            intent.putExtra("screen_name", screenName)
            intent.putExtra("is_album_tracks", true)
            intent.putExtra("new_playlist_name", remove.name)
            requireActivity().startActivityForResult(intent, 1)
            requireActivity().overridePendingTransition(0, 0)
        }
    }

    override fun onShare() {
        KKApp.dialogQueue.addDialog(DialogFactory.createAllSongsDownloadingDialog())
    }

    override fun onError() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Ignored until an album is loaded. The logged source type is the play-history value only when
     * the stream's behaviour source type matches it exactly, otherwise "album".
     */
    override fun onTrackSelected(track: Track) {
        album?.let { albumOb ->
            val isFavoriteIconFromFavoriteSource = (createStreamData().behaviorData.sourceType == "local-library-play-history-album")
            val sourceType = if (isFavoriteIconFromFavoriteSource) {
                "local-library-play-history-album"
            } else {
                "album"
            }
            albumInfoLogTrackingBehavior.logCollectIconClick(albumOb, track, sourceType)
            // Confirming clears the track's flag, logs the uncollect and calls onError to refresh
            // the list; cancelling only logs.
            KKApp.dialogQueue.addDialog(DialogFactory.createRemoveCollectionDialogWithActions(
                positiveAction = {
                    presenter?.clearTrackFlag(collectionController, track)
                    SwitchCollectionNoticeLogger.logSwitchCollectionUncollect(track.id.toString(), "song")
                    onError()
                },
                negativeAction = {
                    SwitchCollectionNoticeLogger.logSwitchCollectionCancel("song")
                }
            ))
        }
    }

    /**
     * Handles only item type 2 whose id matches this album. The count is adjusted even when the
     * fragment is detached, so the button is correct when the view returns. Example: 5 becomes 6
     * on collect and 4 on uncollect.
     */
    override fun onCollectionChanged(itemType: Int, id: String, isCollected: Boolean) {
        val albumOb = album ?: return
        // only handle album collection
        if (itemType == 2 && id == albumOb.id.toString()) {
            albumOb.collectedCount += if (isCollected) {
                1
            } else {
                -1
            }
            albumOb.isCollected = isCollected
            if (!isAdded) {
                return
            }
            updateCollectButton()
        }
    }

    /**
     * A position outside the list logs -1 as the track id, and playback is still requested for
     * that position.
     */
    override fun onTrackPlay(position: Int) {
        val streamData = createStreamData()
        // log track play
        albumInfoLogTrackingBehavior.logSongPlay(tracks.getOrNull(position)?.id ?: -1L, position, streamData.trackingParams.sourceType, streamData.trackingParams.sourceId)
        presenter?.playTrackAt(position, streamData)
    }

    override fun onDialogItemSelected(callback: DialogManager.ClickCallback?) {
        KKApp.dialogQueue.addDialog(DialogFactory.createStopFollowToContinueDialog(callback))
    }

    /**
     * Refreshes only the adapter items matching the given id.
     */
    override fun onAlbumIdLoaded(albumId: Long) {
        adapter?.notifyItemChangedById(albumId)
    }

    override fun onTrackActionSelected(requestCode: Int, callback: DialogManager.ClickCallback?) {
        KKApp.dialogQueue.addDialog(DialogFactory.createDownloadAllDialog(KKApp.appContext.getString(ResourceIds.StringIds.alert_download_all, requestCode), callback))
    }

    /**
     * activityCallback stays null unless the host activity implements TextResultListener, and
     * bindAlbumInfo checks for this.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TextResultListener) {
            activityCallback = context
        }
    }

    /**
     * The presenter, theme, logger and collection controller are created once per fragment and
     * survive view recreation. The static listener registered here is removed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()

        requireActivity().apply {
            CollectionController.addListener(this@AlbumInfoFragment)
            presenter = PresenterFactory.createAlbumPresenter()
            themeFactory = ThemeDecorator(requireActivity())
            albumInfoLogTrackingBehavior = AlbumMoreEventLogger()
            collectionController = CollectionController(requireActivity())
        }
        // A missing key becomes an empty string.
        streamEndSourceType = requireArguments().getString(STREAM_END_SOURCE_TYPE_KEY, "")
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    /**
     * viewBinding must be assigned before initViews, because every setup step reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentAlbumInfoBinding.inflate(inflater, container, false)
        initViews()
        return viewBinding.root
    }

    /**
     * The toolbar is set up before setupAppBar so setupToolbar reads themeMode before it is
     * updated. The loading view is shown before the empty and retry controllers are created on the
     * same container.
     */
    private fun initViews() {
        setupToolbar()
        bindClicks()
        setupRecycler()
        setupAppBar()
        initEmptyView()
        initEmptyController()
        setupRetry()
    }

    private fun initEmptyController() {
        emptyViewController = EmptyViewController(
            viewBinding.layoutMessageControl,
            getString(ResourceIds.StringIds.alert_no_more_album_information)
        )
    }

    /**
     * Undoes the registration from onCreate and detaches the adapter's listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        CollectionController.removeListener(this)
        adapter?.unregisterListener()
    }

    /**
     * Removes the layout listener before the superclass tears down the view, in case the first
     * layout pass never ran.
     */
    override fun onDestroyView() {
        viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    /**
     * Points the presenter at an EmptyAlbumView so callbacks that arrive while paused do not reach
     * this fragment, then calls loadAlbum and removeListener on it.
     */
    override fun onPause() {
        super.onPause()
        presenter?.attachView(EmptyAlbumView())
        presenter?.loadAlbum()
        presenter?.removeListener()
    }

    /**
     * Reattaches and reloads on every resume, so onTracksLoaded and renderAlbum run again each
     * time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        presenter?.attachView(this@AlbumInfoFragment)
        presenter?.addListener()
        loadAlbum()
    }

    override fun onTrackRemove(position: Int) {
        presenter?.showTrackMenu(position)
    }

    /**
     * Opens the track action dialog only once an album is loaded, using the tracking source from
     * createStreamData.
     */
    override fun onTracksChanged(tracks: ArrayList<Track>, position: Int) {
        album?.let {
            val streamData = createStreamData()
            ActionDialogFactory.createTrackActionDialog(
                requireContext(),
                tracks,
                position,
                currentPosition,
                screenName,
                requireArguments().getSerializable(CRITERIA_KEY) as BehaviorCriteria?,
                null,
                TrackMenuListener(streamData.trackingParams.sourceType, streamData.trackingParams.sourceId)
            ).show(requireActivity().supportFragmentManager, "")
        }
    }

    /**
     * Puts line breaks and carriage returns as spaces so the description stays one line. The
     * ellipsis check here can see no layout yet and return false, and layoutListener corrects this
     * after layout.
     */
    override fun onMessage(message: String?) {
        viewBinding.descriptionLayout?.visibility = View.VISIBLE
        viewBinding.description?.run {
            message?.let {
                text = it.replace("\n", " ").replace("\r", " ")
            }
            viewBinding.nextArrow?.let {
                it.visibility = if (isEllipsized(this)) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Does nothing when a dialog with the same tag is already showing, so repeated events do not
     * stack album dialogs.
     */
    override fun onAlbumFavorited(album: Album?) {
        val dialog = parentFragmentManager.findFragmentByTag("AlbumInfoActionDialog") as BaseDialogFragment?
        album?.let {
            if (dialog?.dialog?.isShowing == true) {
                return
            }
            ActionDialogFactory.createAlbumDialog(requireContext(), it, requireArguments().getSerializable(CRITERIA_KEY) as BehaviorCriteria?)
                .show(parentFragmentManager, "AlbumInfoActionDialog")
        }
    }

    override fun getDefaultScreenName(): String {
        return "Album more"
    }

    /**
     * Shows the given text in the empty view; a null title only resets the toolbar.
     */
    override fun onTitle(title: String?) {
        if (!isAdded) {
            return
        }
        toolbarController?.run {
            setTitle("")

            themeFactory.applyToolbarColors(
                toolbar,
                ResourceIds.ColorRes.transcript,
                ResourceIds.ColorRes.transcript,
                ResourceIds.ColorRes.primary_icon
            )
            setBackgroundColorResource(ResourceIds.ColorRes.app_background)
        }
        title?.let {
            emptyViewController?.run {
                setMessage(it)
                show()
            }
        }
    }

    /**
     * Example: encrypted id "abc" gives the class name plus "_abc". With no ids at all albumKey is
     * "-1", which is not empty, so the suffix is "_-1". Without any arguments only the class name
     * is returned.
     */
    override fun toString(): String {
        return try {
            albumKey.let {
                if (it.isNotEmpty()) {
                    "${AlbumInfoFragment::class.java.name}_${it}"
                } else {
                    AlbumInfoFragment::class.java.name
                }
            }
        } catch (e: IllegalStateException) {
            KKDebug.error(e)
            AlbumInfoFragment::class.java.name
        }
    }

    /**
     * Forwards the playback position of the given track to the adapter.
     */
    override fun onProgress(trackId: Long, position: Int) {
        adapter?.updatePlaybackPosition(trackId, position)
    }

    /**
     * Opens the album's artist page, passing the artist id and name as arguments.
     */
    override fun onAlbumDownloaded(album: Album?) {
        if (album != null) {
            FragmentSwitcher.replaceFragmentWithArgs(
                parentFragmentManager, ArtistInfoFragment(),
                Bundle().apply {
                    putInt("artist_id", album.artist.artistId)
                    putString("title", album.artist.artistName)
                }
            )
        }
    }

    override fun onDismiss() {
        KKApp.dialogQueue.addDialog(DialogFactory.createAllSongsDownloadedDialog())
    }

}
