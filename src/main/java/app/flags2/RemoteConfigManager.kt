/*
 * Loads feature flags from Firebase Remote Config and requests a Firebase Installations auth
 * token. setEnabled starts a fetch-and-activate and a token request, and both finish later in task
 * listeners. A successful fetch copies an experiment list and an HTTP/2 test flag into app
 * preferences and moves the observable status to READY. A failed fetch puts it back to IDLE.
 */
package app.flags2

import android.text.TextUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.preferences.PreferenceManager2
import java.util.ArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RemoteConfigManager : FeatureFlags {

    /**
     * The status goes IDLE, then INITIALIZING while a fetch runs, then READY or back to IDLE
     * depending on the fetch result.
     */
    private val statusFlow = MutableStateFlow(FeatureFlags.InitStatus.IDLE)
    override fun getStatus(): StateFlow<FeatureFlags.InitStatus> = statusFlow.asStateFlow()
    /**
     * Stays empty until a token request succeeds, and is also empty if the result carries no
     * token.
     */
    var authToken: String = ""

    override fun setEnabled(enabled: Boolean) {
        statusFlow.value = FeatureFlags.InitStatus.INITIALIZING

        val firebaseRemoteConfig = Firebase.remoteConfig

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .apply {
                // With enabled true, fetches may be as often as every 60 seconds; otherwise the
                // builder's default interval applies.
                if (enabled) {
                    setMinimumFetchIntervalInSeconds(60) // 1 minute
                }
            }
            .build()

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // The listener runs whether the fetch succeeds or fails, so the status always leaves
        // INITIALIZING once the task completes.
        firebaseRemoteConfig
            .fetchAndActivate() // Fetch and activate in a single call
            .addOnCompleteListener { task -> handleFetchResult(firebaseRemoteConfig, task) }

        // Runs alongside the config fetch rather than after it, so the token may arrive before or
        // after READY.
        fetchInstallationToken()
    }

    private fun handleFetchResult(firebaseRemoteConfig: FirebaseRemoteConfig, task: Task<*>) {
        if (task.isSuccessful) {
            val searchRankingLayout = firebaseRemoteConfig.getString("search_ranking")
            val http2Test = firebaseRemoteConfig.getBoolean("http2_test")
            val forYouRecentlyPlayedShouldShowButton = firebaseRemoteConfig.getString("forYou_recentlyPlayed_shouldShowButton")

            KKDebug.info("Fetch Search Ranking: $searchRankingLayout")
            KKDebug.info("Fetch Http2: $http2Test")
            KKDebug.info("Fetch forYouRecentlyPlayedShouldShowButton: $forYouRecentlyPlayedShouldShowButton")

            KKDebug.info("Fetch sharing_icon: ${firebaseRemoteConfig.getString("sharing_icon")}")
            KKDebug.info("Fetch social_media_logo: ${firebaseRemoteConfig.getString("social_media_logo")}")

            val expList = ArrayList<String>()
            // The range 1..<21 covers keys exp_tweak1 through exp_tweak20; empty values are
            // dropped, so if only exp_tweak3 and exp_tweak7 are set, the list holds those two
            // values in that order.
            for (x in 1..<21) {
                val str = firebaseRemoteConfig.getString("exp_tweak$x")
                KKDebug.info("Fetch Exp_Tweak $x : $str")

                if (!TextUtils.isEmpty(str)) {
                    expList.add(str)
                }
            }

            // Both preference writes happen before READY is published, so observers of READY see
            // the stored values.
            PreferenceManager2.getAppPreferences().setDiscoverAlgorithm(expList)
            PreferenceManager2.getAppPreferences().isHttp2TestingGroup = http2Test
            statusFlow.value = FeatureFlags.InitStatus.READY
        } else {
            statusFlow.value = FeatureFlags.InitStatus.IDLE
        }
    }

    private fun fetchInstallationToken() {
        FirebaseInstallations.getInstance()
            .getToken(true)
            .addOnCompleteListener { task: Task<InstallationTokenResult> ->
                handleInstallationToken(task)
            }
    }

    private fun handleInstallationToken(task: Task<InstallationTokenResult>) {
        if (task.isSuccessful) {
            KKDebug.debug("Installations", "Installation auth token received")
            authToken = task.result?.token ?: ""
        } else {
            // On failure authToken keeps its previous value.
            KKDebug.error("Installations", "Unable to get Installation auth token")
        }
    }

    /**
     * For the debug tools: where initialization stands, and the installation auth token.
     */
    fun getConfigInfo(): String = "status: ${statusFlow.value}\nauth token: $authToken"

    /**
     * Reads the last activated value from the shared instance, so results can change after a later
     * fetch-and-activate.
     */
    override fun getFlagValue(key: String): String {
        return Firebase.remoteConfig.getString(key)
    }
}
