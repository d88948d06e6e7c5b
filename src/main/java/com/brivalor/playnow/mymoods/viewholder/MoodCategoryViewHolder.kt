/*
 * Binds one editable mood category row: title, optional subtitle, drag handle, switch and, in
 * check mode, a checkbox with a clickable row. Each user action goes back as the holder's absolute
 * adapter position through the lambdas passed to bind, leaving data changes to the caller.
 * Dragging is started through the supplied ItemTouchHelper.
 */
package com.brivalor.playnow.mymoods.viewholder

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.ResourceIds
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.ItemPlayNowScenarioLazyCategoryBinding
import app.home.PlayNowEditableMoodCategory

class MoodCategoryViewHolder(
    private val binding: ItemPlayNowScenarioLazyCategoryBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(viewGroup: ViewGroup): MoodCategoryViewHolder {
            val binding = ItemPlayNowScenarioLazyCategoryBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return MoodCategoryViewHolder(binding)
        }
    }

    fun bind(
        model: PlayNowEditableMoodCategory,
        itemTouchHelper: ItemTouchHelper,
        checkBoxAction: (Int) -> Unit,
        switchEnable: (Int) -> Unit,
        itemClicked: (Int) -> Unit
    ) {
        with(binding) {
            categoryLabel.text = model.title
            recommendationTitleLabel.apply {
                text = model.subTitle
                // An empty subtitle hides the label so it takes no space in the row.
                visibility = if (model.subTitle.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // A drag starts on the first touch of the handle rather than after a long press.
            // Returning false lets the event carry on to the view's normal touch handling.
            reorderButton.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper.startDrag(this@MoodCategoryViewHolder)
                }
                v.performClick()
                return@setOnTouchListener false
            }
            selectSwitch.isEnabled = model.switchEnabled
            selectSwitch.isChecked = model.isSwitch
            selectSwitch.setOnClickListener {
                switchEnable.invoke(absoluteAdapterPosition)
            }
            selectCheckbox.visibility = if (model.checkEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
            selectCheckbox.isChecked = model.isChecked

            // In check mode the row and the checkbox each report the current position. Otherwise
            // the row click listener is removed and the row gets the plain app background.
            if (model.checkEnabled) {
                root.background = ResourcesCompat.getDrawable(
                    root.resources,
                    AppResources.Drawable2.selector_bg_listitem,
                    root.context.theme
                )
                root.setOnClickListener {
                    itemClicked.invoke(absoluteAdapterPosition)
                }
                selectCheckbox.setOnClickListener {
                    checkBoxAction.invoke(absoluteAdapterPosition)
                }
            } else {
                root.background = ResourcesCompat.getDrawable(
                    root.resources,
                    ResourceIds.ColorRes.app_background,
                    root.context.theme
                )
                root.setOnClickListener(null)
            }
        }
    }
}
