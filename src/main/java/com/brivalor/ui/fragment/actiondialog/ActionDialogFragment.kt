package com.brivalor.ui.fragment.actiondialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.brivalor.service.ResourceIds
import com.brivalor.ui.customUI.BaseDialogFragment
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.util.ColorHelper
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.ActionDialogBinding

class ActionDialogFragment(private val grayBackground: Boolean = false) : BaseDialogFragment() {

    lateinit var binding: ActionDialogBinding
    val items = ArrayList<ActionItem<*>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Transparent window background and no title bar, so only the inflated layout is drawn;
        // both calls run before the view is built.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DataBindingUtil.inflate(inflater, AppResources.Layout2.layout_action_dialog, container, true)

        // Item views are appended in the order the items were added, so the items list must be
        // filled before this runs, as build() does.
        items.forEach { binding.layoutContainer.addView(it.createView(inflater, binding.layoutContainer, this)) }

        if (grayBackground) {
            binding.layoutContainer.setBackgroundColor(ColorHelper.parseColorResource(ResourceIds.ColorRes.brivalor_gray95))
        }

        binding.root.requestLayout()
        return binding.root
    }
}
