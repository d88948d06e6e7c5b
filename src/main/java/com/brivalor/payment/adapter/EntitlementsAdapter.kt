/*
 * Lists the entitlements of the product whose productId equals selectedKey as one flat sequence of
 * rows built from its sections. Setting selectedKey or editing items does not notify the adapter;
 * the count and the bound rows are read again each time they are asked for.
 */
package com.brivalor.payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.AvailableProduct
import com.brivalor.domain.usecase.IabProduct

class EntitlementsAdapter :
    RecyclerView.Adapter<EntitlementViewHolder>() {
    val items: MutableList<IabProduct> = mutableListOf()

    var selectedKey: String? = null
    /**
     * The list is empty when selectedKey is null or no item matches it.
     */
    private val selectedSections: List<List<AvailableProduct.Service>>
        get() =
            items.firstOrNull { it.product.productId == selectedKey }?.product?.packageInfo
                ?: emptyList()

    /**
     * Walks the sections while adding up their sizes. Example with sizes [3, 2]: positions 2 and 4
     * return true and all other positions return false.
     */
    fun isLastInSection(position: Int): Boolean {
        var offset = 0
        for (section in selectedSections) {
            if (position == offset + section.size - 1)
                return true
            offset += section.size
        }
        return false
    }

    override fun onBindViewHolder(holder: EntitlementViewHolder, position: Int) {
        // The sections are flattened again on every bind, so position indexes the same flat order
        // that getItemCount counts.
        holder.bind(selectedSections.flatten()[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EntitlementViewHolder {
        return EntitlementViewHolder
            .create(
                LayoutInflater.from(parent.context),
                parent,
            )
    }

    override fun getItemCount(): Int = selectedSections.flatten().size
}
