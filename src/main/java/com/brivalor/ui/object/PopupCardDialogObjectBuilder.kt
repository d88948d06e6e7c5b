/*
 * Builds a full-screen popup card dialog from settings that chained setters collect in an
 * immutable Config. Each setter replaces config with a modified copy, and paired text and
 * resource-id setters clear each other, so the last call wins. show() inflates the layout, binds
 * content and click handlers, and returns the built DialogBuilder; it must run first, because
 * every view getter reads the lateinit binding. Button and outside taps are reported to the
 * optional Callback, and icon and image sizes are recomputed from the card's measured width on
 * every layout pass.
 */
package com.brivalor.ui.`object`

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.imageview.ShapeableImageView
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.ResourceIds
import com.brivalor.ui.util.DimensionUtils
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.PopupCardBinding
import kotlin.math.ceil

/**
 * Each show() call inflates a fresh binding and adds new listeners, while the collected config is
 * kept for later calls.
 */
class PopupCardDialogObjectBuilder(private val activity: Activity) {

    /**
     * Only onActionRequested must be implemented; the other hooks default to doing nothing. The
     * click handlers here do not close the dialog themselves; they report the dialog id through
     * onActionRequested so the listener can act on it.
     */
    interface Callback {
        fun onActionRequested(dialogId: Int)
        fun onSecondaryClick() {}
        fun onPrimaryClick() {}
        fun onTertiaryClick() {}
        fun onContentClick() {}
        fun onCancel() {}
        fun onDismiss() {}
    }

    /**
     * Nullable; every callback is invoked with a safe call, so with no listener, taps and cancel
     * or dismiss events are ignored.
     */
    private var listener: Callback? = null
    private var config = Config()

    /**
     * Set only by show(); any view getter used before that throws because this is still
     * uninitialized.
     */
    private lateinit var binding: PopupCardBinding

    companion object {
        /**
         * Used both as the dialog id passed to AlertBuilder and as the id reported to
         * onActionRequested.
         */
        val POP_UP_CARD_RES_ID = ResourceIds.ViewIds.notification_show_pop_up_card
        /**
         * Card width in dp applied on tablets, also used as the fixed numerator of the tablet
         * scale factor.
         */
        const val DIALOG_WIDTH = 385
    }

    fun setListener(listener: Callback?): PopupCardDialogObjectBuilder {
        this.listener = listener
        return this
    }

    fun setCancelable(cancelable: Boolean): PopupCardDialogObjectBuilder {
        this.config = config.copy(cancelable = cancelable)
        return this
    }

    fun setCanceledOnTouchOutside(cancelable: Boolean): PopupCardDialogObjectBuilder {
        this.config = config.copy(canceledOnTouchOutside = cancelable)
        return this
    }

    /**
     * When false, taps on the action buttons still reach their callbacks but no longer trigger
     * onActionRequested.
     */
    fun setDismissOnClickAction(dismiss: Boolean): PopupCardDialogObjectBuilder {
        this.config = config.copy(dismissOnClickAction = dismiss)
        return this
    }

    /**
     * Passing a null iconResId hides the icon. Height and position are in dp; position is how far
     * the card is pushed down below the top of the icon.
     */
    fun setIcon(
        iconResId: Int?,
        height: Int,
        position: Int = 0
    ): PopupCardDialogObjectBuilder {
        this.config = config.copy(
            iconResId = iconResId,
            iconHeight = height,
            iconPosition = position
        )
        return this
    }

    fun setMessageResId(messageResId: Int): PopupCardDialogObjectBuilder {
        this.config = config.copy(messageText = null, messageResId = messageResId)
        return this
    }

    fun setMessageText(messageText: String): PopupCardDialogObjectBuilder {
        this.config = config.copy(messageText = messageText, messageResId = null)
        return this
    }

    fun setPrimaryActionTextResId(primaryActionTextResId: Int): PopupCardDialogObjectBuilder {
        this.config = config.copy(
            primaryActionText = null,
            primaryActionTextResId = primaryActionTextResId
        )
        return this
    }

    fun setPrimaryActionText(primaryActionText: String): PopupCardDialogObjectBuilder {
        this.config = config.copy(
            primaryActionText = primaryActionText,
            primaryActionTextResId = null
        )
        return this
    }

    fun setSecondaryActionTextResId(
            secondaryActionTextResId: Int
    ): PopupCardDialogObjectBuilder {
        this.config = config.copy(
            secondaryActionText = null,
            secondaryActionTextResId = secondaryActionTextResId
        )
        return this
    }

