/*
 * Wraps a native-ad SDK. init hands the application context and two on/off switches to
 * AdSdk.initialize and logs a debug line. createRequest builds a NativeAd for a position id.
 * getPositionId chooses one of six fixed ids from the isA flag and the mutable environment field.
 * ErrorType turns numeric SDK error codes into named entries, with OTHER as the fallback.
 */
package app.ads

import android.content.Context
import com.brivalor.library.utils.KKDebug
import com.sdk.api.AdSdk
import com.sdk.api.NativeAd

class MediaLinkAdProvider {
    /**
     * Read on every getPositionId call, so changing it only affects later lookups; it starts as
     * Production.
     */
    var environment = Environment.Production

    /**
     * Both switches default to true and go unchanged to the SDK in the same order.
     */
    fun init(applicationContext: Context, hasADCSwitchOn: Boolean = true, hasDMPSwitchOn: Boolean = true) {
        AdSdk.initialize(applicationContext, hasADCSwitchOn, hasDMPSwitchOn)
        KKDebug.debug(TAG, "MediaLink SDK initial")
    }

    fun createRequest(positionId: String): NativeAd {
        return NativeAd(positionId)
    }

    /**
     * Production falls to the else branch, so any value other than the two testing entries yields
     * a production id; for example, isA false with AutoTesting gives "748006".
     */
    fun getPositionId(isA: Boolean): String {
        return if (isA) {
            when (environment) {
                Environment.ManualTesting -> manualTestingIdA
                Environment.AutoTesting -> autoTestingIdA
                else -> productionIdA
            }
        } else {
            when (environment) {
                Environment.ManualTesting -> manualTestingIdB
                Environment.AutoTesting -> autoTestingIdB
                else -> productionIdB
            }
        }
    }

    companion object {
        private val TAG = MediaLinkAdProvider::class.java.simpleName

        const val productionIdA = "751006"
        const val manualTestingIdA = "754001"
        const val autoTestingIdA = "754003"

        const val productionIdB = "751001"
        const val manualTestingIdB = "748004"
        const val autoTestingIdB = "748006"
    }

    enum class Environment {
        Production,         /*正式*/
        ManualTesting,      /*人工測試*/
        AutoTesting         /*自動測試*/
    }

    /**
     * code is a var so that fromCode can overwrite the code carried by the OTHER entry.
     */
    enum class ErrorType(var code: Int) {
        POST_ID_ILLEGAL(100),               /**非法posid**/
        REQUEST_SUCCESS_BUT_NOT_AD(102),    /**请求成功，但服务器没有广告返回**/
        NOT_OFFER_AD(113),                  /**Media Link 不提供广告**/
        NETWORK_ERROR(115),                 /**网络错误**/
        JSON_PARSE_ERROR(117),              /**json解析错误**/
        LOAD_IMG_TIMEOUT(128),              /**主圖載入逾時**/
        LOAD_VDO_TIMEOUT(131),              /**影片載入逾時**/
        NOT_USABLE_AD(120),                 /**广告素材不完整**/
        OTHER(-1);

        /**
         * Prints the entry name with its code, for example "NETWORK_ERROR (115)".
         */
        override fun toString(): String {
            return "${name} (${code})"
        }

        companion object {
            @JvmStatic
            fun fromCode(errorCode: Int): ErrorType {
                // This is a linear search over all entries, and the first entry with an equal code
                // wins; an unmatched code such as 999 returns OTHER with its code set to 999,
                // printing "OTHER (999)".
                var errorType = values().find { it.code == errorCode }
                if (errorType == null) {
                    errorType = ErrorType.OTHER
                    errorType.code = errorCode
                }
                return errorType
            }
        }
    }
}
