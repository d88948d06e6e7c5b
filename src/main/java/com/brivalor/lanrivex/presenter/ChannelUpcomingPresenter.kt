/*
 * Builds a schedule list that interleaves program entries with day-header entries for the next six
 * days, and relays program loads and errors from ChannelDetailManager to a PlaylistListener.
 * buildSchedule refills the shared items list, and getDayAt and indexOfDay read from it, so those
 * lookups reflect the latest build. onLoaded hands the raw program list to the view; buildSchedule
 * is a separate call. The presenter registers itself with the manager at construction, and
 * detachView both drops the view and stops the manager.
 */
package com.brivalor.lanrivex.presenter

import app.playback.events.PlaylistListener
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.lanrivex.model.ChannelDetailManager
import com.brivalor.lanrivex.model.`object`.Program
import com.brivalor.lanrivex.model.`object`.UpcomingItem
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp
import java.util.ArrayList
import java.util.Calendar

class ChannelUpcomingPresenter(private val channelUpcomingManager: ChannelDetailManager, private val user: UserInfo) : ChannelDetailManager.Listener {

    private companion object {
        private const val MILLIS_PER_DAY = 1000 * 60 * 60 * 24
    }

    private var view: PlaylistListener? = null
    private val items = ArrayList<UpcomingItem>()

    init {
        channelUpcomingManager.setListener(this)
    }

    fun setView(channelUpcomingView: PlaylistListener) {
        view = channelUpcomingView
    }

    fun detachView() {
        view = null
        channelUpcomingManager.stop()
    }

    fun formatDay(offset: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, offset)
        return CryptoUtils.formatDate(calendar.timeInMillis, "dd")
    }

    fun getDayAt(index: Int): String {
        return items[index].day
    }

    /**
     * A time before the base returns -1, so the caller adds no day entries. Otherwise the span is
     * rounded to the nearest whole day, e.g. 23 or 25 hours gives 1.
     */
    private fun daysBetween(timeMillis: Long, baseMillis: Long): Int {
        val diffrerence = timeMillis - baseMillis
        return if (diffrerence < 0) {
            -1
        } else {
            ((diffrerence + MILLIS_PER_DAY / 2) / MILLIS_PER_DAY).toInt()
        }
    }

    private fun createUpcomingDays(): MutableList<UpcomingItem> {
        val list = mutableListOf<UpcomingItem>()
        // Creates headers for days 1 to 6 after today, each set to local midnight so that
        // daysBetween compares whole days. Today gets no header.
        for (i in 1..6) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, i)
            clearTimeOfDay(calendar)
            val item = UpcomingItem()
            item.timeMillis = calendar.timeInMillis
            item.day = CryptoUtils.formatDate(calendar.timeInMillis, "dd")
            item.type = UpcomingItem.TYPE_DAY
            list.add(item)
        }
        return list
    }

    /**
     * Returns the first match, which can be a program entry, since today's programs have no
     * header. An unknown day gives 0, not -1.
     */
    fun indexOfDay(day: String): Int {
        for ((index, upcomingItem) in items.withIndex()) {
            if (day == upcomingItem.day) {
                return index
            }
        }
        return 0
    }

    fun getWeekday(offset: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, offset)
        return calendar.get(Calendar.DAY_OF_WEEK)
    }

    fun selectChannel(channelId: String) {
        channelUpcomingManager.loadChannel(channelId)
    }

    fun toggleChannel(channelId: Long) {
        // Disconnects when the id equals user.expireTime, or equals the followed user's id while
        // in follow mode. Any other id is switched to.
        val disconnectLanriVexRequest = channelId == user.expireTime || (KKApp.channelController.isFollowMode && channelId == KKApp.channelController.currentUserMsno)
        if (!disconnectLanriVexRequest) {
            switchToChannel(channelId)
        } else {
            KKApp.channelController.disconnectLanriVex()
        }
    }

    private fun switchToChannel(channelId: Long) {
        KKApp.channelController.switchChannel(channelId)
    }

    fun buildSchedule(programInfoList: List<Program>): MutableList<UpcomingItem> {
        items.clear()

        val upcomingDays = createUpcomingDays()
        val calendar = Calendar.getInstance()
        // Once all headers are placed, only programs whose "dd" matches the sixth header are kept,
        // and later ones are dropped.
        val defaultDay = upcomingDays.last().day
        for ((index, programInfo) in programInfoList.withIndex()) {

            calendar.timeInMillis = programInfo.startTime
            clearTimeOfDay(calendar)
            val item = UpcomingItem()
            item.programInfo = programInfo
            item.type = UpcomingItem.TYPE_PROGRAM
            item.timeMillis = programInfo.startTime
            item.day = CryptoUtils.formatDate(programInfo.startTime, "dd")

            if (index == 0) {
                val currentTime = System.currentTimeMillis()
                // Only the first program gets onAir and audio. It counts as on air when now is
                // past startTime and before endTime.
                item.onAir = currentTime < programInfo.endTime && (programInfo.startTime + 1) <= currentTime
                item.audio = "audio" == programInfo.channelName
            }

            if (upcomingDays.isNotEmpty()) {
                val upcomingItem = upcomingDays[0]
                // Compares the program's midnight with the earliest header not yet placed. Take
                // today as the 10th, with headers 11 to 16. A program on the 10th gives -1 and is
                // added with no header. One on the 12th gives 1, so headers 11 and 12 move in
                // ahead of it and it is marked reserved. A second program on the 12th then
                // compares with 13, gets -1 and follows directly.
                val diffInDays = daysBetween(calendar.timeInMillis, upcomingItem.timeMillis)
                if (diffInDays >= 0) {
                    for (i in 0..diffInDays) {
                        if (upcomingDays.isNotEmpty()) {
                            items.add(upcomingDays.removeAt(0))
                        }
                        item.reserved = true
                    }
                }
                items.add(item)
            } else if (defaultDay == item.day) {
                items.add(item)
            }
        }
        // Unused headers go at the end, so every header appears in items exactly once.
        items.addAll(upcomingDays)
        return items
    }

    private fun clearTimeOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    override fun onError(errorCode: Int) {
        view?.onIndexSelected(errorCode)
    }

    override fun onLoaded(programInfoList: List<Program>) {
        view?.onItemsLoaded(programInfoList)
    }
}
