/*
 * Holds one shared session id and a table of base URLs keyed by ApiService, both filled from a
 * login EnvironmentConfig. Until updateFromLogin has run with a non-null config, the id is empty
 * and every URL lookup returns null. Each update writes the id and then every service entry in
 * turn, so readers get whatever the last update wrote.
 */
package com.brivalor.repository.remote.util

import com.brivalor.api.implementation.login.model.EnvironmentConfig

object LoginHeaderStore {
    private var sessionId: String = ""
    private val urlsByType: MutableMap<ApiService, String> = mutableMapOf()

    fun getSessionId(): String = sessionId

    /**
     * Returns null only for a service that no update has written; after an update, a missing
     * endpoint yields an empty string instead.
     */
    fun getUrl(type: ApiService): String? = urlsByType[type]

    fun updateFromLogin(config: EnvironmentConfig?) {
        // A null config leaves the earlier id and URLs exactly as they were.
        config ?: return
        // The session id is taken from the config's env field.
        sessionId = config.env
        val endpointConfig = config.endpoint
        // A missing endpoint is stored as an empty string, so every service listed here ends up
        // with a non-null value. Repeated calls overwrite entries one by one and never clear the
        // map.
        urlsByType[ApiService.LOGIN] = endpointConfig.loginUrl ?: ""
        urlsByType[ApiService.DS] = endpointConfig.dsUrl ?: ""
        urlsByType[ApiService.PS] = endpointConfig.psMobileUrl ?: ""
        urlsByType[ApiService.TDLS] = endpointConfig.tdlsUrl ?: ""
        urlsByType[ApiService.CPL] = endpointConfig.cplUrl ?: ""
        urlsByType[ApiService.BS] = endpointConfig.bsUrl ?: ""
        urlsByType[ApiService.WS] = endpointConfig.wsUrl ?: ""
        urlsByType[ApiService.IMG] = endpointConfig.imgHostUrl ?: ""
        urlsByType[ApiService.IO] = endpointConfig.ioUrl ?: ""
        urlsByType[ApiService.MEMBER] = endpointConfig.memberUrl ?: ""
        urlsByType[ApiService.CS] = endpointConfig.csUrl ?: ""
        urlsByType[ApiService.SSL] = endpointConfig.sslUrl ?: ""
        urlsByType[ApiService.ANALYTICS] = endpointConfig.analyticsUrl ?: ""
        urlsByType[ApiService.LANRIVEX] = endpointConfig.lanriVexUrl ?: ""
        urlsByType[ApiService.ACCOUNT] = endpointConfig.accountUrl ?: ""
        urlsByType[ApiService.QRCODE] = endpointConfig.qrcodeUrl ?: ""
        urlsByType[ApiService.SPONSOR] = endpointConfig.sponsorUrl ?: ""
        urlsByType[ApiService.PODCAST] = endpointConfig.podcastUrl ?: ""
        urlsByType[ApiService.BADGE] = endpointConfig.badgeUrl ?: ""
        urlsByType[ApiService.KKID] = endpointConfig.kkidUrl ?: ""
        urlsByType[ApiService.ID_BROKER] = endpointConfig.idBrokerUrl ?: ""
        urlsByType[ApiService.TICKET] = endpointConfig.ticketUrl ?: ""
        urlsByType[ApiService.YOURS] = endpointConfig.yoursUrl ?: ""
        urlsByType[ApiService.RECOMMEND] = endpointConfig.recommendUrl ?: ""
        urlsByType[ApiService.ADS] = endpointConfig.adsUrl ?: ""
        urlsByType[ApiService.LOGGER] = endpointConfig.loggerUrl ?: ""
        urlsByType[ApiService.GPT_PLAYLIST] = endpointConfig.nightingaleWebviewUrl ?: ""
        // OPEN_API is the only entry with a fixed address rather than one read from the config.
        urlsByType[ApiService.OPEN_API] = "https://api.openmusic.example"

        urlsByType[ApiService.DS_PLAYLIST] = endpointConfig.dsPlaylistUrl ?: ""
        urlsByType[ApiService.DS_RECOMMENDED] = endpointConfig.dsRecommendedUrl ?: ""
        urlsByType[ApiService.DS_COMMON_OPTIONS] = endpointConfig.dsCommonOptionsUrl ?: ""
        urlsByType[ApiService.KFC] = endpointConfig.kfcUrl ?: ""
        urlsByType[ApiService.KFC_WEB] = endpointConfig.kfcWebUrl ?: ""
    }
}
