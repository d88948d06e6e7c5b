/*
 * Binds one theme row: paints the image view with the color, sets the row's selected state and
 * reports a click on the row to the listener with that color.
 */
package com.brivalor.profile.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.brivalor.android.R
import profileedit.ProfileEditListener

class ProfileThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val themeColorView = itemView.findViewById<ImageView>(R.id.view_profile_theme_color)
    fun bind(color: Int, listener: ProfileEditListener, selected: Boolean) {
        themeColorView.setBackgroundColor(color)
        itemView.isSelected = selected
        // Each bind replaces the earlier click listener, so a recycled row reports only its
        // current color.
        itemView.setOnClickListener {
            listener.onColorChanged(color)
        }
    }
}
