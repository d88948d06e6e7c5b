package view

import com.brivalor.lyricseditor.adapter.LyricsEditorAdapter

/**
 * The lyrics editor screen as LyricsEditorPresenter drives it: every show, hide, enable and
 * disable call on the editor's layouts, buttons, menu items and dialogs. LyricsEditorActivity
 * implements it.
 */
interface LyricsEditorView {
    fun hideEditLayout()

    fun showInputLyricsLayout()

    fun disableEditButton()

    fun clearAndShowEditLayout()

    fun hideInputLyricsLayout()

    fun hideHintMenu()

    fun showLoadTmpFileDialog()

    fun showEditCompleteDialog(isUploadEnable: Boolean)

    fun showAlert(msg: String)

    fun enableSetTime()

    fun showErrorAndClose(msg: String)

    fun onTimeAdjusted(index: Int, time: Long)

    fun enableEditButton()

    fun enableUndo()

    fun seekToLyric(index: Int)

    fun openUrl(url: String)

    fun disableCompleteMenu()

    fun enableCompleteMenu()

    fun showSaveCompleteDialog()

    fun disableUndo()

    fun hideCompleteMenu()

    fun highlightLine(index: Int)

    fun refreshList()

    fun setDoneTitle()

    fun disableSetTime()

    fun closeScreen()

    fun showCompleteMenu()

    fun toggleRepeatMode()

    fun closeKeyboard()

    fun setKeepTitle()

    fun showHintMenu()

    fun setLyricsList(lyricsList: MutableList<LyricsEditorAdapter.LyricsItem>)
}
