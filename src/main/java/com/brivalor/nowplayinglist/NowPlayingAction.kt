/*
 * Sealed set of actions: three carry no data, while track actions carry the row's view position,
 * and selection also carries the new selected state.
 */
package com.brivalor.nowplayinglist

sealed class NowPlayingAction {

    object OnQueueClose : NowPlayingAction()

    object OnQueueRefresh : NowPlayingAction()

    object OnClearQueue : NowPlayingAction()

    data class OnTrackOverflowMenuClick(val viewPosition: Int) : NowPlayingAction()

    data class OnTrackDelete(val viewPosition: Int) : NowPlayingAction()

    data class OnTrackUncollect(val viewPosition: Int) : NowPlayingAction()

    data class OnTrackClick(val viewPosition: Int) : NowPlayingAction()

    data class OnTrackSelect(val viewPosition: Int, val isSelected: Boolean) : NowPlayingAction()
}
