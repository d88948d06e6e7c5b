/*
 * Shows FollowingTarget rows and turns view-holder events into Listener calls. Row clicks become
 * follow clicks and subscribe clicks become unfollow clicks. A touch-down starts a drag through an
 * ItemTouchHelper the owner attaches. isDraggable and isSelectable are read on each bind, so
 * changing them does not rebind rows by itself.
 */
package com.brivalor.mylibrary.view.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.music.info.FollowingTarget
import app.mylibrary.viewholder.FollowingTargetViewHolder
import com.brivalor.ui.adapter.base.SwipeableAdapter
import com.tortenia.brivalor.android.R

class FollowingListAdapter(
    val targets: MutableList<FollowingTarget>,
    private val listener: Listener
) : SwipeableAdapter(targets) {

    /**
     * One callback object is shared by every holder this adapter creates.
     */
    private val viewHolderCallback = object : FollowingTargetViewHolder.FollowingTargetListener {
        override fun onItemClick(followingTarget: FollowingTarget) {
            listener.onFollowClick(followingTarget)
        }

        override fun onSubscribeClick(followingTarget: FollowingTarget) {
            listener.onUnfollowClick(followingTarget)
        }

        override fun onTouch(viewHolder: FollowingTargetViewHolder, event: MotionEvent) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // A drag starts only on the first touch-down and does nothing while
                // itemTouchHelper is null.
                itemTouchHelper?.startDrag(viewHolder)
            }
        }
    }

    var isSelectable = false
    var isDraggable = false

    /**
     * The owner must assign this; while it is null, drag handles do nothing.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    override fun resolveIndex(position: Int): Int {
        return R.id.layout_swipe
    }

    override fun onBindItemView(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as FollowingTargetViewHolder).bindData(targets[position], isDraggable, isSelectable)
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The inflater argument is not used, because the holder creates its own view from the
        // parent.
        return FollowingTargetViewHolder.create(parent, viewHolderCallback)
    }

    interface Listener {
        fun onFollowClick(followingTarget: FollowingTarget)
        fun onUnfollowClick(followingTarget: FollowingTarget)
    }
}
