package com.brivalor.discover.v5.podcast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.behavior.BehaviorCriteria
import app.callbacks.ErrorListener
import app.card.PodcastEpisode
import app.views.DetailCallback
import app.views.ItemCallback
import com.brivalor.PresenterFactory
import com.brivalor.discover.v5.podcast.adapter.PodcastDescriptionAdapter
import com.brivalor.discover.v5.podcast.presenter.PodcastEpisodeInfoPresenter
import com.brivalor.payment.PaymentHelper
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.behavior.DiscoverEventLogger
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.viewcontroller.RetryMessageController
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentPodcastEpisodeBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The page of one podcast episode: the episode from the podcast API with its description and the
 * artists of its music; play, collect, and the episode menu (download, share). The presenter does
 * the work and answers through DetailCallback and ItemCallback.
 */
class PodcastEpisodeFragment : BaseFragment(), DetailCallback, ItemCallback, ErrorListener {
    companion object {
        private const val ARG_EPISODE_ID = "episode_id"
        private const val ARG_CRITERIA = "criteria"
        private const val ARG_STREAM_END_SOURCE_TYPE = "stream_end_source_type"
        private const val SCREEN_NAME = "Podcast episode"

        @JvmStatic
        fun newInstance(episodeId: String, criteria: BehaviorCriteria? = null, streamEndSourceType: String? = null): PodcastEpisodeFragment {
            val fragment = PodcastEpisodeFragment()
            val args = Bundle()
            args.putString(ARG_EPISODE_ID, episodeId)
            args.putSerializable(ARG_CRITERIA, criteria)
            args.putString(ARG_STREAM_END_SOURCE_TYPE, streamEndSourceType)
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: FragmentPodcastEpisodeBinding? = null
    private lateinit var presenter: PodcastEpisodeInfoPresenter
    private lateinit var adapter: PodcastDescriptionAdapter
    private lateinit var errorRetryViewController: RetryMessageController
    private var playButton: ImageView? = null
    private var collectButton: ImageView? = null
    private var episode: PodcastEpisode? = null
    private var episodeId = ""
    private var criteria: BehaviorCriteria? = null
    private var streamEndSourceType = "podcast"

    override fun getCurrentScreenName(): String = SCREEN_NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        episodeId = arguments?.getString(ARG_EPISODE_ID) ?: ""
        criteria = arguments?.getSerializable(ARG_CRITERIA) as? BehaviorCriteria
        streamEndSourceType = arguments?.getString(ARG_STREAM_END_SOURCE_TYPE) ?: "podcast"
        presenter = PresenterFactory.createPodcastPresenter(episodeId)
        adapter = PodcastDescriptionAdapter(requireContext(), listener = this)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentPodcastEpisodeBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        initToolbar(binding.toolbar)
            .setTitle("")
            .setBackClickListener { activity?.supportFragmentManager?.popBackStack() }
            .showOverflow(true)
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
        playButton = view.findViewById(R.id.button_play)
        playButton?.setOnClickListener { onPlayClick() }
        collectButton = view.findViewById(R.id.button_collect)
        collectButton?.setOnClickListener { onCollectClick() }
        errorRetryViewController = RetryMessageController(
            binding.messageControl,
            object : RetryMessageController.RetryListener {
                override fun onRetry() {
                    binding.imageLoadingIcon.visibility = View.VISIBLE
                    presenter.playOrOpen(episodeId)
                }

                override fun onClose() {
                }
            },
            R.layout.layout_empty_retry_3more
        )
        presenter.setEpisodeView(this)
        presenter.attach(this)
        presenter.playOrOpen(episodeId)
        presenter.listenPodcastDownload(episodeId)
    }

    override fun onDestroyView() {
        presenter.release()
        presenter.clearEpisodeView()
        binding = null
        playButton = null
        collectButton = null
        super.onDestroyView()
    }

    /**
     * The toolbar's overflow: the episode menu with its download and share rows.
     */
    override fun onNavigationBack() {
        presenter.triggerEpisodeOverflow()
    }

    private fun onPlayClick() {
        presenter.play(criteria, SCREEN_NAME, streamEndSourceType) { ep ->
            DiscoverEventLogger.PodcastEventLogger.logEpisodePlay(
                criteria?.tabName, ep.channelId, ep, 0, SCREEN_NAME,
                (criteria?.contentType ?: "") to (criteria?.contentTypeId ?: "")
            )
        }
    }

    private fun onCollectClick() {
        presenter.toggleCollection(CollectionController(requireContext())) { id, isCollected ->
            DiscoverEventLogger.PodcastEventLogger.logEpisodeFollowSwitch(SCREEN_NAME, id, isCollected)
            showCollected(isCollected)
        }
    }

    private fun showCollected(isCollected: Boolean) {
        collectButton?.setImageResource(
            if (isCollected) com.brivalor.service.R.drawable.ic_collected_32_gray else com.brivalor.service.R.drawable.ic_collect_32_gray
        )
    }

    private fun showEpisode(episode: PodcastEpisode) {
        this.episode = episode
        val binding = binding ?: return
        binding.imageLoadingIcon.visibility = View.GONE
        errorRetryViewController.hide()
        binding.labelEpisode.text = episode.title
        binding.labelChannel.text = episode.channel.title
        // publishedAt is in seconds.
        binding.labelPublishedAt.text = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(episode.publishedAt.toLong() * 1000))
        binding.labelDot.visibility = if (episode.timeLeft.isEmpty()) View.GONE else View.VISIBLE
        binding.labelDurationOrLefttime.text = episode.timeLeft
        binding.viewExplicit.visibility = if (episode.explicit) View.VISIBLE else View.GONE
        episode.image?.let {
            GlideImageLoader.forContext(requireContext()).load(it).build()
                .setPlaceholderResource(requireContext(), com.brivalor.service.R.drawable.bg_default_image_small)
                .loadInto(binding.viewEpisodeImage)
        }
        showCollected(episode.isCollected)
        onFavoriteChanged(episode.isPlaying == true)
    }

