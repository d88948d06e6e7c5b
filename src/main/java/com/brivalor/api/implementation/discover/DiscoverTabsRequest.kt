/*
 * Requests the discover tab list from the versioned discover/tab path, passing the algorithm to
 * the base request, and maps each tab entity in the response's data.tabs to a model DiscoverTab.
 * Entities whose conversion throws IllegalStateException are logged and dropped, so the result can
 * be shorter than the response list.
 */
package com.brivalor.api.implementation.discover

import com.google.gson.Gson
import com.brivalor.api.implementation.discover.entity.DiscoverTab as DiscoverTabEntity
import com.brivalor.api.implementation.discover.entity.HomeResponse
import com.brivalor.discover.model.page.DiscoverTab

class DiscoverTabsRequest(algorithm: String?) : DiscoverBaseRequest<DiscoverTabsRequest, List<@JvmSuppressWildcards DiscoverTab>>(
    algorithm
) {

    override fun getRequestPath(): String {
        return versionedUrl + "/discover/tab"
    }

    override fun parseEntity(gson: Gson, content: String?): List<DiscoverTab> {
        val response = gson.fromJson(content, HomeResponse::class.java)
        return parseTabs(response.data.tabs)
    }

    private fun parseTabs(tabEntities: ArrayList<DiscoverTabEntity>): List<DiscoverTab> {
        // Sized to the entity count, which is the most tabs the result can hold.
        val tabList = ArrayList<DiscoverTab>(tabEntities.size)
        tabEntities.forEach {
            try {
                val tab = DiscoverTab(it.title, it.uri, it.type)
                tabList.add(tab)
            } catch (e: IllegalStateException) {
                logger.error(logger.stackTraceOf(e))
            }
        }
        return tabList
    }

    override fun getHttpMethod(): Int {
        return 0
    }

    override fun getMaxRetries(): Int {
        return 3
    }
}
