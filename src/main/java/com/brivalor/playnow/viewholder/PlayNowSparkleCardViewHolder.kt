/*
 * Runs a home-screen card through a chain of looping and one-shot animations while its sparkle
 * content loads, then shows artist images and the track now playing. Two things pick the animation
 * that runs: the loading status in cardData and the private state field. bind picks a starting
 * point from the status. The shared animatorListener then moves Init→Anim1→Anim2→Anim3→Playing as
 * each clip repeats or ends, and goes to Error when the status reports failure. Play, retry and
 * refresh clicks set the status, restart a clip and notify the listener; release marks the holder
 * Detach, the only state from which onBecomeVisible rebinds.
 */
package com.brivalor.playnow.viewholder

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Scene
import androidx.transition.TransitionManager
import app.home.HomeState
import app.home.SparkleLoadingInfo
import com.brivalor.playnow.adapter.PlayNowAdapterListener
import com.brivalor.playnow.adapter.Refreshable
import com.brivalor.service.BRIVALORService
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.service.`object`.Photo
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.ItemPlaynowSparkleCardBinding

/**
 * refresh keeps the now-playing labels in step with the player once the card is in Playing.
 */
class PlayNowSparkleCardViewHolder(private val binding: ItemPlaynowSparkleCardBinding, private val listener: PlayNowAdapterListener) : RecyclerView.ViewHolder(binding.root), Refreshable {

    /**
     * Detach is the starting value and what release sets; Anim1, Anim2 and Anim3 each select a
     * clip in applyState, Error reuses the Anim2 clip, and Playing shows the artist scene instead
     * of a clip.
     */
    enum class SparkleState {
        Detach, Init, Anim1, Anim2, Anim3, Playing, Error
    }

    companion object {
        fun create(view: ViewGroup, listener: PlayNowAdapterListener) : PlayNowSparkleCardViewHolder {
            val binding = ItemPlaynowSparkleCardBinding.inflate(LayoutInflater.from(view.context), view, false)
            return PlayNowSparkleCardViewHolder(binding, listener)
        }
    }

    /**
     * Set by bind and mutated by the click handlers; every listener callback reads its loading
     * status, so a status change steers the next step of the chain.
     */
    private var cardData: HomeState.Sparkle? = null

    /**
     * Lazy, so the scene is built on the inflated container the first time startTransition runs;
     * entering it replaces the container's content with that layout.
     */
    private val sceneForLayout: Scene
            by lazy {
                Scene.getSceneForLayout(binding.scenePlaynowSparkle, AppResources.Layout2.scene_playnow_sparkle_1, binding.root.context)
            }

    /**
     * Wraps the existing scenePlaynowSparkle2 view as a scene, which runBoundsTransition animates
     * into with ChangeBounds.
     */
    private val rootScene: Scene
            by lazy {
                Scene(binding.scenePlaynowSparkle, binding.scenePlaynowSparkle2.root)
            }

    /**
     * The listener branches on this value, so it has to name the clip now playing; applyState sets
     * it before starting a clip.
     */
    private var state: SparkleState = SparkleState.Detach

