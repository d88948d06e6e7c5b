/*
 * Shows a track list in which the user ticks tracks for a playlist, with a select-all toggle, a
 * cancel button and a label giving the chosen count against the total. The tracks and the
 * selection object both come from an AddPlaylistUseCase resolved through Koin, so the list rows,
 * the adapter and select-all act on one shared selection. onCreateView fills the tracks, passes
 * the selection to the adapter and finds the header views, which the label updates depend on.
 * After the view exists, the use case's checked-count flow keeps the label current, and
 * refreshContent also redraws it from the selection's own count.
 */
package com.brivalor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.brivalor.domain.usecase.AddPlaylistUseCase
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.library.app.AppHelper
import com.brivalor.service.`object`.history.HistoryItem
import com.brivalor.ui.customUI.TrackListFragment
import com.brivalor.ui.listener.SelectableList
import com.brivalor.ui.util.UiHelper
import com.tortenia.brivalor.android.R
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.java.KoinJavaComponent

class ChoosePlaylistTracksFragment : TrackListFragment(), CoroutineScope {

    companion object {
        @JvmStatic
        fun newInstance(screenName: String?) = ChoosePlaylistTracksFragment().apply {
            val args = Bundle()
            args.putString("screen_name", screenName)
            arguments = args
        }
    }

    override val coroutineContext: CoroutineContext = MainScope().coroutineContext
    override fun refreshContent() {
        super.refreshContent()

        // Recomputes the label from the selection right after the base refresh instead of waiting
        // for the flow to emit.
        updateTrackCountLabel(selectionListener.count)
    }

    override fun getScreenName2(): String = ""

    /**
     * Appends " Choose Song" only when it is not already there, so repeated calls never double it;
     * "Playlist" becomes "Playlist Choose Song", and a null base name stays null.
     */
    override fun getScreenName(): String? {
            var screenName = super.getScreenName()
            screenName?.let {
                if (!it.endsWith(" Choose Song")) {
                    screenName += " Choose Song"
                }
            }
            return screenName
        }

    override fun getSourceType(): Int = -1
    override fun getLayoutResId(): Int = R.layout.fragment_choose_playlist_tracks
    override fun getHistoryType(): HistoryItem? = null

    /**
     * Resolved when the fragment is constructed; it must stay declared above selectionListener,
     * whose initializer calls it, because Kotlin runs property initializers in order.
     */
    private val useCase: AddPlaylistUseCase = KoinJavaComponent.get(AddPlaylistUseCase::class.java)
    private var selectionListener: SelectableList = useCase.createTrackListener()

    private var selectAllButton: View? = null
    private var selectAllCheckBox: CheckBox? = null
    private var trackCountLabel: TextView? = null
    private var cancelButton: ImageView? = null

    private val onCancelClickListener = View.OnClickListener { onCancelClicked(it) }
    private val onSelectAllClickListener = View.OnClickListener { onSelectAllClicked(it) }

    private fun onCancelClicked(view: View) {
        AppHelper.setAnimationType(2)
        parentFragmentManager.popBackStackImmediate()
    }

    private fun onSelectAllClicked(view: View) {
        // The checkbox state before the tap decides the action: a ticked box clears the selection,
        // an unticked one selects all, then the box is flipped by hand and the whole adapter
        // redraws so every row matches.
        val checked = selectAllCheckBox?.isChecked == true
        if (checked) {
            selectionListener.clearSelection()
        } else {
            selectionListener.selectAll()
        }
        selectAllCheckBox?.isChecked = !checked
        adapter?.notifyDataSetChanged()
    }

    private fun observeData() {
        useCase.checkedCountFlow.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            updateTrackCountLabel(it)
        }
    }

    /**
     * Ticks select-all only when the checked count equals the track count, so 0 checked out of 0
     * tracks shows it ticked. The format string takes the checked count first and the total
     * second, so 3 of 10 fills it with 3, then 10; English locales format both through
     * UiHelper.formatTrackCount, and other languages insert the bare numbers.
     */
    private fun updateTrackCountLabel(checkedCount: Int) {
        val totalCount = tracks.size
        selectAllCheckBox?.isChecked = checkedCount == totalCount
        val locale: Locale = resources.configuration.locale
        if (Locale.ENGLISH.language == locale.language) {
            val checkedCount: String = UiHelper.formatTrackCount(context, checkedCount)
            val totalCount: String = UiHelper.formatTrackCount(context, totalCount)
            trackCountLabel?.text = String.format(
                getString(com.brivalor.service.R.string.already_choose_and_total_track_count),
                checkedCount,
                totalCount
            )
        } else trackCountLabel?.text = String.format(
            getString(com.brivalor.service.R.string.already_choose_and_total_track_count),
            checkedCount.toString() + "",
            tracks.size.toString() + ""
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initMessageView(view, false, false)
        // The adapter gets the same selection object whose songs fill the list, so ticks made in
        // rows and by select-all change one state.
        setTracks(selectionListener.songs)
        adapter.setSelectionListener(selectionListener)
        adapter.setEditMode(2)

        cancelButton = view?.findViewById<View>(R.id.button_cancel) as ImageView
        cancelButton?.setOnClickListener(onCancelClickListener)
        selectAllButton = view.findViewById(R.id.button_select_all)
        selectAllButton?.setOnClickListener(onSelectAllClickListener)
        selectAllCheckBox = view.findViewById<View>(R.id.checkbox_select_all) as CheckBox
        trackCountLabel = view.findViewById<View>(R.id.label_track_count) as TextView
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection is tied to viewLifecycleOwner, so it follows the view rather than the
        // fragment.
        observeData()
    }
}
