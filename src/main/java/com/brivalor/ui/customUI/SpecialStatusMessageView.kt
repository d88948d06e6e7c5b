/*
 * Shows a status message with an optional icon, two text lines and a button, inflated from a
 * binding and handed to the base view as its custom content. Each setter fills one view, makes it
 * visible and returns this view so calls chain; setStatus applies whichever resources a
 * SpecialStatus provides.
 */
package com.brivalor.ui.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brivalor.service.controller.PlaybackService
import com.tortenia.brivalor.android.databinding.SpecialStatusBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.jvm.JvmOverloads

class SpecialStatusMessageView : BRIVALORMessageView, KoinComponent {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Inflated without a parent so the root can be given to customView; the base class decides
        // where it is attached.
        binding = SpecialStatusBinding.inflate(LayoutInflater.from(context), null, false)
        customView = binding.root
    }

    /**
     * Resolved lazily through Koin on first use; retry is the only member that uses it.
     */
    private val loginController by inject<PlaybackService>()

    private var binding: SpecialStatusBinding

    fun retry() {
        loginController.stopPlayback()
        loginController.resumePlayback()
    }

    fun setButtonText(
        @StringRes id: Int,
    ): SpecialStatusMessageView = apply {
        binding.button.text = context.getString(id)
        binding.button.visibility = View.VISIBLE
    }

    fun setButtonClickListener(onButtonClick: () -> Unit): SpecialStatusMessageView = apply {
        // Wraps the lambda so each click calls it with no arguments; a later call replaces the
        // earlier listener.
        binding.button.setOnClickListener {
            onButtonClick()
        }
    }

    fun setMessageText(
        @StringRes id: Int,
    ): SpecialStatusMessageView = apply {
        binding.titleView.text = context.getString(id)
        binding.titleView.visibility = View.VISIBLE
    }

    fun setTitleText(
        @StringRes id: Int,
    ): SpecialStatusMessageView = apply {
        binding.messageView.text = context.getString(id)
        binding.messageView.visibility = View.VISIBLE
    }

    fun setIconResource(
        @DrawableRes id: Int,
    ): SpecialStatusMessageView = apply {
        binding.iconView.setImageResource(id)
        binding.iconView.visibility = View.VISIBLE
    }

    /**
     * Each null field is skipped, so its view keeps its earlier content and visibility; a status
     * with every field null changes nothing.
     */
    fun setStatus(status: SpecialStatus): SpecialStatusMessageView = apply {
        status.coverRes?.let {
            setIconResource(it)
        }
        status.contentRes?.let {
            setTitleText(it)
        }
        status.descriptionRes?.let {
            setMessageText(it)
        }
        status.buttonTextRes?.let {
            setButtonText(it)
        }
        status.onButtonClick?.let {
            setButtonClickListener(it)
        }
    }
}
