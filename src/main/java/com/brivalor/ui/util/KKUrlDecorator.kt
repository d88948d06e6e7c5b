/*
 * Rebuilds a URL with a shared set of query parameters and the current session id added, but only
 * for http-style URLs on accepted hosts or URLs whose scheme starts with "videoapp"; any other URL
 * is returned unchanged. The shared parameters are either built from device and config values or
 * taken from a map the caller passes in. decorate merges the URL's own query, then the shared
 * parameters, then "sid", then the extra entries, so each later source overwrites equal keys from
 * an earlier one. The text from ApiRequest.buildKtmIdParam() is appended after the rebuilt URL.
 */
package com.brivalor.ui.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.base.LoginStatusProvider
import com.brivalor.api.base.ServerConfig
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.util.SessionErrorHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class KKUrlDecorator : KoinComponent {

    var commonParams = hashMapOf<String, String>()

    private val config: UserInfo by inject()
    private val serverConfig: ServerConfig by inject()

    private var loginStatusProvider: LoginStatusProvider

    constructor(context: Context, loginStatusProvider: LoginStatusProvider) {
        this.loginStatusProvider = loginStatusProvider
        commonParams.apply {
            put("ver", DeviceInfo2.getAppVersion(context))
            put("os", DeviceInfo2.getOsName())
            put("osver", Build.VERSION.RELEASE)
            put("osx", "android" + Build.VERSION.RELEASE)
            put("lang", config.birthday)
            put("ui_lang", DeviceInfo2.getUiLanguage())
            put("enc", "u")
            put("dist", serverConfig.distributor)
            put("dis2", serverConfig.secondaryDistributor)
        }
    }

    constructor(map: HashMap<String, String>, loginStatusProvider: LoginStatusProvider) {
        this.loginStatusProvider = loginStatusProvider
        // The caller's map object is kept as is, not copied, so entries added to it later also
        // show up in later decorate calls.
        commonParams = map
    }

    /**
     * A host passes if its second-to-last dot label is "musicapp" or it is in the fixed list. For
     * example, "api.musicapp.com" splits into [api, musicapp, com], and label 1 matches.
     */
    private fun isAllowedHost(host: String?): Boolean = host!!.split('.').let { it.size >= 2 && it[it.size - 2] == "musicapp" } || ALLOWED_HOSTS.contains(host)

    fun decorate(baseUrl: String, vararg additions: Map.Entry<String, String>): String {
        val oldUri = Uri.parse(baseUrl)

        if (TextUtils.isEmpty(oldUri.scheme)) {
            return baseUrl
        }

        // A "videoapp" scheme skips the host check entirely. An http(s) URL on any other host is
        // returned untouched.
        if ((!oldUri.scheme!!.startsWith("http") || !isAllowedHost(oldUri.host)) && !oldUri.scheme!!.startsWith("videoapp")) {
            return baseUrl
        }

        val builder = Uri.Builder().scheme(oldUri.scheme).authority(oldUri.authority).path(oldUri.path).fragment(oldUri.fragment)
        val paramSet = HashMap<String, String?>()
        // getQueryParameter returns only the first value of a repeated key, so duplicate keys
        // collapse to one. Because the result goes through a HashMap, the original parameter order
        // is not kept.
        val originParams = oldUri.queryParameterNames
        for (key in originParams) {
            paramSet[key] = oldUri.getQueryParameter(key)
        }
        paramSet.putAll(commonParams)

        // "sid" is set after the shared parameters, so it replaces any "sid" already in the URL or
        // the map. Only entries in additions can override it.
        paramSet["sid"] = loginStatusProvider.sessionId
        for (param in additions) {
            paramSet[param.key] = param.value
        }

        for ((key, value) in paramSet) {
            builder.appendQueryParameter(key, value)
        }

        return builder.build().toString() + ApiRequest.buildKtmIdParam()
    }

    companion object {
        private val ALLOWED_HOSTS = arrayListOf("videoapp.example", "www.videoapp.example", "test-web.videoapp.example")
    }
}
