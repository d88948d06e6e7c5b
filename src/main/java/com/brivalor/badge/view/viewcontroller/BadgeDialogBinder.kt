/*
 * Fills a badge dialog binding from a BadgeDetail and loads the badge photo into it. Both public
 * bind methods delegate to bindBadge and differ only in how they set the logo, the share button
 * and the onLoaded callback. The artist text size is chosen by measuring the text's line count at
 * the dialog width that getAvailableWidth derives from the window. BadgeImageTarget sets the
 * loaded bitmap and then reports the root view.
 */
package com.brivalor.badge.view.viewcontroller

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.audio2.AppType
import com.brivalor.kt.extensions.formatDateFromSeconds
import com.brivalor.kt.extensions.dpToPx
import com.brivalor.service.R as ServiceR
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.service.util.DarkModeHelper
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.DialogUserBadgeBinding
import model.BadgeDetail

class BadgeDialogBinder(
    private val context: Context
) {

    /**
     * Shows the logo and keeps the share button gone. It passes onLoaded on, so the caller
     * receives the root view once the photo has been set.
     */
    fun bindWithClickListener(
        badgeDetail: BadgeDetail,
        binding: DialogUserBadgeBinding,
        onLoaded: ((View) -> Unit)?
    ) {
        bindBadge(
            badgeDetail, binding, true, null, onLoaded
        )
    }

    /**
     * Hides the logo and wires the share button. No onLoaded is passed, so nothing is reported
     * after the image loads.
     */
    fun bindWithAction(
        badgeDetail: BadgeDetail,
        binding: DialogUserBadgeBinding,
        onShareClick: (() -> Unit)?
    ) {
        bindBadge(
            badgeDetail, binding, false, onShareClick, null
        )
    }

    private fun bindBadge(
        badge: BadgeDetail,
        binding: DialogUserBadgeBinding,
        showBRIVALORLogo: Boolean,
        onShareClick: (() -> Unit)?,
        onLoaded: ((View) -> Unit)?
    ) {
        binding.labelArtist.text = badge.artist

        // This runs after the text is assigned because getArtistTextSize lays out the current
        // text. Measuring first would size the previous value.
        binding.labelArtist.run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getArtistTextSize(this))
        }

        binding.labelUser.text = badge.userName
        binding.labelDescription.text = badge.description
        // The prefix is joined directly to the timestamp, which is read as seconds, with no
        // separator added.
        binding.labelDate.text = String.format(
            "%s%s",
            badge.datePrefix,
            badge.timestamp.formatDateFromSeconds("yyyy-MM-dd")
        )

        binding.viewLine.visibility = View.VISIBLE
        binding.viewBrivalorLogo.visibility = if (showBRIVALORLogo) View.VISIBLE else View.GONE
        binding.viewBadgeFrame.visibility = View.VISIBLE

        if (onShareClick != null) {
            binding.buttonShare.visibility = View.VISIBLE

            // The tint is applied only in night mode. In day mode the drawable keeps whatever tint
            // it already has.
            if (DarkModeHelper.isNightMode()) {
                DrawableCompat.setTint(
                    binding.buttonShare.drawable,
                    ContextCompat.getColor(context, ServiceR.color.brivalor_white)
                )
            }
        } else {
            binding.buttonShare.visibility = View.GONE
        }

        // The listener is set in both branches. With a null callback the button is gone and a
        // click does nothing.
        binding.buttonShare.setOnClickListener {
            onShareClick?.invoke()
        }

        GlideImageLoader
            .forContext(context)
            .loadUrl(badge.photo.url)
            .builder
            .setPlaceholderResource(context, ServiceR.drawable.bg_default_image_small)
            .setCallback(BadgeImageTarget(binding, onLoaded))
    }

    /**
     * Uses the small configured size only when the measured line count exceeds the configured
     * maximum. The measurement uses the view's current text size.
     */
    private fun getArtistTextSize(view: TextView): Float {
        val lineCount = calculateMaxLines(view)
        var textSize = 0f
        context.resources.run {
            textSize = if (lineCount > getInteger(R.integer.badge_dialog_artist_max_lines)) {
                getDimension(R.dimen.badge_dialog_artist_text_size_small)
            } else {
                getDimension(R.dimen.badge_dialog_artist_text_size)
            }
        }
        return textSize
    }

    /**
     * Divides the unlimited text height by one line's height using integer division, so a 300 px
     * height with 60 px lines gives 5. The width excludes the background and content margins on
     * both sides. A non-positive line height returns 1 so there is no division by zero.
     */
    private fun calculateMaxLines(view: TextView): Int {
        val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.badge_dialog_background_margin_horizontal) * 2 +
            context.resources.getDimensionPixelSize(R.dimen.badge_dialog_content_margin_horizontal) * 2

        val availableWidth = getAvailableWidth() - horizontalMargin

        val height = measureHeight(view, availableWidth)
        val lineHeight = view.paint.fontMetrics.run {
            descent - ascent + leading
        }.toInt()

        if (lineHeight <= 0) return 1
        return (height / lineHeight)
    }

    // Measures the full text height with no line limit, then restores the original limit
    private fun measureHeight(view: TextView, width: Int): Int {
        // AT_MOST lets the text wrap within the width, and UNSPECIFIED lets the height grow to fit
        // every line.
        val w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        val maxLines = view.maxLines
        view.maxLines = Integer.MAX_VALUE

        view.measure(w, h)

        view.maxLines = maxLines
        return view.measuredHeight
    }

    /**
     * Starts from the smaller window side so the dialog fits in either orientation. One branch
     * takes the smaller of 400 dp and that side. The other subtracts the dialog margin from both
     * edges, so a 1080 px side with a 40 px margin gives 1000 px.
     */
    fun getAvailableWidth(): Int {
        val minScreenSize = minOf(
            WindowSizeHelper.maxWidth,
            WindowSizeHelper.maxHeight
        )

        val dialogSize = if (KKApp.logoutReason == AppType.TABLET) {
            minOf(400.dpToPx(context.resources).toInt(), minScreenSize)
        } else {
            minScreenSize -
                (context.resources.getDimensionPixelSize(R.dimen.badge_dialog_margin) * 2)
        }

        return dialogSize
    }

    internal class BadgeImageTarget(
        private val binding: DialogUserBadgeBinding,
        private val onLoaded: ((View) -> Unit)?
    ) : ResourceCallbackTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap) {
            binding.viewBadgeAvatar.setImageBitmap(resource)
            onLoaded?.invoke(binding.root)
        }
    }
}
