/*
 * Logs OkHttp call lifecycle events through KKDebug.verbose, one line for each callback this
 * object overrides. Because it is a singleton EventListener, one instance and its logTag are
 * shared by every client builder that installs it. Each callback builds its message from the event
 * name plus the request, the socket address or the domain name, and body-end events add byte
 * counts. Exceptions, proxies, handshakes and resolved address lists are passed in but not logged.
 */
package okhttplogging

import com.brivalor.library.utils.KKDebug
import okhttp3.Protocol
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

// Logger that print out all events happen during a HTTP call
object OkHttpDebugLogger : EventListener() {

    private const val TAG = "OkHttpDebugLogger"

    /**
     * Shared by every client using this object, and installDebugLogger reassigns it, so the most
     * recent install sets the tag for all of them.
     */
    var logTag = TAG

    private fun log(message: String) {
        // An empty tag, such as the default "" from installDebugLogger, falls back to TAG.
        KKDebug.verbose(logTag.ifEmpty { TAG }, message)
    }

    override fun callEnd(call: Call) {
        log("callEnd: ${call.request()}")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        // The exception is not part of the message, so failure lines do not show the cause.
        log("callFailed: ${call.request()}")
    }

    override fun callStart(call: Call) {
        log("callStart: ${call.request()}")
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        log("connectEnd: $inetSocketAddress")
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        log("connectFailed: $inetSocketAddress")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        log("connectStart: $inetSocketAddress")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // Connection events log the route's socket address instead of the request.
        log("connectionAcquired: ${connection.route().socketAddress()}")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        log("connectionReleased: ${connection.route().socketAddress()}")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        log("dnsEnd: $domainName")
    }

    override fun dnsStart(call: Call, domainName: String) {
        log("dnsStart: $domainName")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        // byteCount is the number of body bytes OkHttp reports for this call.
        log("requestBodyEnd: ${call.request()} ($byteCount bytes)")
    }

    override fun requestBodyStart(call: Call) {
        log("requestBodyStart: ${call.request()}")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        log("requestFailed: ${call.request()}")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        // The message uses the call's request, not the request parameter.
        log("requestHeadersEnd: ${call.request()}")
    }

    override fun requestHeadersStart(call: Call) {
        log("requestHeadersStart: ${call.request()}")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        log("responseBodyEnd: ${call.request()} ($byteCount bytes)")
    }

    override fun responseBodyStart(call: Call) {
        log("responseBodyStart: ${call.request()}")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        log("responseFailed: ${call.request()}")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        log("responseHeadersEnd: ${call.request()}")
    }

    override fun responseHeadersStart(call: Call) {
        log("responseHeadersStart: ${call.request()}")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        log("secureConnectEnd: ${call.request()}")
    }

    override fun secureConnectStart(call: Call) {
        log("secureConnectStart: ${call.request()}")
    }
}
