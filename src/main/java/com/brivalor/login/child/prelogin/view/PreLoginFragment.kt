/*
 * Shows the pre-login screen: sign-up, login and guest-login buttons, plus a bottom sheet that
 * offers the login choices. Button taps go to a PreLoginPresenter created in onCreate. The
 * presenter answers through the PreloginView callbacks here, most of which queue alert dialogs on
 * the app-wide dialog queue or open the sheet. loginState records whether the sheet was opened for
 * sign-in; it is saved with the instance state, handed back to the presenter in onViewCreated, and
 * reset whenever the sheet closes. onViewCreated also acts once on a protocol callback found in
 * the arguments, and in debug mode an inner DebugPanel binds test controls to global settings.
 */
package com.brivalor.login.child.prelogin.view

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brivalor.PresenterFactory
import com.brivalor.api.implementation.login.PreLoginRequest
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.login.activity.presenter.LoginContract
import com.brivalor.login.child.prelogin.presenter.PreLoginPresenter
import com.brivalor.login.child.prelogin.presenter.PreLoginPresenter.LoginRequestCode
import com.brivalor.service.controller.AuLoginManager
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.controller.EnvironmentController as TestEnvironment
import com.brivalor.service.`object`.AlertMessage
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.ResourceIds
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.LoginWithAUButton
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.WebBrowserUtil
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.AppResources
import org.koin.android.ext.android.get

class PreLoginFragment : BaseFragment(), PreloginView {

    private var loginListener: LoginContract.LoginView? = null
    private var presenter: PreLoginPresenter? = null
    private var auButton: LoginWithAUButton? = null
    private var emailLoginButton: Button? = null
    private var loginTipLabel: TextView? = null
    private var loginSheet: BottomSheetDialog? = null
    private var sheetContentView: View? = null
    private var sheetBehavior: BottomSheetBehavior<View>? = null
    private var signUpButton: View? = null
    /**
     * Read only in onViewCreated. When it is true and the sheet is not showing, the sign-up button
     * is clicked programmatically. It is cleared afterwards either way, so it acts at most once
     * per view creation.
     */
    private var pendingSignUpClick: Boolean = false
    private var debugPanel: DebugPanel? = null

    /**
     * Bundle key under which loginState survives recreation; onViewCreated reads it back.
     */
    private val lastActionKey = "last_action"

    /**
     * Resolves PlaybackService from Koin on first use only, so the lookup happens when a dialog
     * button first touches accountPresenter rather than at construction.
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PlaybackService>()
    }
    /**
     * Holds a LoginRequestCode code: SING_IN while showProgress has the sheet open, DEFAULT
     * otherwise. The email button starts email sign-in only when the value equals SING_IN.
     */
    private var loginState: Int = LoginRequestCode.DEFAULT.code
    /**
     * Rebuilds the debug spinner when the environment list changes. The isAdded and context checks
     * skip the update when the fragment is no longer attached. Outside debug mode debugPanel is
     * null, so nothing happens.
     */
    private val environmentListener: TestEnvironment.EnvironmentListener = object : TestEnvironment.EnvironmentListener {
        override fun onChanged() {
            if (isAdded && context != null) {
                debugPanel?.setEnvironmentNames(TestEnvironment.getEnvironmentNames())
            }
        }
    }

