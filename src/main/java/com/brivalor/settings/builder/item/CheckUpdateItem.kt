/*
 * Builds a checkable settings row with a title, an optional icon and an update label. Its enabled
 * and checked state live in properties whose setters also update the views. Because those setters
 * touch lateinit views, createView must run before either property is assigned, and createView
 * reassigns both to push the constructor values onto the views. Clicks go to the supplied listener
 * with this item.
 */
package com.brivalor.settings.builder.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tortenia.brivalor.android.AppResources

class CheckUpdateItem(
    private val title: String,
    enabled: Boolean,
    checked: Boolean,
    private val updateText: String,
    private val showUpdateText: Boolean,
    private val contentDescription: String,
    private val iconResId: Int?,
    private val onItemClickListener: OnItemClickListener<CheckUpdateItem>
) : SettingItem<CheckUpdateItem>() {
    /**
     * Enabling hides the update label and reapplies the checked state; disabling shows the label
     * only when showUpdateText is true and hides the check mark.
     */
    var isEnabled: Boolean = enabled
        set(isEnabled) {
            field = isEnabled
            textTitle.isEnabled = isEnabled
            if (isEnabled) {
                textUpdate.visibility = View.GONE
                isChecked = this.isChecked
            } else {
                if (showUpdateText) {
                    textUpdate.visibility = View.VISIBLE
                } else {
                    textUpdate.visibility = View.GONE
                }
                imageChecked.visibility = View.GONE
            }
        }
    /**
     * While the row is disabled only the stored value changes, so a check set then appears once
     * isEnabled becomes true.
     */
    var isChecked: Boolean = checked
        set(isChecked) {
            field = isChecked
            if (this.isEnabled) {
                textUpdate.visibility = View.GONE
                if (isChecked) {
                    imageChecked.visibility = View.VISIBLE
                } else {
                    imageChecked.visibility = View.GONE
                }
            }
        }
    private lateinit var textTitle: TextView
    private lateinit var textUpdate: TextView
    private lateinit var imageChecked: ImageView
    private lateinit var viewIcon: ImageView

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        itemView = inflater.inflate(AppResources.Layout2.item_setting_check_update, container, false)
        textTitle = itemView.findViewById<TextView>(AppResources.Id.text_title)
        textUpdate = itemView.findViewById<TextView>(AppResources.Id.text_update)
        imageChecked = itemView.findViewById<ImageView>(AppResources.Id.image_check)
        viewIcon = itemView.findViewById<ImageView>(AppResources.Id.view_icon)
        iconResId?.let {
            viewIcon.setImageResource(it)
            viewIcon.visibility = View.VISIBLE
        } ?: run {
            viewIcon.visibility = View.GONE
        }

        itemView.contentDescription = contentDescription
        textTitle.text = title
        textUpdate.text = updateText

        // Example: built with enabled false, checked true and showUpdateText true, the row shows
        // the update label and no check mark; setting isEnabled true later hides the label and
        // shows the mark.
        isEnabled = isEnabled
        isChecked = isChecked

        itemView.setOnClickListener {
            onClick()
        }

        return itemView
    }

    override fun onClick() {
        onItemClickListener.onItemClick(this)
    }
}
