/*
 * Plain holder of account info, a time value, login message settings and feature switches, without
 * Gson key annotations.
 */
package app.login

import com.brivalor.api.implementation.login.model.AccountInfo
import com.brivalor.api.implementation.login.model.LoginMessageInfo
import com.brivalor.service.`object`.FeatureSwitches

data class ReLoginResult(
    val kkUser: AccountInfo,
    val nowTime: Long,
    val settingInfo: LoginMessageInfo,
    val switcher: FeatureSwitches
)
