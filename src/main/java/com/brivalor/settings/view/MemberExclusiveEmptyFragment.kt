/*
 * Shows a fixed membership page made of an inflated layout and a themed toolbar. Its back button
 * leaves through the activity's back handling, and the fragment holds no presenter or state
 * besides the theme decorator.
 */
package com.brivalor.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.R
import kotlin.jvm.JvmStatic

class MemberExclusiveEmptyFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun create(): MemberExclusiveEmptyFragment = MemberExclusiveEmptyFragment()
    }

    private lateinit var themeFactory: ThemeDecorator

    /**
     * Looks the toolbar up by id in the inflated layout. The builder is not kept, so the theme
     * callback is set once here and never reapplied.
     */
    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar
        val builder = ToolbarBuilder.create(toolbar).setBackClickListener(this::onBackClick).setTitleResource(com.brivalor.service.R.string.setting_membership)
        builder.setCallback(themeFactory)
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        // Must be set in onCreate because setupToolbar, which runs later from onViewCreated, reads
        // this lateinit field.
        themeFactory = ThemeDecorator(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_member_exclusive_empty, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
    }
}
