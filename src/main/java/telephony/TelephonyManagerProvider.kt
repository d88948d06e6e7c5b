package telephony

import android.content.Context
import android.telephony.TelephonyManager
import com.brivalor.ui.KKApp

/**
 * The app's TelephonyManager, or null when the device has none.
 */
object TelephonyManagerProvider {

    fun telephonyManager(): TelephonyManager? =
        KKApp.appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
}
