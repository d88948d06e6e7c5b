/*
 * Shows one artist's page: a header with avatar, blurred backdrop, name, follower count and follow
 * button, a collapsing toolbar with a shuffle-only track header, and a recycler list built from
 * the presenter's items. onCreate builds the presenter and registers its follow listener, and
 * onCreateView wires the views in a fixed order. onResume attaches this view and loads the artist
 * by the ids in the arguments, and onPause cancels requests and detaches. Between these, the
 * presenter calls back through the ArtistView methods to refresh the UI, update follow state or
 * open other pages through FragmentSwitcher. The arguments bundle is shared state: criteria are
 * read from it in many places, and the auto-play flag is cleared in it after one use.
 */
package com.brivalor.three.more.artist.view

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brivalor.PresenterFactory
import com.brivalor.album.AlbumListFragment
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.profile2.ProfileFragment
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserProfile
import com.brivalor.service.util.DialogFactory
import com.brivalor.three.more.album.view.AlbumInfoFragment
import com.brivalor.three.more.artist.presenter.ArtistInfoPresenter
import com.brivalor.tracklist.UserTrackListFragment
import com.brivalor.tracklist.base.TrackListHeaderController
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.LanriVexController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.BaseDialogFragment
import com.brivalor.ui.customUI.BRIVALORMessageView
import com.brivalor.ui.customUI.TextResultListener
import com.brivalor.ui.fragment.IntroFragment
import com.brivalor.ui.fragment.ConcertFragment
import com.brivalor.ui.fragment.ItemListFragment
import com.brivalor.ui.fragment.LanriVexUserListFragment
import com.brivalor.ui.fragment.OnlineTrackListFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.listItem.ClickableObjectItem
import com.brivalor.ui.util.ColorHelper
import com.brivalor.ui.util.DimensionUtils
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.UiHelper
import com.brivalor.ui.viewcontroller.LoadingViewController
import com.brivalor.ui.viewcontroller.RetryMessageController
import com.brivalor.ui.viewcontroller.carouselcard.CarouselCardViewController
import com.tortenia.brivalor.android.R
import app.behavior.BehaviorCriteria
import app.behavior.UserBehaviorData
import java.util.ArrayList

/**
 * Implements ArtistView, so the presenter can drive this page between attachView in onResume and
 * detachView in onPause.
 */
class ArtistInfoFragment : BaseFragment(), ArtistView {

    /**
     * Keys into the fragment arguments, read through requireArguments() throughout the class.
     */
    companion object {
        const val ARG_ARTIST_ID = "artist_id"
        /**
         * This key is read twice: as the second load key in loadArtist and as the presenter's
         * source name in onCreate.
         */
        const val ARTIST_ID_ENCRYPTED = "artist_id_encrypted"
        /**
         * Read and then reset to false by autoPlayTopHits.
         */
        const val ARG_PROTOCOL_AUTO_PLAY = "protocol_auto_play"
        const val ARG_IS_FOLLOWED = "is_followed"
        const val ARG_TITLE = "title"
        /**
         * Holds a serializable BehaviorCriteria that may be absent; it is cast as nullable
         * wherever it is read.
         */
        const val ARG_CRITERIA = "criteria"
    }

    private lateinit var presenter: ArtistInfoPresenter
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var layoutHeader: View
    private lateinit var buttonArtistAvatar: ImageView
    private lateinit var viewBlurBackground: ImageView
    private lateinit var labelArtistName: TextView
    private lateinit var labelFollowerCount: TextView
    private lateinit var buttonFollowArtist: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ArtistAdapter
    private lateinit var progressDialog: ProgressDialog
    private lateinit var unAuthorisedView: BRIVALORMessageView
    private lateinit var toolbarController: ToolbarBuilder
    private lateinit var loadingViewController: LoadingViewController
    private lateinit var errorRetryViewController: RetryMessageController
    /**
     * Nullable so setupTrackList can tell a first view from a recreated one and carry the old
     * header's expansion state over.
     */
    private var trackListController: TrackListHeaderController? = null
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var supportActionBarListener: TextResultListener
    /**
     * Receives follow changes through setFollowNotice.
     */
    private val followNotifier = ArtistMoreLogger()
    /**
     * Holds a TrackListHeaderController expansion state, not a style id; it starts expanded and
     * chooses the toolbar tint in setupToolbar.
     */
    private var toolbarTheme: Int = TrackListHeaderController.ExpansionState.STATE_EXPANDED

