/*
 * Shows the payment screen: the current membership plan, purchasable in-app products with their
 * entitlements, alternative payment methods and payment-management entries. It also turns
 * view-model effects into alert dialogs, toasts, popups and opened web pages. onViewCreated sets
 * up the toolbar, skeleton groups and recycler views, registers the view model on the view
 * lifecycle, then collects five flows while started: membership, products, methods, functions and
 * effects. Current-plan states first hide every label through applyCurrentPlanSkeleton, then
 * re-show only what the plan carries. Product selection flows from the product adapter's listener
 * into the entitlements list, the subscribe button and the view model.
 */
package com.brivalor.payment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.domain.usecase.IabProduct
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.kt.extensions.launchAndCollectWhenStarted
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.DateFormatter
import com.brivalor.payment.adapter.AvailableIabProductsAdapter
import com.brivalor.payment.adapter.EntitlementDividerDecoration
import com.brivalor.payment.adapter.EntitlementsAdapter
import com.brivalor.payment.controller.PaymentDialogFactory
import com.brivalor.payment.viewmodel.PaymentViewModel
import com.brivalor.service.util.PopupManager
import com.brivalor.settings.adapter.SettingsAdapter
import com.brivalor.tracklist.base.DividerItemDecoration2
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.skeleton.SkeletonGroup
import com.brivalor.ui.customUI.skeleton.clearSkeleton
import com.brivalor.ui.customUI.skeleton.skeletonGroup
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.WebBrowserUtil
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.CurrentPlanBinding
import com.tortenia.brivalor.android.databinding.FragmentPaymentBinding
import com.tortenia.brivalor.android.databinding.LayoutIabProductsBinding
import com.tortenia.brivalor.android.databinding.PaymentCheckDialogBinding
import app.list.SpacingDecoration
import app.billing.PaymentDueState
import app.billing.MembershipPlan
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.settings.SettingsItem
import app.settings2.SettingKey
import com.brivalor.service.R as ServiceR

class PaymentFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and read by every view helper below. The delayed scroll callback
     * checks view before using it.
     */
    private var binding: FragmentPaymentBinding by autoCleared()
    /**
     * Assigned in showSkeletons to the loading groups of the current-plan card and the products
     * section.
     */
    private var currentPlanSkeletonGroup: SkeletonGroup by skeletonGroup()
    private var iabProductsSkeletonGroup: SkeletonGroup by skeletonGroup()

    /**
     * Holds the current product selection. selectedProduct is read by updateEntitlements and by
     * the payment-check confirm button. Its listener is installed in setupRecyclerViews.
     */
    private val productAdapter = AvailableIabProductsAdapter()
    /**
     * Receives the same product list as productAdapter. selectedKey is set to the selected product
     * id on every selection change.
     */
    private val entitlementAdapter = EntitlementsAdapter()
    /**
     * Both SettingsAdapter instances get the same click mapping from setupSettingsRecycler. This
     * one feeds the alternative-methods section and manageAdapter the manage section.
     */
    private val alternativePaymentAdapter = SettingsAdapter()
    private val manageAdapter = SettingsAdapter()

    /**
     * Provided by Koin. It is also added as an observer of the view lifecycle in onViewCreated.
     */
    private val viewModel: PaymentViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance(): PaymentFragment = PaymentFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the returned root is attached by the fragment machinery,
        // not by the inflater.
        binding = FragmentPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup runs before any flow is collected. Every state handler therefore finds its
        // adapters attached, and the alternative-methods section starts hidden until a Methods
        // state shows it.
        setupToolbar()
        showSkeletons()
        setupRecyclerViews()
        hideAlternativeMethods()
        // The observer is registered on the view lifecycle, not the fragment's, so it follows each
        // view creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        // Each membership emission redraws the whole current-plan card from scratch.
        viewModel.membershipFlow.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) { state ->
            when (state) {
                is PaymentViewModel.MembershipState.LoadingMembershipState -> {
                    // Loading shows the shimmer and resets the family action and error label. The
                    // family label uses isInvisible, so it keeps its space while loading.
                    showCurrentPlanSkeletonState(binding.layoutCurrentPlan)
                }
                is PaymentViewModel.MembershipState.CurrentMembership -> {
                    // Every loaded state starts from a full reset that hides all labels and clears
                    // the family click listener. Without it, a family action shown for an earlier
                    // plan would linger after the plan type changes.
                    applyCurrentPlanSkeleton(binding.layoutCurrentPlan)
                    binding.layoutCurrentPlan.currentPlanTitleLabel.isVisible = true
                    setTextOrHide(
                        binding.layoutCurrentPlan.currentPlanTitleLabel,
                        getString(R.string.payment_current_plan_title),
                    )
                    // Through setTextOrHide, an empty state description hides the label instead of
                    // leaving a blank row.
                    setTextOrHide(binding.layoutCurrentPlan.membershipLabel, state.membership.stateDescription)
                    // Active gives the recurring-payment text, DueDate the formatted expiry date
                    // and Expired the expired-trial text. Any other state maps to "", which
                    // setTextOrHide turns into a hidden label.
                    setTextOrHide(
                        binding.layoutCurrentPlan.billingCycleLabel,
                        when (val billingCycle = state.membership.billingCycle) {
                            is PaymentDueState.Active -> getString(R.string.recurring_payment)
                            is PaymentDueState.DueDate -> getString(
                                ServiceR.string.expiration_date,
                                DateFormatter.formatDate(requireContext(), billingCycle.date.time),
                            )
                            is PaymentDueState.Expired -> getString(ServiceR.string.member_expired_trial)
                            else -> ""
                        },
                    )
                    // Each plan kind re-shows only its own labels on top of the reset above.
                    // Labels a branch does not touch stay hidden.
                    when (val plan = state.membership.plan) {
                        is MembershipPlan.Normal -> {
                            binding.layoutCurrentPlan.currentPlanTitleLabel.isVisible = true
                            setTextOrHide(binding.layoutCurrentPlan.currentPlanLabel, plan.planDesc)
                            binding.layoutCurrentPlan.dividerImage.isVisible = true
                            binding.layoutCurrentPlan.serviceTitleLabel.isVisible = true
                            setTextOrHide(
                                binding.layoutCurrentPlan.serviceTitleLabel,
                                getString(R.string.payment_service_title),
                            )
                            setTextOrHide(binding.layoutCurrentPlan.serviceListLabel, plan.serviceDesc)
                        }
                        is MembershipPlan.Family -> {
                            binding.layoutCurrentPlan.currentPlanTitleLabel.isVisible = true
                            setTextOrHide(binding.layoutCurrentPlan.currentPlanLabel, plan.planDesc)
                            // For family plans the action text gets a trailing arrow, and the
                            // pressed area opens plan.actionLink in the browser. Both skeleton
                            // helpers clear this listener again on the next state.
                            setTextOrHide(binding.layoutCurrentPlan.manageFamilyPlanLabel, plan.action)
                            binding.layoutCurrentPlan.manageFamilyPlanLabel
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0, 0, R.drawable.selector_ic_arrow_next_10_blue, 0,
                                )
                            binding.layoutCurrentPlan.manageFamilyPressedArea.isVisible = true
                            binding.layoutCurrentPlan.manageFamilyPressedArea.setOnClickListener {
                                WebBrowserUtil.browseWithOptions(it.context, plan.actionLink, true, true)
                            }
                            binding.layoutCurrentPlan.dividerImage.isVisible = true
                            binding.layoutCurrentPlan.serviceTitleLabel.isVisible = true
                            setTextOrHide(
                                binding.layoutCurrentPlan.serviceTitleLabel,
                                getString(R.string.payment_service_title),
                            )
                            setTextOrHide(binding.layoutCurrentPlan.serviceListLabel, plan.serviceDesc)
                        }
                        is MembershipPlan.None -> {
                            binding.layoutCurrentPlan.currentPlanTitleLabel.isVisible = true
                            binding.layoutCurrentPlan.dividerImage.isVisible = true
                            binding.layoutCurrentPlan.serviceTitleLabel.isVisible = true
                            setTextOrHide(
                                binding.layoutCurrentPlan.serviceTitleLabel,
                                getString(R.string.payment_service_title),
                            )
                            // For a None plan, an empty service description is replaced by the
                            // no-service string, so this row is shown for every None plan.
                            setTextOrHide(
                                binding.layoutCurrentPlan.serviceListLabel,
                                when (plan.serviceDesc) {
                                    "" -> getString(R.string.payment_no_service)
                                    else -> plan.serviceDesc
                                },
                            )
                        }
                        is MembershipPlan.Empty -> {
                            // An Empty plan shows only the title and the error message; everything
                            // else stays hidden from the reset.
                            binding.layoutCurrentPlan.currentPlanTitleLabel.isVisible = true
                            binding.layoutCurrentPlan.errorMessageLabel.isVisible = true
                        }
                    }
                }
                is PaymentViewModel.MembershipState.NoMembershipState -> {
                    // No membership gets the same reset, title and error message as an Empty plan.
                    applyCurrentPlanSkeleton(binding.layoutCurrentPlan)
                    binding.layoutCurrentPlan.currentPlanTitleLabel.isVisible = true
                    setTextOrHide(
                        binding.layoutCurrentPlan.currentPlanTitleLabel,
                        getString(R.string.payment_current_plan_title),
                    )
                    binding.layoutCurrentPlan.errorMessageLabel.isVisible = true
                }
            }
        }

        // The empty state shows the loading skeleton, products reveal the content, and the loading
        // and idle states hide the whole section.
        viewModel.iabProductsFlow.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) { state ->
            when (state) {
                is PaymentViewModel.IabProductsState.IabProductsEmptyState -> {
                    showIabLoading(binding.layoutIabProducts)
                }
                is PaymentViewModel.IabProductsState.IabProducts -> {
                    // The order matters here: preSubmit runs before the list changes, then the
                    // content is revealed and the products replaced. Only after that are the
                    // entitlements refreshed with whatever selection the adapter now holds.
                    productAdapter.preSubmit(state.products, binding.root)
                    showIabLoadingContent(binding.layoutIabProducts)
                    productAdapter.updateProducts(state.products)
                    // The entitlement list is replaced wholesale and fully redrawn with the same
                    // products as the carousel.
                    entitlementAdapter.items.clear()
                    entitlementAdapter.items.addAll(state.products)
                    entitlementAdapter.notifyDataSetChanged()
                    // The selection may be null after the update. In that case the entitlement
                    // views hide and the subscribe button loses its listener.
                    binding.layoutIabProducts.updateEntitlements(productAdapter.selectedProduct)
                }
                is PaymentViewModel.IabProductsState.IabProductsLoadingState,
                is PaymentViewModel.IabProductsState.IabProductsIdleState -> {
                    // Both states hide the skeleton and then the entire section, so no product
                    // content is visible until products or the empty state arrive.
                    showIabLoadingContent(binding.layoutIabProducts)
                    binding.layoutIabProducts.root.isVisible = false
                }
            }
        }

        // The loading state leaves visibility untouched. The section, hidden at setup, appears
        // only for Methods and is hidden again for the empty and idle states.
        viewModel.methodsFlow.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) { state ->
            when (state) {
                is PaymentViewModel.MethodsState.MethodsLoadingState -> Unit
                is PaymentViewModel.MethodsState.Methods -> {
                    binding.layoutAlternativePaymentMethods.root.isVisible = true
                    alternativePaymentAdapter.updateData(state.methods)
                }
                is PaymentViewModel.MethodsState.MethodsEmptyState,
                is PaymentViewModel.MethodsState.MethodsIdleState ->
                    binding.layoutAlternativePaymentMethods.root.isVisible = false
            }
        }

        // This mirrors the methods section, but the manage section is not hidden at setup. Its
        // layout's own visibility applies until the first non-loading state.
        viewModel.functionsFlow.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) { state ->
            when (state) {
                is PaymentViewModel.FunctionsState.FunctionsLoadingState -> Unit
                is PaymentViewModel.FunctionsState.Functions -> {
                    binding.layoutManagePayment.root.isVisible = true
                    manageAdapter.updateData(state.functions)
                }
                is PaymentViewModel.FunctionsState.FunctionsEmptyState,
                is PaymentViewModel.FunctionsState.FunctionsIdleState ->
                    binding.layoutManagePayment.root.isVisible = false
            }
        }

        // Each effect maps to one UI action. The four Open effects all go through openUrl, and
        // DismissEffect and ReloadEffect both show the purchase-failed alert.
        viewModel.effects.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) { effect ->
            when (effect) {
                is PaymentViewModel.Effect.ShowProgressEffect -> confirmSendReceipt()
                is PaymentViewModel.Effect.RefreshEffect -> showRefreshFailedError()
                is PaymentViewModel.Effect.OpenFamilyPage -> openUrl(effect.url)
                is PaymentViewModel.Effect.CloseEffect -> showInvalidReceiptError()
                is PaymentViewModel.Effect.ClearErrorEffect -> showVerifyReceiptFailed()
                is PaymentViewModel.Effect.PaymentCheckPopup -> showPaymentCheckDialog(effect.title, effect.message)
                is PaymentViewModel.Effect.DismissEffect -> showPurchaseFailed()
                is PaymentViewModel.Effect.FinishEffect -> reportUnauthorized()
                is PaymentViewModel.Effect.OpenRedeemPage -> openUrl(effect.url)
                is PaymentViewModel.Effect.OpenGooglePlaySubscriptionPage -> openUrl(effect.url)
                is PaymentViewModel.Effect.OpenManageAccountPage -> openUrl(effect.url)
                is PaymentViewModel.Effect.BackEffect -> showEmptyReceiptError()
                is PaymentViewModel.Effect.AuUnsubscribe -> showPaymentDialog(effect.unsubReason)
                is PaymentViewModel.Effect.Toast -> Toast.makeText(requireContext(), effect.message, Toast.LENGTH_LONG).show()
                is PaymentViewModel.Effect.ReloadEffect -> showPurchaseFailed()
            }
        }
    }

    /**
     * The back arrow routes through goBack, and the theme decorator is installed as the toolbar
     * callback.
     */
    private fun setupToolbar() {
        ToolbarBuilder.create(binding.toolbar)
            .setTitleResource(ServiceR.string.payment_page_title)
            .setBackClickListener { goBack(it) }
            .setCallback(ThemeDecorator(requireActivity()))
    }

    /**
     * The section stays hidden until the methods flow emits a Methods state.
     */
    private fun hideAlternativeMethods() {
        binding.layoutAlternativePaymentMethods.root.isVisible = false
    }

    private fun setupRecyclerViews() = binding.apply {
        layoutIabProducts.recyclerViewIabProducts.apply {
            // The products form a horizontal carousel with card spacing. Entitlements below are a
            // vertical list with divider lines.
            addItemDecoration(SpacingDecoration(context, R.dimen.payment_product_card_margin))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = productAdapter
        }

        layoutIabProducts.recyclerViewEntitlements.apply {
            addItemDecoration(EntitlementDividerDecoration(context))
            layoutManager = LinearLayoutManager(context)
            adapter = entitlementAdapter
        }

        // The fragment is passed so the shared click listener can reach its view model.
        setupSettingsRecycler(layoutAlternativePaymentMethods.alternativePaymentMethods, this@PaymentFragment, alternativePaymentAdapter)
        setupSettingsRecycler(layoutManagePayment.recyclerViewManagePayment, this@PaymentFragment, manageAdapter)

        // On selection change, the entitlements and subscribe button follow the new product and
        // its id is highlighted. After 300 ms the app bar collapses and the subscribe button is
        // scrolled into view. The view model is told the id either way, null on deselection.
        productAdapter.listener = object : AvailableIabProductsAdapter.SelectionListener {
            override fun onSelectionChanged(old: IabProduct?, new: IabProduct?) {
                binding.layoutIabProducts.updateEntitlements(new)
                entitlementAdapter.selectedKey = new?.product?.productId
                entitlementAdapter.notifyDataSetChanged()
                if (new != null) {
                    // The delay lets layout settle after the selection change. Checking view skips
                    // the scroll if the view was destroyed in the meantime, since binding belongs
                    // to the view.
                    binding.paymentScroll.postDelayed({
                        if (view != null) {
                            binding.appBar.setExpanded(false)
                            binding.layoutIabProducts.scrollToIabProduct()
                        }
                    }, 300L)
                }
                // This runs for deselection too, passing null when no product is selected.
                viewModel.handleRedirectUrl(new?.product?.productId)
            }
        }
    }

    private fun setupSettingsRecycler(recyclerView: RecyclerView, fragment: PaymentFragment, adapter: SettingsAdapter) {
        with(recyclerView) {
            // Divider decorations are added only on tablet layouts.
            if (resources.getBoolean(R.bool.isTablet)) {
                addItemDecoration(DividerItemDecoration2(context, R.dimen.payment_margin_horizontal))
            }
            layoutManager = LinearLayoutManager(context)
            // Setting keys map to view-model actions, and any other key is ignored. The listener
            // is set on the adapter before the adapter is attached.
            adapter.setOnItemClickListener(object : SettingsAdapter.OnItemClickListener {
                override fun onItemClick(item: SettingsItem) {
                    when (item.type) {
                        SettingKey.PAYMENT_REDEEM -> fragment.viewModel.openRedeemCode()
                        SettingKey.PAYMENT_MANAGE_GOOGLE_PLAY_SUBSCRIPTION -> fragment.viewModel.openSubscriptionPage()
                        SettingKey.PAYMENT_UPLOAD_GOOGLE_PLAY_RECEIPT -> fragment.viewModel.restorePurchases()
                        SettingKey.PAYMENT_MANAGE_ACCOUNT -> fragment.viewModel.openManageAccount()
                        SettingKey.PAYMENT_AU_UNSUBSCRIBE -> fragment.viewModel.openFamilyPage()
                        else -> Unit
                    }
                }
            })
            this.adapter = adapter
        }
    }

    /**
     * Only stores the two loading groups; showing and hiding them happens in the state handlers.
     */
    private fun showSkeletons() {
        binding.layoutCurrentPlan.run {
            setCurrentPlanSkeleton(loadingGroup)
        }
        binding.layoutIabProducts.run {
            setIabProductsSkeleton(layoutLoading.groupSkeletonLoading)
        }
    }

    /**
     * Routing back through the dispatcher lets registered back callbacks run. It does nothing if
     * the host is not a ComponentActivity.
     */
    private fun goBack(view: View) {
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }

    // region skeletons
    private fun showCurrentPlanSkeletonState(layout: CurrentPlanBinding) = layout.run {
        // Shimmer on; all family-action and error state is reset so a previous plan's action
        // cannot be tapped while loading.
        loadingGroup.showSkeleton()
        manageFamilyPlanLabel.isInvisible = true
        manageFamilyPressedArea.isVisible = false
        manageFamilyPressedArea.setOnClickListener(null)
        dividerImage.isVisible = true
        errorMessageLabel.isVisible = false
    }

    /**
     * Hides the loading group and every content label and clears the family listener. Callers then
     * re-show only what the current plan needs.
     */
    private fun applyCurrentPlanSkeleton(layout: CurrentPlanBinding) = layout.run {
        layout.loadingGroup.hideSkeleton()
        layout.loadingGroup.isVisible = false
        manageFamilyPlanLabel.isVisible = false
        manageFamilyPressedArea.isVisible = false
        manageFamilyPressedArea.setOnClickListener(null)
        dividerImage.isVisible = false
        errorMessageLabel.isVisible = false
        currentPlanLabel.isVisible = false
        serviceTitleLabel.isVisible = false
        serviceListLabel.isVisible = false
        membershipLabel.isVisible = false
        billingCycleLabel.isVisible = false
    }

    /**
     * Hides the skeleton and reveals both the section and its product group.
     */
    private fun showIabLoadingContent(layout: LayoutIabProductsBinding) = layout.run {
        layout.layoutLoading.groupSkeletonLoading.hideSkeleton()
        layout.layoutLoading.root.isVisible = false
        layout.root.isVisible = true
        layout.groupIabProducts.isVisible = true
    }

    /**
     * Shows the section with its loading layout but hides the product group, so the skeleton takes
     * the products' place.
     */
    private fun showIabLoading(layout: LayoutIabProductsBinding) = layout.run {
        layout.layoutLoading.run {
            root.isVisible = true
            layout.root.isVisible = true
            layout.groupIabProducts.isVisible = false
            layoutLoading.groupSkeletonLoading.showSkeleton()
        }
    }

    private fun setCurrentPlanSkeleton(groupSkeleton: SkeletonGroup) {
        this.currentPlanSkeletonGroup = groupSkeleton
    }

    private fun setIabProductsSkeleton(groupSkeleton: SkeletonGroup) {
        this.iabProductsSkeletonGroup = groupSkeleton
    }

    // Scrolls so that the subscribe button, including its parent's bottom padding, is on screen.
    fun LayoutIabProductsBinding.scrollToIabProduct() {
        val rect = Rect()
        buttonSubscribe.getHitRect(rect)
        rect.offset(0, (buttonSubscribe.parent as View).paddingBottom)
        // Passing immediate as false lets the scroll view animate to the rectangle instead of
        // jumping.
        binding.paymentScroll.requestChildRectangleOnScreen(root, rect, false)
    }

    /**
     * Written as an extension on the products binding so it can reach that layout's views directly
     * while using the fragment's view model.
     */
    fun LayoutIabProductsBinding.updateEntitlements(product: IabProduct?) {
        // With no product, both entitlement views hide and the button is disabled with no
        // listener.
        labelEntitlementTitle.isVisible = product != null
        recyclerViewEntitlements.isVisible = product != null

        labelProductState.apply {
            // The product-state label shows only for NotPurchasedState, while the button below is
            // enabled for every other state of a non-null product.
            isVisible = product != null && product.productState == IabProduct.ProductState.NotPurchasedState
        }
        buttonSubscribe.apply {
            isEnabled = product != null && product.productState != IabProduct.ProductState.NotPurchasedState
            if (product == null) {
                setOnClickListener(null)
            } else {
                // The listener captures this product. Each selection change or product update
                // replaces it with the current one.
                setOnClickListener {
                    viewModel.subscribeProduct(requireActivity(), product.product)
                }
            }
        }
    }

    /**
     * The reason map is handed as-is to the dialog factory, and the dialog is queued on the
     * app-wide dialog manager.
     */
    private fun showPaymentDialog(map: Map<String, String>) {
        KKApp.dialogManager.addDialog(PaymentDialogFactory.createPaymentDialog(requireContext(), map))
    }

    private fun showAlertDialog(
        id: Int,
        @StringRes message: Int,
        @StringRes positive: Int,
        listener: DialogManager.ClickCallback? = null,
        @StringRes negative: Int = -1,
        negativeListener: DialogManager.ClickCallback? = null,
    ) {
        // The title is always the app name. The negative button is added only when negative
        // differs from its -1 default, so most callers get one-button dialogs.
        val dialog = DialogBuilder.AlertBuilder(id)
                .setTitle(getString(ServiceR.string.app_name))
                .setMessage(getString(message))
                .setPositiveButton(getString(positive), listener).apply {
                    if (negative != -1) {
                        setNegativeButton(getString(negative), negativeListener)
                    }
                }
        // Queued under id, the same id used to identify the notification in the dialog manager.
        KKApp.dialogManager.addDialog(dialog.build())
    }

    private fun showEmptyReceiptError() {
        showAlertDialog(ServiceR.id.notification_iab_empty_receipt, ServiceR.string.payment_resend_receipt_empty, ServiceR.string.ok, null)
    }

    private fun showInvalidReceiptError() {
        showAlertDialog(ServiceR.id.notification_iab_invalid_receipt, ServiceR.string.payment_resend_receipt_invalid, ServiceR.string.ok, null)
    }

    private fun showRefreshFailedError() {
        showAlertDialog(ServiceR.id.notification_iab_receipt_refresh_failed,
            ServiceR.string.payment_resend_receipt_refresh_failed, ServiceR.string.ok, null)
    }

    private fun showPaymentCheckDialog(title: String, message: String) {
        // This local binding shadows the fragment's binding and only holds the dialog's own views.
        val binding = PaymentCheckDialogBinding.inflate(LayoutInflater.from(requireContext()))
        binding.labelTitle.text = title
        binding.labelMessage.text = message
        // Continue and Cancel both remove the dialog by its id. Continue purchases and Cancel
        // refreshes plans.
        binding.buttonContinue.setOnClickListener { onCheckConfirmClick(this@PaymentFragment, it) }
        binding.buttonCancel.setOnClickListener { onCheckDismissClick(this@PaymentFragment, it) }

        val dialog = DialogBuilder
                .AlertBuilder(R.id.notification_payment_check)
                .setTheme(androidx.appcompat.R.style.Theme_AppCompat_DayNight_NoActionBar)
                .setCustomView(binding.root)
                .setIcon(ContextCompat.getDrawable(requireContext(), ServiceR.drawable.bg_border_white_rounded_10dp))
                .setCancelable(true)
                .setCancelListener(object : DialogManager.CancelCallback() {
                    // Cancelling with back or an outside tap refreshes plans, the same as the
                    // Cancel button.
                    override fun onCancelled(context: Context, dialog: DialogInterface?) {
                        viewModel.refreshPlans()
                    }
                })
                .build()
        KKApp.dialogManager.addDialog(dialog)
    }

    private fun onCheckConfirmClick(fragment: PaymentFragment, view: View) {
        // Removal uses the same id the dialog was built with.
        KKApp.dialogManager.removeDialog(R.id.notification_payment_check)
        // If no product is selected, the dialog simply closes and nothing is purchased.
        fragment.productAdapter.selectedProduct?.let {
            fragment.viewModel.purchaseOneTime(fragment.requireActivity(), it.product)
        }
    }

    private fun onCheckDismissClick(fragment: PaymentFragment, view: View) {
        KKApp.dialogManager.removeDialog(R.id.notification_payment_check)
        fragment.viewModel.refreshPlans()
    }

    private fun showPurchaseFailed() {
        showAlertDialog(R.id.notification_payment_purchase_failed, R.string.payment_purchase_failed, ServiceR.string.ok, null)
    }

    private fun confirmSendReceipt() {
        // Only a positive button is shown; confirming restores purchases through the view model.
        showAlertDialog(ServiceR.id.notification_iab_upload_receipt, ServiceR.string.payment_send_receipt, ServiceR.string.confirm, object : DialogManager.ClickCallback() {
            override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                viewModel.restorePurchases()
            }
        })
    }

    /**
     * Example: "" hides the view, while "Premium" shows it with that text. Either way the view's
     * skeleton is cleared.
     */
    private fun setTextOrHide(view: TextView, text: CharSequence) {
        view.text = text
        view.isVisible = text.isNotEmpty()
        view.clearSkeleton()
    }

    private fun showVerifyReceiptFailed() {
        showAlertDialog(ServiceR.id.notification_verify_receipt_failed, ServiceR.string.verify_receipt_failed, ServiceR.string.confirm, null)
    }

    private fun reportUnauthorized() {
        // Shows the popup registered for the visitor-unauthorized moment.
        PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
    }

    private fun openUrl(url: String) {
        // If the fragment is detached, context is null and the URL is not opened.
        context?.let {
            WebBrowserUtil.browseWithOptions(it, url, true, true)
        }
    }
}
