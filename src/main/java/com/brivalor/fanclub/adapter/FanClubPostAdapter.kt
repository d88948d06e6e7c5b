package com.brivalor.fanclub.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyHeaderHandler
import com.brivalor.kt.extensions.setOnThrottledClickListener
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.R
import v4.ClubRole
import v4.CommentsInfo
import v4.FanClubPostInfo

/**
 * The rows of a fan club post's page: the post, the comments' header, each comment, and at the end
 * a row to load more, or a retry row when the comments failed or there are none.
 */
sealed class FanClubPostItem {
    data class Post(val post: FanClubPostInfo) : FanClubPostItem()
    data class CommentHeader(val count: Int) : FanClubPostItem()
    data class Comment(val comment: CommentsInfo) : FanClubPostItem()
    object LoadMore : FanClubPostItem()
    object Error : FanClubPostItem()
    object Empty : FanClubPostItem()
}

/**
 * Shows a fan club post and its comments; the comments' header stays on top while the comments
 * scroll under it.
 */
class FanClubPostAdapter(private val callback: Callback) :
    ListAdapter<FanClubPostItem, RecyclerView.ViewHolder>(DIFF), StickyHeaderHandler {

    interface Callback {
        fun onHideKeyboard()

        fun onImageClick(imageUrl: String, view: View)

        fun onCommentLikeClick(commentId: String)

        fun onCommentMenuClick(commentsInfo: CommentsInfo)

        fun onLoadMore()

        fun onErrorRetry()

        fun onEmptyRetry()

        fun currentRole(): ClubRole
    }

    override fun isStickyHeader(position: Int): Boolean = currentList.getOrNull(position) is FanClubPostItem.CommentHeader

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is FanClubPostItem.Post -> R.layout.item_fan_club_post
        is FanClubPostItem.CommentHeader -> R.layout.item_fan_club_comment_header
        is FanClubPostItem.Comment -> R.layout.item_fan_club_comment
        FanClubPostItem.LoadMore -> R.layout.layout_list_item_loading
        FanClubPostItem.Error, FanClubPostItem.Empty -> R.layout.item_fan_club_status
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = getItem(position)) {
            is FanClubPostItem.Post -> bindPost(view, item.post)
            is FanClubPostItem.CommentHeader -> bindHeader(view, item.count)
            is FanClubPostItem.Comment -> bindComment(view, item.comment)
            FanClubPostItem.LoadMore -> callback.onLoadMore()
            FanClubPostItem.Error -> bindStatus(view, R.string.fan_club_post_detail_comment_error) { callback.onErrorRetry() }
            FanClubPostItem.Empty -> bindStatus(view, R.string.fan_club_post_detail_no_comment) { callback.onEmptyRetry() }
        }
    }

    private fun bindPost(view: View, post: FanClubPostInfo) {
        view.findViewById<TextView>(R.id.label_author).text = post.author.name
        view.findViewById<TextView>(R.id.label_content).text = post.content
        val image = view.findViewById<ImageView>(R.id.view_image)
        if (post.imageUrl.isEmpty()) {
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            GlideImageLoader.with(view.context).load(post.imageUrl).build().loadInto(image)
            image.setOnThrottledClickListener { callback.onImageClick(post.imageUrl, it) }
        }
        view.setOnClickListener { callback.onHideKeyboard() }
    }

    private fun bindHeader(view: View, count: Int) {
        view.findViewById<TextView>(R.id.label_comment_count).text =
            view.context.getString(R.string.fan_club_post_detail_comment_count, count)
        // Adding a comment types into the screen's comment bar, which the keyboard brings up.
        view.findViewById<View>(R.id.view_add_comment).setOnThrottledClickListener {
            val input = view.rootView.findViewById<View>(R.id.comment_input) ?: return@setOnThrottledClickListener
            input.requestFocus()
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun bindComment(view: View, comment: CommentsInfo) {
        view.findViewById<TextView>(R.id.label_author).text = comment.author.name
        view.findViewById<TextView>(R.id.label_content).text = comment.content
        val like = view.findViewById<TextView>(R.id.button_like)
        like.text = comment.likeCount.toString()
        like.isSelected = comment.isLiked
        val isMember = callback.currentRole() != ClubRole.PASSER
        like.isEnabled = isMember
        like.setOnThrottledClickListener { callback.onCommentLikeClick(comment.commentId) }
        val more = view.findViewById<View>(R.id.view_more)
        more.visibility = if (isMember) View.VISIBLE else View.GONE
        more.setOnThrottledClickListener { callback.onCommentMenuClick(comment) }
        view.setOnClickListener { callback.onHideKeyboard() }
    }

    private fun bindStatus(view: View, messageId: Int, retry: () -> Unit) {
        view.findViewById<TextView>(R.id.label_message).setText(messageId)
        view.findViewById<View>(R.id.button_retry).setOnThrottledClickListener { retry() }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<FanClubPostItem>() {
            override fun areItemsTheSame(oldItem: FanClubPostItem, newItem: FanClubPostItem): Boolean = when {
                oldItem is FanClubPostItem.Comment && newItem is FanClubPostItem.Comment ->
                    oldItem.comment.commentId == newItem.comment.commentId
                else -> oldItem::class == newItem::class
            }

            override fun areContentsTheSame(oldItem: FanClubPostItem, newItem: FanClubPostItem): Boolean = oldItem == newItem
        }
    }
}
