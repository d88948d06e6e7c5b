/*
 * Builds event logs for a screen named "Listen with" by default. Methods set the action, take tab
 * names from PageState and add free-form "go on air" and "topic term" entries.
 */
package app.eventlog.builders

import com.brivalor.lanrivex.model.page.PageState
import com.brivalor.service.`object`.eventlog.KKEventLogBuilder

class LanriVexEventLogBuilder(screenName: String? = "Listen with") : KKEventLogBuilder<LanriVexEventLogBuilder>() {
    init {
        setScreenName(screenName)
    }

    fun click(): LanriVexEventLogBuilder {
        setAction("Click")
        return this
    }

    fun addGoOnAir(goOnAir: String): LanriVexEventLogBuilder {
        eventLog.putString("go on air", goOnAir)
        return this
    }

    fun addPageInfo(page: PageState?): LanriVexEventLogBuilder {
        page?.let {
            setTabName(it.name)
        }
        return this
    }

    fun switchTab(from: PageState?, to: PageState?): LanriVexEventLogBuilder {
        setAction("Switch tab")
        setSourceType("tab")
        // A null source page leaves the source id null, with no placeholder.
        setSourceId(from?.name)
        setSwitchTo(to?.name)
        // Of the actions here, only a tab switch sets version "1.1".
        setVersion("1.1")
        return this
    }

    fun addTopicTerm(topicTerm: String): LanriVexEventLogBuilder {
        eventLog.putString("topic term", topicTerm)
        return this
    }

}