    fun setSecondaryActionText(secondaryActionText: String): PopupCardDialogObjectBuilder {
        this.config = config.copy(
            secondaryActionText = secondaryActionText,
            secondaryActionTextResId = null
        )
        return this
    }

    fun setTertiaryActionTextResId(
            tertiaryActionTextResId: Int
    ): PopupCardDialogObjectBuilder {
        this.config = config.copy(
            tertiaryActionText = null,
            tertiaryActionTextResId = tertiaryActionTextResId
        )
        return this
    }

    fun setTertiaryActionText(tertiaryActionText: String): PopupCardDialogObjectBuilder {
        this.config = config.copy(
            tertiaryActionText = tertiaryActionText,
            tertiaryActionTextResId = null
        )
        return this
    }

    fun setTitleResId(titleResId: Int): PopupCardDialogObjectBuilder {
        this.config = config.copy(titleText = null, titleResId = titleResId)
        return this
    }

    fun setTitleText(titleText: String): PopupCardDialogObjectBuilder {
        this.config = config.copy(titleText = titleText, titleResId = null)
        return this
    }

    /**
     * A height of zero or less hides the image area, unless the icon later needs that space.
     */
    fun setTopImage(
        topImageResId: Int?,
        height: Int
    ): PopupCardDialogObjectBuilder {
        this.config = config.copy(topImageResId = topImageResId, topImageHeight = height)
        return this
    }

