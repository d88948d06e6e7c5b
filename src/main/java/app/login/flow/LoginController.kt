/*
 * Runs a member-description request and reports the result through one of three listener
 * callbacks. login() cancels any request still held, then builds and starts a new request whose
 * success, error and message handlers call the current listener. The listener is read only when a
 * handler runs, so clearListener() before a response means no callback is made.
 */
package app.login.flow

import app.billing.MemberDescription
import com.brivalor.api.implementation.login.GetMemberDescriptionApi
import com.brivalor.api.implementation.login.model.MembershipStatus

class LoginController {
    interface LoginListener {
        fun onSuccess(displayUid: String, isMonthFee: Boolean, dueDate: Long, description: String, state: MembershipStatus)
        fun onError()
        fun onFailure()
    }

    private var listener: LoginListener? = null
    private var loginApi: GetMemberDescriptionApi? = null

    fun setListener(listener: LoginListener) {
        this.listener = listener
    }

    fun cancelLogin() {
        loginApi?.cancelRequest()
    }

    fun clearListener() {
        this.listener = null
    }

    fun login() {
        // The old request is cancelled before its reference is replaced, because after that
        // cancelLogin() can reach only the new one.
        cancelLogin()
        loginApi = createLoginApi().start()
    }

    private fun createLoginApi(): GetMemberDescriptionApi {
        return GetMemberDescriptionApi()
            .setSuccessListener { memberDescription: MemberDescription ->
                if (memberDescription.service != null) {
                    val isMonthFee = memberDescription.service!!.isMonthFee
                    val dueDate = memberDescription.service!!.dueDate
                    val description = memberDescription.service!!.description
                    listener?.onSuccess(
                        memberDescription.displayUid,
                        isMonthFee,
                        dueDate,
                        description,
                        memberDescription.service!!.state
                    )
                }
                // A response with no service goes to onError, the same callback used for a request
                // error, so the listener cannot tell the two apart.
                if (memberDescription.service == null) listener?.onError()
            }
            .setErrorListener { code: Int, error: String ->
                listener?.onError()
            }
            .setMessageListener { message: String ->
                listener?.onFailure()
            }
    }

}
