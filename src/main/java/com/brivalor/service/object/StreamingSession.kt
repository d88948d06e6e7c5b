/*
 * Keeps keyed streaming quality records for one session, identified by a random UUID made at
 * creation.
 */
package com.brivalor.service.`object`

import java.util.UUID

class StreamingSession {
    val sessionId = UUID.randomUUID().toString()
    var token : String = ""

    private val qualityDataMap = HashMap<String, StreamingQualityData>()

    fun getQualityData(key: String) = qualityDataMap[key]

    fun putQualityData(key: String, streamingQualityData: StreamingQualityData) {
        // Stored records always carry this session's id, replacing any id set earlier; a repeated
        // key replaces the older record.
        streamingQualityData.sessionId = sessionId
        qualityDataMap[key] = streamingQualityData
    }

    fun removeQualityData(key: String) {
        qualityDataMap.remove(key)
    }
}
