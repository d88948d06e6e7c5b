/*
 * Maps each membership plan to two fixed lists of PremiumPromptSource values, and turns raw
 * account data into a plan. Each constant is built once with its own features list and a
 * restrictedFeatures list; in every constant as written, restrictedFeatures is a subset of
 * features. fromStatus picks a plan from a numeric status and sub-status pair and passes both the
 * input and the result to KKDebug.info. fromName matches a plan name exactly and falls back to
 * Unknown. Neither function keeps state, so callers simply read the lists from the constant they
 * get back.
 */
package app.audio2

import com.brivalor.library.utils.KKDebug

/**
 * 不同訂閱狀態的用戶對應的功能清單。
 */
enum class MembershipPlan (
    /**
     * 這個訂閱方案對應的功能。
     */
    val features: List<PremiumPromptSource>,

    /**
     * 這個訂閱方案另外標示的一組功能。
     */
    val restrictedFeatures: List<PremiumPromptSource>,
){
    /**
     * Fallback that both lookups return for any input they do not match. Its lists are empty, so a
     * membership check against either list is false for every source. It is declared first, so it
     * has ordinal 0 and comes first in values().
     */
    Unknown(
        features = emptyList(),
        restrictedFeatures = emptyList()
    ),

    /**
     * Returned by fromStatus for status 1 with sub-status 1. It has six features and an empty
     * restricted list, so none of its sources is in restrictedFeatures.
     */
    Visitor(
        features = listOf(
            PremiumPromptSource.SNS_SHARE,
            PremiumPromptSource.BROWSE_ARTIST_INFO,
            PremiumPromptSource.BROWSE_ALBUM_INFO,
            PremiumPromptSource.SYNC_CPL,
            PremiumPromptSource.EXECUTE_PROTOCOL,
            PremiumPromptSource.PUBLISH_PLAYLIST,
        ),
        restrictedFeatures = listOf()
    ),

    /**
     * Returned by fromStatus for status 2 with sub-status 3. It adds BROADCAST, DOWNLOAD_TRACK,
     * ADD_TO_LIBRARY, SWITCH_OFFLINE_MANUALLY and the two SETTING_ sources to Visitor's six,
     * giving twelve. Only those two settings are repeated in restrictedFeatures.
     */
    VisitorPremium(
        features = listOf(
            PremiumPromptSource.SNS_SHARE,
            PremiumPromptSource.BROWSE_ARTIST_INFO,
            PremiumPromptSource.BROWSE_ALBUM_INFO,

            PremiumPromptSource.BROADCAST,
            PremiumPromptSource.DOWNLOAD_TRACK,
            PremiumPromptSource.SYNC_CPL,
            PremiumPromptSource.EXECUTE_PROTOCOL,
            PremiumPromptSource.ADD_TO_LIBRARY,
            PremiumPromptSource.PUBLISH_PLAYLIST,
            PremiumPromptSource.SWITCH_OFFLINE_MANUALLY,
            PremiumPromptSource.SETTING_CACHE_WHILE_PLAYING,
            PremiumPromptSource.SETTING_DOWNLOAD_VIA_WIFI_ONLY,
        ),
        restrictedFeatures = listOf(
            PremiumPromptSource.SETTING_CACHE_WHILE_PLAYING,
            PremiumPromptSource.SETTING_DOWNLOAD_VIA_WIFI_ONLY,
        )
    ),

    /**
     * Returned by fromStatus for status 1 with sub-status 2 or 4. Its nineteen features include
     * POP_UP_WHEN_PLAY_30S_SONG_COMPLETED and SPONSOR_PREMIUM but none of BROADCAST,
     * DOWNLOAD_TRACK, ADD_TO_LIBRARY or the SETTING_ sources. NormalExpired carries the same two
     * lists in the same order, so editing one leaves the two plans different unless both are
     * changed.
     */
    TrialExpired(
        features = listOf(
            PremiumPromptSource.SNS_SHARE,
            PremiumPromptSource.BROWSE_ARTIST_INFO,
            PremiumPromptSource.BROWSE_ALBUM_INFO,
            PremiumPromptSource.POP_UP_WHEN_PLAY_30S_SONG_COMPLETED,
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_MY_LIBRARY_RECOMMENDATION_PLAYLIST,
            PremiumPromptSource.BROWSE_PROFILE_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.SPONSOR_PREMIUM,
            PremiumPromptSource.SYNC_CPL,
            PremiumPromptSource.EXECUTE_PROTOCOL,
            PremiumPromptSource.PUBLISH_PLAYLIST,
            PremiumPromptSource.SWITCH_OFFLINE_MANUALLY,
            PremiumPromptSource.BROWSE_MY_ACCOUNT_PAGE,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        ),
        restrictedFeatures = listOf(
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        )
    ),

    /**
     * Same as TrialExpired without SPONSOR_PREMIUM and SWITCH_OFFLINE_MANUALLY, which leaves
     * seventeen features and the same seven restricted ones. fromStatus never returns it; only
     * fromName with the exact string FreemiumTrialExpired yields it.
     */
    FreemiumTrialExpired(
        features = listOf(
            PremiumPromptSource.SNS_SHARE,
            PremiumPromptSource.BROWSE_ARTIST_INFO,
            PremiumPromptSource.BROWSE_ALBUM_INFO,
            PremiumPromptSource.POP_UP_WHEN_PLAY_30S_SONG_COMPLETED,
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_MY_LIBRARY_RECOMMENDATION_PLAYLIST,
            PremiumPromptSource.BROWSE_PROFILE_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.SYNC_CPL,
            PremiumPromptSource.EXECUTE_PROTOCOL,
            PremiumPromptSource.PUBLISH_PLAYLIST,
            PremiumPromptSource.BROWSE_MY_ACCOUNT_PAGE,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        ),
        restrictedFeatures = listOf(
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        )
    ),

    /**
     * Returned by fromStatus for status 3, whatever the sub-status. It has the largest lists,
     * twenty-two features and nine restricted ones, and they match NormalPremium and Prime entry
     * for entry and in the same order.
     */
    TrialPremium(
        features = listOf(
            PremiumPromptSource.SNS_SHARE,
            PremiumPromptSource.BROWSE_ARTIST_INFO,
            PremiumPromptSource.BROWSE_ALBUM_INFO,
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_MY_LIBRARY_RECOMMENDATION_PLAYLIST,
            PremiumPromptSource.BROWSE_PROFILE_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.BROADCAST,
            PremiumPromptSource.DOWNLOAD_TRACK,
            PremiumPromptSource.SYNC_CPL,
            PremiumPromptSource.EXECUTE_PROTOCOL,
            PremiumPromptSource.ADD_TO_LIBRARY,
            PremiumPromptSource.PUBLISH_PLAYLIST,
            PremiumPromptSource.SWITCH_OFFLINE_MANUALLY,
            PremiumPromptSource.BROWSE_MY_ACCOUNT_PAGE,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.SETTING_CACHE_WHILE_PLAYING,
            PremiumPromptSource.SETTING_DOWNLOAD_VIA_WIFI_ONLY,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        ),
        restrictedFeatures = listOf(
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.SETTING_CACHE_WHILE_PLAYING,
            PremiumPromptSource.SETTING_DOWNLOAD_VIA_WIFI_ONLY,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        )
    ),

    /**
     * Returned for status 2 with sub-status 1. Its lists are identical to those of TrialPremium
     * and Prime, so a caller that compares only features or restrictedFeatures cannot tell these
     * three plans apart and must compare the constant itself.
     */
    NormalPremium(
        features = listOf(
            PremiumPromptSource.SNS_SHARE,
            PremiumPromptSource.BROWSE_ARTIST_INFO,
            PremiumPromptSource.BROWSE_ALBUM_INFO,
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_MY_LIBRARY_RECOMMENDATION_PLAYLIST,
            PremiumPromptSource.BROWSE_PROFILE_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.BROADCAST,
            PremiumPromptSource.DOWNLOAD_TRACK,
            PremiumPromptSource.SYNC_CPL,
            PremiumPromptSource.EXECUTE_PROTOCOL,
            PremiumPromptSource.ADD_TO_LIBRARY,
            PremiumPromptSource.PUBLISH_PLAYLIST,
            PremiumPromptSource.SWITCH_OFFLINE_MANUALLY,
            PremiumPromptSource.BROWSE_MY_ACCOUNT_PAGE,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.SETTING_CACHE_WHILE_PLAYING,
            PremiumPromptSource.SETTING_DOWNLOAD_VIA_WIFI_ONLY,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        ),
        restrictedFeatures = listOf(
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.SETTING_CACHE_WHILE_PLAYING,
            PremiumPromptSource.SETTING_DOWNLOAD_VIA_WIFI_ONLY,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        )
    ),

    /**
     * Returned for status 1 with sub-status 3 or 5. Its lists equal TrialExpired's, including
     * POP_UP_WHEN_PLAY_30S_SONG_COMPLETED and SPONSOR_PREMIUM.
     */
    NormalExpired(
        features = listOf(
            PremiumPromptSource.SNS_SHARE,
            PremiumPromptSource.BROWSE_ARTIST_INFO,
            PremiumPromptSource.BROWSE_ALBUM_INFO,
            PremiumPromptSource.POP_UP_WHEN_PLAY_30S_SONG_COMPLETED,
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_MY_LIBRARY_RECOMMENDATION_PLAYLIST,
            PremiumPromptSource.BROWSE_PROFILE_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.SPONSOR_PREMIUM,
            PremiumPromptSource.SYNC_CPL,
            PremiumPromptSource.EXECUTE_PROTOCOL,
            PremiumPromptSource.PUBLISH_PLAYLIST,
            PremiumPromptSource.SWITCH_OFFLINE_MANUALLY,
            PremiumPromptSource.BROWSE_MY_ACCOUNT_PAGE,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        ),
        restrictedFeatures = listOf(
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        )
    ),

    /**
     * Its lists equal FreemiumTrialExpired's. Like that constant, it is reached only through
     * fromName and never through fromStatus.
     */
    FreemiumNormalExpired(
        features = listOf(
            PremiumPromptSource.SNS_SHARE,
            PremiumPromptSource.BROWSE_ARTIST_INFO,
            PremiumPromptSource.BROWSE_ALBUM_INFO,
            PremiumPromptSource.POP_UP_WHEN_PLAY_30S_SONG_COMPLETED,
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_MY_LIBRARY_RECOMMENDATION_PLAYLIST,
            PremiumPromptSource.BROWSE_PROFILE_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.SYNC_CPL,
            PremiumPromptSource.EXECUTE_PROTOCOL,
            PremiumPromptSource.PUBLISH_PLAYLIST,
            PremiumPromptSource.BROWSE_MY_ACCOUNT_PAGE,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        ),
        restrictedFeatures = listOf(
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        )
    ),

    /**
     * Returned for status 2 with sub-status 2, with the same lists as NormalPremium and
     * TrialPremium. The semicolon after this constant ends the constant list and must stay in
     * place before the companion object.
     */
    Prime(
        features = listOf(
            PremiumPromptSource.SNS_SHARE,
            PremiumPromptSource.BROWSE_ARTIST_INFO,
            PremiumPromptSource.BROWSE_ALBUM_INFO,
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_MY_LIBRARY_RECOMMENDATION_PLAYLIST,
            PremiumPromptSource.BROWSE_PROFILE_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.BROADCAST,
            PremiumPromptSource.DOWNLOAD_TRACK,
            PremiumPromptSource.SYNC_CPL,
            PremiumPromptSource.EXECUTE_PROTOCOL,
            PremiumPromptSource.ADD_TO_LIBRARY,
            PremiumPromptSource.PUBLISH_PLAYLIST,
            PremiumPromptSource.SWITCH_OFFLINE_MANUALLY,
            PremiumPromptSource.BROWSE_MY_ACCOUNT_PAGE,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.SETTING_CACHE_WHILE_PLAYING,
            PremiumPromptSource.SETTING_DOWNLOAD_VIA_WIFI_ONLY,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        ),
        restrictedFeatures = listOf(
            PremiumPromptSource.BROWSE_MY_LIBRARY_MORE,
            PremiumPromptSource.BROWSE_REDEEM,
            PremiumPromptSource.BROWSE_FAQS_PAGE,
            PremiumPromptSource.BROWSE_SONG_REQUEST_PAGE,
            PremiumPromptSource.BROWSE_CUSTOMER_SERVICE_PAGE,
            PremiumPromptSource.BROWSE_SCAN_QR_CODE,
            PremiumPromptSource.SETTING_CACHE_WHILE_PLAYING,
            PremiumPromptSource.SETTING_DOWNLOAD_VIA_WIFI_ONLY,
            PremiumPromptSource.BROWSE_UPGRADE_WEB_PLAN_PAGE,
        )
    );

    companion object {
        /**
         * Converts an account status and sub-status to a membership plan.
         */
        @JvmStatic
        fun fromStatus(status: Int, subStatus: Int) : MembershipPlan {
            // Records the raw pair before mapping, so a later Unknown result can be traced back in
            // the log to the input that produced it.
            KKDebug.info("status , subStatus = ($status, $subStatus)")
            // The outer branch checks status and the inner branch checks subStatus. For example,
            // (1, 4) enters the status 1 branch and gives TrialExpired. (2, 7) reaches the inner
            // else and gives Unknown. (3, 99) gives TrialPremium because status 3 ignores
            // subStatus.
            val result = when (status) {
                // Sub-statuses 2 and 4 both give TrialExpired, and 3 and 5 both give
                // NormalExpired, so these five values lead to only three plans.
                1 -> when (subStatus) {
                    1 -> Visitor
                    2 -> TrialExpired
                    3 -> NormalExpired
                    4 -> TrialExpired
                    5 -> NormalExpired
                    else -> Unknown
                }
                // Only sub-statuses 1 to 3 are mapped here; any other value, including 0 or a
                // negative number, falls through to Unknown.
                2 -> when (subStatus) {
                        1 -> NormalPremium
                        2 -> Prime
                        3 -> VisitorPremium
                        else -> Unknown
                    }
                // There is no inner when here, so subStatus is never read for this status.
                3 -> TrialPremium
                else -> Unknown
            }
            // Logs the chosen plan by its enum name, because an enum's toString returns its name
            // by default and this enum does not override it.
            KKDebug.info("membership = $result")
            return result
        }

        /**
         * Matches name exactly and case-sensitively against every constant name except Unknown.
         * Any other string, such as prime or a name with spaces, returns Unknown, whereas the
         * generated valueOf would throw. This is the only way to obtain FreemiumTrialExpired or
         * FreemiumNormalExpired here. A new constant must also be added to this when, or its name
         * will map to Unknown.
         */
        @JvmStatic
        fun fromName(name: String) : MembershipPlan =
            when (name) {
                "NormalPremium" -> NormalPremium
                "VisitorPremium" -> VisitorPremium
                "FreemiumNormalExpired" -> FreemiumNormalExpired
                "Prime" -> Prime
                "FreemiumTrialExpired" -> FreemiumTrialExpired
                "TrialExpired" -> TrialExpired
                "TrialPremium" -> TrialPremium
                "NormalExpired" -> NormalExpired
                "Visitor" -> Visitor
                else -> Unknown
            }
    }
}
