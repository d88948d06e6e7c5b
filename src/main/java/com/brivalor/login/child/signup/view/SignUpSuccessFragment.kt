/*
 * Shown after a successful sign-up, this screen logs the registration to Facebook, Firebase,
 * AppsFlyer and the in-app event log when it is created, then offers two buttons. The
 * customization button picks between the tell-us flow and the main screen, based on stored
 * preferences and a shared presenter flag. The search button sends an artists request while a
 * loading dialog is shown, then marks customization as skipped and navigates to search. All
 * navigation goes through the host activity, which onAttach stores as the listener.
 */
package com.brivalor.login.child.signup.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.brivalor.PresenterFactory
import com.brivalor.api.implementation.tellus.TellUsArtistsRequest
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.library.dialog.DialogObjectBase
import com.brivalor.login.activity.presenter.LoginContract
import com.brivalor.service.R
import com.brivalor.service.controller.AppsFlyerController
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.AppsFlyerLogBuilder
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.util.FirebaseAnalyticsUtils
import com.brivalor.ui.KKApp
import com.brivalor.ui.fragment.base.BaseFragment
import com.tortenia.brivalor.android.databinding.FragmentSignUpSuccessBinding

/**
 * When hideSkipButton is true, the description layout becomes INVISIBLE, so it keeps its space in
 * the layout, and the customization button is relabeled with R.string.start_to_use.
 */
class SignUpSuccessFragment(private val hideSkipButton: Boolean = false) : BaseFragment() {

    private var listener: LoginContract.LoginView? = null

    private var viewBinding: FragmentSignUpSuccessBinding by autoCleared()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only if the host implements LoginContract.LoginView; otherwise every
        // navigation call below does nothing.
        if (context is LoginContract.LoginView) {
            listener = context
        }
    }

    override fun interceptBackPress(): Boolean = true

    /**
     * The registration-complete logging runs each time onCreate runs, before any view exists; the
     * view event uses an empty system tab and version 1.1, like the click events below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppEventsLogger.newLogger(KKApp.getInstance(), FacebookSdk.getApplicationId())
            .logEvent("fb_mobile_complete_registration")
        FirebaseAnalyticsUtils.logEventWithParams("sign_up", null)

        AppsFlyerController.logEvent2(
            AppsFlyerLogBuilder("View")
                .appendValue("Registration success")
                .build(),
            HashMap()
        )
        val builder = EventLogBuilder("View")
        builder.setSystemTab("")
        builder.setScreenName("Registration success")
        builder.setVersion("1.1")
        EventLogController.recordEvent(builder.build())
    }

    /**
     * attachToRoot is false because the fragment framework attaches the returned root to
     * container, not the inflater.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSignUpSuccessBinding.inflate(
            inflater,
            container,
            false
        )
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (hideSkipButton) {
            viewBinding.descriptionLayout.visibility = View.INVISIBLE
            viewBinding.buttonTellUs.text = getString(R.string.start_to_use)
        }

        // Records a begin-customization click, then picks the next screen.
        viewBinding.buttonTellUs.setOnClickListener {
            val builder = EventLogBuilder("Click")
            builder.setSystemTab("")
            builder.setScreenName("Registration success")
            builder.setObjectType("begin customization")
            builder.setObjectId("")
            builder.setSourceType("")
            builder.setSourceId("")
            builder.setVersion("1.1")
            EventLogController.recordEvent(builder.build())

            // Because && binds tighter than ||, this reads (available && !completed) ||
            // shouldShowCustomization(). For example, available and already completed with the
            // shared flag false goes to main, while the flag alone being true goes to tell-us
            // regardless of the preferences.
            if (PreferenceManager2.getAppPreferences().isCustomizationAvailable() && !PreferenceManager2.getAppPreferences().isCustomizationCompleted() || PresenterFactory.sharedHolder.shouldShowCustomization()) {
                listener?.navigateToTellUs()
            } else {
                listener?.navigateToMain()
            }
        }

        viewBinding.buttonSearch.setOnClickListener {
            val builder = EventLogBuilder("Click")
            builder.setSystemTab("")
            builder.setScreenName("Registration success")
            builder.setObjectType("go to search")
            builder.setObjectId("")
            builder.setSourceType("")
            builder.setSourceId("")
            builder.setVersion("1.1")
            EventLogController.recordEvent(builder.build())

            // autoDismiss is false, so the loading dialog stays queued until afterRequestCallback
            // removes it by R.id.notification_progressing_loading.
            val dialog: DialogObjectBase<*> = DialogFactory.createLoadingDialog().apply {
                autoDismiss = false
            }
            KKApp.dialogQueue.addDialog(dialog)

            // Both the success and the error listener call this, so a failed request still records
            // the skip, navigates to search and removes the loading dialog.
            val afterRequestCallback = {
                PresenterFactory.sharedHolder.onCustomizationSkipped()
                listener?.navigateToSearch()
                KKApp.dialogQueue.removeDialog(R.id.notification_progressing_loading)
            }

            // Sends the stored discover algorithm with an empty category list, meaning no artists
            // were chosen.
            TellUsArtistsRequest()
                .setAlgorithm(PreferenceManager2.getAppPreferences().getDiscoverAlgorithm())
                .setSelectedCategoryIds(listOf())
                .setSuccessListener {
                    afterRequestCallback()
                }.setErrorListener { _, _ ->
                    afterRequestCallback()
                }.start()
        }

        // Dismisses any leftover fragment tagged "alertDialog" in the activity's fragment manager;
        // the cast requires that fragment to be a DialogFragment.
        activity?.supportFragmentManager?.findFragmentByTag("alertDialog")?.let { dialog ->
            (dialog as DialogFragment).dismiss()
        }
    }
}
