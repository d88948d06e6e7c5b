/*
 * Maps a slider index from 0 to MAX_INDEX onto lyric font sizes and keeps the chosen size in
 * UserPreferences. The size table is built once from defaultSize. attachView and refresh read the
 * stored size and push both its index and its value to the view. setFontSizeIndex stores the size
 * for an index and shows only the value.
 */
package com.brivalor.settings.presenter

import com.brivalor.service.preferences.UserPreferences

class AdjustLyricsFontSizePresenter(private val defaultSize: Float,
                                    private val settingsPrefs: UserPreferences)
    {

    companion object AdjustLyricsCompanion {
        const val MAX_INDEX = 100
        const val DEFAULT_INDEX = 24
        const val STEP_SIZE = 0.25f
    }

    /**
     * Entry i is defaultSize - 6 + i * 0.25. With defaultSize 18, entry 0 is 12, entry 24
     * (DEFAULT_INDEX) is exactly 18, and entry 100 is 37.
     */
    private val sizes: FloatArray = FloatArray(MAX_INDEX + 1).apply {
        val init = defaultSize - 6f

        forEachIndexed { index, _ ->
            this[index] = init + (index * STEP_SIZE)
        }
    }

    private var view: AdjustLyricsFontSizeView? = null

    /**
     * Indexes outside 0..MAX_INDEX fall back to the default size instead of throwing.
     */
    private fun sizeAt(index: Int): Float =
            if(index in 0..MAX_INDEX) {
                sizes[index]
            } else {
                sizes[DEFAULT_INDEX]
            }

    /**
     * Matches by exact float equality, so a stored size that is not on the 0.25 grid maps to
     * DEFAULT_INDEX.
     */
    private fun indexOfSize(size: Float): Int =
            sizes.indexOfFirst {it == size}.let {
                if(it == -1) {
                    DEFAULT_INDEX
                } else {
                    it
                }
            }

    fun attachView(view: AdjustLyricsFontSizeView?) {
        this.view = view

        val fontSizeInSetting = settingsPrefs.lyricsFontSize

        // toInt truncates, so any stored value below 1, such as 0.5, is treated as unset and the
        // default is shown.
        if(fontSizeInSetting.toInt() <= 0){
            this.view?.showSizeIndex(DEFAULT_INDEX)
            this.view?.showSize(defaultSize)
        } else {
            this.view?.showSizeIndex(indexOfSize(fontSizeInSetting))
            this.view?.showSize(fontSizeInSetting)
        }

    }

    fun refresh() {
        val fontSizeInSetting = settingsPrefs.lyricsFontSize
        if(fontSizeInSetting.toInt() <= 0){
            view?.showSizeIndex(DEFAULT_INDEX)
            view?.showSize(defaultSize)
        } else {
            view?.showSizeIndex(indexOfSize(fontSizeInSetting))
            view?.showSize(fontSizeInSetting)
        }
    }

    fun setFontSizeIndex(idx: Int) {
        val size = sizeAt(idx)
        settingsPrefs.setLyricsFontSize(size)
        view?.showSize(size)
    }

    fun detachView() {
        this.view = null
    }

    interface AdjustLyricsFontSizeView {
        fun showSizeIndex(idx: Int)

        fun showSize(size: Float)
    }

}
