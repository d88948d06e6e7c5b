/*
 * Fetches the available profile themes from /v1/themes and returns only their names, in the order
 * the parsed ThemeList gives them. An empty theme list yields an empty result.
 */
package com.brivalor.api.implementation.follow

import com.google.gson.Gson
import com.brivalor.api.implementation.lanrivex.LanriVexRequest
import profiletheme.ThemeList

class ProfileThemeApi : LanriVexRequest<ProfileThemeApi, List<String>>() {

    override fun getRequestPath(): String {
        return "${getRequestUrl()}/v1/themes"
    }

    override fun parseEntity(gson: Gson, result: String?): List<String> {
        val themeList = gson.fromJson<ThemeList>(result, ThemeList::class.java)
        return mutableListOf<String>().apply {
            for (theme in themeList.themes) {
                this.add(theme.name)
            }
        }
    }
}
