/*
 * Binds a library sub-title row showing an icon, a localized title, an optional count and a
 * now-playing animation, all driven by one PlaybackSourceState. Factory.create inflates the row
 * layout unattached, and the constructor looks up each child view once. Each bind sets the
 * visibility of every optional view in both branches, so a recycled holder shows nothing left over
 * from its previous item.
 */
package app.mylibrary.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.collection.browse.PlaybackSourceState
import com.brivalor.nowplaying.animation.NowPlayingAnimationView
import com.tortenia.brivalor.android.AppResources

class MyLibSubTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): MyLibSubTitleViewHolder = MyLibSubTitleViewHolder(
            inflater.inflate(
                AppResources.Layout.item_mylib_sub_title,
                parent,
                false
            )
        )
    }

    /**
     * This is the base left inset for the title, read once per holder; bind uses a quarter of it
     * when the now-playing indicator takes the leading space.
     */
    private val paddingLeft = view.context.resources.getDimensionPixelSize(AppResources.DimenIds.listview_item_paddingLeft)
    private val contentLayout: View = view.findViewById(AppResources.Id.myLibSubTitleItem_contentLayout)
    private val iconImage: ImageView = view.findViewById(AppResources.Id.myLibSubTitleItem_iconImage)
    private val titleText: TextView = view.findViewById(AppResources.Id.myLibSubTitleItem_titleText)
    private val countText: TextView = view.findViewById(AppResources.Id.myLibSubTitleItem_countText)
    private val nowPlayingIndicator: NowPlayingAnimationView = view.findViewById(AppResources.Id.myLibSubTitleItem_nowPlayingIndicator)

    /**
     * As in the header row, startIndex is used as a string resource id, while endIndex here is
     * always treated as a drawable id for the icon.
     */
    fun bind(myLibraryTitleItem: PlaybackSourceState, listener: View.OnClickListener?) {
        itemView.context.let { context ->
            iconImage.setImageDrawable(AppCompatResources.getDrawable(context, myLibraryTitleItem.endIndex))
            titleText.text = context.getString(myLibraryTitleItem.startIndex)
            // The count shows selectedIndex as plain digits, so 12 shows "12", and the view is
            // hidden completely when there is no selection.
            if (myLibraryTitleItem.hasSelection()) {
                countText.text = myLibraryTitleItem.selectedIndex.toString()
                countText.visibility = View.VISIBLE
            } else {
                countText.visibility = View.GONE
            }

            // If the dimension were 40 px, the title would get 10 px of left padding while this
            // source is playing and 40 px otherwise.
            if (myLibraryTitleItem.isCurrentSource()) {
                nowPlayingIndicator.updatePlaybackState()
                nowPlayingIndicator.visibility = View.VISIBLE
                titleText.setPadding(paddingLeft / 4, 0, 0, 0)
            } else {
                nowPlayingIndicator.visibility = View.GONE
                titleText.setPadding(paddingLeft, 0, 0, 0)
            }
            // The listener goes on the whole content area rather than on a single child, and a
            // null listener clears any earlier one.
            contentLayout.setOnClickListener(listener)
        }
    }
}