    /**
     * The host is kept as loginListener only when it implements LoginContract.LoginView; otherwise
     * the field stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginContract.LoginView) {
            loginListener = context as LoginContract.LoginView?
        }
    }

    /**
     * Pushes the new configuration's window metrics into WindowSizeHelper; skipped when there is
     * no context.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        context?.let {
            WindowSizeHelper.updateWindowMetrics(it, newConfig)
        }
    }

    /**
     * The presenter is created before the view exists, so the click handlers and onViewCreated can
     * use it; onDestroy calls clearView to pair with setView here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = PresenterFactory.createPreLoginPresenter()
        presenter?.setView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(AppResources.Layout2.fragment_pre_login, container, false)

        signUpButton = v.findViewById(AppResources.Id.button_sign_up)
        // Each handler returns silently when the fragment has no activity, because every presenter
        // call in these handlers takes the activity as an argument.
        signUpButton?.setOnClickListener {
            presenter?.requestAccountPermission(activity ?: return@setOnClickListener)
        }

        // Login and guest login call the same presenter method and differ only in the second
        // argument, which is true for the guest button. Both first clear the sign-up success
        // flags.
        v.findViewById<View>(AppResources.Id.button_login).setOnClickListener {
            clearSignUpSuccess()
            presenter?.requestPermissionsThenLogin(activity ?: return@setOnClickListener, false)
        }

        v.findViewById<View>(AppResources.Id.button_guest_login).setOnClickListener {
            clearSignUpSuccess()
            presenter?.requestPermissionsThenLogin(activity ?: return@setOnClickListener, true)
        }
        // The sheet is built on every view creation, even if it is never shown.
        initLoginSheet(container)

        if (KKApp.debugMode) {
            debugPanel = DebugPanel(v)
        }

        return v
    }

    // A new sign-in is not the one that follows a sign-up: the success page is for that one only.
    private fun clearSignUpSuccess() {
        PreferenceManager2.getDeviceStoreH().setShowSignUpSuccess(false)
        PreferenceManager2.getDeviceStoreH().setShowSignUpSuccessForVisitor(false)
    }

    /**
     * Returns without building anything when there is no activity; showLoginSheet then does
     * nothing and the sheet's buttons stay null.
     */
    private fun initLoginSheet(container: ViewGroup?) {
        val hostActivity = activity ?: return
        sheetContentView = LayoutInflater.from(context)
            .inflate(AppResources.Layout2.layout_login_bottom_sheet_dialog, container, false)
        val dialog = BottomSheetDialog(hostActivity)
        loginSheet = dialog

        sheetContentView?.let { sheetRoot ->
            dialog.setContentView(sheetRoot)
            // setContentView wraps the root in the dialog's sheet container, so the root's parent
            // is the view that BottomSheetBehavior attaches to. This lookup only works after
            // setContentView.
            val sheet = sheetRoot.parent as View
            sheetBehavior = BottomSheetBehavior.from(sheet)

            // measure(0, 0) passes UNSPECIFIED specs of size 0, so measuredHeight is the content's
            // natural height. Used as the peek height, it lets the collapsed sheet show all of its
            // content.
            sheetRoot.measure(0, 0)
            sheetBehavior?.peekHeight = sheetRoot.measuredHeight

            loginTipLabel = sheetRoot.findViewById(AppResources.Id.label_login_and_sign_up_tip)

            auButton = sheetRoot.findViewById(AppResources.Id.button_login_with_au_id)
            auButton?.let {
                it.setControllers(hostActivity, AuLoginManager)
                // A tap on the AU button closes the sheet, which also resets loginState.
                it.setAuButtonCallback { dismissLoginSheet() }
            }

            // Show Japan-specific L-mark only for Japanese locale
            val isJapanese = "ja" == DeviceInfo2.currentLanguage()
            // The layout must contain view_jp_lmark: the result is used without a null check.
            val jpLmark = sheetRoot.findViewById<ImageView>(AppResources.Id.view_jp_lmark)
            jpLmark.visibility = if (isJapanese) View.VISIBLE else View.GONE

            emailLoginButton = sheetRoot.findViewById(AppResources.Id.button_login_with_email)
            // Email sign-in opens only when the sheet was opened for sign-in. In any state the tap
            // closes the sheet and resets loginState.
            emailLoginButton?.setOnClickListener {
                if (loginState == LoginRequestCode.SING_IN.code) {
                    presenter?.openSignInWithEmail()
                }
                dismissLoginSheet()
            }
        }

        // Any dismissal (a cancel from dismissLoginSheet, a swipe or back) returns loginState to
        // DEFAULT, so a stale SING_IN cannot reach the next opening or the saved state.
        dialog.setOnDismissListener {
            loginState = LoginRequestCode.DEFAULT.code
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(lastActionKey, loginState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the saved loginState is handed to the presenter's onActivityResult
        // together with the activity. requireActivity holds here because the view is being created
        // inside an attached fragment.
        if (savedInstanceState != null && presenter != null) {
            presenter!!.onActivityResult(savedInstanceState.getInt(lastActionKey), requireActivity())
        }

        if (pendingSignUpClick && loginSheet?.isShowing == false) {
            signUpButton?.performClick()
        }
        pendingSignUpClick = false

        // protocol callback
        val callback = arguments?.getString("extra_protocol_callback") ?: ""
        if (callback.isNotEmpty()) {
            arguments?.remove("extra_protocol_callback")
        }
        // An empty or unknown callback matches no branch and does nothing.
        when (callback) {
            "callback://kkid/start_authorization" -> {
                KKDebug.debug("Protocol: CALLBACK_KKID_START_AUTHORIZATION")
                PreferenceManager2.setForceNewNewUser(true)
                PreferenceManager2.getDeviceStoreH().setVisitorLogin(false)
                // The account was just signed up: the sign-in that follows opens the sign-up
                // success page.
                PreferenceManager2.getDeviceStoreH().setShowSignUpSuccess(true)
                // showProgress must come before the click: it sets loginState to SING_IN, the only
                // state in which the email button's handler calls openSignInWithEmail. The handler
                // then closes the sheet again, so the sheet only flashes open.
                showProgress()
                emailLoginButton?.performClick()
            }
            "callback://kkid/show_login_options" -> {
                presenter?.openSignInWithEmail()
            }
            "callback://kkid/start_authorization_visitor" -> {
                // Mirrors the branch above for visitors: force-new-user off, visitor login on, and
                // the visitor variant of the sign-up success flag set.
                KKDebug.debug("Protocol: CALLBACK_KKID_START_AUTHORIZATION_VISITOR")
                PreferenceManager2.setForceNewNewUser(false)
                PreferenceManager2.getDeviceStoreH().setVisitorLogin(true)
                PreferenceManager2.getDeviceStoreH().setShowSignUpSuccessForVisitor(true)
                showProgress()
                emailLoginButton?.performClick()
            }
            "callback://kkid/start_login" -> {
                KKDebug.debug("Protocol: CALLBACK_KKID_START_LOGIN")
                // Only a non-empty auth_code is forwarded, so a missing one makes this callback a
                // no-op. The auth_code argument itself is left in place.
                val authCode = arguments?.getString("auth_code") ?: ""
                if (authCode.isNotEmpty()) {
                    presenter?.onAuthCodeReceived(authCode)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // From API 28 on, lets the window extend into the display cutout on short edges. Assigning
        // the attributes back through the window setter is what applies the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val activity = activity
            if (activity != null) {
                val lp = activity.window.attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                activity.window.attributes = lp
            }
        }
        // Registers on every resume. The listener itself checks that the fragment is still
        // attached before touching the panel.
        TestEnvironment.registerListener(environmentListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the sheet so the dialog is not left showing once the fragment is gone. It then
        // clears the presenter's view, pairing with setView in onCreate.
        loginSheet?.dismiss()
        presenter?.clearView()
    }

    override fun onMessageExtras(arguments: Bundle) {
        super.onMessageExtras(arguments)
    }

    /**
     * Does nothing when the sheet was never built or is already showing. The behavior is set to
     * expanded before show, so the sheet opens fully rather than at peek height.
     */
    private fun showLoginSheet() {
        val sheet = loginSheet ?: return
        if (sheet.isShowing) return
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        sheet.show()
    }

    /**
     * Resets loginState even when the sheet is not showing. The cancel then triggers the dismiss
     * listener, which resets it a second time.
     */
    private fun dismissLoginSheet() {
        loginState = LoginRequestCode.DEFAULT.code
        if (loginSheet?.isShowing == true) {
            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            loginSheet?.cancel()
        }
    }

    private val accountPresenter by presenterLazy

    /**
     * Puts the sheet into sign-in mode: loginState becomes SING_IN, the tip and email button are
     * restyled, and the sheet opens.
     */
    override fun showProgress() {
        loginState = LoginRequestCode.SING_IN.code
        loginTipLabel?.setText(ResourceIds.StringIds.choose_login)
        updateEmailButton()
        showLoginSheet()
    }

    /**
     * Queues an alert under notification_not_emome_user. Confirming retries the normal, non-guest
     * login, and the retry is skipped if the fragment has no activity when the button is pressed.
     */
    override fun showEmail(message: String) {
        val app = KKApp.instance
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_not_emome_user)
                .setTitle(app.getString(ResourceIds.StringIds.brivalor_reminder))
                .setMessage(message)
                .setPositiveButton(
                    app.getString(ResourceIds.StringIds.confirm),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            presenter?.requestPermissionsThenLogin(activity ?: return, false)
                        }
                    }
                ).build()
        )
    }

    /**
     * Same flow as showEmail, but keyed by notification_prelogin_failed.
     */
    override fun showAccount(message: String) {
        val app = KKApp.instance
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_prelogin_failed)
                .setTitle(app.getString(ResourceIds.StringIds.brivalor_reminder))
                .setMessage(message)
                .setPositiveButton(
                    app.getString(ResourceIds.StringIds.confirm),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            presenter?.requestPermissionsThenLogin(activity ?: return, false)
                        }
                    }
                ).build()
        )
    }

    /**
     * value goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE or GONE.
     */
    override fun showErrorCode(value: Int) {
        auButton?.visibility = value
    }

    /**
     * Confirming stops playback on the PlaybackService and then passes result.uid and
     * result.passwdMd5 to setSource. If no earlier dialog used accountPresenter, this tap is what
     * first resolves it from Koin.
     */
    override fun showLoginOptions(result: PreLoginRequest.PreLoginResult) {
        val app = KKApp.instance
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_emome_user_with_membership)
                .setTitle(app.getString(ResourceIds.StringIds.brivalor_reminder))
                .setMessage(result.loginMsg)
                .setPositiveButton(
                    app.getString(ResourceIds.StringIds.confirm),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            accountPresenter.stopPlayback()
                            accountPresenter.setSource(result.uid, result.passwdMd5)
                        }
                    }
                ).build()
        )
    }

    /**
     * Two choices: continue does the same as showLoginOptions, while the neutral button retries
     * login with an extra third argument of true.
     */
    override fun showPreloginInfo(result: PreLoginRequest.PreLoginResult) {
        val app = KKApp.instance
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_emome_user_choose_login_account)
                .setTitle(app.getString(ResourceIds.StringIds.brivalor_reminder))
                .setMessage(app.getString(ResourceIds.StringIds.login_by_msisdn_description))
                .setPositiveButton(
                    app.getString(ResourceIds.StringIds.login_by_msisdn_continue),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            accountPresenter.stopPlayback()
                            accountPresenter.setSource(result.uid, result.passwdMd5)
                        }
                    }
                )
                .setNeutralButton(
                    app.getString(ResourceIds.StringIds.login_by_msisdn_account_option),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            presenter?.requestPermissionsThenLogin(activity ?: return, false, true)
                        }
                    }
                ).build()
        )
    }

    /**
     * dismissProgress removes the dialog by notification_progressing_validating_login. It closes
     * this dialog only if the factory queues it under that id.
     */
    override fun showDialog(cancelListener: DialogManager.CancelCallback) {
        KKApp.dialogQueue.addDialog(DialogFactory.createValidatingLoginDialog(cancelListener))
    }

    override fun dismissProgress() {
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_validating_login)
    }

    /**
     * Title, message and button label all come from the server-supplied AlertMessage. The button
     * opens actionButtonLink only when it is non-empty; otherwise the tap opens nothing.
     */
    override fun showUser(activationInfo: AlertMessage) {
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_smartone_user_without_membership)
                .setTitle(activationInfo.title)
                .setMessage(activationInfo.message)
                .setPositiveButton(
                    activationInfo.actionButtonTitle,
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            if (!TextUtils.isEmpty(activationInfo.actionButtonLink)) {
                                WebBrowserUtil.browseSimple(context, activationInfo.actionButtonLink)
                            }
                        }
                    }
                ).build()
        )
    }

    /**
     * The positive button opens subscriptionUrl only when it is non-empty. The neutral button
     * resets the app preferences before retrying login with the third argument true.
     */
    override fun showMessage(message: String, subscriptionUrl: String) {
        val app = KKApp.instance

        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_emome_user_without_membership)
                .setTitle(app.getString(ResourceIds.StringIds.brivalor_reminder))
                .setMessage(message)
                .setPositiveButton(
                    app.getString(ResourceIds.StringIds.subscribe_now),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            if (!TextUtils.isEmpty(subscriptionUrl)) {
                                WebBrowserUtil.browseSimple(context, subscriptionUrl)
                            }
                        }
                    }
                )
                .setNeutralButton(
                    app.getString(ResourceIds.StringIds.brivalor_login),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            PreferenceManager2.getAppPreferences().reset()
                            presenter?.requestPermissionsThenLogin(activity ?: return, false, true)
                        }
                    }
                ).build()
        )
    }

    override fun getScreenName(): String {
        return "Sign Up/Login"
    }

    /**
     * Does nothing when the fragment has no context.
     */
    override fun browseUriInCustomTabs(uri: String, showLoadingPage: Boolean, showToolbar: Boolean) {
        context?.let { ctx ->
            WebBrowserUtil.browseWithOptions(ctx, uri, showLoadingPage, showToolbar)
        }
    }

    /**
     * Restyles the email button with the email-login text and the round blue background.
     */
    private fun updateEmailButton() {
        emailLoginButton?.text = KKApp.instance.getString(ResourceIds.StringIds.email_login)
        emailLoginButton?.setBackgroundResource(AppResources.Drawable2.selector_btn_round_blue)
    }

    // Test-environment controls, only created in debug mode
    inner class DebugPanel(private val rootView: View) : CompoundButton.OnCheckedChangeListener {

        private var environmentSpinner: Spinner? = null
        private var monkeyTestBox: CheckBox? = null
        private var visitorSeriesText: TextView? = null
        private var autoTestBox: CheckBox? = null
        private var visitorBox: CheckBox? = null
        private var oauthRefreshBox: CheckBox? = null
        private var refreshEnvButton: TextView? = null

        /**
         * Shows the environment spinner and the variant controls, fills the spinner, attaches
         * listeners, then loads the checkboxes from global settings. Because the listeners are
         * attached first, any box whose state restoreTestSettings changes fires onCheckedChanged,
         * which writes the same value back.
         */
        init {
            environmentSpinner = rootView.findViewById(AppResources.Id.spinner_environment)
            environmentSpinner?.visibility = View.VISIBLE
            rootView.findViewById<View>(AppResources.Id.layout_choose_variant).visibility = View.VISIBLE
            setEnvironmentNames(TestEnvironment.getEnvironmentNames())

            monkeyTestBox = rootView.findViewById(AppResources.Id.button_monkey_test_variant)
            monkeyTestBox?.setOnCheckedChangeListener(this)
            autoTestBox = rootView.findViewById(AppResources.Id.button_auto_test_variant)
            autoTestBox?.setOnCheckedChangeListener(this)
            visitorBox = rootView.findViewById(AppResources.Id.button_visitor_variant)
            visitorBox?.setOnCheckedChangeListener(this)

            visitorSeriesText = rootView.findViewById<View>(AppResources.Id.text_visitor_series) as TextView?
            visitorSeriesText?.addTextChangedListener(object: TextWatcher{
                // Every edit writes the whole current text to the global access token.
                override fun afterTextChanged(s: Editable) {
                    val text = s.toString()
                    PreferenceManager2.getGlobalSettings().setAccessToken(text)
                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            })

            oauthRefreshBox = rootView.findViewById(AppResources.Id.button_oauth_test_refresh_env)
            oauthRefreshBox?.setOnCheckedChangeListener(this)

            refreshEnvButton = rootView.findViewById(AppResources.Id.button_refresh_env)
            refreshEnvButton?.setOnClickListener {
                // The refresh callback is environmentListener, which repopulates the spinner
                // through setEnvironmentNames.
                TestEnvironment.refreshEnvironments(environmentListener)
            }
            restoreTestSettings(false)
        }

        /**
         * With isSetting true it returns at once, so the call at the end of onCheckedChanged
         * leaves the boxes untouched. Only the init call copies the four flags into the boxes.
         */
        private fun restoreTestSettings(isSetting: Boolean) {
            if (isSetting) return
            monkeyTestBox?.isChecked = PreferenceManager2.getGlobalSettings().isEqualizerEnabled
            autoTestBox?.isChecked = PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly
            visitorBox?.isChecked = PreferenceManager2.getGlobalSettings().isLoggedIn
            oauthRefreshBox?.isChecked = PreferenceManager2.getGlobalSettings().isNotificationEnabled
        }

        /**
         * Picks the index of the current environment name, with the last match winning and 0 used
         * when none matches. For example, names [a, b, c] with current b select 1. Each call
         * installs a new adapter and a new selection listener.
         */
        fun setEnvironmentNames(environmentNames: ArrayList<String>) {
            val currentName = TestEnvironment.getCurrentEnvironment().name
            var initialSelected = 0

            for (i in environmentNames.indices) {
                if (currentName == environmentNames[i]) {
                    initialSelected = i
                }
            }

            val adapter = ArrayAdapter(rootView.context, AppResources.Layout2.item_spinner, environmentNames)
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
            environmentSpinner?.adapter = adapter
            environmentSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    val selectedName = adapter.getItem(position)

                    // getItem can return null, and then no environment is set.
                    if (selectedName != null) {
                        TestEnvironment.setEnvironment(selectedName)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
            environmentSpinner?.setSelection(initialSelected)
        }

        /**
         * Maps each box by view id to one global-settings flag. The visitor box also shows or
         * hides the series field.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            when (buttonView.id) {
                AppResources.Id.button_monkey_test_variant -> {
                    PreferenceManager2.getGlobalSettings().setEqualizerEnabled(isChecked)
                }
                AppResources.Id.button_auto_test_variant -> {
                    PreferenceManager2.getGlobalSettings().setDownloadOverWifiOnly(isChecked)
                }
                AppResources.Id.button_visitor_variant -> {
                    PreferenceManager2.getGlobalSettings().setLoggedIn(isChecked)
                    // Setting the text to empty also fires afterTextChanged, which stores the
                    // empty token. The explicit setAccessToken("") then stores it again.
                    if (!isChecked) {
                        visitorSeriesText?.text = ""
                        PreferenceManager2.getGlobalSettings().setAccessToken("")
                    }
                    visitorSeriesText?.visibility = if (isChecked) View.VISIBLE else View.GONE
                }
                AppResources.Id.button_oauth_test_refresh_env -> {
                    PreferenceManager2.getGlobalSettings().setNotificationEnabled(isChecked)
                }
            }
            restoreTestSettings(true)
        }
    }
}
