/*
 * Shows a fixed join-badge layout in a borderless dialog with the background dimmed to 0.7, closed
 * by tapping its badgeText view. It follows the same steps as AchievementUnlockedDialog but takes
 * no data: onCreateView styles the window and inflates the binding, onViewCreated only wires the
 * close listener, and applyDialogWidth sizes the window.
 */
package com.brivalor.badge.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.BaseDialogFragment
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.DialogEventBadgeJoinBinding
import com.brivalor.ui.util.DimensionUtils
import app.audio2.AppType

class BadgeDialog : BaseDialogFragment() {
    private lateinit var badgeDialogBinding: DialogEventBadgeJoinBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setDimAmount(0.7f)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        badgeDialogBinding = DialogEventBadgeJoinBinding.inflate(inflater, container, false)
        return badgeDialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        badgeDialogBinding.badgeText.setOnClickListener(::onCloseClick)
    }

    override fun applyDialogWidth() {
        // On PHONE the width is WindowSizeHelper.maxWidth minus badge_dialog_margin on each side;
        // elsewhere it is fixed at 320 dp in pixels, and the height always wraps the content.
        val width = if (KKApp.logoutReason == AppType.PHONE) {
            WindowSizeHelper.maxWidth - requireContext().resources.getDimensionPixelOffset(AppResources.DimenIds.badge_dialog_margin) * 2
        } else {
            DimensionUtils.dpToPx(320f)
        }
        val window = dialog?.window
        val params = window?.attributes
        params?.width = width
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Reassigning the attributes is what makes the window apply the new width and height.
        window?.attributes = params
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
