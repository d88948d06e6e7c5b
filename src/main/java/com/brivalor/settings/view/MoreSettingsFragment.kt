/*
 * Shows the More settings screen as a RecyclerView whose SettingsAdapter carries a member header,
 * an account footer and a list of SettingsItem rows. MoreSettingsPresenter is built once in
 * onCreate and drives the screen through the View2 callbacks here, which fill the header and
 * footer bindings, queue dialogs on KKApp.dialogQueue or swap in other fragments. onCreateView
 * inflates three bindings, and onViewCreated wires the toolbar and list before attaching the
 * presenter and adding it as a lifecycle observer. onDestroyView undoes this and nulls the
 * bindings, so callbacks that touch bindings only work between onCreateView and onDestroyView.
 */
package com.brivalor.settings.view

import android.content.Context
import com.brivalor.library.dialog.DialogBuilder
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.kt.extensions.dpToPx
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.payment.PaymentFragment
import com.brivalor.scanner.view.InAppScannerActivity
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.PopupManager
import com.brivalor.settings.adapter.SettingsAdapter
import com.brivalor.settings.presenter.MoreSettingsPresenter
import com.brivalor.tracklist.base.DividerItemDecoration2
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.AuBindingBRIVALORActivity
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.WebBrowserUtil
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.FragmentSettingsListBinding
import com.tortenia.brivalor.android.databinding.ItemSettingsMoreMemberBinding
import com.tortenia.brivalor.android.databinding.SettingsMoreAccountBinding
import app.login.flow.LoginController
import org.koin.android.ext.android.get
import app.settings.SettingsItem
import app.settings2.SettingKey
import app.settings.items.MainSettingsProvider
import app.tracking.SettingsTracker

/**
 * Acts as the presenter's view: presenter logic decides what to show, and this class only maps
 * those calls onto bindings, dialogs and fragment transactions.
 */
class MoreSettingsFragment : BaseFragment(), MoreSettingsPresenter.View2 {

    private lateinit var themeFactory: ThemeDecorator
    private lateinit var adapter: SettingsAdapter
    private lateinit var presenter: MoreSettingsPresenter
    private lateinit var listDividerItemDecoration: DividerItemDecoration2

