/*
 * Holds one UserRequest per start call, cancelling the previous one first, and hands its
 * successful ProfileInfo to the registered ResultListener.
 */
package lanrivex

import com.brivalor.api.implementation.lanrivex.UserRequest
import com.brivalor.lanrivex.model.`object`.ProfileInfo

class StageRequestController {

    private var request: UserRequest? = null
    private var listener: ResultListener? = null

    /**
     * UI 使用結束需執行 cancel()
     */
    fun cancel() {
        request?.cancelRequest()
    }

    /**
     * 清空舊的 request，並觸發新的 request (執行中的走 cancel 撤銷)
     */
    fun start(userId: Long) {
        request?.cancelRequest()
        // The listener is read only when success fires, so setListener may come after start; with
        // no listener set, the profile is dropped.
        request = UserRequest()
            .setUserId(userId)
            .setSuccessListener { profile ->
                listener?.onResult(profile)
            }
            .start()
    }

    fun setListener(listener: ResultListener) {
        this.listener = listener
    }

    interface ResultListener {
        fun onResult(profile: ProfileInfo)
    }
}