    // ItemCallback: the presenter hands over the loaded episode with its play state.
    override fun onItemClicked(index: PodcastEpisode) {
        showEpisode(index)
    }

    // DetailCallback
    override fun onStateChanged(source: Boolean, position: PodcastEpisode, current: Boolean) {
        showEpisode(position)
        // Members without the music of the episode see the purchase row above the description.
        adapter.setDescription(position.description ?: "", !source && position.hasPlaylist, true, !current, false)
    }

    override fun onTitleChanged(item: String, playlist: Boolean) {
        adapter.setArtists(item, false)
    }

    override fun onCountUpdated(count: Int) {
        binding?.imageLoadingIcon?.visibility = View.GONE
        errorRetryViewController.show()
    }

    override fun onRefresh() {
        episode?.let { showCollected(it.isCollected) }
    }

    override fun onFavoriteChanged(index: Boolean) {
        playButton?.setImageResource(if (index) R.drawable.ic_pause_circle_24_blue else R.drawable.ic_play_circle_24_blue)
    }

    override fun onRangeChanged(index: Int, position: Int) {
        val binding = binding ?: return
        // A state below 0 is a download that could not start.
        binding.progressDownload.visibility = if (position in 0..1) View.VISIBLE else View.GONE
        binding.progressDownload.progress = index.coerceAtLeast(0)
        binding.viewPodcastDownloadStatus.visibility = if (position == 2) View.VISIBLE else View.GONE
    }

    override fun onStart3() {
        binding?.progressWaitingDownload?.visibility = View.GONE
    }

    override fun onFinish() {
        binding?.progressDownload?.visibility = View.GONE
        binding?.viewPodcastDownloadStatus?.visibility = View.GONE
    }

    override fun onStop3() {
    }

    override fun onResume3() {
    }

    override fun onEntityChanged(index: PodcastEpisode, podcastDownloadEntity: PodcastDownloadEntity?) {
        ActionDialogFactory.createPodcastEpisodeDialog(
            requireContext(),
            childFragmentManager,
            podcastDownloadEntity,
            index,
            "Podcast episode menu",
            streamEndSourceType,
            downloadAction = { presenter.listenPodcastDownload(index.id) },
            collectAction = { showCollected(it) }
        ).show(childFragmentManager, "PodcastEpisodeActionDialog")
    }

    // The answers to checkPodcastDownloaded, which this page does not ask.
    override fun onRetry() {
    }

    override fun onClear() {
    }

    // ErrorListener of the description: a time in the text seeks the episode there; the purchase
    // row opens the payment page.
    override fun onError(errorMessage: String) {
        presenter.seekTo(SCREEN_NAME, streamEndSourceType, criteria, errorMessage) {}
    }

    override fun onComplete() {
        activity?.let { PaymentHelper.startPayment(it) }
    }
}
