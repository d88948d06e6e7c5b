/*
 * Screen for timing lyrics against the playing track: lyrics text is entered, then each line is
 * stamped with a playback time, with undo, per-line deletion, insertion and time adjustment. The
 * activity is the passive LyricsEditorView: clicks, text changes and adapter callbacks are
 * forwarded to LyricsEditorPresenter, and the presenter calls back the view methods to switch
 * layouts, enable buttons and menu items, and show dialogs. The track comes from the static
 * currentTrack, which setTrack must fill before the screen starts. Between onStart and onStop the
 * presenter is attached, a playback listener is registered and a 500 ms timer drives the seek bar,
 * time label and active lyric row. The player's repeat settings are changed on create and written
 * back on destroy.
 */
package com.brivalor.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.kt.extensions.formatDuration
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.utils.KKDebug
import com.brivalor.lyrics.model.LyricsEditorManager
import com.brivalor.lyricseditor.adapter.LyricsEditorAdapter
import com.brivalor.service.BRIVALORService
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.behavior.LyricsLogger
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.util.WebBrowserUtil
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.ActivityLyricsEditorBinding
import org.koin.android.ext.android.get
import presenter.LyricsEditorPresenter
import view.LyricsEditorView
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class LyricsEditorActivity : ScreenNameActivity(), LyricsEditorView {

    companion object {
        /**
         * Held in the companion, so it outlives any single activity instance and is shared by all
         * of them; while it is null, the cover, the title and every submit or save step are
         * skipped.
         */
        private var currentTrack: Track? = null

        fun setTrack(track: Track) {
            currentTrack = track
        }
    }

    private lateinit var binding: ActivityLyricsEditorBinding
    private lateinit var toolbarController: ToolbarBuilder
    private lateinit var presenter: LyricsEditorPresenter

    /**
     * Replaced by setLyricsList each time the presenter supplies a list; stays null until then, so
     * every adapter call below is null-guarded.
     */
    private var adapter: LyricsEditorAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Holds the player's repeatMode from onCreate. It is written back into repeatCount in
     * onDestroy.
     */
    private var savedRepeatMode: Int = 0
    /**
     * Makes loadTrack run only on the first onStart, so returning from the background doesn't
     * reload the track and discard edits.
     */
    private var isTrackLoaded = false
    private var progressTimerTask: TimerTask? = null
    /**
     * True while a row is being edited; it pauses automatic scrolling to the playing line and
     * blocks seeking on row selection.
     */
    private var isUserScrolling = false
    /**
     * A daemon Timer, so its thread never keeps the process alive; it is cancelled only in
     * onDestroy, and each onStart schedules a new task on it.
     */
    private var progressTimer: Timer = Timer(true)
    private val behavior = LyricsLogger()
    /**
     * Lets the presenter tell the first play or pause press from later ones.
     */
    private var isFirstToggle = true

    private val playbackListener = PlaybackListener()
    /**
     * One shared instance is posted to the main thread on each timer tick, because the timer
     * thread may not touch views.
     */
    private val progressRunnable = Runnable { onProgressTick() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLyricsEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initPresenter()
        initToolbar()
        loadCoverImage()
        bindListeners()
        // Must run after the other setup steps, and before onDestroy restores savedRepeatMode.
        restorePlayMode()
    }

    override fun onDestroy() {
        // Stops the timer thread for good; a later schedule on it throws IllegalStateException,
        // which startProgressTimer catches.
        progressTimer.cancel()
        val player = BRIVALORService.player
        if (player != null) {
            player.repeatCount = savedRepeatMode
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // attachView, addListener and timer start here are mirrored by release, removeListener and
        // task cancel in onStop.
        presenter.attachView(this)

        if (!isTrackLoaded) {
            presenter.loadTrack(currentTrack)
            isTrackLoaded = true
        }

        startProgressTimer()

        val player = BRIVALORService.player
        player?.addListener(playbackListener)
    }

    override fun onStop() {
        presenter.release()

        val player = BRIVALORService.player
        // Removing the listener keeps playback callbacks from touching this screen's views after
        // it stops.
        player?.removeListener(playbackListener)

        // Only the task is cancelled, not the timer, so the next onStart can schedule a fresh task
        // on the same timer.
        progressTimerTask?.cancel()
        super.onStop()
    }

    private fun loadCoverImage() {
        currentTrack?.let { track ->
            val targetView = binding.viewNowPlayingBlurCover

            // Requests the album art at size 160 with a small default placeholder and a
            // low-resolution blur, and delivers the bitmap to the blurred cover view through
            // CoverImageTarget.
            GlideImageLoader.forContext(targetView.context)
                .loadAlbum(track.album, 160)
                .builder
                .setPlaceholderResource(targetView.context, com.brivalor.service.R.drawable.bg_default_image_small)
                .lowResBlur(targetView.context)
                .setCallback(CoverImageTarget(targetView))
        }
    }

    private fun restorePlayMode() {
        BRIVALORService.player?.run {
            // Saves repeatMode before repeatCount is forced to 1 for the editing session.
            savedRepeatMode = repeatMode
            repeatCount = 1
            playbackType = playbackType
        }
    }

    private fun initPresenter() {
        // The third dependency is resolved from the Koin container by get().
        presenter = LyricsEditorPresenter(
            LyricsEditorManager(),
            behavior,
            get()
        )
    }

    private fun initToolbar() {
        // With no track the toolbar title is empty.
        val title = currentTrack?.name ?: ""

        toolbarController = ToolbarBuilder.create(binding.toolbar)
            .setElevationResource(R.dimen.elevation_layer1)
            .setNavigationIcon(R.drawable.ic_close_32_white, ::onBackClick)
            .setTitle(title)
            .inflateMenu(R.menu.activity_lyrics_editor) { onMenuItemSelected(it) }
    }

    private fun onBackClick(view: View) {
        // Only hands the edits to the presenter; this handler never calls finish itself.
        currentTrack?.let { track ->
            presenter.submitEdits(track)
        }
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_complete -> {
                adapter?.getLyricsContents()?.let { lyrics ->
                    currentTrack?.let { track ->
                        presenter.submitLyrics(lyrics, track)
                    }
                }
            }

            R.id.menu_hint -> {
                presenter.openHelpPage()
            }
        }
        // Always false, whichever item was chosen.
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        binding.textLyrics.run {
            // Clearing happens before the watcher is attached, so it doesn't reach the presenter.
            text.clear()
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Sends the full current text after every edit, read from the view rather than
                    // from the Editable argument.
                    presenter.onTextChanged(binding.textLyrics.text.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        binding.buttonEdit.setOnClickListener { onSaveClick(it) }
        binding.buttonPlayPause.setOnClickListener { onToggleClick(it) }
        binding.buttonUndo.setOnClickListener { onPreviousClick(it) }
        binding.buttonSetTime.setOnClickListener { onAddLineClick(it) }
        // Consuming every touch makes the seek bar display-only; the user can't drag it.
        binding.seekbar.setOnTouchListener { _, _ -> true }
        binding.buttonFaq.setOnClickListener { onHintClick(it) }
    }

    private fun onPreviousClick(view: View) {
        presenter.undo()
    }

    private fun onAddLineClick(view: View) {
        // Uses the time of the line before the current one, or 0 when the index is 0 or there is
        // no adapter; for example, index 3 reads getTimeAt(2).
        val lineTime = presenter.getCurrentIndex().takeIf { it > 0 }
            ?.let { adapter?.getTimeAt(it - 1) } ?: 0L

        // Falls back to 0 when there is no player.
        val currentDuration = BRIVALORService.player?.duration ?: 0L
        presenter.tapLyric(lineTime, currentDuration)
    }

    private fun onHintClick(view: View) {
        presenter.openHelpPage()
    }

    private fun onSaveClick(view: View) {
        currentTrack?.let { track ->
            presenter.setLyricsText(binding.textLyrics.text.toString(), track)
        }
    }

    private fun onToggleClick(view: View) {
        presenter.togglePlayback(isFirstToggle)
        // Cleared after the first press, so only that call passes true.
        isFirstToggle = false
    }

    /**
     * Runs every 500 ms on the main thread while the screen is started.
     */
    private fun onProgressTick() {
        val player = BRIVALORService.player ?: return
        // Only while the player is in state 1, the state that shows the pause icon
        if (player.playerType != 1) return

        // The value from player.duration is what this screen feeds to the progress UI and
        // scrolling as the current position.
        val currentPosition = player.duration
        // The maximum is set only while it is still 0 or less, usually until onTrackPrepared sets
        // it; the millisecond value is cut to whole seconds, so 215000 gives 215.
        binding.seekbar.takeIf { it.max <= 0 }?.run {
            max = TimeUnit.MILLISECONDS.toSeconds(player.getPlaybackPosition()).toInt()
        }

        updateProgressUi(currentPosition)
        if (!isUserScrolling) {
            scrollToLyric(currentPosition)
        }
    }

    /**
     * Asks the adapter which row matches the time and, when one does, scrolls so that row's top
     * sits at half the list height, for example 600 px down in a 1200 px list.
     */
    private fun scrollToLyric(time: Long) {
        val lyricAdapter = adapter
        // An empty or missing list is skipped, so no position is asked for.
        if (lyricAdapter == null || lyricAdapter.itemCount <= 0) return

        val index = lyricAdapter.updateActivePosition(time)
        if (index != RecyclerView.NO_POSITION) {
            val centerOffset = binding.recyclerview.height / 2
            layoutManager?.scrollToPositionWithOffset(index, centerOffset)
        }
    }

    private fun updateProgressUi(position: Long) {
        val player = BRIVALORService.player
        // The time label changes only while the player's repeatCount is above 0 or the player is
        // missing; the seek bar is updated in either case.
        if ((player?.repeatCount ?: 0) > 0) {
            binding.labelCurrentTime.text = position.formatDuration()
        }
        // Integer division makes the progress whole seconds, so 61500 ms shows as 61.
        binding.seekbar.progress = (position / 1000).toInt()

        // The presenter hears about the position only once a lyrics list exists.
        val lyrics = adapter?.getLyricsContents() ?: return
        presenter.onPlaybackPositionChanged(position, lyrics, isUserScrolling)
    }

    private fun startProgressTimer() {
        progressTimerTask = object : TimerTask() {
            override fun run() {
                runOnUiThread(progressRunnable)
            }
        }

        try {
            // The first tick runs at once, then one every 500 ms; a cancelled timer makes this
            // throw, and the exception is only logged.
            progressTimer.scheduleAtFixedRate(progressTimerTask, 0, 500)
        } catch (e: IllegalStateException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }

    override fun hideEditLayout() {
        binding.layoutEdit.visibility = View.GONE
    }

    override fun showInputLyricsLayout() {
        binding.layoutInputLyrics.visibility = View.VISIBLE
    }

    override fun disableEditButton() {
        binding.buttonEdit.isEnabled = false
    }

    /**
     * Clearing before showing makes the layout open with an empty text box.
     */
    override fun clearAndShowEditLayout() {
        binding.textLyrics.text.clear()
        binding.layoutEdit.visibility = View.VISIBLE
    }

    override fun hideInputLyricsLayout() {
        binding.layoutInputLyrics.visibility = View.GONE
    }

    override fun hideHintMenu() {
        toolbarController.findMenuItem(R.id.menu_hint).isVisible = false
    }

    override fun showLoadTmpFileDialog() {
        showAlertDialog(
            DialogFactory.createLyricsLoadTmpFileDialog(object : DialogManager.ClickCallback() {
            override fun onClicked(
                context: Context,
                dialog: DialogInterface?,
                which: Int
            ) {
                // Passes currentTrack even when it is null; the presenter decides what to restore.
                presenter.restoreLyrics(currentTrack)
            }
        }))
    }

    override fun showEditCompleteDialog(isUploadEnable: Boolean) {
        showAlertDialog(
            DialogFactory.createLyricsEditorCompleteDialog(
                isUploadEnable,
                object : DialogManager.ClickCallback() {
                    override fun onClicked(
                        context: Context,
                        dialog: DialogInterface?,
                        which: Int
                    ) {
                        // The first callback finishes editing with the lyrics and the adapter's
                        // stored length; it does nothing if the list or track is missing.
                        val lyricAdapter = adapter ?: return
                        val track = currentTrack ?: return
                        presenter.finishEditing(
                            lyricAdapter.getLyricsContents(),
                            lyricAdapter.durationMs,
                            track
                        )
                    }
                }, object : DialogManager.ClickCallback() {
                override fun onClicked(
                    context: Context,
                    dialog: DialogInterface?,
                    which: Int
                ) {
                    // The second callback stores the current lyrics as a draft for the track.
                    val lyricAdapter = adapter ?: return
                    val track = currentTrack ?: return
                    presenter.saveDraft(lyricAdapter.getLyricsContents(), track)
                }
            })
        )
    }

    override fun showAlert(msg: String) {
        // No callback is given, so this dialog's button only closes the dialog.
        showAlertDialog(DialogFactory.createLyricsEditorAlertDialog(msg, null))
    }

    override fun enableSetTime() {
        binding.buttonSetTime.isEnabled = true
        KKDebug.error(Log.getStackTraceString(Throwable()))
    }

    override fun showErrorAndClose(msg: String) {
        showAlertDialog(
            DialogFactory.createLyricsEditorAlertDialog(
                msg,
                object : DialogManager.ClickCallback() {
                    override fun onClicked(
                        context: Context,
                        dialog: DialogInterface?,
                        which: Int
                    ) {
                        // Closing the dialog closes the whole screen.
                        closeScreen()
                    }
                })
        )
    }

    override fun onTimeAdjusted(index: Int, time: Long) {
        // Updates the row's time first, then scrolls to the row that time falls in.
        adapter?.setTime(index, time)
        scrollToLyric(time)
    }

    override fun enableEditButton() {
        binding.buttonEdit.isEnabled = true
    }

    override fun enableUndo() {
        binding.buttonUndo.isEnabled = true
    }

    override fun seekToLyric(index: Int) {
        adapter?.let {
            // Seeks the player to the stored time of the given row; nothing happens without an
            // adapter or player.
            BRIVALORService.player?.seekToPosition(it.getTimeAt(index))
        }
    }

    override fun openUrl(url: String) {
        WebBrowserUtil.browseSimple(binding.buttonFaq.context, url)
    }

    override fun disableCompleteMenu() {
        toolbarController.findMenuItem(R.id.menu_complete).isEnabled = false
    }

    override fun enableCompleteMenu() {
        toolbarController.findMenuItem(R.id.menu_complete).isEnabled = true
    }

    override fun showSaveCompleteDialog() {
        val messageResId = com.brivalor.service.R.string.lyrics_editor_save_complete
        showAlertDialog(
            DialogFactory.createLyricsEditorAlertDialog(getString(messageResId),
                object : DialogManager.ClickCallback() {
                    override fun onClicked(
                        context: Context,
                        dialog: DialogInterface?,
                        which: Int
                    ) {
                        closeScreen()
                    }
                })
        )
    }

    override fun disableUndo() {
        binding.buttonUndo.isEnabled = false
    }

    override fun hideCompleteMenu() {
        toolbarController.findMenuItem(R.id.menu_complete).isVisible = false
    }

    override fun highlightLine(index: Int) {
        // Resets the row's time, then jumps the list to it without the centring offset used by
        // scrollToLyric.
        adapter?.resetTime(index)
        binding.recyclerview.scrollToPosition(index)
    }

    override fun refreshList() {
        // Rebinds every row, since no change range is reported.
        adapter?.notifyDataSetChanged()
    }

    override fun setDoneTitle() {
        toolbarController.findMenuItem(R.id.menu_complete).setTitle(com.brivalor.service.R.string.done)
    }

    override fun disableSetTime() {
        binding.buttonSetTime.isEnabled = false
    }

    override fun closeScreen() {
        finish()
    }

    override fun showCompleteMenu() {
        toolbarController.findMenuItem(R.id.menu_complete).isVisible = true
    }

    override fun toggleRepeatMode() {
        BRIVALORService.player?.let { player ->
            if (player.playerType == 2 && player.repeatCount == 1) {
                player.play()
            } else {
                player.cycleRepeatMode()
            }
        }
    }

    override fun closeKeyboard() {
        hideKeyboard()
    }

    override fun setKeepTitle() {
        toolbarController.findMenuItem(R.id.menu_complete).setTitle(com.brivalor.service.R.string.lyrics_editor_keep)
    }

    override fun showHintMenu() {
        toolbarController.findMenuItem(R.id.menu_hint).isVisible = true
    }

    override fun setLyricsList(lyricsList: MutableList<LyricsEditorAdapter.LyricsItem>) {
        // A new adapter replaces any earlier one each call, together with its callbacks.
        adapter = LyricsEditorAdapter(lyricsList, object : LyricsEditorAdapter.ItemClickListener {
            override fun onDeleteItem(index: Int) {
                // The row is removed from the adapter before the presenter is told.
                adapter?.removeLyrics(index)
                presenter.deleteLine()
                // Auto-scrolling resumes and the list jumps straight back to the playing line.
                isUserScrolling = false

                scrollToLyric(BRIVALORService.player?.duration ?: 0)
            }

            override fun onEditStateChanged(isEditing: Boolean, time: Long) {
                presenter.onPlayStateChanged(isEditing, time)
                // Editing a row pauses auto-scrolling and seeking on selection until editing ends.
                isUserScrolling = isEditing
            }

            override fun onTimeChanged(
                time: Long,
                action: LyricsEditorAdapter.UiEvent
            ) {
                presenter.adjustTime(time, action)
            }

            override fun onAddLine(index: Int) {
                // The presenter is told before the adapter adds the new row after the given index.
                presenter.insertLine()
                isUserScrolling = false
                adapter?.insertLyricsAfter(index)
                scrollToLyric(BRIVALORService.player?.duration ?: 0)
            }

            override fun onTextClicked() {
                presenter.onTextEdited()
            }

            override fun onItemSelected(time: Long) {
                if (!isUserScrolling) {
                    // Selecting a row seeks to its time only when no row is being edited.
                    BRIVALORService.player?.seekToPosition(time)
                }
            }
        })

        // A length of 0 or less is ignored here; onTrackPrepared can still set it once the track
        // is ready.
        val duration = BRIVALORService.player?.getPlaybackPosition()?.takeIf { it > 0 }
        duration?.let {
            adapter?.durationMs = it
        }

        val recyclerView = binding.recyclerview
        // A new layout manager is created with each adapter, and scrollToLyric uses it for centred
        // scrolling.
        layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    private inner class PlaybackListener : PlaybackListenerAdapter() {

        override fun onTrackPrepared(track: MediaTrack) {
            // Only Track items are handled; any other MediaTrack is ignored.
            val onlineTrack = track as? Track ?: return

            // Prefers the player's value when it is positive and otherwise uses the track's own
            // duration.
            val duration = BRIVALORService.player?.getPlaybackPosition()
                ?.takeIf { it > 0 }
                ?: onlineTrack.duration

            // With a length of 0 or less the adapter, seek bar and total label stay as they were.
            if (duration > 0) {
                adapter?.durationMs = duration
                binding.seekbar.max =
                    TimeUnit.MILLISECONDS.toSeconds(duration).toInt()
                binding.labelTotalTime.text =
                    duration.formatDuration()
            }
        }

        override fun onSpeedChanged(state: Int) {
            // Only states 1 and 2 change the icon; any other value leaves it as it is.
            when (state) {
                1 ->binding.buttonPlayPause.setImageResource(R.drawable.selector_ic_pause_32_white)

                2 -> binding.buttonPlayPause.setImageResource(R.drawable.selector_ic_play_32_white)
            }
        }

        /**
         * Refreshes progress and the active row right away instead of waiting for the next tick;
         * unlike onProgressTick, this doesn't check the player state.
         */
        override fun onResume() {
            val player = BRIVALORService.player ?: return
            val position = player.duration
            updateProgressUi(position)
            if (!isUserScrolling) {
                scrollToLyric(position)
            }
        }
    }
}
