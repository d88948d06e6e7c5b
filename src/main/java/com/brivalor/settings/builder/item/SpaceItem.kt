/*
 * Produces a blank spacer row. The given height is passed through DimensionUtils.dpToPx and
 * written to the spacer view's layout params, and taps do nothing.
 */
package com.brivalor.settings.builder.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivalor.ui.util.DimensionUtils
import com.tortenia.brivalor.android.AppResources

class SpaceItem(private val height: Float) : SettingItem<CategoryItem>() {
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        itemView = inflater.inflate(AppResources.Layout2.item_setting_empty, container, false)
        itemView.findViewById<View>(AppResources.Id.view_empty).layoutParams.height = DimensionUtils.dpToPx(height)

        return itemView
    }

    override fun onClick() {
    }
}
