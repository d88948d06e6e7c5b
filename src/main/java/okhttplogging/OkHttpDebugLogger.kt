package okhttplogging

import com.brivalor.library.utils.DebugLog
import okhttp3.g0_2
import okhttp3.g_2
import okhttp3.i0_2
import okhttp3.k0_2
import okhttp3.m_2
import okhttp3.x_2
import okhttp3.z_2
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

// Logger that print out all events happen during a HTTP call
object OkHttpDebugLogger : x_2() {

    /**
     * Fallback tag, used whenever logTag is empty.
     */
    private const val TAG = "OkHttpDebugLogger"

    /**
     * One value shared by every client using this object; the latest installDebugLogger call sets
     * it for all of them.
     */
    var logTag = TAG

    private fun log(message: String) {
        // An empty logTag falls back to TAG, so the default "" from installDebugLogger still gives
        // a usable tag.
        DebugLog.verbose(logTag.ifEmpty { TAG }, message)
    }

    override fun b(call: g_2) {
        log("callEnd: ${call.x()}")
    }

    /**
     * Failure callbacks log only the call; the exception is not included in the message.
     */
    override fun c(call: g_2, ioe: IOException) {
        log("callFailed: ${call.x()}")
    }

    override fun d(call: g_2) {
        log("callStart: ${call.x()}")
    }

    /**
     * Connection events log the socket address rather than the call.
     */
    override fun e(call: g_2, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: g0_2?) {
        log("connectEnd: $inetSocketAddress")
    }

    override fun f(call: g_2, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: g0_2?, ioe: IOException) {
        log("connectFailed: $inetSocketAddress")
    }

    override fun g(call: g_2, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        log("connectStart: $inetSocketAddress")
    }

    override fun h(call: g_2, connection: m_2) {
        log("connectionAcquired: ${connection.b().d()}")
    }

    override fun i(call: g_2, connection: m_2) {
        log("connectionReleased: ${connection.b().d()}")
    }

    override fun j(call: g_2, domainName: String, inetAddressList: List<InetAddress>) {
        log("dnsEnd: $domainName")
    }

    override fun k(call: g_2, domainName: String) {
        log("dnsStart: $domainName")
    }

    /**
     * The byte count is appended, e.g. 512 gives "(512 bytes)".
     */
    override fun n(call: g_2, byteCount: Long) {
        log("requestBodyEnd: ${call.x()} ($byteCount bytes)")
    }

    override fun o(call: g_2) {
        log("requestBodyStart: ${call.x()}")
    }

    override fun p(call: g_2, ioe: IOException) {
        log("requestFailed: ${call.x()}")
    }

    override fun q(call: g_2, request: i0_2) {
        log("requestHeadersEnd: ${call.x()}")
    }

    override fun r(call: g_2) {
        log("requestHeadersStart: ${call.x()}")
    }

    override fun s(call: g_2, byteCount: Long) {
        log("responseBodyEnd: ${call.x()} ($byteCount bytes)")
    }

    override fun t(call: g_2) {
        log("responseBodyStart: ${call.x()}")
    }

    override fun u(call: g_2, ioe: IOException) {
        log("responseFailed: ${call.x()}")
    }

    override fun v(call: g_2, response: k0_2) {
        log("responseHeadersEnd: ${call.x()}")
    }

    override fun w(call: g_2) {
        log("responseHeadersStart: ${call.x()}")
    }

    override fun x(call: g_2, handshake: z_2?) {
        log("secureConnectEnd: ${call.x()}")
    }

    override fun y(call: g_2) {
        log("secureConnectStart: ${call.x()}")
    }
}
