/*
 * Shows a full-window popup ad with an image sized to a 437:509 ratio, a close button that can be
 * delayed, and a go-premium button. The Advertisement arrives in the arguments bundle or saved
 * state, is read in onCreate and is used when onCreateDialog builds the content view. A Handler
 * timer reveals the close button after closeDelayMs. On a configuration change the content view is
 * rebuilt, which resizes the image and restarts the timer, and the timer is cancelled when the
 * view is destroyed.
 */
package com.brivalor.sp

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.service.`object`.Advertisement
import com.brivalor.ui.customUI.BaseDialogFragment
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.R
import app.discover.ProtocolAction

class PopupAdDialogFragment : BaseDialogFragment() {
    /**
     * Must be set in onCreate before createContentView runs; reading it unset throws.
     */
    lateinit var advertisement: Advertisement

    private var closeButton: View? = null
    /**
     * Bound to the looper of the thread creating the fragment, so the delayed reveal runs there.
     */
    private val handler = Handler()
    private val showCloseButtonRunnable = Runnable { this.showCloseButton() }

    private fun createContentView(): View {
        val view = View.inflate(context, R.layout.dialog_popup_ad, null)
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        // Clears a pending reveal from an earlier build, so a rebuild starts a fresh delay for the
        // new close button.
        handler.removeCallbacks(showCloseButtonRunnable)
        // Density truncated to an int, so 2.75 becomes 2 and caps the image at 874 by 1018 pixels.
        val baseWidth = resources.displayMetrics.density.toInt()
        val viewAd = view.findViewById<ImageView>(R.id.image_ad)
        closeButton = view.findViewById(R.id.button_ad_close)

        val goPremiumButton = view.findViewById<View>(R.id.button_ad_go_premium)
        val progressView = view.findViewById<View>(R.id.popup_circle_progress)

        // Fit the ad image into the window while keeping its 437:509 aspect ratio
        if (WindowSizeHelper.maxHeight > WindowSizeHelper.maxWidth) {
            // Example for portrait: maxWidth 1080, bottom padding 24 and density 3 give min(1032,
            // 1311) = 1032 wide, then 1032 / 437 * 509 = 1202 high.
            viewAd.layoutParams.width = (Math.min(
                WindowSizeHelper.maxWidth - view.paddingBottom * 2, 437 * baseWidth
            )).toInt()
            viewAd.layoutParams.height =
                ((viewAd.layoutParams.width.toFloat() / 437f) * 509).toInt()
        } else {
            // In landscape the go-premium button height is also subtracted, because it shares the
            // vertical space with the image.
            viewAd.layoutParams.height = (Math.min(
                WindowSizeHelper.maxHeight - view.paddingBottom * 2 - goPremiumButton.layoutParams.height,
                509 * baseWidth
            )).toInt()
            viewAd.layoutParams.width =
                ((viewAd.layoutParams.height.toFloat() / 509f) * 437).toInt()
        }

        // Stays visible until AdImageTarget receives the bitmap; if loading never succeeds it
        // keeps showing.
        progressView.visibility = View.VISIBLE
        GlideImageLoader.forContext(viewAd.context).loadUrl(advertisement.contentText).builder?.setCallback(
            AdImageTarget(viewAd, progressView)
        )

        // A delay of zero or less leaves the close button visible from the start.
        if (advertisement.closeDelayMs > 0) {
            closeButton?.visibility = View.INVISIBLE
            handler.postDelayed(showCloseButtonRunnable, advertisement.closeDelayMs)
        }

        viewAd.setOnClickListener { this.handleAdClick(it) }
        closeButton?.setOnClickListener { handleCloseClick(it) }
        goPremiumButton.setOnClickListener { this.handleGoPremiumClick(it) }
    }

    private fun handleAdClick(v: View) {
        // A null or empty click URL makes the image tap do nothing.
        if (!TextUtils.isEmpty(advertisement.clickUrl)) {
            ProtocolAction.create(activity).setPageToken(advertisement.clickUrl).execute()
        }
    }

    private fun handleCloseClick(v: View) {
        dismiss()
    }

    private fun handleGoPremiumClick(v: View) {
        // The dialog closes before the payment page opens, so the ad is not left behind it.
        dismiss()
        ProtocolAction.create(activity).setPageToken("brivalor://payment_entrance").execute()
    }

    private fun showCloseButton() {
        closeButton?.visibility = View.VISIBLE
        KKDebug.error("set close button visible")
    }

    /**
     * Glide callback that shows the loaded bitmap and hides the progress view; it keeps its own
     * references so it can outlive a rebuild.
     */
    class AdImageTarget(imageView: ImageView, progressView: View?) :
            ResourceCallbackTarget<Bitmap>() {
        private val imageView: ImageView = imageView
        private val progressView: View? = progressView

        override fun onResourceReady(resource: Bitmap) {
            imageView.setImageBitmap(resource)
            progressView?.visibility = View.GONE
        }
    }

    /**
     * Fills the whole window so the translucent background covers the screen behind the ad.
     */
    override fun applyDialogWidth() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Replacing the content reruns the sizing for the new window dimensions and re-registers
        // the click listeners.
        if (dialog != null) {
            (dialog!!).setContentView(createContentView())
        }

        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first, and then arguments, if present, overwrite it, so the original
        // argument ad wins.
        if (savedInstanceState != null) {
            val ad: Any? = savedInstanceState.get(dataKey)
            if (ad != null) {
                advertisement = ad as Advertisement
            }
        }
        val adData = arguments?.get(dataKey)
        if (adData != null) {
            advertisement = adData as Advertisement
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), 1)
        val context = context
        if (context != null) {
            // Tints the whole dialog window with the translucent black color, which shows around
            // the ad.
            dialog.window!!.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        com.brivalor.service.R.color.black_A80
                    )
                )
            )
        }
        val contentView = createContentView()
        dialog.setContentView(contentView)

        return dialog
    }

    override fun onDestroyView() {
        // Stops the delayed reveal from firing after the view is gone.
        handler.removeCallbacks(showCloseButtonRunnable)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the ad under the same key as the arguments, so onCreate can restore it from either
        // bundle.
        outState.putSerializable(PopupAdDialogFragment.dataKey, advertisement)
        super.onSaveInstanceState(outState)
    }

    companion object {
        val dataKey: String = "data"

        fun newInstance(advertisement: Advertisement): PopupAdDialogFragment {
            val fragment = PopupAdDialogFragment()
            val args = Bundle()
            args.putSerializable(PopupAdDialogFragment.dataKey, advertisement)
            fragment.arguments = args
            return fragment
        }
    }
}
