/*
 * Treats two badges as the same item only when they are fully equal, so any field change reads as
 * remove-and-insert.
 */
package com.brivalor.mylibrary2

import androidx.recyclerview.widget.DiffUtil

class BadgeDiffCallback : DiffUtil.ItemCallback<Badge>() {
    override fun areItemsTheSame(oldItem: Badge, newItem: Badge): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: Badge, newItem: Badge): Boolean = oldItem == newItem
}
