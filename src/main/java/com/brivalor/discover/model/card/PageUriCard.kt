/*
 * Card holding a tab id and page uri, which the presenter attaches to highlighted tab 200 loads;
 * navigating on it does nothing.
 */
package com.brivalor.discover.model.card

import app.behavior.BehaviorCriteria
import com.brivalor.discover.model.DiscoverCallbacks

class PageUriCard(val tabId: Int, val pageURI: String) : DiscoverCard() {
    override fun getCardType(): Int = 10

    override fun getTypeLabel(): String = ""

    override fun onNavigate(
        navigation: DiscoverCallbacks,
        criteria: BehaviorCriteria?
    ) {
    }
}
