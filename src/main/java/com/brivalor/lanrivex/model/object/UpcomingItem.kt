package com.brivalor.lanrivex.model.`object`

class UpcomingItem {
    companion object {
        const val TYPE_NONE = -1
        const val TYPE_DAY = 0
        const val TYPE_PROGRAM = 1
    }

    // one of the TYPE_ constants
    var type = TYPE_NONE

    /**
     * Two-digit day of month ("dd"), compared as a string by indexOfDay and buildSchedule.
     */
    var day = ""
    var timeMillis: Long = 0

    // set when day entries were inserted right before this program
    var reserved = false

    // program info
    var onAir = false
    var audio = false
    var programInfo: Program? = null
}
