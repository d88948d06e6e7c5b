package com.brivalor.domain.datasource.remote

import app.config.CommonOptionsResult
import com.brivalor.repository.remote.api.CommonOptionsApi
import com.brivalor.service.`object`.AudioQualityOption
import com.brivalor.service.`object`.AudioRecognizerConfig
import com.brivalor.service.`object`.GPTEntrance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject

class CommonOptionsRemoteDataSource(
    private val commonOptionsApi: CommonOptionsApi
) {
    fun getUserStats(sid: String, model: String): Flow<CommonOptionsResult> {
        return commonOptionsApi.fetchCommonOptions(sid, model, "J").map { response ->
            val data = response.data
            CommonOptionsResult(
                isAutoSubscribe = data?.optionsList?.autoSubscribe ?: false,
                isSponsorSupported = data?.sponsor?.isSupportUser ?: false,
                adjustNorv = data?.norv?.enabled ?: false,
                alsoListenedSwitch = data?.song?.alsoListened?.enabled ?: false,
                autoPlaySwitch = data?.song?.autoplay?.enabled ?: false,
                lyricsStorySharingSwitch = data?.song?.lyricsStorySharing?.enabled ?: false,
                lyricsEditorSwitch = data?.song?.lyricsEditor?.enabled ?: false,
                podcastSwitch = data?.podcast?.enabled ?: false,
                myLibRecommendationSwitch = data?.myLibrary?.recommendation ?: false,
                norvValue = data?.norv?.value ?: 0.0f,
                minSponsorVersionSupported = data?.sponsor?.minimumSupportVersion ?: -1,
                audioRecognitionList = ArrayList(data?.audioRecognition.orEmpty().map {
                    AudioRecognizerConfig(it.name.orEmpty(), it.minimumSupportVersion)
                }),
                audioQualityOptions = ArrayList(data?.audioQualityOptionsV3.orEmpty().map {
                    AudioQualityOption(JSONObject(it.toString()))
                }),
                showFansBadge = data?.achievementBadge?.enabled ?: false,
                showEventBadge = data?.achievementBadgeV2?.enabled ?: false,
                adFallback = data?.adFallback,
                adServiceName = data?.adService?.firstOrNull()?.name ?: "",
                adServiceMinimumSupportVersion = data?.adService?.firstOrNull()?.minimumSupportVersion ?: -1,
                gptEntrance = data?.aiPlaylist?.takeIf { it.enabled }?.let { GPTEntrance(it.title, it.message, it.button) }
            )
        }
    }
}
