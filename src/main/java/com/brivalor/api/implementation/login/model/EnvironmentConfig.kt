/*
 * Holds a named environment and the base addresses the API client uses for each of its services,
 * with built-in production defaults that JSON read through Gson can override key by key.
 * EnvironmentConfig carries a name, an env tag and one ApiEndpoints. ApiEndpoints keeps each
 * address raw in a private field and accepts any value through its set methods. It checks the
 * value only when read, returning the built-in default whenever the stored value is null or does
 * not begin with "https". The companion also supplies create() for a fresh instance at production
 * defaults, and localUrl, which redirects a finished request address to a host given in a system
 * property.
 */
package com.brivalor.api.implementation.login.model

import com.brivalor.api.mocking.ApiMockingManager
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmStatic

class EnvironmentConfig {
    companion object {
        /**
         * Tags for the name and env fields; both fields start as ENV_PRODUCTION.
         */
        const val ENV_PRODUCTION = "production"
        const val ENV_STAGING = "staging"
        const val ENV_TEST = "test"

        /**
         * Each default below is used twice: as the starting value of its field in ApiEndpoints and
         * as the fallback its getter returns. Editing one constant therefore changes both the
         * initial value and what a rejected override turns into.
         */
        private const val LOGIN_URL = "https://api-login.service.example"
        private const val DS_URL = "https://api-ds.service.example"
        private const val PS_MOBILE_URL = "https://m.service.example"
        private const val TDLS_URL = "https://api-metering-1.service.example"
        private const val CPL_URL = "https://api-cpl.service.example"
        private const val BS_URL = "https://bs.service.example"
        private const val WS_URL = "https://www.service.example"
        private const val IMG_HOST_URL = "https://i.images.example"
        private const val IO_URL = "https://dispatch.api-io.service.example"
        private const val MEMBER_URL = "https://api-member.service.example"
        private const val CS_URL = "https://cs.service.example"
        private const val SSL_URL = "https://ssl.service.example"
        private const val ANALYTICS_URL = "https://api-analytics.service.example"
        private const val AD_URL = "https://api-ad.service.example"
        private const val LISTEN_WITH_URL = "https://api-listen-with.service.example"
        private const val ACCOUNT_URL = "https://account.service.example"
        private const val QRCODE_URL = "https://qrcode.service.example"
        private const val SPONSOR_URL = "https://api-sponsor.service.example"
        private const val PODCAST_URL = "https://api-podcast.service.example"
        private const val BADGE_URL = "https://api-badge.service.example"
        private const val KKID_URL = "https://id.service.example"
        private const val ID_BROKER_URL = "https://id-broker.service.example"
        private const val TICKET_URL = "https://api-ticket.service.example"
        /**
         * Unlike every other default in this list, this one ends with '/'; the yoursUrl getter
         * returns it exactly as written.
         */
        private const val YOURS_URL = "https://api-yours.service.example/"
        private const val RECOMMEND_URL = "https://api-recommend.service.example"
        private const val ADS_URL = "https://api-ads.service.example"
        private const val LOGGER_URL = "https://api-logger.service.example"
        private const val NIGHTINGALE_URL = "https://nightingale.service.example"
        private const val DS_PLAYLIST_URL = "https://api-ds-playlist.service.example"
        private const val DS_RECOMMENDED_URL = "https://api-ds-recommended.service.example"
        private const val DS_COMMON_OPTIONS_URL = "https://api-ds-common-options.service.example"
        private const val KFC_URL = "https://api-kfc.service.example"
        private const val KFC_WEB_URL = "https://kfc.service.example"

        @JvmStatic
        fun create(): EnvironmentConfig {
            return EnvironmentConfig()
        }

        /**
         * The setting "brivalor.api.url" (a system property such as http://127.0.0.1:8080) points
         * every request at that address: it replaces the scheme, host and port of url. Unset, url
         * is returned as it is, and so is a url on the API mocking's own server.
         */
        @JvmStatic
        fun localUrl(url: String): String {
            // The property is read on every call, not cached, so setting or clearing it at run
            // time affects the next rewrite; when it is absent the url passes through untouched.
            val local = System.getProperty("brivalor.api.url") ?: return url
            // Addresses already aimed at the mocking server are left alone, but only while it
            // reports started; once stopped, the same address is rewritten like any other.
            if (ApiMockingManager.started && url.startsWith(ApiMockingManager.serverAddress)) return url
            // hostStart is the index just past "://"; a url with no scheme separator cannot be
            // split into host and path, so it comes back unchanged.
            val hostStart = url.indexOf("://").takeIf { it >= 0 }?.plus(3) ?: return url
            // pathStart is the first '/' after the host, which also skips past any port. With no
            // '/' at all it becomes url.length, the kept part is empty, and the whole address
            // turns into the local value.
            val pathStart = url.indexOf('/', hostStart).takeIf { it >= 0 } ?: url.length
            // trimEnd drops every trailing '/' from the local value because the kept path already
            // starts with one. For example, a local value ending in ":8080/" and a url whose path
            // is "/v2/users?id=7" give the local value without its slash, followed by
            // "/v2/users?id=7"; the original scheme, host and port are discarded.
            return local.trimEnd('/') + url.substring(pathStart)
        }
    }

