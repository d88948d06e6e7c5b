/*
 * Defines the closed set of card actions. Singleton objects carry no data. Data classes carry a
 * broadcast action, an msno string, the broadcasting state to share, or subscribe info plus a
 * failure callback.
 */
package com.brivalor.listenwithcard

import profile.section.ProfileSection
import subscribe.SubscribeInfo

sealed class OnLanriVexCardAction {
    object OnLanriVexStart : OnLanriVexCardAction()

    data class OnLanriVexChannelAction(
        val action: ProfileSection.Broadcast.IsBroadcasting.BroadcastAction,
    ) : OnLanriVexCardAction()

    object OnLanriVexResume : OnLanriVexCardAction()

    data class OnLanriVexCheckFollowersClick(
        val msno: String,
    ) : OnLanriVexCardAction()

    data class OnLanriVexFollowingOthersClick(
        val msno: String,
    ) : OnLanriVexCardAction()

    object OnLanriVexStop : OnLanriVexCardAction()

    data class OnLanriVexShareClick(
        val isBroadcasting: ProfileSection.Broadcast.IsBroadcasting,
    ) : OnLanriVexCardAction()

    /**
     * The failure lambda is a constructor property, so this data class's equality includes the
     * lambda's identity and not just the subscribe info.
     */
    data class OnLanriVexUpcomingSubscribe(
        val subscribeInfo: SubscribeInfo,
        val onFailureListener: () -> Unit,
    ) : OnLanriVexCardAction()
}
