/*
 * Builds the URLs the app opens for image, login, signup, broker and promo pages. Each URL is
 * taken from a domain that ApiRequest returns for a key, and every getter rebuilds its string on
 * each read, so a change of environment or user shows up on the next access. The login URL uses
 * the authorize endpoint with a client id chosen by environment, a state value from user settings
 * and a signup redirect. The signup page URL carries the whole login URL as one parameter. The
 * broker URL carries both the visitor login URL and the visitor signup URL.
 */
package com.brivalor.api.base

import android.net.Uri
import com.brivalor.library.crypto.Pandora
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.KKUrlDecorator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object BRIVALORUrl : KoinComponent {

    /**
     * Parameter names are reached only through these getters, which return the private constants
     * below.
     */
    object QueryParams {
        val clientId get() = clientIdParam
        val responseType get() = responseTypeParam
        val state get() = stateParam
        val redirect get() = redirectParam
        val regRedirect get() = regRedirectParam
        val regRedirectState get() = regRedirectStateParam
        val regRedirectClient get() = regRedirectClientParam
        val signupRedirect get() = signupRedirectParam
        val authorizeRedirect get() = authorizeRedirectParam

        private const val clientIdParam = "client_id"
        private const val responseTypeParam = "response_type"
        private const val stateParam = "state"
        private const val redirectParam = "redirect"
        private const val regRedirectParam = "reg_redirect"
        private const val regRedirectStateParam = "reg_redirect_state"
        private const val regRedirectClientParam = "reg_redirect_client"
        private const val signupRedirectParam = "signup_redirect"
        private const val authorizeRedirectParam = "authorize_redirect"
    }

    /**
     * Resolved lazily from Koin on first use, so a definition must be registered before any URL
     * that needs it is built.
     */
    private val controller by inject<PlaybackService>()
    private val currentUser by inject<UserInfo>()

    // KKID client id depends on the configured server environment
    private val clientId: String
        get() {
            // A new Pandora is made on each read. Any environment other than staging or test,
            // including null, gets the production client id.
            val pandora = Pandora()
            return when (ApiRequest.getEnvironment()) {
                "staging" -> pandora.getKKIDStagingClientID()
                "test" -> pandora.getKKIDTestingClientID()
                "production" -> pandora.getKKIDProductionClientID()
                else -> pandora.getKKIDProductionClientID()
            }
        }

    private val brokerCallbackUrl
        get() = "${ApiRequest.getDomain("id_broker")}/cb/brivalor"

    /**
     * The current user's photoUrl becomes a path segment shared by every album image URL, and
     * likewise for artist images below.
     */
    private val albumImageBase: String
        get() = "${ApiRequest.getDomain("img_host")}/album/${currentUser.photoUrl}"

    private val artistImageBase: String
        get() = "${ApiRequest.getDomain("img_host")}/artist/${currentUser.photoUrl}"

    private val authorizeUrl: String
        get() = "${ApiRequest.getDomain("kkid")}/auth/v2/authorize"

    private val signupApiUrl: String
        get() = "${ApiRequest.getDomain("kkid")}/signup"

    /**
     * The %d placeholder is left for the caller to fill with a promo id through string formatting.
     */
    val promoRedirectUrl: String
        get() = "${ApiRequest.getDomain("ssl")}/promo_redirect.php?pro_id=%d"

    val oneTimeLoginUrl: String
        get() = "${ApiRequest.getDomain("login")}/v1/kkidc_onetime_login"

    fun getAlbumImageUrl(albumId: Int): String {
        // The braces are literal template fields, left in the string to be filled by whoever loads
        // the image. For example, album 42 gives ".../42,P/fit/{width}x{height}.{format}".
        return "$albumImageBase/$albumId,P/fit/{width}x{height}.{format}"
    }

    fun getArtistImageUrl(artistId: Int): String {
        return "$artistImageBase/$artistId,P/fit/{width}x{height}.{format}"
    }

    fun getLoginUrl(isVisitor: Boolean): String {
        val decorator = KKUrlDecorator(KKApp.appContext, controller)
        val baseUri = Uri.parse(authorizeUrl)
        // Only scheme, authority and path are copied from the base, so a query or fragment in the
        // configured domain is dropped. The values passed to appendQueryParameter are
        // percent-encoded.
        val url = StringBuilder(Uri.Builder().scheme(baseUri.scheme)
            .authority(baseUri.authority)
            .path(baseUri.path)
            .appendQueryParameter(QueryParams.clientId, clientId)
            .appendQueryParameter(QueryParams.responseType, "code")
            .appendQueryParameter(QueryParams.state, PreferenceManager2.getUserSettings().getKkidState())
            .appendQueryParameter(
                QueryParams.regRedirect,
                getSignupRedirectUri(isVisitor)
            )
            .appendQueryParameter(QueryParams.regRedirectState, PreferenceManager2.getUserSettings().getKkidState())
            .appendQueryParameter(QueryParams.regRedirectClient, clientId)
            .build().toString())
        // These two are appended raw, without encoding, so the scope keeps its spaces. The leading
        // "&" works because the builder has already added a query.
        url.append("&redirect_uri=brivalor://kkid/login")
        url.append("&scope=email openid offline_access territory profile")

        // The decorator receives the finished URL, including the raw redirect_uri and scope.
        return decorator.decorate(url.toString())
    }

    fun getSignupPageUrl(isVisitor: Boolean): String {
        val baseUri = Uri.parse(signupApiUrl)
        val url = StringBuilder(Uri.Builder().scheme(baseUri.scheme)
            .authority(baseUri.authority)
            .path(baseUri.path)
            .appendQueryParameter(QueryParams.redirect, getLoginUrl(isVisitor))
            .appendQueryParameter(
                QueryParams.regRedirect,
                getSignupRedirectUri(isVisitor)
            )
            .appendQueryParameter(QueryParams.regRedirectState, PreferenceManager2.getUserSettings().getKkidState())
            .appendQueryParameter(QueryParams.regRedirectClient, clientId)
            .build().toString())
        // Unlike getLoginUrl, the result is returned without passing through KKUrlDecorator.
        return url.toString()
    }

    val brokerLoginUrl: String
        get() {
            val baseUri = Uri.parse(brokerCallbackUrl)
            // Both embedded URLs are built in visitor mode, so they use the signup_visitor
            // redirect.
            return StringBuilder(Uri.Builder().scheme(baseUri.scheme)
                .authority(baseUri.authority)
                .path(baseUri.path)
                .appendQueryParameter(
                    QueryParams.authorizeRedirect,
                    getLoginUrl(true)
                )
                .appendQueryParameter(QueryParams.signupRedirect, getSignupPageUrl(true))
                .build().toString()).toString()
        }

    private fun getSignupRedirectUri(isVisitor: Boolean): String {
        // Visitors are sent back to the signup_visitor path; everyone else goes to signup.
        return when (isVisitor) {
            true -> "brivalor://kkid/signup_visitor"
            false -> "brivalor://kkid/signup"
        }
    }
}