    /**
     * Gson fills this from the JSON key "name". When the key is missing, the initializer value
     * ENV_PRODUCTION stays, because the class has a no-argument constructor that Gson can run.
     */
    @SerializedName("name")
    var name: String = ENV_PRODUCTION

    /**
     * Read from the "env" key independently of name, so the two can differ; it defaults the same
     * way.
     */
    @SerializedName("env")
    var env: String = ENV_PRODUCTION

    /**
     * A JSON without an "endpoint" object keeps this default set, so every getter returns its
     * production address.
     */
    @SerializedName("endpoint")
    var endpoint: ApiEndpoints = ApiEndpoints()

    /**
     * Each address lives in a private nullable field that Gson fills from its key and the set
     * methods overwrite without checks; only the public read-only properties validate. Each val
     * produces a getX method on the JVM, and a matching setX function is declared below, so Java
     * code sees an ordinary getter and setter pair for each address.
     */
    class ApiEndpoints : Serializable {
        @SerializedName("login_url")
        private var login: String? = LOGIN_URL

        @SerializedName("ds_url")
        private var ds: String? = DS_URL

        @SerializedName("ps_mobile_url")
        private var psMobile: String? = PS_MOBILE_URL

        @SerializedName("tdls_url")
        private var tdls: String? = TDLS_URL

        @SerializedName("cpl_url")
        private var cpl: String? = CPL_URL

        @SerializedName("bs_url")
        private var bs: String? = BS_URL

        @SerializedName("ws_url")
        private var ws: String? = WS_URL

        @SerializedName("img_host_url")
        private var imgHost: String? = IMG_HOST_URL

        @SerializedName("io_url")
        private var io: String? = IO_URL

        @SerializedName("member_url")
        private var member: String? = MEMBER_URL

        @SerializedName("cs_url")
        private var cs: String? = CS_URL

        @SerializedName("ssl_url")
        private var ssl: String? = SSL_URL

        @SerializedName("analytics_url")
        private var analytics: String? = ANALYTICS_URL

        @SerializedName("ad_url")
        private var ad: String? = AD_URL

        // The JSON key is "lanrivex_url", while both the starting value and the fallback in
        // lanriVexUrl come from LISTEN_WITH_URL.
        @SerializedName("lanrivex_url")
        private var lanriVex: String? = LISTEN_WITH_URL

        @SerializedName("account_url")
        private var account: String? = ACCOUNT_URL

        @SerializedName("qrcode_url")
        private var qrcode: String? = QRCODE_URL

        @SerializedName("sponsor_url")
        private var sponsor: String? = SPONSOR_URL

        @SerializedName("podcast_url")
        private var podcast: String? = PODCAST_URL

        @SerializedName("badge_url")
        private var badge: String? = BADGE_URL

        @SerializedName("kkid_url")
        private var kkid: String? = KKID_URL

        // The keys for this field and for yours contain hyphens; Gson matches keys character for
        // character, so "id_broker_url" would not fill it.
        @SerializedName("id-broker_url")
        private var idBroker: String? = ID_BROKER_URL

        @SerializedName("ticket_url")
        private var ticket: String? = TICKET_URL

        @SerializedName("api-yours_url")
        private var yours: String? = YOURS_URL

        @SerializedName("recommend_url")
        private var recommend: String? = RECOMMEND_URL

