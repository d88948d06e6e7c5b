/*
 * Shows one entitlement row whose text is always visible. Its check mark and label are enabled
 * only when the entitlement is active.
 */
package com.brivalor.payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.AvailableProduct
import com.tortenia.brivalor.android.databinding.ItemEntitlementBinding

class EntitlementViewHolder(
    private val binding: ItemEntitlementBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(entitlement: AvailableProduct.Service) {
        // Inactive entitlements keep their text, but both views switch to their disabled state.
        binding.checkImage.isEnabled = entitlement.isActive
        binding.descriptionLabel.isEnabled = entitlement.isActive
        binding.descriptionLabel.text = entitlement.text
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): EntitlementViewHolder {
            val binding = ItemEntitlementBinding.inflate(inflater, parent, false)
            return EntitlementViewHolder(binding)
        }
    }
}
