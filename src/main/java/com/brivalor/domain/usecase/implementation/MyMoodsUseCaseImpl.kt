/*
 * Serves the mood screens by wrapping a MoodPoolRepository and keeping the current
 * HomeState.MyMoods in a StateFlow, which callers read through moodsStateFlow or
 * observeCurrentPool. Group lists from observeGroups reach that state through two hand-written
 * Flow wrappers: one replaces the state on every emission and records whether loading finished,
 * the other replaces it only when the categories changed. Editing calls such as updateMood and
 * renameMood refresh the repository and then rerun the group fetch, so the state follows each
 * edit. The loaded flag decides whether observeCurrentPool can reuse the state or must fetch
 * first, and clear resets it.
 */
package com.brivalor.domain.usecase.implementation

import app.home.HomeState
import app.home.PlayNowEditableMoodCategory
import com.brivalor.domain.repository.MoodPoolRepository
import com.brivalor.domain.usecase.MoodUseCase
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * The opt-in covers flatMapMerge, which kotlinx.coroutines marks as a preview API.
 */
@FlowPreview
class MyMoodsUseCaseImpl(
    playNowRepository: MoodPoolRepository
) : MoodUseCase {
    private val repository = playNowRepository
    /**
     * Starts at index -1 with no categories and false, until a FetchDisplayedFlow or
     * CheckChangesFlow emission replaces it.
     */
    private val moodsState = MutableStateFlow(HomeState.MyMoods(-1, emptyList(), false))
    /**
     * Set from the Boolean of each fetched group pair and reset by clear; while it is true,
     * observeCurrentPool returns the state without fetching.
     */
    private var loaded: Boolean = false

    val moodsStateFlow: StateFlow<HomeState.MyMoods> get() = moodsState
    override fun getEditingCache(): List<HomeState.MoodPlaylist> = repository.getContentList()
    override fun countMoods(serverId: String): Int = repository.indexOf(serverId)
    /**
     * Each emitted pool list is paired with whether the editing cache holds each playlist, and the
     * cache is read again on every emission.
     */
    override fun observeMoodGroups(loadMore: Boolean): Flow<List<HomeState.SelectableMoodPlaylistItem>> =
        repository.loadMoreMoodContentPool(loadMore).selectableItemsFlow(this)

    override fun saveMood(category: PlayNowEditableMoodCategory): Flow<Boolean> = repository.observeContains(category)
    /**
     * Resetting the flag makes the next observeCurrentPool call fetch again.
     */
    override fun clear() {
        loaded = false
        repository.reset()
    }

    override fun observeMoods(): Flow<List<PlayNowEditableMoodCategory>> = repository.observeItems()
    override fun refresh() = repository.refresh()

    // Once the update finishes, the moods are reloaded for the updated id.
    override fun updateMood(id: Int, name: String, contentList: List<HomeState.MoodPlaylist>): Flow<Boolean> = repository
        .observeUpdate(id, name, contentList)
        .onCompletion {
            // This block runs whether the update ends normally, fails or is cancelled, and collect
            // suspends it until the whole group fetch has finished.
            repository.refresh()
            fetchDisplayedMoods(id).collect()
        }

    override fun moveMood(category: PlayNowEditableMoodCategory, target: PlayNowEditableMoodCategory?): Flow<Boolean> =
        repository.observeSwap(category, target)

    override fun addHistory(myMoods: HomeState.MyMoods): Flow<Unit> = repository
        .observeGroups()
        .checkChangesFlow(myMoods, this)

    /**
     * Publishes index with each group list and sets loaded; renameMood and observeCurrentPool pass
     * -1.
     */
    override fun fetchDisplayedMoods(index: Int): Flow<Unit> = repository
        .observeGroups()
        .fetchDisplayedMoodsFlow(index, this)

    override fun deleteMoods(categories: List<PlayNowEditableMoodCategory>): Flow<Boolean> = repository
        .observeChecked(categories)

    override fun setEditingCache(index: Int?, list: List<HomeState.MoodPlaylist>) {
        // A null index falls back to the repository's pool size as the insert position.
        repository.insertContents(
            index ?: repository.getPoolSize(),
            list
        )
    }

    /**
     * Gives the same pool list as observeMoodGroups, but with playlists already in the editing
     * cache filtered out.
     */
    override fun observePoolItems(loadMore: Boolean): Flow<List<HomeState.MoodPlaylist>> = repository
        .loadMoreMoodContentPool(loadMore)
        .playlistItemsFlow(this)

    /**
     * item.index must lie within item.items, or the lookup throws; a category whose playlists are
     * already set is returned as it is, without a repository call.
     */
    override fun updatePool(item: HomeState.MyMoods): Flow<HomeState.MyMoods> {
        val category = item.items[item.index]
        return if (category.playlists == null) {
            // The fetched list is stored on the category itself, so the emitted MyMoods is the
            // same object with that category filled in.
            repository.observeContents(item.items[item.index])
                .myMoodsFlow(item, category)
        } else {
            flowOf(item)
        }
    }

    override suspend fun reloadPool() {
        if (loaded) {
            // Clearing every category's playlists makes later updatePool calls fetch them again;
            // before the first load nothing changes.
            val updated = moodsState.value.copy()
            updated.items.forEach { it.playlists = null }
            moodsState.value = updated
        }
    }

    override fun setItems(list: List<HomeState.MoodPlaylist>) {
        repository.setContents(list)
    }

    override fun applyMood(index: Int): Flow<Unit> {
        val cached = repository.getCachedGroup()
        // The fetch is skipped only when the cached group's first value equals index, and flowOf
        // then emits a single Unit.
        return if (cached == null || cached.first != index) {
            // Only the index of this placeholder category carries information here; each fetched
            // list replaces the repository contents.
            repository
                .observeContents(HomeState.MoodCategory(index, "", false, false, "", -1))
                .displayedMoodsFlow(this)
        } else {
            flowOf(Unit)
        }
    }

    override fun renameMood(title: String, contentList: List<HomeState.MoodPlaylist>): Flow<Boolean> = repository
        .observeRemoval(title, contentList)
        .flatMapMerge {
            repository.refresh()
            fetchDisplayedMoods(-1).scenarioFlow()
        }

    /**
     * When nothing is loaded, each fetch emission starts a collection of moodsState, so callers
     * see the state after it has been filled.
     */
    override fun observeCurrentPool(): Flow<HomeState.MyMoods> = if (loaded) {
        moodsState
    } else {
        fetchDisplayedMoods(-1).flatMapMerge { moodsState }
    }

    private fun Flow<Pair<Boolean, List<HomeState.MoodCategory>>>.checkChangesFlow(
        myMoods: HomeState.MyMoods,
        parent: MyMoodsUseCaseImpl
    ) = CheckChangesFlow(this, myMoods, parent)

    private fun Flow<Pair<Boolean, List<HomeState.MoodCategory>>>.fetchDisplayedMoodsFlow(
        index: Int,
        parent: MyMoodsUseCaseImpl
    ) = FetchDisplayedFlow(this, parent, index)

    private fun Flow<List<HomeState.MoodPlaylist>>.selectableItemsFlow(parent: MyMoodsUseCaseImpl) = map { list ->
        val selected = parent.repository.getContentList()
        list.map { HomeState.SelectableMoodPlaylistItem(it in selected, it) }
    }

    private fun Flow<List<HomeState.MoodPlaylist>>.playlistItemsFlow(parent: MyMoodsUseCaseImpl) = map { list ->
        val selected = parent.repository.getContentList()
        list.filterNot { it in selected }
    }

    /**
     * catch sits after the first map, so a failed fetch ends the flow quietly and the final map
     * never emits for it.
     */
    private fun Flow<List<HomeState.MoodPlaylist>>.myMoodsFlow(
        myMoods: HomeState.MyMoods,
        category: HomeState.MoodCategory
    ) = onEach { category.playlists = it }
        .map { }
        .catch { }
        .map { myMoods }

    private fun Flow<List<HomeState.MoodPlaylist>>.displayedMoodsFlow(
        parent: MyMoodsUseCaseImpl
    ) = map { parent.repository.setContents(it) }

    private fun Flow<Unit>.scenarioFlow() = ScenarioFlow(this)

    /**
     * Instances are built through the companion invoke because the constructor is private.
     */
    internal class CheckChangesFlow private constructor(
        private val upstream: Flow<Pair<Boolean, List<HomeState.MoodCategory>>>,
        private val myMoods: HomeState.MyMoods,
        private val owner: MyMoodsUseCaseImpl
    ) : Flow<Unit> {
        companion object {
            operator fun invoke(
                upstream: Flow<Pair<Boolean, List<HomeState.MoodCategory>>>,
                myMoods: HomeState.MyMoods,
                owner: MyMoodsUseCaseImpl
            ) = CheckChangesFlow(upstream, myMoods, owner)
        }

        private class Collector(
            private val downstream: FlowCollector<Unit>,
            private val myMoods: HomeState.MyMoods,
            private val owner: MyMoodsUseCaseImpl
        ) : FlowCollector<Pair<Boolean, List<HomeState.MoodCategory>>> {
            override suspend fun emit(value: Pair<Boolean, List<HomeState.MoodCategory>>) {
                // Change is judged by list equality. When the lists differ, the state gets index 0
                // and the pair's Boolean as its third value. Equal lists leave the state
                // untouched, and downstream receives Unit in both cases.
                if (myMoods.items != value.second) {
                    owner.moodsState.value = HomeState.MyMoods(0, value.second, value.first)
                }
                downstream.emit(Unit)
            }
        }

        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect(Collector(collector, myMoods, owner))
        }
    }

    internal class FetchDisplayedFlow private constructor(
        private val upstream: Flow<Pair<Boolean, List<HomeState.MoodCategory>>>,
        private val owner: MyMoodsUseCaseImpl,
        private val index: Int
    ) : Flow<Unit> {
        companion object {
            operator fun invoke(
                upstream: Flow<Pair<Boolean, List<HomeState.MoodCategory>>>,
                owner: MyMoodsUseCaseImpl,
                index: Int
            ) = FetchDisplayedFlow(upstream, owner, index)
        }

        private class Collector(
            private val downstream: FlowCollector<Unit>,
            private val owner: MyMoodsUseCaseImpl,
            private val index: Int
        ) : FlowCollector<Pair<Boolean, List<HomeState.MoodCategory>>> {
            override suspend fun emit(value: Pair<Boolean, List<HomeState.MoodCategory>>) {
                // Unlike CheckChangesFlow, this always replaces the state, using the stored index
                // and true as the third value, after copying the pair's Boolean into loaded.
                owner.loaded = value.first
                owner.moodsState.value = HomeState.MyMoods(index, value.second, true)
                downstream.emit(Unit)
            }
        }

        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect(Collector(collector, owner, index))
        }
    }

    /**
     * Maps each upstream Unit to true, so an upstream that emits nothing yields nothing.
     */
    private class ScenarioFlow(
        private val upstream: Flow<Unit>
    ) : Flow<Boolean> {
        private class ScenarioCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                downstream.emit(true)
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ScenarioCollector(collector))
        }
    }
}