        @SerializedName("ads_url")
        private var ads: String? = ADS_URL

        @SerializedName("logger_url")
        private var logger: String? = LOGGER_URL

        // Filled from "nightingale_webview_url"; the getter and setter are named after that key,
        // not after this field.
        @SerializedName("nightingale_webview_url")
        private var nightingale: String? = NIGHTINGALE_URL

        @SerializedName("api_ds_playlist_url")
        private var dsPlaylist: String? = DS_PLAYLIST_URL

        @SerializedName("api_ds_recommended_url")
        private var dsRecommended: String? = DS_RECOMMENDED_URL

        @SerializedName("api_ds_common_options_url")
        private var dsCommonOptions: String? = DS_COMMON_OPTIONS_URL

        // The fan club's API and its web pages.
        @SerializedName("kfc_url")
        private var kfc: String? = KFC_URL

        @SerializedName("kfc_web_url")
        private var kfcWeb: String? = KFC_WEB_URL

        // getter

        val accountUrl: String?
            get() = when {
                account?.startsWith("https") == true -> account
                else -> ACCOUNT_URL
            }
        val adUrl: String?
            get() = when {
                ad?.startsWith("https") == true -> ad
                else -> AD_URL
            }
        val adsUrl: String?
            get() = when {
                ads?.startsWith("https") == true -> ads
                else -> ADS_URL
            }
        val analyticsUrl: String?
            get() = when {
                analytics?.startsWith("https") == true -> analytics
                else -> ANALYTICS_URL
            }
        val badgeUrl: String?
            get() = when {
                badge?.startsWith("https") == true -> badge
                else -> BADGE_URL
            }
        val bsUrl: String?
            get() = when {
                bs?.startsWith("https") == true -> bs
                else -> BS_URL
            }
        val cplUrl: String?
            get() = when {
                cpl?.startsWith("https") == true -> cpl
                else -> CPL_URL
            }
        val csUrl: String?
            get() = when {
                cs?.startsWith("https") == true -> cs
                else -> CS_URL
            }
        val dsCommonOptionsUrl: String?
            get() = when {
                dsCommonOptions?.startsWith("https") == true -> dsCommonOptions
                else -> DS_COMMON_OPTIONS_URL
            }
        val dsPlaylistUrl: String?
            get() = when {
                dsPlaylist?.startsWith("https") == true -> dsPlaylist
                else -> DS_PLAYLIST_URL
            }
        val dsRecommendedUrl: String?
            get() = when {
                dsRecommended?.startsWith("https") == true -> dsRecommended
                else -> DS_RECOMMENDED_URL
            }
        val dsUrl: String?
            get() = when {
                ds?.startsWith("https") == true -> ds
                else -> DS_URL
            }
        val kfcUrl: String?
            get() = when {
                kfc?.startsWith("https") == true -> kfc
                else -> KFC_URL
            }
        val kfcWebUrl: String?
            get() = when {
                kfcWeb?.startsWith("https") == true -> kfcWeb
                else -> KFC_WEB_URL
            }
        val nightingaleWebviewUrl: String?
            get() = when {
                nightingale?.startsWith("https") == true -> nightingale
                else -> NIGHTINGALE_URL
            }
        val idBrokerUrl: String?
            get() = when {
                idBroker?.startsWith("https") == true -> idBroker
                else -> ID_BROKER_URL
            }
        val imgHostUrl: String?
            get() = when {
                imgHost?.startsWith("https") == true -> imgHost
                else -> IMG_HOST_URL
            }
        val ioUrl: String?
            get() = when {
                io?.startsWith("https") == true -> io
                else -> IO_URL
            }
        val kkidUrl: String?
            get() = when {
                kkid?.startsWith("https") == true -> kkid
                else -> KKID_URL
            }
        val lanriVexUrl: String?
            get() = when {
                lanriVex?.startsWith("https") == true -> lanriVex
                else -> LISTEN_WITH_URL
            }
        val loggerUrl: String?
            get() = when {
                logger?.startsWith("https") == true -> logger
                else -> LOGGER_URL
            }
        val loginUrl: String?
            get() = when {
                login?.startsWith("https") == true -> login
                else -> LOGIN_URL
            }
        val memberUrl: String?
            get() = when {
                member?.startsWith("https") == true -> member
                else -> MEMBER_URL
            }
        val podcastUrl: String?
            get() = when {
                podcast?.startsWith("https") == true -> podcast
                else -> PODCAST_URL
            }
        val psMobileUrl: String?
            get() = when {
                psMobile?.startsWith("https") == true -> psMobile
                else -> PS_MOBILE_URL
            }
        val qrcodeUrl: String?
            get() = when {
                qrcode?.startsWith("https") == true -> qrcode
                else -> QRCODE_URL
            }
        val recommendUrl: String?
            get() = when {
                recommend?.startsWith("https") == true -> recommend
                else -> RECOMMEND_URL
            }
        val sponsorUrl: String?
            get() = when {
                sponsor?.startsWith("https") == true -> sponsor
                else -> SPONSOR_URL
            }
        val sslUrl: String?
            get() = when {
                ssl?.startsWith("https") == true -> ssl
                else -> SSL_URL
            }
        val tdlsUrl: String?
            get() = when {
                tdls?.startsWith("https") == true -> tdls
                else -> TDLS_URL
            }
        val ticketUrl: String?
            get() = when {
                ticket?.startsWith("https") == true -> ticket
                else -> TICKET_URL
            }
        val wsUrl: String?
            get() = when {
                ws?.startsWith("https") == true -> ws
                else -> WS_URL
            }
        val yoursUrl: String?
            get() = when {
                // The stored value is returned with its slashes as they are; no getter in this
                // block trims or adds a trailing '/'.
                yours?.startsWith("https") == true -> yours
                else -> YOURS_URL
            }

