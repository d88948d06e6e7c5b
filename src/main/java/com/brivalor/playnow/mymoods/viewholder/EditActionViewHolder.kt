/*
 * Holds a single edit button row in a RecyclerView and forwards its clicks to the callback given
 * at creation. create inflates without attaching, leaving that to the RecyclerView, and bind must
 * run before clicks do anything.
 */
package com.brivalor.playnow.mymoods.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.brivalor.android.databinding.ButtonScenarioLazyEditBinding

class EditActionViewHolder(
    private val binding: ButtonScenarioLazyEditBinding,
    private val editAction: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(viewGroup: ViewGroup, editAction: () -> Unit): EditActionViewHolder {
            val binding = ButtonScenarioLazyEditBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return EditActionViewHolder(binding, editAction)
        }
    }

    fun bind() {
        binding.buttonEditContent.setOnClickListener {
            editAction.invoke()
        }
    }
}