    /**
     * The dialog is translucent, full screen and match-parent, so the root view covers the whole
     * screen and taps on it fall outside the card.
     */
    fun show(): DialogBuilder {
        config = config.copy(isValid = true)
        // Inflated without a parent; the dialog receives the root as its custom view.
        binding = PopupCardBinding.inflate(LayoutInflater.from(activity), null, false)
        val view: View = binding.root
        bindContent()
        bindClickListeners()
        return DialogBuilder.AlertBuilder(POP_UP_CARD_RES_ID)
            .setTheme(android.R.style.Theme_Translucent_NoTitleBar)
            .setCustomView(view)
            .setFullScreen(true)
            .setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT)
            .setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT)
            .setWindowAnimation(AppResources.StyleIds.PopupAnimation)
            .setCanceledOnTouchOutside(config.canceledOnTouchOutside)
            .setCancelable(config.cancelable)
            .setCancelListener(object : DialogManager.CancelCallback() {
                override fun onCancelled(context: Context, di: DialogInterface?) {
                    listener?.onCancel()
                }
            })
            .setOnDismissCallback(object : DialogManager.DismissCallback() {
                override fun onDismissed(context: Context, di: DialogInterface?) {
                    listener?.onDismiss()
                }
            })
            .build()
    }

    private fun bindContent() {
        // Literal text takes precedence over the resource id, and the title falls back to an empty
        // string when neither is set.
        titleLabel.text = config.titleText ?: config.titleResId?.let { activity.getString(it) } ?: ""
        // When neither literal message text nor a message resource id is set, the label is hidden.
        // Otherwise it scrolls, so long text stays inside the card.
        config.messageText?.let {
            messageLabel.text = it
            messageLabel.movementMethod = ScrollingMovementMethod()
        } ?: config.messageResId?.let {
            messageLabel.text = activity.getString(it)
            messageLabel.movementMethod = ScrollingMovementMethod()
        } ?: run {
            messageLabel.visibility = View.GONE
        }
        // Runs after the message is bound, so the bullets are built from whatever text the label
        // now holds.
        if (config.enableBulletFormat) {
            val text = messageLabel.text.toString()
            setBulletText(text)
        }

        primaryLabel.text =
            config.primaryActionText ?: config.primaryActionTextResId?.let {
                activity.getString(
                    it
                )
            }
            ?: ""
        // Secondary and tertiary buttons are hidden as whole layouts when they have no text; the
        // primary button is always shown, even with empty text.
        config.secondaryActionText?.let {
            secondaryLabel.text = it
        } ?: config.secondaryActionTextResId?.let {
            secondaryLabel.text = activity.getString(it)
        } ?: run {
            secondaryLayout.visibility = View.GONE
        }

        config.tertiaryActionText?.let {
            tertiaryLabel.text = it
        } ?: config.tertiaryActionTextResId?.let {
            tertiaryLabel.text = activity.getString(it)
        } ?: run {
            tertiaryLayout.visibility = View.GONE
        }

        config.topImageResId?.let {
            imageView.setImageResource(it)
        } ?: run {
            imageView.visibility = View.GONE
        }
        // The image area's visibility is decided by its height, not by whether an image resource
        // is set, so a positive height with no image leaves empty space.
        if (config.topImageHeight > 0) {
            imageLayout.layoutParams.height = DimensionUtils.dpToPxInt(config.topImageHeight)
        } else {
            imageLayout.visibility = View.GONE
        }

        // applyImageSizes runs here with the dimension-resource width, before the card has been
        // measured; the layout listener later redoes it with the real width.
        config.iconResId?.let { iconResId ->
            iconView.setImageResource(iconResId)
            applyImageSizes()
        } ?: run {
            iconView.visibility = View.GONE
        }
        applyTabletWidth()
        // Runs on every layout pass of the card, rescaling the image and icon to its actual pixel
        // width.
        binding.cardLayout.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            val width = right - left
            updateImageHeight(width)
        }
    }

    private fun isTablet(): Boolean {
        return activity.resources.getBoolean(AppResources.bool.isTablet)
    }

    /**
     * On tablets the card gets a fixed width of DIALOG_WIDTH dp instead of its layout width.
     */
    private fun applyTabletWidth() {
        if (!isTablet()) return
        val widthPx = DimensionUtils.dpToPxInt(DIALOG_WIDTH)
        binding.cardLayout.layoutParams.width = widthPx
        binding.cardLayout.requestLayout()
    }

    /**
     * The icon height is scaled in pixels. If the part of the icon above the card's top
     * (iconHeight - iconPosition) is taller than the top image, the image area is shown and
     * stretched to that height. Otherwise the leftover space becomes the icon's bottom margin.
     * Example: topImageHeight 120, iconHeight 80, iconPosition 20 gives 60 ≤ 120, so the margin is
     * 120 + 20 - 80 = 60 dp, then scaled.
     */
    private fun applyImageSizes(width: Int = dialogWidthPx) {
        iconView.layoutParams.height = scaleValue(width, DimensionUtils.dpToPxInt(config.iconHeight))
        iconView.requestLayout()
        // The comparison is made in dp on the unscaled config values.
        if (config.iconHeight - config.iconPosition > config.topImageHeight) {
            imageLayout.visibility = View.VISIBLE
            imageLayout.layoutParams.height =
                scaleValue(width, DimensionUtils.dpToPxInt(config.iconHeight - config.iconPosition))
            imageLayout.requestLayout()
        } else {
            // This margin is scaled while still in dp; setImageTopMargin converts it to pixels
            // afterwards.
            val margin = scaleValue(width, config.topImageHeight + config.iconPosition - config.iconHeight)
            setImageTopMargin(margin)
        }
        // Pushes the card down by the scaled position so the top part of the icon overlaps it.
        if (config.iconPosition > 0) {
            applyIconTopMargin(scaleValue(width, config.iconPosition))
        }

    }

    /**
     * Clones the root's constraints, changes only the card's top margin, and applies them back.
     * The argument is converted from dp to px here.
     */
    private fun applyIconTopMargin(topMarginDp: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)

        constraintSet.setMargin(
            binding.cardLayout.id,
            ConstraintSet.TOP,
            DimensionUtils.dpToPxInt(topMarginDp)
        )

        constraintSet.applyTo(binding.root)
    }

    /**
     * Each line of the text becomes its own bulleted paragraph with a trailing newline, so the
     * result ends in a newline. Even an empty line has length 1 once the newline is added, so the
     * span range from 0 to 1 is always valid.
     */
    private fun setBulletText(text: String) {
        val builder = SpannableStringBuilder()
        text.split("\n").forEach {
            val bulletString = SpannableString(it + "\n")
            // Indent gap of 16 px between the bullet and the text; the span is placed on the first
            // character so it covers that paragraph.
            bulletString.setSpan(BulletSpan(16), 0, 1, 0)
            builder.append(bulletString)
        }
        // Removes any line limit and left-aligns the text so every bullet line is shown and
        // aligned.
        messageLabel.maxLines = Int.MAX_VALUE
        messageLabel.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        messageLabel.setText(builder, TextView.BufferType.SPANNABLE)
    }

    /**
     * The icon's bottom margin inside the card is the converted dp value plus the fixed title
     * margin from dimension resources.
     */
    private fun setImageTopMargin(topMarginDp: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.cardLayout)

        constraintSet.setMargin(
            iconView.id,
            ConstraintSet.BOTTOM,
            DimensionUtils.dpToPxInt(topMarginDp) +
                activity.resources.getDimensionPixelSize(AppResources.DimenIds.popup_card_dialog_image_title_margin)
        )

        constraintSet.applyTo(binding.cardLayout)
    }

    /**
     * Receives the measured card width from the layout listener. The top image height is scaled
     * first, then applyImageSizes may override it when the icon needs more room.
     */
    private fun updateImageHeight(width: Int = dialogWidthPx) {
        if (config.topImageHeight > 0) {
            imageLayout.layoutParams.height = scaleValue(width, DimensionUtils.dpToPxInt(config.topImageHeight))
            imageLayout.requestLayout()
        }
        if (config.iconResId != null) {
            applyImageSizes(width)
        }
    }

    /**
     * Every action button first runs the optional dismiss notification and then its own callback,
     * so onActionRequested always comes first.
     */
    private fun bindClickListeners() {
        primaryLayout.setOnClickListener {
            handleDismiss()
            listener?.onPrimaryClick()
        }
        secondaryLayout.setOnClickListener {
            handleDismiss()
            listener?.onSecondaryClick()
        }
        tertiaryLayout.setOnClickListener {
            handleDismiss()
            listener?.onTertiaryClick()
        }
        // A root tap is a tap outside the card. It requests an action only when
        // canceledOnTouchOutside is set, but onContentClick fires in every case.
        binding.root.setOnClickListener {
            if (config.canceledOnTouchOutside) notifyActionRequested()
            listener?.onContentClick()
        }
        // Empty handlers consume taps on the card and the icon so they are not treated as taps on
        // the root.
        binding.cardLayout.setOnClickListener { }
        iconView.isClickable = true
        iconView.setOnClickListener { }
    }

    /**
     * Gate for the button handlers; the root handler uses canceledOnTouchOutside instead.
     */
    private fun handleDismiss() {
        if (config.dismissOnClickAction) notifyActionRequested()
    }

    private fun notifyActionRequested() {
        listener?.onActionRequested(POP_UP_CARD_RES_ID)
    }

    /**
     * Defaults: cancelable, cancelled by an outside tap, buttons request dismissal, no bullets,
     * and no image or icon. Height and position values are in dp.
     */
    data class Config(
        val isValid: Boolean = false,
        val titleText: String? = null,
        val titleResId: Int? = null,
        val messageText: String? = null,
        val messageResId: Int? = null,
        val topImageResId: Int? = null,
        val topImageHeight: Int = 0,
        val iconResId: Int? = null,
        val iconHeight: Int = 0,
        val iconPosition: Int = 0,
        val cancelable: Boolean = true,
        val canceledOnTouchOutside: Boolean = true,
        val primaryActionText: String? = null,
        val primaryActionTextResId: Int? = null,
        val secondaryActionText: String? = null,
        val secondaryActionTextResId: Int? = null,
        val tertiaryActionText: String? = null,
        val tertiaryActionTextResId: Int? = null,
        val dismissOnClickAction: Boolean = true,
        val enableBulletFormat: Boolean = false,
    )

    private val primaryLabel
        get() = binding.labelActionPrimary

    private val secondaryLabel
        get() = binding.labelActionSecondary

    private val tertiaryLabel
        get() = binding.labelActionTertiary

    private val messageLabel
        get() = binding.labelMessage

    private val titleLabel
        get() = binding.labelTitle

    private val primaryLayout
        get() = binding.layoutActionPrimary

    private val secondaryLayout
        get() = binding.layoutActionSecondary

    private val tertiaryLayout
        get() = binding.layoutActionTertiary

    private val imageLayout
        get() = binding.layoutImage

    private val iconView
        get() = binding.viewIconOutside

    private val imageView: ShapeableImageView
        get() = binding.viewImage

    // Ratio of the actual card width to the card width the sizes were designed for.
    private fun computeScale(width: Int): Double = if (isTablet()) {
        // On tablets the factor ignores the measured width, because the card there is fixed at
        // DIALOG_WIDTH dp.
        DimensionUtils.dpToPxInt(DIALOG_WIDTH).toDouble() / dialogWidthPx
    } else {
        // Example: a measured width of 540 px with a design width of 360 px gives a scale of 1.5.
        width.toDouble() / dialogWidthPx
    }

    /**
     * Rounds up, so with a scale of 1.5 a value of 25 becomes 38, never 37.
     */
    private fun scaleValue(width: Int, value: Int): Int {
        val scale = computeScale(width)
        return ceil(scale * value).toInt()
    }

    /**
     * Design width of the card in pixels, read from a dimension resource through the inflated
     * view's context.
     */
    private val dialogWidthPx: Int
        get() = binding.root.context.resources.getDimensionPixelSize(AppResources.DimenIds.popup_card_dialog_width)

    /**
     * There is no way to turn bullets off again once this is called, apart from a new builder.
     */
    fun setBulletFormatEnabled(): PopupCardDialogObjectBuilder {
        this.config = config.copy(enableBulletFormat = true)
        return this
    }
}