    val animatorListener : Animator.AnimatorListener = object : Animator.AnimatorListener {
        // The start of the Anim3 explosion clip is the cue to swap in the artist scene, so the
        // artists appear while the explosion is still running.
        override fun onAnimationStart(animation: Animator) {
            when (state) {
                SparkleState.Anim3 -> {
                    startTransition(100)
                }
                else -> {}
            }
        }

        // While the loading clip loops without end, each loop boundary is where a failure reported
        // meanwhile is noticed and turns the card to the error view.
        override fun onAnimationRepeat(animation: Animator) {
            when (state) {
                SparkleState.Anim2 -> {
                    if (cardData?.currentLoading?.status == SparkleLoadingInfo.Status.Error) {
                        showError()
                    }
                }
                else -> {}
            }
        }

        // A one-shot clip ends on its own. The looping Anim2 clip ends only after an image
        // callback in loadArtists drops its repeat count to 0.
        override fun onAnimationEnd(animation: Animator) {
            when (state) {
                SparkleState.Anim1 -> {
                    // If the data is already loaded when the first transform finishes, the looping
                    // middle clip is skipped and the explosion plays straight away.
                    applyState(
                        if (cardData?.currentLoading?.status == SparkleLoadingInfo.Status.Loaded) {
                            SparkleState.Anim3
                        } else {
                            SparkleState.Anim2
                        }
                    )
                }
                SparkleState.Anim2 -> {
                    if (cardData?.currentLoading?.status == SparkleLoadingInfo.Status.Error) {
                        showError()
                    } else {
                        applyState(SparkleState.Anim3)
                    }
                }
                SparkleState.Anim3 -> {
                    // After the explosion, the card settles in Playing, the listener is asked to
                    // save the card, and the artist view replaces the animation.
                    state = SparkleState.Playing
                    listener.onItemSave(cardData)
                    showPlaying()
                }
                else -> {}
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

    }

    /**
     * The resting start view: play button and mask shown, labels reset to the card's own title,
     * and the default clip looping.
     */
    private fun showInit() {
        state = SparkleState.Init
        clearNowPlaying()
        binding.viewPlay.visibility = View.VISIBLE
        binding.viewRefresh.visibility = View.GONE
        binding.labelRetry.visibility = View.GONE
        binding.viewMask.visibility = View.VISIBLE
        binding.viewPlay.setOnClickListener(this::onPlayClick)
        applyState(state)
    }

    /**
     * Does nothing when the card has no currentLoading. Otherwise it hides the animation, using
     * INVISIBLE so it keeps its space, shows the artist scene and wires refresh to this loading
     * info.
     */
    private fun showPlaying() {
        cardData?.currentLoading?.run {
            state = SparkleState.Playing
            bindNowPlayingInfo(isCardPlaying(cardData))
            binding.layoutAnimation.visibility = View.INVISIBLE
            binding.viewPlay.visibility = View.GONE
            binding.viewMask.visibility = View.GONE
            binding.labelRetry.visibility = View.GONE
            binding.scenePlaynowSparkle.visibility = View.VISIBLE
            loadArtists(images)
            binding.viewRefresh.visibility = View.VISIBLE
            binding.viewRefresh.setOnClickListener { this@PlayNowSparkleCardViewHolder.onRefreshClick(this@run, it) }
        }
    }

    /**
     * Shows the retry label over the mask; applyState(Error) keeps the loading clip looping
     * because the status is Error, not Loaded.
     */
    private fun showError() {
        state = SparkleState.Error
        clearNowPlaying()
        binding.viewMask.visibility = View.VISIBLE
        binding.labelRetry.visibility = View.VISIBLE
        binding.viewPlay.visibility = View.GONE
        binding.viewRefresh.visibility = View.GONE
        binding.scenePlaynowSparkle.visibility = View.GONE
        binding.labelRetry.setOnClickListener(this::onRetryClick)
        applyState(state)
    }

    /**
     * Resets the status to Init before starting Anim1. When Anim1 ends, the listener therefore
     * takes the looping Anim2 path, unless bind has marked the card Loaded meanwhile.
     */
    private fun onPlayClick(view: View?) {
        cardData?.currentLoading?.status = SparkleLoadingInfo.Status.Init
        binding.viewMask.visibility = View.GONE
        binding.viewPlay.visibility = View.GONE
        applyState(SparkleState.Anim1)
        listener.onItemSelected(cardData)
    }

    /**
     * Takes the loading info captured when showPlaying wired the button, marks it Loading and goes
     * straight to the looping Anim2 clip, skipping Anim1.
     */
    private fun onRefreshClick(loadingInfo: SparkleLoadingInfo, view: View) {
        binding.viewRefresh.visibility = View.GONE
        clearNowPlaying()
        loadingInfo.status = SparkleLoadingInfo.Status.Loading
        applyState(SparkleState.Anim2)
        listener.onItemSelected(cardData)
    }

    /**
     * Like refresh, retry restarts at Anim2 with status Loading and asks the listener for content
     * again.
     */
    private fun onRetryClick(view: View?) {
        binding.labelRetry.visibility = View.GONE
        binding.viewMask.visibility = View.GONE
        cardData?.currentLoading?.status = SparkleLoadingInfo.Status.Loading
        applyState(SparkleState.Anim2)
        listener.onItemSelected(cardData)
    }


    /**
     * Fills three artist slots inside the scene container: photos 1 and 2 at size 160 for the side
     * slots, photo 0 at size 300 for the main slot; getOrNull keeps lists shorter than three from
     * throwing.
     */
    private fun loadArtists(list: List<Photo>) {
        GlideImageLoader.factory.forContext(itemView.context).loadUrl(list.getOrNull(1)?.getUrlBySize(160) ?: "").builder
            .setPlaceholderResource(itemView.context, AppResources.Drawable2.ic_artist_round_default)
            .loadInto(binding.scenePlaynowSparkle.findViewById<View>(AppResources.Id.view_artist_2) as ImageView)

        GlideImageLoader.factory.forContext(itemView.context).loadUrl(list.getOrNull(2)?.getUrlBySize(160) ?: "").builder
            .setPlaceholderResource(itemView.context, AppResources.Drawable2.ic_artist_round_default)
            .loadInto(binding.scenePlaynowSparkle.findViewById<View>(AppResources.Id.view_artist_3) as ImageView)

        GlideImageLoader.factory.forContext(itemView.context).loadUrl(list.getOrNull(0)?.getUrlBySize(300) ?: "").builder
            .setPlaceholderResource(itemView.context, AppResources.Drawable2.ic_artist_round_default)
            .setCallback(object : ResourceCallbackTarget<Bitmap>() {
                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    // Both outcomes set the repeat count to 0, so a looping Anim2 clip finishes
                    // its current pass and its end moves the card on to Anim3.
                    binding.layoutAnimation.repeatCount = 0
                    binding.scenePlaynowSparkle.findViewById<ImageView>(AppResources.Id.view_artist_1).setImageResource(AppResources.Drawable2.ic_artist_round_default)
                }

                override fun onResourceReady(resource: Bitmap) {
                    binding.layoutAnimation.repeatCount = 0
                    binding.scenePlaynowSparkle.findViewById<ImageView>(AppResources.Id.view_artist_1).setImageBitmap(resource)
                }
            })
    }

    /**
     * Puts the card's own title and subtitle back and stops the now-playing indicator; called
     * whenever the card leaves the playing view.
     */
    private fun clearNowPlaying() {
        binding.labelTitle.text = cardData?.title
        binding.labelSubtitle.text = cardData?.subTitle
        binding.labelSubtitle.setTextColor(ContextCompat.getColor(binding.root.context, ResourceIds.ColorRes.sub_text))
        binding.viewNowplayingIndicator.visibility = View.GONE
        binding.viewNowplayingIndicator.saveAndStop()
    }

    /**
     * When this card's list is playing, the labels show the player's current track, with empty
     * text as the fallback; otherwise they show the card's seed track.
     */
    private fun bindNowPlayingInfo(isPlaying: Boolean) {
        binding.labelSubtitle.setTextColor(ContextCompat.getColor(binding.root.context, ResourceIds.ColorRes.primary_text))
        binding.viewNowplayingIndicator.visibility = View.VISIBLE
        if (isPlaying) {
            binding.viewNowplayingIndicator.restoreAnimations()
            binding.labelTitle.text =  BRIVALORService.getOrCreatePlayer()?.getCurrentTrack()?.name ?: ""
            binding.labelSubtitle.text = BRIVALORService.getOrCreatePlayer()?.getCurrentTrack()?.artistName ?: ""
        } else {
            binding.viewNowplayingIndicator.saveAndStop()
            binding.labelTitle.text =  cardData?.currentLoading?.seedInfo?.track?.name
            binding.labelSubtitle.text = cardData?.currentLoading?.seedInfo?.track?.artistName
        }
        binding.labelTitle.isSelected = true
    }

    /**
     * Stores the state before starting the clip, so callbacks fired by the new clip read the new
     * value; Playing and Detach start nothing.
     */
    private fun applyState(state: SparkleState) {
        this.state = state
        when (this.state) {
            SparkleState.Init -> {
                binding.scenePlaynowSparkle.visibility = View.GONE
                binding.layoutAnimation.visibility = View.VISIBLE
                binding.layoutAnimation.setAnimation(AppResources.Raw.playnow_sparkle_default)
                // -1 repeats the clip without end; the card leaves Init only through a click or a
                // later bind.
                binding.layoutAnimation.repeatCount = -1
                binding.layoutAnimation.playAnimation()
            }
            SparkleState.Anim1 -> {
                binding.scenePlaynowSparkle.visibility = View.GONE
                binding.layoutAnimation.visibility = View.VISIBLE
                binding.layoutAnimation.setAnimation(AppResources.Raw.playnow_sparkle_transform1)
                binding.layoutAnimation.repeatCount = 0
                binding.layoutAnimation.playAnimation()
            }
            SparkleState.Anim2, SparkleState.Error -> {
                binding.scenePlaynowSparkle.visibility = View.GONE
                binding.layoutAnimation.visibility = View.VISIBLE
                binding.layoutAnimation.setAnimation(AppResources.Raw.playnow_sparkle_transform2)
                // Loops while loading is unfinished; if the status is already Loaded, the clip
                // plays once and its end leads to Anim3.
                binding.layoutAnimation.repeatCount = if (cardData?.currentLoading?.status == SparkleLoadingInfo.Status.Loaded) 0 else -1
                binding.layoutAnimation.playAnimation()
            }
            SparkleState.Anim3 -> {
                binding.scenePlaynowSparkle.visibility = View.GONE
                binding.layoutAnimation.visibility = View.VISIBLE
                binding.layoutAnimation.setAnimation(AppResources.Raw.playnow_sparkle_explosion)
                binding.layoutAnimation.repeatCount = 0
                binding.layoutAnimation.playAnimation()
            }
            else -> {}
        }
    }

    /**
     * With duration 100, the artist scene becomes visible 100 ms after the explosion starts, and
     * the bounds animation begins at 300 ms and runs for 500 ms.
     */
    private fun startTransition(duration: Long) {
        // A null transition switches to the scene layout without animating; the artists are then
        // loaded into the newly inflated slot views.
        TransitionManager.go(sceneForLayout, null)
        cardData?.currentLoading?.images?.let { loadArtists(it) }
        binding.root.postDelayed({ revealArtists() }, duration)
        binding.root.postDelayed({ runBoundsTransition() }, duration + 200)
    }

    private fun revealArtists() {
        binding.scenePlaynowSparkle.visibility = View.VISIBLE
        bindNowPlayingInfo(isCardPlaying(cardData))
    }

    private fun runBoundsTransition() {
        TransitionManager.go(rootScene, ChangeBounds().apply { duration = 500 })
    }

    // True when the player is active and playing from this card's song list
    private fun isCardPlaying(sparkle: HomeState.Sparkle?): Boolean {
        // A missing or empty list id counts as not playing, without touching the player.
        val songListId = sparkle?.currentLoading?.listId?.takeIf { it.isNotEmpty() } ?: return false
        val player = BRIVALORService.getOrCreatePlayer()
        return player != null && player.playerType != 0 && player.playFromIndex(26, songListId)
    }


    override fun refresh() {
        val isCardPlaying = isCardPlaying(cardData)
        // Keeps the track title and artist current while this card's list plays. A loaded card
        // in Playing whose list is no longer playing goes back to the play button.
        if (state == SparkleState.Playing && isCardPlaying) {
            bindNowPlayingInfo(isCardPlaying)
        } else if (state == SparkleState.Playing && !isCardPlaying && cardData?.currentLoading?.status == SparkleLoadingInfo.Status.Loaded) {
            showInit()
        }

    }

    /**
     * Only a detached holder is rebound, so a card in the middle of an animation keeps its clip;
     * bind runs with the cardData kept from the last bind.
     */
    fun onBecomeVisible() {
        if (state == SparkleState.Detach) {
            bind(cardData)
        }
    }

    /**
     * The status chooses the entry point, and the current state decides whether that status may
     * interrupt what is on screen; a null card or null loading info is treated as Init.
     */
    fun bind(data: HomeState.Sparkle?) {
        cardData = data
        binding.root.tag = itemView.context.getString(ResourceIds.StringRes.acc_for_you_sparkle)
        binding.layoutAnimation.addAnimatorListener(animatorListener)

        when (data?.currentLoading?.status ?: SparkleLoadingInfo.Status.Init) {
            SparkleLoadingInfo.Status.Init -> showInit()

            SparkleLoadingInfo.Status.Error -> {
                // During Anim1 to Anim3 the view is not switched here; the listener checks for the
                // error at Anim2's repeats and at its end.
                when (state) {
                    SparkleState.Error, SparkleState.Detach, SparkleState.Playing, SparkleState.Init -> showError()
                    else -> {}
                }
            }

            SparkleLoadingInfo.Status.Loading -> {
                // A fresh or detached card starts at the looping Anim2 clip. Any other state
                // restarts its own clip, and Playing starts none.
                if (state == SparkleState.Detach || state == SparkleState.Init) {
                    state = SparkleState.Anim2
                }
                applyState(state)
            }

            SparkleLoadingInfo.Status.Loaded -> {
                // From a resting state, a loaded card shows the artists only if its list is the
                // one playing; otherwise it goes back to the play button.
                if (state == SparkleState.Detach || state == SparkleState.Playing || state == SparkleState.Init) {
                    if (isCardPlaying(data)) {
                        showPlaying()
                    } else {
                        showInit()
                    }
                } else {
                    // During an animation only the images are loaded; their callback ends a
                    // looping Anim2 clip, so the chain carries on to Anim3 and Playing.
                    loadArtists(data!!.currentLoading.images)
                }
            }
        }
    }

    /**
     * Stopping the clip and marking the holder Detach lets onBecomeVisible rebind the card from
     * its status later.
     */
    fun release() {
        binding.layoutAnimation.cancelAnimation()
        state = SparkleState.Detach
    }
}
