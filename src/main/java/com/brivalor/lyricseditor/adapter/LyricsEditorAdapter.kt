/*
 * Drives a RecyclerView of lyric lines where each row shows its text and an optional start time,
 * and lets the user edit the text, nudge the time in 250 ms steps, and insert or delete lines. The
 * adapter owns the mutable list and, on every bind, works out the neighbouring time bounds that
 * the view holder uses to clamp time changes. Text and time edits are written straight into the
 * shared LyricsContent objects, and the listener is told about each user action. Playback time
 * comes in through updateActivePosition, which marks the rows whose time span contains it.
 * setTime, resetTime, insertLyricsAfter and removeLyrics each change the list and then rebind
 * every row.
 */
package com.brivalor.lyricseditor.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.ResourceIds
import com.brivalor.service.`object`.LyricsContent
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.ItemLyricsEditorBinding
import java.util.concurrent.TimeUnit

class LyricsEditorAdapter(
    private val lyricsList: MutableList<LyricsItem>,
    private val itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<LyricsEditorAdapter.LyricsEditorViewHolder>() {
    /**
     * First row index that matched the last updateActivePosition call; set back to 0 when no row
     * matches.
     */
    private var activePosition = 0
    /**
     * Every row whose span contains the last queried time; several rows match when they share a
     * start time, and onBindViewHolder reads this to highlight them.
     */
    private val activePositions = mutableListOf<Int>()
    /**
     * End of the last line's span and the upper clamp for time increases; while it is 0, pressing
     * increase on the last row sets its time to 0.
     */
    var durationMs: Long = 0

    /**
     * isEdit lives on the item rather than the holder, so edit mode survives view recycling;
     * isTextChanged records whether the text changed since edit mode was entered.
     */
    data class LyricsItem(
        val lyricsContent: LyricsContent,
        var isEdit: Boolean = false,
        var isTextChanged: Boolean = false
    )

    enum class UiEvent {
        DECREASE, INCREASE
    }

    interface ItemClickListener {
        fun onItemSelected(time: Long)
        fun onTextClicked()
        fun onTimeChanged(time: Long, arith: UiEvent)
        fun onEditStateChanged(isEdit: Boolean, time: Long)
        fun onAddLine(position: Int)
        fun onDeleteItem(position: Int)
    }

    class LyricsEditorViewHolder(
        private val binding: ItemLyricsEditorBinding,
        private val itemClickListener: ItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One watcher per holder, pointed at the newly bound item on each bind so that typing
         * updates that item and not a row bound earlier.
         */
        private val lyricsTextWatcher = LyricsTextWatcher()

        class LyricsTextWatcher() : TextWatcher {
            var item: LyricsItem? = null

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Also fires on programmatic setText, so any text loaded into the editor sets
            // isTextChanged; bindItem and the edit button undo that where needed.
            override fun afterTextChanged(text: Editable?) {
                text?.let {
                    item?.lyricsContent?.text = text.toString()
                    item?.isTextChanged = true
                }
            }
        }

        fun bindItem(
            item: LyricsItem,
            position: Int,
            prevLyricTime: Long,
            nextLyricTime: Long,
            isActive: Boolean
        ) {
            // A negative startTime marks a line with no time, which hides the time label and,
            // through updateEditVisibility, the time buttons.
            val hasTime = item.lyricsContent.startTime >= 0
            binding.labelTime.apply {
                if (hasTime) {
                    visibility = View.VISIBLE
                    text = formatTime(item.lyricsContent.startTime)
                } else {
                    visibility = View.GONE
                }
            }
            setLyricsText(item.lyricsContent)

            binding.buttonEdit.setOnClickListener {
                item.isEdit = !item.isEdit
                if (item.isEdit) {
                    // Loading the text fires the watcher, which sets isTextChanged, so the flag is
                    // cleared afterwards to start edit mode clean.
                    binding.textLyrics.setText(item.lyricsContent.text, TextView.BufferType.EDITABLE)
                    item.isTextChanged = false
                } else {
                    setLyricsText(item.lyricsContent)
                }
                updateEditVisibility(item.isEdit, hasTime)
                itemClickListener.onEditStateChanged(item.isEdit, item.lyricsContent.startTime)
            }

            updateEditVisibility(item.isEdit, hasTime)

            lyricsTextWatcher.item = item
            // Removing before adding keeps a rebound holder from collecting duplicate copies of
            // the same watcher.
            binding.textLyrics.removeTextChangedListener(lyricsTextWatcher)
            binding.textLyrics.addTextChangedListener(lyricsTextWatcher)
            binding.textLyrics.setOnClickListener {
                if (item.isEdit) {
                    itemClickListener.onTextClicked()
                }
            }

            binding.buttonAddTime.let {
                it.setOnClickListener {
                    item.lyricsContent.apply {
                        // Caps at the next line's time captured at bind; for example, start 10_000
                        // with next 10_100 gives 10_250 > 10_100, so the time becomes 10_100.
                        if (startTime + TIME_STEP > nextLyricTime) {
                            startTime = nextLyricTime
                        } else {
                            startTime += TIME_STEP
                        }
                    }
                    binding.labelTime.text = formatTime(item.lyricsContent.startTime)
                    itemClickListener.onTimeChanged(item.lyricsContent.startTime, UiEvent.INCREASE)
                }
            }

            binding.buttonDecreaseTime.let {
                it.setOnClickListener {
                    item.lyricsContent.apply {
                        // Floors at the previous line's time; for example, start 300 with prev 200
                        // gives 50 < 200, so the time becomes 200. The first row's floor is 0, so
                        // its time cannot go negative.
                        if (startTime - TIME_STEP < prevLyricTime) {
                            startTime = prevLyricTime
                        } else {
                            startTime -= TIME_STEP
                        }
                    }
                    binding.labelTime.text = formatTime(item.lyricsContent.startTime)
                    itemClickListener.onTimeChanged(item.lyricsContent.startTime, UiEvent.DECREASE)
                }
            }

            binding.buttonAddLine.let {
                it.setOnClickListener {
                    item.isEdit = false
                    // Uses the position passed to this bind.
                    itemClickListener.onAddLine(position)
                }
            }

            binding.buttonDelete.let {
                it.setOnClickListener {
                    item.isEdit = false
                    itemClickListener.onDeleteItem(position)
                }
            }

            binding.root.setBackgroundColor(if (isActive) ContextCompat.getColor(
                binding.root.context,
                ResourceIds.ColorRes.white_A10
            )
            else ContextCompat.getColor(binding.root.context, ResourceIds.ColorRes.transparent))

            binding.buttonEdit.visibility = if (isActive) View.VISIBLE else View.GONE

            binding.root.setOnClickListener {
                // Rows without a time report no selection.
                val time = if (item.lyricsContent.startTime < 0) null else item.lyricsContent.startTime
                time?.let { itemClickListener.onItemSelected(time) }
            }

            // Restores the editor after recycling; setText fires the watcher, so isTextChanged is
            // saved and put back to keep the user's real change state.
            if (item.isEdit) {
                val textChanged = item.isTextChanged
                binding.textLyrics.setText(item.lyricsContent.text, TextView.BufferType.EDITABLE)
                item.isTextChanged = textChanged
            } else {
                setLyricsText(item.lyricsContent)
            }
        }

        /**
         * Minutes are not wrapped at 60, and the last field is hundredths: 65_430 ms gives 1
         * minute, 5 seconds and 43, so "01:05.43".
         */
        private fun formatTime(time: Long): String {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(time)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(time) % 60
            val millisecond = (time % 1000 / 10)
            return String.format("%02d:%02d.%02d", minutes, seconds, millisecond)
        }

        private fun updateEditVisibility(isEdit: Boolean, hasTime: Boolean) {
            if (isEdit) {
                binding.layoutEditLyrics.visibility = View.VISIBLE
                binding.labelLyrics.visibility = View.GONE
                binding.buttonEdit.setImageResource(AppResources.Drawable2.ic_check_32_white)
            } else {
                binding.layoutEditLyrics.visibility = View.GONE
                binding.labelLyrics.visibility = View.VISIBLE
                binding.buttonEdit.setImageResource(AppResources.Drawable2.ic_edit_32_white)
            }
            // Time buttons only appear while a timed line is being edited.
            if (isEdit && hasTime) {
                binding.buttonAddTime.visibility = View.VISIBLE
                binding.buttonDecreaseTime.visibility = View.VISIBLE
                updateAddTimeConstraint(true)
            } else {
                binding.buttonAddTime.visibility = View.GONE
                binding.buttonDecreaseTime.visibility = View.GONE
                updateAddTimeConstraint(false)
            }
        }

        /**
         * Copies the current layout, pins the add-time button's end to the parent's end when the
         * buttons are shown or clears that link otherwise, and applies the result back.
         */
        private fun updateAddTimeConstraint(hasTime: Boolean) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.rootContainer)
            if (hasTime) {
                constraintSet.connect(
                    AppResources.Id.button_add_time, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END, 0
                )
            } else {
                constraintSet.clear(
                    AppResources.Id.button_add_time, ConstraintSet.END
                )
            }
            constraintSet.applyTo(binding.rootContainer)
        }

        /**
         * Empty text shows a placeholder string in a dimmer colour instead of a blank row.
         */
        private fun setLyricsText(lyricsContent: LyricsContent) {
            val labelLyrics = binding.labelLyrics
            if (lyricsContent.text.isEmpty()) {
                labelLyrics.text = labelLyrics.context.getText(ResourceIds.StringIds.lyrics_editor_blank)
                labelLyrics.setTextColor(ContextCompat.getColor(labelLyrics.context, ResourceIds.ColorRes.sub_text))
            } else {
                labelLyrics.text = lyricsContent.text
                labelLyrics.setTextColor(ContextCompat.getColor(labelLyrics.context, ResourceIds.ColorRes.brivalor_white))
            }
        }

        companion object {
            /**
             * Step in milliseconds for each increase or decrease press.
             */
            const val TIME_STEP = 250
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyricsEditorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemLyricsEditorBinding.inflate(inflater, parent, false).let {
            LyricsEditorViewHolder(it, itemClickListener)
        }
    }

    override fun onBindViewHolder(holder: LyricsEditorViewHolder, position: Int) {
        // Lower bound for the row's time: the previous row's time, floored at 0 so an untimed
        // predecessor gives 0.
        val prevLyricTime = if (position > 0) lyricsList[position - 1].lyricsContent.startTime.coerceAtLeast(0L) else 0L
        // Upper bound: the next row's time if it is positive, otherwise durationMs; a next time of
        // exactly 0 also falls back to durationMs.
        val nextLyricTime = if (position < lyricsList.size - 1) {
            if (lyricsList[position + 1].lyricsContent.startTime > 0) {
                lyricsList[position + 1].lyricsContent.startTime
            } else {
                durationMs
            }
        } else {
            durationMs
        }
        val isActiveItem = activePositions.indexOf(position) >= 0
        holder.bindItem(lyricsList[position], position, prevLyricTime, nextLyricTime, isActiveItem)
    }

    override fun getItemCount() = lyricsList.size

    /**
     * Returns the first row whose span [startTime, endTime) holds the time, or -1. Only a match
     * triggers a redraw. Example: times [0, 1000, 1000, 3000], duration 5000, time 1500: row 0
     * ends at 1000, and rows 1 and 2 both end at 3000, so activePositions is [1, 2] and 1 is
     * returned.
     */
    fun updateActivePosition(time: Long): Int {
        activePositions.clear()
        var find = false
        lyricsList.forEachIndexed { index, item ->
            val startTime = item.lyricsContent.startTime
            if (startTime in 0..time) {
                // A line ends where the next later-starting line begins, or at the track's end
                var endTime =
                    if (index < lyricsList.size - 1) lyricsList[index + 1].lyricsContent.startTime else durationMs
                // Skips following lines with an equal or earlier start, so a span ends at the
                // first later-starting line.
                if (index < lyricsList.size - 1) {
                    var i = index + 1
                    while (i < lyricsList.size) {
                        if (lyricsList[i].lyricsContent.startTime > startTime) {
                            endTime = lyricsList[i].lyricsContent.startTime
                            break
                        }
                        i++
                    }
                    // No later-starting line was found, so the span runs to the end of the track.
                    if (i == lyricsList.size) {
                        endTime = durationMs
                    }
                }
                if (time < endTime) {
                    activePositions.add(index)
                    if (!find) {
                        find = true
                        activePosition = index
                    }
                }
            }
        }
        return if (!find) {
            activePosition = 0
            -1
        } else {
            notifyDataSetChanged()
            activePosition.takeIf { it >= 0 } ?: 0
        }
    }

    fun setTime(position: Int, time: Long) {
        // The list is not reordered, so a row's time can end up out of order with its neighbours.
        lyricsList[position].lyricsContent.startTime = time
        notifyDataSetChanged()
    }

    fun resetTime(position: Int) {
        // -1 marks the line as untimed.
        setTime(position, -1L)
        notifyDataSetChanged()
    }

    fun insertLyricsAfter(position: Int) {
        // The new line copies the time of the line it follows, or 0 when that line is untimed.
        val startTime = getTimeAt(position)
        val newItem = LyricsItem(
            lyricsContent = LyricsContent().apply {
                this.startTime = startTime
            },
            isEdit = false
        )
        lyricsList.add(position + 1, newItem)
        notifyDataSetChanged()
    }

    fun removeLyrics(position: Int) {
        lyricsList.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Returns 0 for an out-of-range position or an untimed line, never a negative value.
     */
    fun getTimeAt(position: Int) = if (position in 0 until itemCount) {
        lyricsList[position].lyricsContent.startTime.takeIf {
            it >= 0
        } ?: 0L
    } else {
        0L
    }

    fun getLyricsContents(): ArrayList<LyricsContent> {
        // The list is new, but it holds the same LyricsContent objects that the rows edit in
        // place.
        return ArrayList(lyricsList.map { it.lyricsContent })
    }
}
