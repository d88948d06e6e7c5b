/*
 * Binds a section header row: a localized title plus an optional action button whose icon comes
 * from the bound PlaybackSourceState and whose click listener is passed in with it. Factory.create
 * inflates the row without attaching it, leaving RecyclerView to add it.
 */
package app.mylibrary.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collection.browse.PlaybackSourceState
import com.tortenia.brivalor.android.AppResources

class MainTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): MainTitleViewHolder = MainTitleViewHolder(
            inflater.inflate(
                AppResources.Layout.item_mylib_main_title,
                parent,
                false
            )
        )
    }

    private val titleText: TextView = view.findViewById(AppResources.Id.title)
    private val buttonImage: ImageView = view.findViewById(AppResources.Id.button)

    /**
     * The state's startIndex is read as a string resource id and endIndex as a drawable resource
     * id, with -1 meaning there is no icon.
     */
    fun bind(myLibraryTitleItem: PlaybackSourceState, listener: View.OnClickListener? = null) {
        titleText.text = itemView.context.getString(myLibraryTitleItem.startIndex)

        val actionIndicator = myLibraryTitleItem.endIndex
        // The button appears only when there is an icon and the state is active; hiding it with
        // GONE also frees its space in the row.
        if (actionIndicator != -1 && myLibraryTitleItem.active) {
            buttonImage.setImageResource(actionIndicator)
            buttonImage.visibility = View.VISIBLE
        } else {
            buttonImage.visibility = View.GONE
        }

        // The listener is set even when the button is hidden, and a null listener clears one left
        // from an earlier bind.
        buttonImage.setOnClickListener(listener)
    }
}
