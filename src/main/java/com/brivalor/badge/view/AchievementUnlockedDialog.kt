/*
 * Shows an event badge's image and a formatted description in a borderless, dimmed dialog that
 * closes when its tertiaryLabel is tapped. onCreateView styles the window and inflates the
 * binding. onViewCreated fills that binding with the badge passed to the constructor, and
 * applyDialogWidth sizes the window. The binding is lateinit, so the view callbacks must run after
 * onCreateView.
 */
package com.brivalor.badge.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.BaseDialogFragment
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.DialogEventBadgeNotifyBinding
import com.brivalor.ui.util.DimensionUtils
import app.audio2.AppType
import model.EventBadge

/**
 * [AchievementUnlockedDialog] shows the image of an unlocked event badge with its description.
 */
class AchievementUnlockedDialog(private val badge: EventBadge) : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var badgeDialogBinding: DialogEventBadgeNotifyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setDimAmount(0.7f)
        // Dialog windows require features to be requested before content is added, so this call
        // comes before the layout is inflated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        badgeDialogBinding = DialogEventBadgeNotifyBinding.inflate(inflater, container, false)
        return badgeDialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideImageLoader.with(requireContext()).load(badge.imageUrl).build().setPlaceholderResource(requireContext(), AppResources.Drawable2.ic_img_default_eventbadge).loadInto(badgeDialogBinding.viewBadge)
        // Inserts badge.name into the localized achievement-unlocked template through
        // String.format.
        badgeDialogBinding.primaryLabel.text = String.format(getString(ResourceIds.StringIds.achievement_unlocked_description), badge.name)
        badgeDialogBinding.tertiaryLabel.setOnClickListener(::onCloseClick)
    }

    override fun applyDialogWidth() {
        // On PHONE the width is the full available width minus the margin on both sides, e.g. 1080
        // px with a 48 px margin gives 984 px; otherwise it is a fixed 320 dp converted to pixels.
        val width = if (KKApp.logoutReason == AppType.PHONE) {
            WindowSizeHelper.maxWidth - requireContext().resources.getDimensionPixelOffset(AppResources.DimenIds.badge_dialog_margin) * 2
        } else {
            DimensionUtils.dpToPx(320f)
        }
        val window = dialog?.window
        val params = window?.attributes
        params?.width = width
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
