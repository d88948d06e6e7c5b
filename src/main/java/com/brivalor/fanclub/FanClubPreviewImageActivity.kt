/*
 * Shows one image from a URL full screen, with pinch zoom, and can open it with a shared element
 * transition from a view on the calling screen. Callers use the companion launchers, which pass
 * the URL and a transition flag as intent extras. onCreate inflates the layout and sets the close
 * button's inset margin, then hooks up dialog events, the status bar and image loading. With the
 * transition on, a plain image view takes part in the animation, and the zoomable view stays
 * hidden until the enter transition ends. Back and close both hide the zoomable view before
 * finishing through the return transition.
 */
package com.brivalor.fanclub

import android.app.Activity
import com.brivalor.library.dialog.DialogObjectBase
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.Transition
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.fragment.app.DialogFragment
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.brivalor.kt.extensions.appContext
import com.brivalor.kt.extensions.setOnApplyWindowInsetsCompat
import com.brivalor.kt.extensions.setOnThrottledClickListener
import com.brivalor.kt.extensions.showToast
import com.brivalor.library.dialog.DialogEvents
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.image.GlideImageLoader as ImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.BaseActivity
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.ActivityFanClubPreviewImageBinding

class FanClubPreviewImageActivity : BaseActivity() {

    companion object {
        private const val TAG = "FanClubPreviewImageActivity"
        private const val KEY_IMAGE_URL = "key_image_url"
        private const val KEY_ENABLE_TRANSITION_ANIMATION = "key_enable_transition_animation"
        /**
         * The same name is given to the caller's view in openWithTransition and to viewImage in
         * loadImage, so the two views are paired only while these strings match.
         */
        private const val TRANSITION_PREVIEW_ORIGIN_IMAGE = "transition_preview_origin_image"

        /**
         * No transition extra is added here, so transitionEnabled reads false and the zoomable
         * view is shown right away.
         */
        fun open(activity: Activity, url: String) {
            KKDebug.info(TAG, "url = $url")
            Intent(activity, FanClubPreviewImageActivity::class.java).apply {
                putExtra(KEY_IMAGE_URL, url)
            }.also { _intent ->
                activity.startActivity(_intent)
            }
        }

        /**
         * The view passed in is the shared element on the calling screen. It is paired under
         * TRANSITION_PREVIEW_ORIGIN_IMAGE and sent through the options bundle.
         */
        fun openWithTransition(activity: Activity, url: String, view: View) {
            KKDebug.info(TAG, "Transition -> url = $url")
            Intent(activity, FanClubPreviewImageActivity::class.java).apply {
                putExtra(KEY_IMAGE_URL, url)
                putExtra(KEY_ENABLE_TRANSITION_ANIMATION, true)
            }.also { _intent ->
                val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    Pair.create(view, TRANSITION_PREVIEW_ORIGIN_IMAGE),
                ).toBundle()
                activity.startActivity(_intent, bundle)
            }
        }
    }

    private lateinit var binding: ActivityFanClubPreviewImageBinding
    /**
     * A missing extra becomes an empty string, which loadImage treats as an error.
     */
    private val imageUrl: String by lazy {
        intent.getStringExtra(KEY_IMAGE_URL) ?: ""
    }
    private val transitionEnabled: Boolean by lazy {
        intent.getBooleanExtra(KEY_ENABLE_TRANSITION_ANIMATION, false)
    }

    /**
     * The listener is added to the app-wide dialogEvents and sends dialog requests to this
     * activity. Cancel and dismiss act the same way: they dismiss the current dialog fragment, and
     * the elvis to Unit covers the case where there is none.
     */
    private fun registerDialogCallbacks() {
        KKApp.dialogEvents.addListener(object : DialogEvents.DialogEventListener {
            override fun currentDialogFragment(): DialogFragment? =
                this@FanClubPreviewImageActivity.getDialogFragment()

            override fun currentAlertDialog(): AlertDialog? =
                this@FanClubPreviewImageActivity.getDialogFragment().dialog as? AlertDialog

            override fun onShowDialog(dialog: DialogObjectBase<*>) =
                showKKDialog(dialog)

            override fun onCancelDialog() =
                this@FanClubPreviewImageActivity.getDialogFragment()?.dismiss() ?: Unit

            override fun onDismissDialog() =
                this@FanClubPreviewImageActivity.getDialogFragment()?.dismiss() ?: Unit
        })
    }

    /**
     * This reads binding, so it may only run after onCreate has assigned it.
     */
    private fun setupViews() {
        registerDialogCallbacks()
        configureStatusBar()
        loadImage()

        binding.viewClose.setOnThrottledClickListener {
            onBackPressed()
        }
    }

    /**
     * The top margin is the base dimension plus the status bar inset. For example, a 16 px base
     * and a 72 px inset give 88 px, so the button sits below the status bar.
     */
    private fun updateCloseButtonMargin(topInset: Int) {
        binding.viewClose.updateLayoutParams<ConstraintLayout.LayoutParams> {
            val baseMargin = resources.getDimensionPixelSize(R.dimen.fan_club_preview_close_button_margin)
            updateMargins(top = baseMargin + topInset)
        }
    }

    private fun loadImage() {
        // With no URL, every image view and the spinner are hidden and a toast is shown. Nothing
        // is requested.
        if (imageUrl.isEmpty()) {
            binding.progressLoading.visibility = View.GONE
            binding.viewScaleImage.visibility = View.GONE
            binding.viewImage.visibility = View.GONE
            showToast(com.brivalor.service.R.string.auto_unknown_error)
            return
        }

        // viewImage gets the transition name and loads the URL straight away, so the shared
        // element has content to animate into.
        if (transitionEnabled) {
            ViewCompat.setTransitionName(binding.viewImage, TRANSITION_PREVIEW_ORIGIN_IMAGE)
            ImageLoader.with(this).load(imageUrl).build().loadInto(binding.viewImage)
        }

        // The image is rotated by its EXIF orientation and can be zoomed up to ten times.
        binding.viewScaleImage.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
        binding.viewScaleImage.maxScale = 10f
        binding.progressLoading.visibility = View.VISIBLE
        ImageLoader.with(this).load(imageUrl).build().setCallback(object : ResourceCallbackTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap) {
                binding.progressLoading.visibility = View.GONE
                // With the transition on, the zoomable view stays hidden here and the transition
                // end listener reveals it instead.
                if (!transitionEnabled) binding.viewScaleImage.visibility = View.VISIBLE
                binding.viewScaleImage.setImage(ImageSource.bitmap(resource))
            }

            // On failure the zoomable view is hidden and viewImage shows the placeholder drawable.
            override fun onLoadFailed(e: Exception?, drawable: android.graphics.drawable.Drawable?) {
                binding.progressLoading.visibility = View.GONE
                binding.viewScaleImage.visibility = View.GONE
                binding.viewImage.setImageDrawable(loadPlaceholderDrawable())
            }
        })

        if (transitionEnabled) {
            // The scalable image is revealed only once the shared element transition has finished
            window.sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) = Unit
                override fun onTransitionEnd(transition: Transition) {
                    binding.viewScaleImage.visibility = View.VISIBLE
                }

                override fun onTransitionCancel(transition: Transition) = Unit
                override fun onTransitionPause(transition: Transition) = Unit
                override fun onTransitionResume(transition: Transition) = Unit
            })
        } else {
            binding.viewScaleImage.visibility = View.VISIBLE
        }
    }

    private fun setupWindowInsets() {
        // The insets are returned as they are, so child views still receive them.
        binding.root.setOnApplyWindowInsetsCompat { _, windowInsets, _ ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            updateCloseButtonMargin(systemBars.top)
            windowInsets
        }
    }

    private fun configureStatusBar() {
        val windowInsetsController = WindowCompat.getInsetsController(window, binding.root)
        windowInsetsController.isAppearanceLightStatusBars = false
    }

    /**
     * ContextCompat can return null, and in that case this throws instead of returning a missing
     * placeholder.
     */
    private fun loadPlaceholderDrawable(): Drawable {
        return ContextCompat.getDrawable(
            appContext,
            R.drawable.bg_default_image_150x150
        ) ?: throw IllegalStateException("Placeholder drawable not found")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The zoomable view is hidden first so that viewImage, the shared element, is what the
        // return transition animates. supportFinishAfterTransition simply finishes when no
        // transition was used.
        binding.viewScaleImage.visibility = View.GONE
        supportFinishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned before setupWindowInsets and setupViews, because both of them use
        // it.
        binding = ActivityFanClubPreviewImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWindowInsets()
        setupViews()
    }

}
