/*
 * Bridges ChildPreloginModel results to a PreloginView and a PlaybackService.
 * requestPermissionsThenLogin stores signUpMode, requests permissions, refreshes
 * hasAccountPermission, then may try an auto login. Model results arrive in PreLoginCallback,
 * which either sets the controller source, finishes, shows view content or falls back to
 * showLoginOptions. All view calls go through a nullable field, so nothing is shown before setView
 * or after clearView.
 */
package com.brivalor.login.child.prelogin.presenter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import androidx.annotation.MainThread
import app.playback.listener.ListCallback
import com.brivalor.api.base.BRIVALORUrl
import com.brivalor.api.implementation.login.PreLoginRequest
import com.brivalor.api.implementation.login.SmartOneRequest
import com.brivalor.library.dialog.DialogManager
import com.brivalor.login.child.prelogin.model.ChildPreloginModel
import com.brivalor.login.child.prelogin.view.PreloginView
import com.brivalor.service.controller.PermissionController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.CachePathProvider
import com.brivalor.service.util.DeviceInfo2
import java.util.UUID

class PreLoginPresenter(
        private val mPreLoginManager: ChildPreloginModel,
        private val mKkid: CachePathProvider,
        private val loginController: PlaybackService,
        private val user: UserInfo
) {

    /**
     * onActivityResult acts only on SING_IN's code, 2; any other code is ignored.
     */
    enum class LoginRequestCode(val code: Int) {
        DEFAULT(1), SING_IN(2)
    }

    /**
     * Stays false until checkAccountPermission runs, and picks which path showLoginOptions takes.
     */
    private var hasAccountPermission = false
    private var view: PreloginView? = null
    /**
     * Set on each requestPermissionsThenLogin call; when true, most callback branches end in
     * finishLogin.
     */
    private var signUpMode = false

    private inner class PreLoginCallback : ChildPreloginModel.PreloginListener {

        /**
         * Status is tested before signUpMode, so status 1 sets the source even in sign-up mode;
         * e.g. status 3 with signUpMode false shows the user, status 2 falls back to
         * showLoginOptions.
         */
        override fun onPreloginSuccess(result: SmartOneRequest.SmartOneResult) {
            view?.dismissProgress()
            if (result.status == 1) {
                loginController.stopPlayback()
                loginController.setSource(result.uid, result.token)
            } else if (signUpMode) {
                finishLogin()
            } else if (result.status == 3) {
                view?.showUser(result.userInfo)
            } else {
                showLoginOptions()
            }
        }


        override fun onPreloginError(errorCode: Int, errorMessage: String) {
            view?.dismissProgress()

            // In sign-up mode any error finishes; otherwise code -1 shows errorMessage through
            // showAccount and any other code falls back to showLoginOptions.
            if (signUpMode) {
                finishLogin()
            } else if (!signUpMode) {
                if (errorCode == -1)
                    view?.showAccount(errorMessage)
                else
                    showLoginOptions()
            }
        }

        override fun onLoginOptionsLoaded(result: PreLoginRequest.PreLoginResult) {
            // Runs before any status branch, so the analytics flag follows every result.
            user.setAnalyticsEnabled(result.isChtFourG)
            view?.dismissProgress()
            // Branches are tried in order. For status 1, a manual logout shows prelogin info, then
            // a non-empty loginMsg shows the view's options; otherwise the source is set from uid
            // and passwdMd5.
            when {
                // Status 3 shows loginMsg with msgUrl only when the message is non-empty and the
                // skip preference is off. Other non-1 statuses show a non-empty message through
                // showEmail.
                result.status != 1 -> if (result.status == 3) {
                    if (signUpMode)
                        finishLogin()
                    else if (!TextUtils.isEmpty(result.loginMsg) && !PreferenceManager2.getAppPreferences().isSkipEmomeLogin)
                        view?.showMessage(result.loginMsg, result.msgUrl)
                    else
                        showLoginOptions()
                } else if (signUpMode)
                    finishLogin()
                else if (!TextUtils.isEmpty(result.loginMsg))
                    view?.showEmail(result.loginMsg)
                else
                    showLoginOptions()
                PreferenceManager2.getDeviceStoreH().isLogoutByManual() -> view?.showPreloginInfo(result)
                !TextUtils.isEmpty(result.loginMsg) -> view?.showLoginOptions(result)
                else -> {
                    loginController.stopPlayback()
                    loginController.setSource(result.uid, result.passwdMd5)
                }
            }

        }

    }

    init {
        // Registered at construction, so results arriving before setView reach a null view and
        // show nothing.
        mPreLoginManager.setListener(PreLoginCallback())
    }

    /**
     * With account permission this only shows progress; without it, it opens the email sign-in
     * page.
     */
    private fun showLoginOptions() {
        if (hasAccountPermission) {
            view?.showProgress()
        } else {
            openSignInWithEmail()
        }
    }

    private fun finishLogin() {
        loginController.stopPlayback()
        loginController.release()
    }

    @MainThread
    fun checkAccountPermission(context: Context) {
        // Both Google services and GET_ACCOUNTS are required; the view receives 0 when both hold,
        // else 8.
        hasAccountPermission = DeviceInfo2.isGoogleServicesAvailable(context) && PermissionController.hasPermission(context, Manifest.permission.GET_ACCOUNTS)
        view?.showErrorCode(if (hasAccountPermission) 0 else 8)
    }
    fun requestAccountPermission(activity: Activity) {
        // The sign-up page opens regardless of the check's outcome; the denied list is ignored.
        PermissionController.requestRequiredPermissions(activity, object : ListCallback {
            override fun onLoading() {
                checkAccountPermission(activity)
                openSignUpWithKkid()
            }

            override fun onListUpdated(deniedPermissions: java.util.ArrayList<String>) {

            }
        })
    }
    fun openSignInWithEmail() {
        // A fresh random UUID per attempt makes each stored state string unique.
        PreferenceManager2.getDeviceStoreH().setKkidState("SignInWithEmail:${UUID.randomUUID()}")
        view?.browseUriInCustomTabs(BRIVALORUrl.getLoginUrl(false), false, false)
    }

    fun openSignUpWithKkid() {
        PreferenceManager2.getDeviceStoreH().setKkidState("SignUpWithKKID:${UUID.randomUUID()}")
        view?.browseUriInCustomTabs(BRIVALORUrl.getSignupPageUrl(false), false, false)
    }

    fun tryAutoLogin(): Boolean {
        // Only when both the stored uid and password md5 are empty; if either is set, this returns
        // false.
        if (TextUtils.isEmpty(PreferenceManager2.getDeviceStoreH().getLoginUid()) && TextUtils.isEmpty(PreferenceManager2.getDeviceStoreH().getPasswordMd5())) {
            when {
                mKkid.isCarrierC() -> {
                    // Cancelling the dialog calls attach on the model; the request starts right
                    // after the dialog is shown.
                    view?.showDialog(object : DialogManager.CancelCallback() {
                        override fun onCancelled(context: Context, di: DialogInterface?) {
                            mPreLoginManager.attach()
                        }

                    })
                    // Its result arrives in onLoginOptionsLoaded.
                    mPreLoginManager.requestLoginOptions()
                    return true
                }
                // Checked only when isCarrierC is false; if neither holds, this returns false.
                mKkid.isCarrierE() -> {
                    view?.showDialog(object : DialogManager.CancelCallback() {
                        override fun onCancelled(context: Context, di: DialogInterface?) {
                            mPreLoginManager.attach()
                        }

                    })
                    mPreLoginManager.requestToken()
                    return true
                }
            }
        }
        return false
    }

    fun setView(preloginView: PreloginView?) {
        view = preloginView
    }
    fun onActivityResult(requestCode: Int, activity: Activity) {
        if (requestCode == LoginRequestCode.SING_IN.code) {
            // Refreshes the permission flag first so showLoginOptions branches on the current
            // value.
            checkAccountPermission(activity)
            showLoginOptions()
        }
    }
    fun requestPermissionsThenLogin(activity: Activity, signUp: Boolean, skipAutoLogin: Boolean = false) {
        signUpMode = signUp
        PermissionController.requestRequiredPermissions(activity, object : ListCallback {
            override fun onLoading() {
                checkAccountPermission(activity)
                // skipAutoLogin short-circuits, so tryAutoLogin is not called; e.g. signUp true
                // with no auto login started ends in finishLogin.
                if (skipAutoLogin || !tryAutoLogin()) {
                    if (signUp)
                        finishLogin()
                    else
                        showLoginOptions()
                }
            }

            override fun onListUpdated(deniedPermissions: java.util.ArrayList<String>) {

            }
        })
    }
    fun onAuthCodeReceived(authCode: String){
        // Stops playback before passing the auth code to the controller's setErrorMessage.
        loginController.stopPlayback()
        loginController.setErrorMessage(authCode)
    }
    fun clearView() {
        // Later model callbacks still run, but their view calls become no-ops.
        view = null
    }
}