    /**
     * Resolved from Koin on first access under a lock; it is only read inside the logout dialog's
     * click callback, separately from the PlaybackService handed to the presenter in onCreate.
     */
    private val controller: PlaybackService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PlaybackService>()
    }

    /**
     * The safe call makes this a no-op until setupToolbar has created the toolbar controller.
     */
    override fun onDataUpdated() {
        toolbarController?.setCallback(themeFactory)
    }

    override fun getScreenName(): String {
        return "More"
    }

    override fun onSubscriptionRequested() {
        // Uses the activity's fragment manager, while item clicks further down use
        // parentFragmentManager.
        FragmentSwitcher.replaceFragment(requireActivity().supportFragmentManager, PaymentFragment.newInstance())
    }

    /**
     * The flag toggles the footer buttons so that buttonSignOut is shown alone when true, and
     * buttonSignIn and buttonSignUp are shown together when false.
     */
    override fun setPremiumVisible(visible: Boolean) {
        getFooterBinding().buttonSignOut.visibility = if (visible) View.VISIBLE else View.GONE
        getFooterBinding().buttonSignIn.visibility = if (visible) View.GONE else View.VISIBLE
        getFooterBinding().buttonSignUp.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * The action is not run here; it runs only when the queued need-login dialog reports a click
     * through its callback.
     */
    override fun requestLogin(action: Runnable) {
        KKApp.dialogQueue.addDialog(
            DialogFactory.createNeedLoginDialog(object : DialogManager.ClickCallback() {
                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                    action.run()
                }
            }, null, null)
        )
    }

    override fun setJapaneseLanguage(japanese: Boolean) {
        getFooterBinding().viewLMark.visibility = if (japanese) View.VISIBLE else View.GONE
    }

    override fun showPurchaseDisclaimer() {
        KKApp.dialogQueue.removeDialog(AppResources.Id.progress_sending)
    }

    override fun showPaymentError() {
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ResourceIds.Ids.notification_logout).setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder)).setMessage(KKApp.getAppContext().getString(ResourceIds.StringIds.alert_logout))
                .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.logout), object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                        // Marks the logout as manual in login preferences before prepare is called
                        // on the lazily resolved playback service.
                        PreferenceManager2.getLoginPreferences().setLogoutByManual(true)
                        KKDebug.info(TAG, "[ Logout ]")
                        controller.prepare()
                    }
                }).setNegativeButton(KKApp.getAppContext().getString(ResourceIds.StringIds.cancel), null).build()
        )
    }

    override fun setRenewVisible(isRenew: Boolean) {
        getMainBinding().viewScanner.visibility = if (isRenew) View.VISIBLE else View.GONE
    }

    /**
     * If membership is empty but the due date text is not, the due date moves into labelMembership
     * and the expiry label is cleared. For example, membership "" with due "Expires soon" shows
     * "Expires soon" in one label. In every other case, including both empty, each label gets its
     * own field.
     */
    override fun showMemberInfo(member: MoreSettingsPresenter.Member) {
        getMainBinding().labelAccount.text = member.account
        if (member.membership.isEmpty() && member.dueDateDescription.isNotEmpty()) {
            getMainBinding().labelMembership.text = member.dueDateDescription
            getMainBinding().labelMembershipExpiredDate.text = ""
        } else {
            getMainBinding().labelMembership.text = member.membership
            getMainBinding().labelMembershipExpiredDate.text = member.dueDateDescription
        }
        // ENABLE and DISABLE both show the indicator and differ only in colour, NONE hides it, and
        // a null indicator leaves its current visibility and colour untouched.
        when (member.membershipIndicator) {
            MoreSettingsPresenter.MembershipIndicator.ENABLE -> {
                getMainBinding().viewMembershipIndicator.visibility = View.VISIBLE
                getMainBinding().viewMembershipIndicator.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        ResourceIds.ColorIds.brivalor_stdblue_hc_60,
                        null
                    )
                )
            }

            MoreSettingsPresenter.MembershipIndicator.DISABLE -> {
                getMainBinding().viewMembershipIndicator.visibility = View.VISIBLE
                getMainBinding().viewMembershipIndicator.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        ResourceIds.ColorIds.brivalor_gray40,
                        null
                    )
                )
            }

            MoreSettingsPresenter.MembershipIndicator.NONE -> getMainBinding().viewMembershipIndicator.visibility = View.GONE

            null -> {}
        }
    }

    /**
     * Item rows are replaced through the adapter, which keeps the header and footer views set in
     * setupRecyclerView.
     */
    override fun updateMoreItems(items: List<SettingsItem>) {
        adapter.updateData(items)
    }

    /**
     * When the fragment is detached, context is null and the request is silently dropped.
     */
    override fun browseUriInCustomTabs(uri: String, blurBackground: Boolean, blurCacheResult: Boolean) {
        context?.let {
            WebBrowserUtil.browseWithOptions(it, uri, blurBackground, blurCacheResult)
        }
    }

    override fun dismissLoading() {
        KKApp.dialogQueue.addDialog(
            DialogFactory.createProgressDialog(
                AppResources.Id.progress_sending,
                KKApp.getAppContext().getString(ResourceIds.StringIds.progress_sending),
                null
            )
        )
    }

    override fun showNoPermission() {
        PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
    }

    /**
     * The prompt has only a positive button; confirming asks the presenter to check payment status
     * again.
     */
    override fun showRestorePrompt() {
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ResourceIds.Ids.notification_need_upload_iab_receipts)
                .setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder))
                .setMessage(KKApp.getAppContext().getString(ResourceIds.StringIds.upload_iab_receipts_not_yet)).setPositiveButton(
                    KKApp.getAppContext().getString(ResourceIds.StringIds.upload_iab_receipts_confirm),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            presenter.checkPaymentStatus()
                        }
                    }).build()
        )
    }

    /**
     * Objects created here live as long as the fragment, across view recreation, so onDestroyView
     * must detach them from the old views rather than recreate them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        adapter = SettingsAdapter()
        listDividerItemDecoration = DividerItemDecoration2(
            requireContext(),
            AppResources.DimenIds.settings_padding_lr
        )
        // The presenter receives every dependency here, including a MainSettingsProvider that
        // supplies the settings rows shown through updateMoreItems.
        presenter = MoreSettingsPresenter(
            requireContext(),
            get<PlaybackService>(),
            get<PlaybackController>(),
            PreferenceManager2.getLoginPreferences(),
            PreferenceManager2.getGlobalSettings(),
            get<UserInfo>(),
            MainSettingsProvider(
                requireContext(),
                get<UserInfo>(),
                PreferenceManager2.getAppPreferences(),
                PreferenceManager2.userScopedStoreN
            ),
            LoginController(),
            MembershipUtils,
            WebBrowserUtil
        )
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // The transition arguments are ignored, and every enter or exit uses the same default
        // animation.
        return createDefaultAnimation(1, enter)
    }

    /**
     * These hold views only between onCreateView and onDestroyView and are nulled afterwards, so
     * the fragment does not keep a destroyed view hierarchy alive.
     */
    private var viewBinding: FragmentSettingsListBinding? = null
    private var mainBinding: ItemSettingsMoreMemberBinding? = null
    private var footerBinding: SettingsMoreAccountBinding? = null
    private var toolbarController: ToolbarBuilder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSettingsListBinding.inflate(inflater, container, false)
        // Header and footer are inflated against the container but not attached to it; they reach
        // the screen only as the adapter's header and footer views.
        mainBinding = ItemSettingsMoreMemberBinding.inflate(inflater, container, false)
        footerBinding = SettingsMoreAccountBinding.inflate(inflater, container, false)
        return viewBinding!!.root
    }

    /**
     * Teardown mirrors setup. The presenter is detached first, so it can no longer call back into
     * bindings that are about to be nulled.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(presenter)
        presenter.detachView()
        // Both item decorations belong to the fragment, not the view, so they must be removed or a
        // recreated view would add them again.
        viewBinding!!.viewRecycler.removeItemDecoration(itemDecoration)
        // Uses the same tablet check as setupRecyclerView so that only the decorations that were
        // actually added get removed.
        if (resources.getBoolean(AppResources.bool.isTablet)) {
            viewBinding!!.viewRecycler.removeItemDecoration(listDividerItemDecoration)
        }
        adapter.removeHeaderView()
        adapter.removeFooterView()
        // The adapter outlives the view, so clearing it here lets the old RecyclerView release it.
        viewBinding!!.viewRecycler.adapter = null
        viewBinding = null
        mainBinding = null
        footerBinding = null
    }

    /**
     * Toolbar and list are prepared before the presenter is attached, so any View2 call made while
     * it attaches finds the bindings and adapter ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        presenter.attachView(this)
        lifecycle.addObserver(presenter)
    }

    /**
     * Header and footer click listeners forward to presenter methods, except the scanner view,
     * which starts InAppScannerActivity directly.
     */
    private fun setupRecyclerView() {
        applyAutoSizeText()
        // The RecyclerView is recreated with each view, so the layout manager is made anew, while
        // the adapter is reused.
        viewBinding!!.viewRecycler.layoutManager = LinearLayoutManager(requireContext())
        viewBinding!!.viewRecycler.adapter = adapter
        viewBinding!!.viewRecycler.addItemDecoration(itemDecoration)
        if (resources.getBoolean(AppResources.bool.isTablet)) {
            viewBinding!!.viewRecycler.addItemDecoration(listDividerItemDecoration)
        }
        getMainBinding().layoutAccount.setOnClickListener {
            presenter.onMyAccountClicked()
        }
        getMainBinding().layoutMembership.setOnClickListener {
            presenter.onSubscriptionClicked()
        }
        getMainBinding().viewScanner.setOnClickListener {
            startActivity(Intent(requireContext(), InAppScannerActivity::class.java))
        }
        getFooterBinding().buttonSignIn.setOnClickListener {
            presenter.logout()
        }
        getFooterBinding().buttonSignOut.setOnClickListener {
            presenter.onUpgradeClicked()
        }
        getFooterBinding().buttonSignUp.setOnClickListener {
            presenter.onKkidBindingClicked()
        }
        // Header and footer are handed to the adapter after their listeners are set, so the views
        // the list shows already respond to clicks.
        adapter.setHeaderView(getMainBinding().root)
        adapter.setFooterView(getFooterBinding().root)
        adapter.setOnItemClickListener(itemClickListener)
    }

    /**
     * Each call gives minimum, maximum and step sizes in sp, since unit 2 is
     * TypedValue.COMPLEX_UNIT_SP. For example, labelMembership can shrink from 14 sp to 10 sp in 1
     * sp steps to fit its bounds.
     */
    private fun applyAutoSizeText() {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(getMainBinding().labelMembership, 10, 14, 1, 2)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(getMainBinding().labelMembershipExpiredDate, 2, 14, 1, 2)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(getMainBinding().labelMemberPlan, 10, 11, 1, 2)
    }

    /**
     * The back action pops the activity's back stack, and the theme decorator is attached as the
     * toolbar callback, the same callback onDataUpdated applies again.
     */
    private fun setupToolbar() {
        toolbarController = initToolbar(viewBinding!!.toolbar)
            .setTitleResource(ResourceIds.StringIds.setting_more)
            .setNotificationVisible(false)
            .setBackClickListener {
                activity?.supportFragmentManager?.popBackStack()
            }.setCallback(themeFactory)
    }

    // Adds extra top spacing before the playback and service sections.
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        // Offsets depend on the row's view type code, so only rows whose type matches the PLAYBACK
        // or SERVICE code get a gap. For example, 20 dp at a density of 2 gives a 40 px top
        // offset.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The child's adapter position is looked up through the same adapter that holds the
            // header and footer, so header and footer rows fall into the empty branch unless their
            // view type matches one of these codes.
            when (adapter.getItemViewType(parent.getChildAdapterPosition(view))) {
                SettingKey.PLAYBACK.code -> outRect.top = 20.dpToPx(resources).toInt()
                SettingKey.SERVICE.code -> outRect.top = 44.dpToPx(resources).toInt()
                else -> {}
            }
        }

    }

    /**
     * Most keys log a tracker label and then replace the current fragment with that section's
     * screen. ADVANCED, AU_BINDING_EMAIL and DEBUG_TOOLS skip the tracker, and unlisted keys are
     * ignored.
     */
    private val itemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(item: SettingsItem) {
            when (item.type) {
                SettingKey.PLAYBACK -> {
                    SettingsTracker.logSettingTypeClick("play settings")
                    FragmentSwitcher.replaceFragment(parentFragmentManager, PlaybackSettingsFragment.newInstance())
                }

                SettingKey.DISPLAY -> {
                    SettingsTracker.logSettingTypeClick("display settings")
                    FragmentSwitcher.replaceFragment(parentFragmentManager, DisplaySettingsFragment.newInstance())
                }

                SettingKey.DATA_MANAGE -> {
                    SettingsTracker.logSettingTypeClick("online settings")
                    FragmentSwitcher.replaceFragment(parentFragmentManager, DataManagementSettingsFragment.newInstance())
                }

                SettingKey.STORAGE -> {
                    SettingsTracker.logSettingTypeClick("storage settings")
                    FragmentSwitcher.replaceFragment(parentFragmentManager, StorageSettingsFragment.newInstance())
                }

                SettingKey.CAR_MODE -> {
                    SettingsTracker.logSettingTypeClick("car mode settings")
                    FragmentSwitcher.replaceFragment(parentFragmentManager, CarModeSettingsFragment.newInstance())
                }

                SettingKey.ADVANCED -> FragmentSwitcher.replaceFragment(parentFragmentManager, AdvancedSettingsFragment.create())

                SettingKey.SERVICE -> {
                    SettingsTracker.logSettingTypeClick("help center")
                    FragmentSwitcher.replaceFragment(parentFragmentManager, ServiceSettingsFragment.create())
                }

                SettingKey.ABOUT -> {
                    SettingsTracker.logSettingTypeClick("about")
                    FragmentSwitcher.replaceFragment(parentFragmentManager, AboutSettingsFragment.create())
                }

                SettingKey.AU_BINDING_EMAIL -> {
                    // FLAG_ACTIVITY_SINGLE_TOP reuses the binding activity when it is already on
                    // top instead of stacking a second copy.
                    startActivity(Intent(requireContext(), AuBindingBRIVALORActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    })
                }

                SettingKey.DEBUG_TOOLS -> {
                    FragmentSwitcher.replaceFragment(parentFragmentManager, SettingsDebugToolsFragment.create())
                }

                else -> {}
            }
        }

    }

    /**
     * The !! throws a NullPointerException if this is called before onCreateView or after
     * onDestroyView, so every caller must run while the view exists.
     */
    private fun getMainBinding(): ItemSettingsMoreMemberBinding {
        return mainBinding!!
    }

    private fun getFooterBinding(): SettingsMoreAccountBinding {
        return footerBinding!!
    }

    companion object {
        /**
         * Used as the log tag for the logout message in the payment error dialog.
         */
        private const val TAG = "MoreSettingsFragment"

        @JvmStatic
        fun create(): MoreSettingsFragment {
            return MoreSettingsFragment()
        }
    }
}