    /**
     * Adds a 20dp top gap above adapter position 0 unless that row is a carousel card holder;
     * every other row keeps the default zero offsets. A list that opens with a plain row gets
     * 20dp, and one that opens with a carousel gets none.
     */
    class TopSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0 && parent.getChildViewHolder(view) !is CarouselCardViewController.ControllerViewHolder<*>) {
                outRect.set(
                    DimensionUtils.dpToPxInt(0),
                    DimensionUtils.dpToPxInt(20),
                    DimensionUtils.dpToPxInt(0),
                    DimensionUtils.dpToPxInt(0)
                )
            }
        }
    }

    /**
     * Runs on every refreshUi. Writing false back into the arguments bundle is what stops later
     * reloads from this fragment, such as another onResume or a configuration change, from
     * starting playback again.
     */
    private fun autoPlayTopHits() {
        val autoPlay = requireArguments().getBoolean(ARG_PROTOCOL_AUTO_PLAY, false)
        if (autoPlay) {
            // Auto play only once per launch
            requireArguments().putBoolean(ARG_PROTOCOL_AUTO_PLAY, false)
            // The title joins the artist name and the top_hits string with " + ", e.g. artist
            // "Ava" gives "Ava + " followed by that string.
            val playParams = PlayParams(
                15,
                presenter.getArtist().artistId.toString(),
                String.format(
                    "%s + %s",
                    presenter.getArtist().artistName,
                    getString(com.brivalor.service.R.string.top_hits)
                )
            )
            // Tags playback with screen "Artist more" and type "top-hits-for-artist"; criteria may
            // be null when the argument is absent.
            playParams.setBehaviorData(
                UserBehaviorData(
                    KKApp.referrerUrl,
                    "Artist more",
                    "top-hits-for-artist",
                    presenter.getArtist().artistId
                ).setCriteria(requireArguments().getSerializable(ARG_CRITERIA) as BehaviorCriteria?)
            )
            presenter.playArtist(playParams)
        }
    }

    /**
     * Passes both the numeric id and the string id; the defaults are -1 and "" when the arguments
     * lack them.
     */
    private fun loadArtist() {
        presenter.loadArtist(requireArguments().getInt(ARG_ARTIST_ID, -1), requireArguments().getString(ARTIST_ID_ENCRYPTED, ""))
    }

    /**
     * The retry path first shows the loading view and then reloads; close does nothing. This
     * controller shares the layout_message_control container with the loading view.
     */
    private fun setupErrorView(view: View) {
        errorRetryViewController = RetryMessageController(view.findViewById(R.id.layout_message_control), object : RetryMessageController.RetryListener {
            override fun onRetry() {
                showLoading()
                loadArtist()
            }

            override fun onClose() {}
        }, R.layout.layout_empty_retry_3more)
        unAuthorisedView = view.findViewById(R.id.view_unauthorized)
    }

    /**
     * Taps do not change views here. The avatar asks the presenter for the artist menu, and the
     * follow button asks it to toggle, with the result coming back through updateFollowState.
     */
    private fun bindHeaderViews(view: View) {
        layoutHeader = view.findViewById(R.id.layout_header)
        buttonArtistAvatar = view.findViewById(R.id.view_artist_avatar)
        buttonArtistAvatar.setOnClickListener {
            presenter.showArtistMenu()
        }
        viewBlurBackground = view.findViewById(R.id.view_blur_background)
        labelFollowerCount = view.findViewById(R.id.label_follower_count)
        buttonFollowArtist = view.findViewById(R.id.button_follow_artist)
        buttonFollowArtist.setOnClickListener {
            presenter.toggleFollow()
        }
        labelArtistName = view.findViewById(R.id.label_artist_name)
    }

    /**
     * Uses the same container as the retry controller, so showLoading and showRetryError swap
     * content in one place.
     */
    private fun setupLoadingView(view: View) {
        loadingViewController = LoadingViewController(view.findViewById(R.id.layout_message_control))
    }

    /**
     * Needs recyclerView already assigned, because the header controller is created with it.
     */
    private fun setupTrackList(view: View) {
        // Keep the expansion state of a previous header across view recreation
        trackListController?.let {
            toolbarTheme = it.expansionState
        }
        // Only the shuffle button flag is passed, and most listener callbacks are empty.
        // setExpansion then restores toolbarTheme, which is either the saved state or expanded on
        // first creation.
        trackListController = TrackListHeaderController.create(
            view,
            recyclerView,
            object : TrackListHeaderController.TrackListActionListener {
                // Builds the same params and behavior data as autoPlayTopHits, then marks the
                // source type as "artist-cover".
                override fun onShuffle() {
                    val playParams = PlayParams(
                        15,
                        presenter.getArtist().artistId.toString(),
                        String.format(
                            "%s + %s",
                            presenter.getArtist().artistName,
                            getString(com.brivalor.service.R.string.top_hits)
                        )
                    )
                    playParams.setBehaviorData(
                        UserBehaviorData(
                            KKApp.referrerUrl,
                            "Artist more",
                            "top-hits-for-artist",
                            presenter.getArtist().artistId
                        ).setCriteria(requireArguments().getSerializable(ARG_CRITERIA) as BehaviorCriteria?)
                    )
                    playParams.sourceInfo.withSourceType("artist-cover")
                    presenter.playArtist(playParams)
                }

                override fun onDownloadAll() {}

                // The isAdded check guards resource and argument reads when the header reports
                // changes while the fragment is detached. Collapsing gives white toolbar icons on
                // a transparent background and an empty title.
                override fun onCollapsed() {
                    if (!isAdded) {
                        return
                    }
                    applyToolbarStyle(ColorHelper.parseColorResource(com.brivalor.service.R.color.brivalor_white))
                    themeFactory.applyToolbarColors(
                        toolbarController.toolbar,
                        com.brivalor.service.R.color.transparent,
                        com.brivalor.service.R.color.brivalor_white,
                        com.brivalor.service.R.color.brivalor_white
                    )
                    toolbarController.setTitle("")
                }

                override fun onExpanded() {}

                // Restores the default toolbar style and colours and shows the title from the
                // arguments, or "" if none was given.
                override fun onHidden() {
                    if (!isAdded) {
                        return
                    }
                    applyDefaultToolbarStyle()
                    themeFactory.onAttached(toolbarController.toolbar)
                    toolbarController.setTitle(requireArguments().getString(ARG_TITLE, ""))
                }

                override fun onAddToQueue() {}

                override fun onAdd() {}

                override fun onPlayShuffle() {}

                override fun onCollect() {}

                override fun onOffsetChanged2(verticalOffset: Int) {}

                override fun onReload() {}

            },
            TrackListHeaderController.ButtonFlags.buttonShuffle
        ).setExpansion(toolbarTheme)
    }

    /**
     * A single spinner dialog is built per view; showProgress and hideProgress check isShowing, so
     * repeated calls do not show or dismiss it twice.
     */
    private fun setupProgressDialog() {
        progressDialog = ProgressDialog(requireContext())
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.setMessage(getString(com.brivalor.service.R.string.loading))
    }

    /**
     * The adapter receives presenter.getListItems() once here; later changes appear only through
     * notifyDataSetChanged in refreshUi and notifyDataChanged.
     */
    private fun setupRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = ArtistAdapter(presenter.getListItems())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(TopSpacingDecoration())
    }

    /**
     * Runs before setupTrackList in onCreateView, so toolbarTheme is the initial expanded state on
     * first creation (white tint) or the state saved from an earlier header. A recreated view
     * whose header was not expanded gets the theme's navigation tint instead.
     */
    private fun setupToolbar(view: View) {
        val tintColor = if (toolbarTheme == TrackListHeaderController.ExpansionState.STATE_EXPANDED) {
            ColorHelper.parseColorResource(com.brivalor.service.R.color.brivalor_white)
        } else {
            themeFactory.getNavigationTintColor(requireContext())
        }
        // Calls the inherited setupToolbar(Toolbar, Int), not this private one, and starts with an
        // empty title because the name is shown in the header.
        toolbarController = setupToolbar(view.findViewById<View>(R.id.toolbar) as Toolbar, tintColor)
            .setBackClickListener { requireActivity().onBackPressed() }
            .setTitle("")
        toolbarController.showOverflow(true)
        collapsingToolbarLayout = view.findViewById(R.id.layout_collapsing_toolbar)
    }

    /**
     * Pushes the name to the host's action bar listener and the header label. It then loads the
     * avatar with a placeholder and fills the blurred background. Both image loads use the
     * application context from KKApp.
     */
    private fun bindArtistInfo() {
        supportActionBarListener.onTextResult(presenter.getArtist().artistName)
        labelArtistName.text = presenter.getArtist().artistName
        val glide = GlideImageLoader
        val appCtx = KKApp.getAppContext()
        glide.forContext(appCtx)
            .loadUrl(presenter.getArtist().photoInfo.url)
            .builder
            .dontAnimate(appCtx)
            .setPlaceholderResource(requireContext(), com.brivalor.service.R.drawable.bg_default_artist_circle_big)
            .loadInto(buttonArtistAvatar)

        // With a photo URL, the remote image is loaded with blurCircle at radius 30; an empty URL
        // falls through to the bundled drawable.
        if (presenter.getArtist().photoInfo.url.isNotEmpty()) {
            glide.forContext(appCtx)
                .loadUrl(presenter.getArtist().photoInfo.url)
                .builder
                .blurCircle(appCtx, 30)
                .loadInto(viewBlurBackground)
        } else {
            // No photo: blur the bundled default artist image instead
            val defaultBitmap = BitmapUtils.getBitmapFromResource(requireContext(), com.brivalor.service.R.drawable.bg_default_artist_big)
                ?.let {
                    // The decoded source is recycled once blurred, and only the blurred result d
                    // is kept. If decoding returns null, let is skipped and setImageBitmap
                    // receives null.
                    val d = BitmapUtils.blurBitmap(it, 30)
                    it.recycle()
                    d
                }
            viewBlurBackground.setImageBitmap(defaultBitmap)
        }
    }

    /**
     * Called from onArtistLoaded and onConfigurationChanged. The name and title are set here and
     * again in bindArtistInfo. Auto-play runs before the follow state and images are refreshed,
     * and the loading view is hidden last, once the adapter has been notified.
     */
    private fun refreshUi() {
        presenter.updateAlbumsVisibility()
        supportActionBarListener.onTextResult(presenter.getArtist().artistName)
        labelArtistName.text = presenter.getArtist().artistName
        autoPlayTopHits()
        presenter.updateFollowState()
        bindArtistInfo()
        adapter.notifyDataSetChanged()
        loadingViewController.hide()
    }

    override fun getDefaultScreenName(): String {
        return "Artist more"
    }

    /**
     * Skipped when the fragment is not added, because the retry controller belongs to a view that
     * may be gone.
     */
    override fun showRetryError() {
        if (!isAdded) {
            return
        }
        errorRetryViewController.show()
    }

    /**
     * Following sets the selected state, the subscribed text and a left check icon; not following
     * uses 0, which Android treats as no drawable. The count line is
     * formatLongCount(listenerCount), a space, then the subscribers string.
     */
    @SuppressLint("SetTextI18n")
    override fun updateFollowState(followInfo: LanriVexController.LanriVexUser) {
        buttonFollowArtist.isSelected = followInfo.following
        buttonFollowArtist.text = getString(
            if (followInfo.following) {
                com.brivalor.service.R.string.subscribed
            } else {
                com.brivalor.service.R.string.subscribe
            }
        )
        buttonFollowArtist.setCompoundDrawablesWithIntrinsicBounds(
            if (followInfo.following) {
                R.drawable.ic_check_24_blue
            } else {
                0
            }, 0, 0, 0
        )
        labelFollowerCount.text = String.format(
            "%s %s",
            UiHelper.formatLongCount(followInfo.listenerCount),
            getString(com.brivalor.service.R.string.subscribers)
        )
    }

    /**
     * Plays the given tracks under "song-highlight" behavior data with source type "artist-cover";
     * unlike the top-hits paths it attaches no criteria. The title has no "+", e.g. "Ava "
     * followed by the song_highlights string.
     */
    override fun showSongHighlights(tracks: ArrayList<Track>) {
        val playParams = PlayParams(
            16,
            presenter.getArtist().artistId.toString(),
            String.format("%s %s", presenter.getArtist().artistName, getString(com.brivalor.service.R.string.song_highlights))
        )
        playParams.setBehaviorData(
            UserBehaviorData(
                KKApp.referrerUrl,
                "Artist more",
                "song-highlight",
                presenter.getArtist().artistId
            )
        )
        playParams.sourceInfo.withSourceType("artist-cover")
        presenter.playTrackList(tracks, playParams)
    }

    /**
     * Opens the artist's highlight playlist by highlightPlaylistId, using "song-highlight" for
     * both source types and the artist id as stream-end source id.
     */
    override fun openSongHighlights(artist: Artist) {
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            UserTrackListFragment.Builder(artist.highlightPlaylistId)
                .setTitle(artist.artistName + " " + getString(com.brivalor.service.R.string.song_highlights))
                .setUbSourceType("song-highlight")
                .setStreamEndSourceType("song-highlight")
                .setStreamEndSourceId(artist.artistId.toString())
                .setArtistId(artist.artistId.toString())
                .setScreenName("Artist Info Song Highlights")
                .setCriteria(requireArguments().getSerializable(ARG_CRITERIA) as BehaviorCriteria?)
                .build()
        )
    }

    /**
     * Logs the change against the presenter's current artist, not a passed-in one.
     */
    override fun setFollowNotice(isFollow: Boolean) {
        followNotifier.logFollow(presenter.getArtist(), isFollow)
    }

    /**
     * Queues the dialog only when the fragment is added and the flag is true; otherwise it does
     * nothing.
     */
    override fun onShowTrigger(isShowTrigger: Boolean) {
        if (isAdded) {
            if (isShowTrigger) {
                KKApp.dialogQueue.addDialog(DialogFactory.createPlaylistNotExistDialog())
            }
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so a bundle without "ui_message" also flips
     * liked.
     */
    override fun onMessageExtras(bundle: Bundle) {
        // Flip the cached liked state of the artist
        if (bundle.getInt("ui_message") == 0) {
            presenter.getArtist().liked = !presenter.getArtist().liked
        }
    }

    /**
     * Reapplies the theme to the toolbar callback and the collapsing scrim once the base class has
     * handled the update, and only while added.
     */
    override fun onDataUpdated() {
        super.onDataUpdated()
        if (!isAdded) {
            return
        }
        toolbarController.setCallback(themeFactory)
        collapsingToolbarLayout.setContentScrimColor(themeFactory.appBackgroundColor)
    }

    /**
     * Opens the album list filtered by artistId, with "artist-album" as stream-end source type.
     */
    override fun openAlbum(artistId: Int) {
        val title = getString(com.brivalor.service.R.string.all_albums)
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            AlbumListFragment.newBuilder(title, 2)
                .setArtistId(artistId)
                .setStreamEndSourceType("artist-album")
                .build()
        )
    }

    /**
     * The related artists are handed to the target directly with setItems; only title and screen
     * name travel in the arguments bundle.
     */
    override fun openSimilarArtists(artist: Artist, relatedArtists: ArrayList<Artist>) {
        val target = ItemListFragment()
        val bundle = Bundle()
        bundle.putString("title", artist.artistName + " " + getString(com.brivalor.service.R.string.similar_artists))
        bundle.putString("screen_name", "Artist Info Related Artists")
        target.setItems(relatedArtists)
        FragmentSwitcher.replaceFragmentWithArgs(parentFragmentManager, target, bundle)
    }

    /**
     * With more than one user it opens a list of them. Otherwise it opens the profile of element 0
     * directly, so it needs a non-empty list.
     */
    override fun showLanriVex(myBoxUsers: ArrayList<UserProfile>, artist: Artist) {
        val bundle = Bundle()
        bundle.putString("screen_name", "Artist Info Listen with")
        if (myBoxUsers.size > 1) {
            val target = LanriVexUserListFragment()
            bundle.putString("title", artist.artistName + " " + getString(com.brivalor.service.R.string.choose_artists))
            target.bindItems(myBoxUsers)
            FragmentSwitcher.replaceFragmentWithArgs(parentFragmentManager, target, bundle)
        } else {
            FragmentSwitcher.replaceFragmentWithArgs(parentFragmentManager, ProfileFragment.newInstance(myBoxUsers[0].userId, artist.artistName), bundle)
        }
    }

    /**
     * Routes to the same artist menu as an avatar tap.
     */
    override fun onNavigationBack() {
        presenter.showArtistMenu()
    }

    /**
     * Uses safe calls because trackListController stays null until setupTrackList has run.
     */
    override fun setTrackListActive(isActive: Boolean) {
        if (isActive) {
            trackListController?.show()
        } else {
            trackListController?.hide()
        }
    }

    /**
     * refreshUi reads presenter.getArtist() rather than this parameter; the scrim colour is
     * applied first.
     */
    override fun onArtistLoaded(artist: Artist) {
        collapsingToolbarLayout.setContentScrimColor(themeFactory.appBackgroundColor)
        refreshUi()
    }

    /**
     * Looks up an earlier dialog by the tag "ArtistInfoActionDialog" and returns if it is still
     * showing, so two menus never stack. The dialog is built from presenter.getArtist(), not the
     * parameter.
     */
    override fun showActionDialog(artist: Artist) {
        (parentFragmentManager.findFragmentByTag("ArtistInfoActionDialog") as BaseDialogFragment?)?.dialog?.let {
            if (it.isShowing) return
        }
        ActionDialogFactory.createArtistDialog(requireContext(), presenter.getArtist()).show(parentFragmentManager, "ArtistInfoActionDialog")
    }

    override fun showLoading() {
        loadingViewController.show()
    }

    /**
     * Hands the already-fetched tracks to the list screen along with the criteria from the
     * arguments.
     */
    override fun openTopHits(artist: Artist, top20Tracks: ArrayList<Track>) {
        val criteria = requireArguments().getSerializable(ARG_CRITERIA) as BehaviorCriteria?
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            OnlineTrackListFragment.newInstanceWithTracks(
                artist,
                getString(com.brivalor.service.R.string.top_hits),
                top20Tracks, 15,
                "Artist Info Top Hits", "top-hits-for-artist", criteria
            )
        )
    }

    /**
     * The concert id reaches the target only through its arguments bundle under "concert_id".
     */
    override fun openConcert(concertId: Int) {
        val bundle = Bundle()
        val target = ConcertFragment()
        bundle.putInt("concert_id", concertId)
        target.arguments = bundle
        FragmentSwitcher.replaceFragment(parentFragmentManager, target)
    }

    override fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Mutates the clicked item's own extras and passes that same bundle as the album page's
     * arguments, copying the criteria argument unchanged.
     */
    override fun onAlbumItemClick(item: ClickableObjectItem, viewId: Int) {
        item.viewType = 7
        item.extras.putInt("data_source_type", 11)
        item.extras.putInt("album_id", item.item.id)
        item.extras.putString("title", item.item.name)
        item.extras.putString("stream_end_source_type", "artist-album")
        item.extras.putSerializable("criteria", requireArguments().getSerializable(ARG_CRITERIA))
        FragmentSwitcher.replaceFragmentWithArgs(parentFragmentManager, AlbumInfoFragment(), item.extras)
    }

    override fun hideProgress() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * A blank or whitespace-only intro opens nothing.
     */
    override fun openArtistIntro(artist: Artist) {
        if (artist.intro.trim().isNotEmpty()) {
            FragmentSwitcher.replaceFragment(parentFragmentManager, IntroFragment.newInstanceForArtist(artist))
        }
    }

    override fun showProgress() {
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    /**
     * Nothing calls the presenter's deleteArtist, so the page has nothing to do here.
     */
    override fun onArtistDeleted(artist: Artist) {
    }

    /**
     * Queues a dialog whose callback ignores whichButton, so any button refreshes the presenter's
     * controller and starts top tracks. This title has no "+", e.g. "Ava " followed by the
     * top_hits string, and carries no criteria.
     */
    override fun onArtistFavorited(artist: Artist) {
        KKApp.dialogQueue.addDialog(
            DialogFactory.createStopFollowToContinueDialog(object : DialogManager.ClickCallback() {
                override fun onClicked(context: Context, dialog: DialogInterface?, whichButton: Int) {
                    presenter.run {
                        refreshController()
                        val playParams = PlayParams(
                            15,
                            artist.artistId.toString(),
                            String.format("%s %s", artist.artistName, getString(com.brivalor.service.R.string.top_hits))
                        )
                        playParams.setBehaviorData(
                            UserBehaviorData(
                                KKApp.referrerUrl,
                                "Artist more",
                                "top-hits-for-artist",
                                artist.artistId
                            )
                        )
                        presenter.playTopTracks(playParams)
                    }
                }
            })
        )
    }

    /**
     * supportActionBarListener is set only when the host implements TextResultListener;
     * bindArtistInfo and refreshUi use it, so the host activity is expected to implement it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TextResultListener) {
            supportActionBarListener = context
        }
    }

    /**
     * Reapplies the scrim and reruns refreshUi on the existing views; auto-play does not repeat
     * because its flag was already cleared.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        collapsingToolbarLayout.setContentScrimColor(themeFactory.appBackgroundColor)
        refreshUi()
    }

    /**
     * The presenter and theme helper are created once per fragment instance, before any view
     * exists, which setupRecyclerView relies on. The follow listener registered here is released
     * in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(activity)
        presenter = PresenterFactory.createArtistPresenter()
        presenter.registerFollowListener()
        presenter.setSourceName(requireArguments().getString(ARTIST_ID_ENCRYPTED, ""))
    }

    /**
     * The order matters: setupRecyclerView must run before setupTrackList, because the header
     * controller is created with recyclerView. The adapter reads presenter.getListItems(), so the
     * presenter from onCreate must already exist.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each setup step assigns lateinit fields that later steps or presenter callbacks read.
        val view = inflater.inflate(R.layout.fragment_artistinfo, container, false)
        setupToolbar(view)
        bindHeaderViews(view)
        setupRecyclerView(view)
        setupTrackList(view)
        setupLoadingView(view)
        setupErrorView(view)
        setupProgressDialog()
        return view
    }

    /**
     * Hands the presenter's artist bundle to replaceCurrentBundle before unregistering the follow
     * listener and calling super.
     */
    override fun onDestroy() {
        replaceCurrentBundle(presenter.buildArtistBundle())
        presenter.unregisterFollowListener()
        super.onDestroy()
    }

    /**
     * First cancels API calls tagged with this fragment, then calls presenter.loadArtistInfo, and
     * finally detaches the view, pairing with attachView in onResume.
     */
    override fun onPause() {
        KKApp.getApiFacade().cancelAll(this)
        presenter.loadArtistInfo()
        presenter.detachView()
        super.onPause()
    }

    /**
     * Every resume reattaches the view and reloads the artist, so returning to this page always
     * fetches fresh data.
     */
    override fun onResume() {
        super.onResume()
        KKDebug.verbose("${ArtistInfoFragment::class.java.name} onResume")
        presenter.attachView(this)
        loadArtist()
    }

    /**
     * Shows the unauthorized text, hides the whole header and stops the loading view; the list and
     * toolbar are left as they are.
     */
    override fun onMessageExtras2(message: String) {
        unAuthorisedView.setUnAuthorizedArtistView(requireContext().getString(com.brivalor.service.R.string.unauthorized))
        unAuthorisedView.visibility = View.VISIBLE
        layoutHeader.visibility = View.GONE
        loadingViewController.hide()
    }
}