        // setter

        fun setAccountUrl(value: String?) {
            // Setters store the raw value without checking it. A value the getter would reject
            // stays in the field and is swapped for the default only when read, and passing null
            // makes the getter return the default again.
            account = value
        }

        fun setAdUrl(value: String?) {
            ad = value
        }

        fun setAdsUrl(value: String?) {
            ads = value
        }

        fun setAnalyticsUrl(value: String?) {
            analytics = value
        }

        fun setBadgeUrl(value: String?) {
            badge = value
        }

        fun setBsUrl(value: String?) {
            bs = value
        }

        fun setCplUrl(value: String?) {
            cpl = value
        }

        fun setCsUrl(value: String?) {
            cs = value
        }

        fun setDsCommonOptionsUrl(value: String?) {
            dsCommonOptions = value
        }

        fun setDsPlaylistUrl(value: String?) {
            dsPlaylist = value
        }

        fun setDsRecommendedUrl(value: String?) {
            dsRecommended = value
        }

        fun setDsUrl(value: String?) {
            ds = value
        }

        fun setNightingaleWebviewUrl(value: String?) {
            nightingale = value
        }

        fun setIdBrokerUrl(value: String?) {
            idBroker = value
        }

        fun setImgHostUrl(value: String?) {
            imgHost = value
        }

        fun setIoUrl(value: String?) {
            io = value
        }

        fun setKkidUrl(value: String?) {
            kkid = value
        }

        // Writes lanriVex; the matching getter falls back to LISTEN_WITH_URL.
        fun setLanriVexUrl(value: String?) {
            lanriVex = value
        }

        fun setLoggerUrl(value: String?) {
            logger = value
        }

        fun setLoginUrl(value: String?) {
            login = value
        }

        fun setMemberUrl(value: String?) {
            member = value
        }

        fun setPodcastUrl(value: String?) {
            podcast = value
        }

        fun setPsMobileUrl(value: String?) {
            psMobile = value
        }

        fun setQrcodeUrl(value: String?) {
            qrcode = value
        }

        fun setRecommendUrl(value: String?) {
            recommend = value
        }

        fun setSponsorUrl(value: String?) {
            sponsor = value
        }

        fun setSslUrl(value: String?) {
            ssl = value
        }

        fun setTdlsUrl(value: String?) {
            tdls = value
        }

        fun setTicketUrl(value: String?) {
            ticket = value
        }

        fun setWsUrl(value: String?) {
            ws = value
        }

        // As with every setter here, a value without the "https" prefix is accepted and stored,
        // but yoursUrl keeps returning YOURS_URL until a value starting with "https" is set.
        fun setYoursUrl(value: String?) {
            yours = value
        }
    }
}
