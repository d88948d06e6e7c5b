/*
 * Drives a lyrics timing editor. Pasted text becomes one untimed line per text line, each tap
 * while the track plays advances to the next line, and the result is either saved as a draft to a
 * cache path or sent to the manager as timed lyrics. currentIndex points at the next line to time
 * and maxIndex at the last line, and most actions compare the two to enable or disable the view's
 * set-time and undo controls. attachView registers this presenter as the manager's listener for
 * save and update callbacks, and release clears both the listener and the view. Every user action
 * also adds a letter code to a log shared by all instances; on save, cancel or finish, that log is
 * run-length summarised and sent, with the elapsed time, to the behaviour logger.
 */
package presenter

import com.brivalor.api.implementation.lyrics.LyricsCheckApi.LyricsCheckApiResult
import com.brivalor.api.implementation.lyrics.LyricsSaveApi.LyricsSaveApiResult
import com.brivalor.lyricseditor.adapter.LyricsEditorAdapter
import com.brivalor.lyrics.model.LyricsEditorManager
import com.brivalor.service.BRIVALORService
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.LyricsContent
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.CacheUtils
import com.brivalor.ui.behavior.LyricsLogger
import view.LyricsEditorView

class LyricsEditorPresenter(
    private val manager: LyricsEditorManager,
    private val behavior: LyricsLogger,
    private val user: UserInfo
) : LyricsEditorManager.Listener {
    /**
     * Null before attachView and after release; every view call is null-safe, so calls made then
     * do nothing.
     */
    private var view: LyricsEditorView? = null
    /**
     * Index of the next line to be timed; a value past maxIndex means no line is left to time.
     */
    private var currentIndex = 0
    /**
     * Index of the last line; it drops below 0 once deleteLine has removed every line.
     */
    private var maxIndex = 0
    private var playbackPosition: Long = 0

    private fun refreshControls() {
        // Past the last line nothing is left to time, so set-time and undo are both turned off.
        if (currentIndex > maxIndex) {
            view?.disableSetTime()
            view?.disableUndo()
        } else {
            view?.enableSetTime()
            view?.enableUndo()
        }
    }

    private fun saveLyrics(data: ArrayList<LyricsContent>, track: Track) {
        // Logged before saving, and buildActionSummary empties the shared action log.
        behavior.logLyricsSave(track, buildActionSummary(), getElapsedTime())
        // The same track id and user value key the temp file that loadTrack and restoreLyrics read
        // and onLyricsUpdated deletes.
        val filepath = CacheUtils.getLyricsTmpPath(track.id, user.getBirthday())
        manager.saveLyrics(data, filepath)
    }

    private fun updatePlaybackControls() {
        // For this player type and repeat count, set-time stays off and undo stays on whatever the
        // indexes say; togglePlayback checks the same pair.
        if (BRIVALORService.getOrCreatePlayer()?.playerType == 2 &&
            BRIVALORService.getOrCreatePlayer()?.repeatCount == 1
        ) {
            view?.disableSetTime()
            view?.enableUndo()
        } else {
            refreshControls()
        }
    }

    // Run-length encodes the recorded actions, e.g. "AACB" -> "A2CB"
    private fun buildActionSummary(): String {
        val sb = StringBuilder()
        var prev = ""
        var count = 1
        actionLog.forEach {
            if (it == prev) {
                count++
            } else {
                // A run's count is written only when the run ends, and a count of 1 is left out.
                if (count > 1) {
                    sb.append(count)
                    count = 1
                }
                sb.append(it)
            }
            prev = it
        }
        if (count > 1) {
            sb.append(count)
        }
        // Clearing makes the next logAction reset startTime, so each summary and elapsed time
        // covers only the actions since the previous summary.
        actionLog.clear()
        return sb.toString()
    }

    private fun getElapsedTime(): Long {
        // Time between the first and latest action logged since the last summary; 0 when only one
        // action was logged.
        return endTime - startTime
    }

    // Each line ends where the next later-starting line begins; the last one ends at endTime
    private fun assignTimes(data: ArrayList<LyricsContent>, endTime: Long) {
        // i is the index of the current element, used to look ahead at the lines after it.
        var i = 0
        data.forEach {
            if (i == data.lastIndex) {
                it.endTime = endTime
            } else {
                var shouldBreak = false
                // Lines at or after maxIndex, other than the last, get no end time; maxIndex must
                // not exceed data.lastIndex, or data[j] below goes out of range.
                if (i < maxIndex) {
                    // If the next line starts earlier, this line's end time is left unchanged.
                    if (data[i + 1].startTime > it.startTime) {
                        it.endTime = data[i + 1].startTime
                    } else if (data[i + 1].startTime == it.startTime) {
                        for (j in i..maxIndex) {
                            if (data[j].startTime > it.startTime) {
                                it.endTime = data[j].startTime
                                shouldBreak = true
                                break
                            }
                        }
                        // No later start up to maxIndex, so the line runs to the overall end time.
                        if (!shouldBreak) {
                            it.endTime = endTime
                        }
                    }
                }
            }
            i++
        }
    }

    private fun logAction(action: String) {
        actionLog.add(action)
        val t = System.currentTimeMillis()
        // The first action after the log is emptied opens the timing window, and every action
        // moves its end.
        if (actionLog.size == 1) {
            startTime = t
        }
        endTime = t
    }

    fun tapLyric(startTime: Long, endTime: Long) {
        // A tap is applied only when the span is not negative and a line is left to time, but it
        // is logged either way.
        if (endTime >= startTime && currentIndex <= maxIndex) {
            view?.onTimeAdjusted(currentIndex, endTime)
            currentIndex++
        }
        refreshControls()
        logAction("C")
    }

    fun release() {
        manager.clearListener()
        this.view = null
    }

    fun onPlaybackPositionChanged(
        position: Long,
        lyricsContents: ArrayList<LyricsContent>,
        isPlaying: Boolean
    ) {
        playbackPosition = position
        // Start of the line timed most recently, or 0 when none is timed yet.
        val playerTimeStartTime = if (currentIndex > 0) {
            lyricsContents[currentIndex - 1].startTime
        } else {
            0L
        }
        // Set-time is refused while playing, when every line is timed, or when the position lies
        // before the previous line's start, for example a previous start of 4000 with a position
        // of 3500.
        if (isPlaying || currentIndex > maxIndex || playbackPosition < playerTimeStartTime) {
            view?.disableSetTime()
        } else {
            view?.enableSetTime()
        }
    }

    fun attachView(view: LyricsEditorView) {
        this.view = view
        // Makes this presenter receive the manager's Listener callbacks until release clears it.
        manager.setListener(this)
    }

    override fun onLyricsUpdated(songId: Long, data: LyricsSaveApiResult) {
        // Status 1 deletes the temp draft and closes the screen with the message; any other status
        // only shows the message.
        if (data.status == 1) {
            CacheUtils.deleteLyricsTmp(songId, user.getBirthday())
            view?.showErrorAndClose(data.msg)
        } else {
            view?.showAlert(data.msg)
        }
    }

    override fun onSaved() {
        view?.showSaveCompleteDialog()
    }

    override fun onLyricsFetched(id: Long, data: LyricsCheckApiResult) {
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    fun loadTrack(track: Track?) {
        track?.let {
            view?.clearAndShowEditLayout()
            view?.hideInputLyricsLayout()
            view?.hideCompleteMenu()
            view?.showHintMenu()
            // The cached list is only checked for presence here; restoreLyrics reads it again to
            // load it.
            val data = CacheUtils.readLyricsTmpList(it.id, user.getBirthday())
            if (data != null) {
                view?.showLoadTmpFileDialog()
            }
        }
    }

    fun insertLine() {
        // Both indexes move up by one, so the gap between them stays the same.
        maxIndex++
        currentIndex++
        view?.refreshList()
        refreshControls()
        logAction("I")
    }

    fun adjustTime(time: Long, type: LyricsEditorAdapter.UiEvent) {
        BRIVALORService.getOrCreatePlayer()?.let {
            it.seekToPosition(time)
            if (it.playerType == 2) {
                it.play()
            }
        }
        logAction(if (type == LyricsEditorAdapter.UiEvent.DECREASE) "E" else "F")
    }

    fun setLyricsText(text: String, track: Track) {
        behavior.logLyricsEdit(track)
        // Every text line, empty ones included, becomes an item with startTime -1, meaning
        // untimed; "a\nb\n" gives three items, the last one empty.
        val list = text.split("\n").map {
            LyricsContent().apply {
                this.text = it.trim()
                this.startTime = -1
            }
        }.map {
            LyricsEditorAdapter.LyricsItem(it)
        }.toMutableList()
        // New text restarts timing at the first line.
        currentIndex = 0
        maxIndex = list.lastIndex
        view?.setLyricsList(list)
        view?.closeKeyboard()
        view?.showCompleteMenu()
        view?.hideEditLayout()
        view?.showInputLyricsLayout()
        updatePlaybackControls()
    }

    fun undo() {
        // Stepping back re-highlights the line to time again and seeks to the line before it; at
        // index 0 the player rewinds to the start instead.
        if (currentIndex > 0) {
            currentIndex--
            view?.highlightLine(currentIndex)
            view?.seekToLyric(currentIndex - 1)
        } else {
            BRIVALORService.getOrCreatePlayer()?.seekToPosition(0L)
        }
        refreshControls()
        logAction("B")
    }

    fun submitLyrics(data: ArrayList<LyricsContent>, track: Track) {
        var timed = true
        // A single startTime below 0 marks the whole list as untimed.
        data.forEach {
            if (it.startTime < 0) {
                timed = false
            }
        }
        // A fully timed list offers Upload beside saving; a list with an untimed line is saved as a
        // draft.
        if (timed) {
            logAction("L")
            view?.showEditCompleteDialog(timed)
        } else {
            logAction("K")
            saveLyrics(data, track)
        }
    }

    fun deleteLine() {
        // Both indexes drop by one; maxIndex below 0 means the list is empty, and the screen
        // returns to text entry.
        maxIndex--
        currentIndex--
        view?.refreshList()
        refreshControls()
        if (maxIndex < 0) {
            view?.clearAndShowEditLayout()
            view?.hideInputLyricsLayout()
            view?.disableEditButton()
            view?.hideCompleteMenu()
            view?.showHintMenu()
        }
        logAction("H")
    }

    fun submitEdits(track: Track) {
        logAction("M")
        // Logged as a cancel, and the summary includes the M recorded just above.
        behavior.logLyricsCancel(track, buildActionSummary(), getElapsedTime())
        view?.closeScreen()
    }

    fun openHelpPage() {
        view?.openUrl("https://lyrics-help.example/editor")
        logAction("D")
    }

    fun onPlayStateChanged(isPlaying: Boolean, pos: Long) {
        // With no view attached, nothing runs, not even logging.
        view?.run {
            if (isPlaying) {
                disableSetTime()
            } else {
                refreshList()
                refreshControls()
                // A negative pos skips the seek.
                if (pos >= 0) {
                    BRIVALORService.getOrCreatePlayer()?.seekToPosition(pos)
                }
                logAction("J")
            }
        }
    }

    fun restoreLyrics(track: Track?) {
        track?.let {
            val list = CacheUtils.readLyricsTmpList(it.id, user.getBirthday())
            if (list != null) {
                val adapterList = list.map {
                    LyricsEditorAdapter.LyricsItem(it)
                }.toMutableList()
                maxIndex = adapterList.lastIndex
                // Timing resumes at the first untimed line: with starts 0, 800, -1 that is index
                // 2, and with every line timed the -1 becomes maxIndex + 1, leaving nothing to
                // time.
                currentIndex = list.indexOfFirst { it.startTime < 0 }
                if (currentIndex == -1) {
                    currentIndex = maxIndex + 1
                }
                view?.setLyricsList(adapterList)
                view?.showCompleteMenu()
                view?.hideEditLayout()
                view?.showInputLyricsLayout()
                updatePlaybackControls()
            }
        }
    }

    fun onTextChanged(text: String) {
        if (text.isNotEmpty()) {
            view?.enableEditButton()
        } else {
            view?.disableEditButton()
        }
    }

    fun onTextEdited() {
        logAction("G")
    }

    fun togglePlayback(fromUserInput: Boolean) {
        BRIVALORService.getOrCreatePlayer()?.let {
            // In this player state the call only ever plays and never pauses.
            if (it.playerType == 2 && it.repeatCount == 1) {
                it.play()
            } else {
                it.togglePlayPause()
            }
        }
        // Controls and list refresh only for toggles the user started.
        if (fromUserInput) {
            refreshControls()
            view?.refreshList()
        }
        logAction("A")
    }

    fun saveDraft(data: ArrayList<LyricsContent>, track: Track) {
        logAction("N")
        saveLyrics(data, track)
    }

    fun finishEditing(data: ArrayList<LyricsContent>, endTime: Long, track: Track) {
        // Logged before the summary so that O is part of it.
        logAction("O")
        behavior.logLyricsUpload(track, buildActionSummary(), getElapsedTime())
        // End times are set in place on data before it is wrapped in Lyrics.
        assignTimes(data, endTime)
        val lyrics = Lyrics()
        lyrics.lines = data
        // In offline mode nothing is sent, although the action is still logged.
        if (!user.isOfflineMode()) {
            manager.updateLyrics(lyrics, track.id)
        }
    }

    /**
     * Kept in the companion, so the timing window and action log are shared by every presenter
     * instance and survive release.
     */
    companion object {
        private var startTime: Long = 0
        private var endTime: Long = 0
        /**
         * One letter per user action, for example C for a tap and B for undo.
         */
        private val actionLog = ArrayList<String>()
    }
}
