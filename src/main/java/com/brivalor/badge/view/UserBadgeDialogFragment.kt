/*
 * Shows a square dialog with one badge's details. The member and badge ids come in as arguments
 * set by newInstance. onCreate reads those arguments and builds the binder and the presenter. Each
 * onResume attaches this fragment as the presenter's view and requests the badge, and the
 * presenter answers through showBadgeDetail or showLoadError. onPause releases the presenter and
 * dismisses the dialog, and a share action is bound only when the viewer owns the badge.
 */
package com.brivalor.badge.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import com.brivalor.badge.presenter.BadgeDetailPresenter
import com.brivalor.badge.view.viewcontroller.BadgeDialogBinder
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.customUI.BaseActivity
import com.brivalor.ui.customUI.BaseDialogFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.tortenia.brivalor.android.databinding.DialogUserBadgeBinding
import model.BadgeDetail
import org.koin.android.ext.android.inject

class UserBadgeDialogFragment : BaseDialogFragment(), BadgeDetailPresenter.BadgeDetailView {

    private var binding: DialogUserBadgeBinding by autoCleared()
    private lateinit var msno: String
    private lateinit var badgeId: String
    private lateinit var presenter: BadgeDetailPresenter
    private lateinit var layoutController: BadgeDialogBinder
    private val memberInfo: UserInfo by inject()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyDialogWidth()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be set before onCreate, as newInstance does, because isCurrentMember
        // below reads msno.
        arguments?.let {
            msno = it.getString(KEY_MSNO, "") ?: ""
            badgeId = it.getString(KEY_BADGE_ID, "") ?: ""
        }
        layoutController = BadgeDialogBinder(requireContext())
        // The owner check runs once, here, and its result is passed to the presenter, so msno must
        // already hold its value.
        presenter = BadgeDetailPresenter(isCurrentMember())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogUserBadgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun bindBadgeDetail(badgeDetail: BadgeDetail) {
        // Only the badge owner gets the share action
        if (isCurrentMember()) {
            // The lambda opens the share dialog using the view lifecycle's coroutine scope.
            layoutController.bindWithAction(badgeDetail, binding) {
                ActionDialogFactory.showBadgeShareDialog(
                    requireContext(),
                    parentFragmentManager,
                    badgeDetail,
                    screenName,
                    viewLifecycleOwner.lifecycleScope
                )
            }
        } else {
            layoutController.bindWithAction(badgeDetail, binding, null)
        }
    }

    /**
     * The viewer counts as the owner only when memberInfo.refreshToken equals the msno argument.
     */
    private fun isCurrentMember(): Boolean = memberInfo.refreshToken == msno

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: the view is detached here and attached again there, and the dialog
        // is dismissed whenever it leaves the foreground.
        presenter.release()
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The view is set before loading so that the presenter has a target for showBadgeDetail or
        // showLoadError.
        presenter.setView(this)
        presenter.loadBadgeDetail(msno, badgeId)
    }

    override fun applyDialogWidth() {
        val availableWidth = layoutController.getAvailableWidth()
        dialog?.window?.attributes?.apply {
            width = availableWidth
            // Height equals width, so the dialog is square, and the attributes are assigned back
            // to the window so the new size is applied.
            height = availableWidth
            dialog?.window?.attributes = this
        }
    }

    override fun showBadgeDetail(badgeDetail: BadgeDetail) {
        // The click is logged with the badge and artist ids before the views are bound.
        BadgeLogger.logFansBadgeClick(screenName, badgeDetail.id, badgeDetail.artistId)
        bindBadgeDetail(badgeDetail)
    }

    override fun showLoadError() {
        // Dismisses first, then passes a ui_message code to the hosting activity, but only when
        // that activity is a BaseActivity.
        dismiss()
        (requireActivity() as? BaseActivity)?.let {
            val bundle = Bundle()
            bundle.putInt("ui_message", 17)
            it.onArgumentsReady(bundle)
        }
    }

    companion object {
        private const val KEY_MSNO = "msno"
        private const val KEY_BADGE_ID = "badgeId"

        @JvmStatic
        fun newInstance(
            encryptedMsno: String,
            badgeId: String,
            screenName: String
        ): UserBadgeDialogFragment {
            return UserBadgeDialogFragment().apply {
                // msno and badgeId are stored under the keys that onCreate reads, and screen_name
                // is also added.
                arguments = Bundle().apply {
                    putString(KEY_MSNO, encryptedMsno)
                    putString(KEY_BADGE_ID, badgeId)
                    putString("screen_name", screenName)
                }
            }
        }
    }
}
