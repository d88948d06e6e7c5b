/*
 * Wraps a login SDK in a process-wide singleton that initializes it once, on first access, and
 * only if the network is reachable at that moment. The initialized flag is set only in that block,
 * so a first access while offline leaves every public method a no-op for the rest of the process.
 * fetchAuthToken runs a chain of callbacks: the SDK reports the permissions it needs,
 * PermissionChecker verifies each is already granted, and only then is a token requested. Every
 * failure along the chain ends in TokenCallback.onToken(null).
 */
package com.brivalor.service.controller

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.lanretix.android.ast.auIdLogin
import com.lanretix.android.ast.auIdLogin.ASTLoginState
import com.lanretix.android.ast.auIdLogin.ASTResult
import com.lanretix.android.ast.auIdLogin.IASTListener
import com.lanretix.android.ast.auIdLogin.IASTPermissionCallback
import com.lanretix.android.ast.auIdLogin.IASTTokenCallback
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.ui.KKApp

object AuLoginManager {
    private val appId = "YOUR_AU_APP_ID"
    private val serviceId = "YOUR_AU_SERVICE_ID"
    private val appKey = "YOUR_AU_APP_KEY"
    /**
     * Set only when the network check passes, and every use sits behind a check of initialized, so
     * it is never read while unassigned.
     */
    private lateinit var mAuIdLogin: auIdLogin
    private var initialized = false

    // The au ID SDK is only set up while the network is reachable.
    init {
        if (DeviceInfo2.isNetworkAvailable(KKApp.getAppContext())) {
            if (!initialized) {
                mAuIdLogin = auIdLogin()
                initialized = initAuIdLogin(KKApp.getAppContext())
            }
        } else {
            initialized = false
        }

    }

    private fun logSettingResult(result: ASTResult) {
        KKDebug.error("browseAuSettings: ${result.description}")
    }

    private fun requestPermissions(context: Context, callback: PermissionCallback) {
        mAuIdLogin.getRequiredPermissions(PermissionCallbackImpl(context, callback))
    }

    private fun initAuIdLogin(context: Context): Boolean {
        var success = false
        // Passes the app id, service id and key from the fields above.
        val auResult: ASTResult = mAuIdLogin.init(context, appId, serviceId, appKey)
        KKDebug.info("auResult = ${auResult.description}")

        // Only a result code of 0 counts as success, and the login listener is registered only in
        // that case.
        if (auResult.code == 0) {
            mAuIdLogin.addASTListener(AstLoginListener())
            KKDebug.error(mAuIdLogin.getASTLoginState())
            success = true
        }
        return success
    }

    private fun isLoggedIn(): Boolean {
        val state = mAuIdLogin.getASTLoginState()

        // Both states count as logged in; any other state makes logout do nothing.
        return state == ASTLoginState.LOGINED || state == ASTLoginState.USER_DID_LOGIN
    }

    fun showSettingMenu(activity: Activity) {
        if (initialized) {
            mAuIdLogin.showSettingMenu(activity) { result -> logSettingResult(result) }
        }
    }

    fun fetchAuthToken(activity: Activity, listener: TokenCallback) {
        // When the SDK is not initialized, the listener is never called back, not even with null.
        if (!initialized) {
            KKDebug.info("mAuIdLogin not initial")
        } else {
            requestPermissions(activity, LoginActionListener(activity, listener))
        }
    }

    fun logout() {
        if (initialized && isLoggedIn()) {
            mAuIdLogin.logoutByUserAction()
        }
    }

    interface PermissionCallback {
        fun onGranted()

        fun onDenied()

        fun onError()
    }

    interface TokenCallback {
        fun onToken(token: String?)
    }

    /**
     * Does not request permissions. It checks the list the SDK returns against what the app
     * already holds. An empty list passes, so onGranted is called.
     */
    private class PermissionCallbackImpl internal constructor(private val context: Context, private val callback: PermissionCallback) : IASTPermissionCallback {
        override fun onSuccess(permissions: ArrayList<String>) {
            if (PermissionChecker.hasAllPermissions(context, permissions)) {
                callback.onGranted()
            } else {
                callback.onDenied()
            }
        }

        override fun onError(astResult: ASTResult) {
            callback.onError()
        }
    }

    private class AstLoginListener : IASTListener {
        override fun onLogin() {
            KKDebug.error("ASTListener onLogin")
        }

        override fun onLogout() {
            KKDebug.error("ASTListener onLogout")
        }
    }

    object PermissionChecker {
        /**
         * Returns false at the first permission that is not granted, and true for an empty list.
         */
        fun hasAllPermissions(context: Context, permissionList: List<String>): Boolean {
            for (permission in permissionList) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }
    }

    private class LoginActionListener internal constructor(private val activity: Activity, private val listener: TokenCallback) : PermissionCallback {
        override fun onGranted() {
            // Requests the token under the app id with the "auone_token" type. The result goes
            // through AuthTokenCallback to the caller's TokenCallback.
            mAuIdLogin.getAuthToken(activity, appId, "auone_token", true, AuthTokenCallback(listener))
        }

        override fun onDenied() {
            listener.onToken(null)
        }

        override fun onError() {
            listener.onToken(null)
        }

        private class AuthTokenCallback constructor(private val listener: TokenCallback) : IASTTokenCallback {
            override fun onError(astResult: ASTResult) {
                KKDebug.error("getAuthToken error: ${astResult.description}")
                listener.onToken(null)

            }

            /**
             * Only the token reaches the caller; auTokenSecret is dropped.
             */
            override fun onSuccess(auToken: String, auTokenSecret: String) {
                listener.onToken(auToken)
            }
        }
    }
}
