package com.brivalor.domain.datasource.remote.user

import api.dto.OfficialMoodItemEntity
import app.mood.MoodContentEntity
import app.mood.MoodContentItemEntity
import app.mood.MoodEntity
import app.mood.MoodSequenceEntity
import com.brivalor.repository.remote.api.MoodApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The user's moods on the YOURS host. A call that comes back counts as done; failures reach the
 * collector as errors.
 */
class YoursMoodRemoteDataSource(
    private val moodApi: MoodApi
) {
    /**
     * The flag is true when the moods came from a failed answer (the list is then empty).
     */
    fun fetchMyMoods(): Flow<Pair<Boolean, List<MoodEntity>>> {
        return moodApi.fetchMyMoods().map { response ->
            !response.isSuccessful to response.body()?.data.orEmpty()
        }
    }

    fun fetchMoodContent(id: Int): Flow<List<MoodContentItemEntity>> {
        return moodApi.fetchMoodContent(moodId = id).map { it.data.orEmpty() }
    }

    fun fetchOfficialMood(officialId: String): Flow<List<OfficialMoodItemEntity>> {
        return moodApi.fetchOfficialMood(officialId = officialId).map { it.data.orEmpty() }
    }

    fun createMood(content: MoodContentEntity): Flow<Boolean> = moodApi.createMood(content).map { true }

    fun updateMood(id: Int, content: MoodContentEntity): Flow<Boolean> = moodApi.updateMoodContent(id, content).map { true }

    fun switchMood(id: Int): Flow<Boolean> = moodApi.switchMoodToggle(moodId = id).map { true }

    fun deleteMoods(ids: List<Int>): Flow<Boolean> = moodApi.deleteMoods(MoodApi.DeleteMoodsEntity(ids)).map { true }

    fun moveMood(id: Int, nextId: Int): Flow<Boolean> = moodApi.patchMoodSequence(body = MoodSequenceEntity(id, nextId)).map { true }

    fun fetchCollectedAlbums(page: Int): Flow<MoodApi.CollectedAlbumsEntity?> = moodApi.getCollectedAlbums(page = page).map { it.data }
}
