/*
 * Lists available in-app products as cards with single selection. Selection is held by the inner
 * holder as one index into products, and the view holders reach it through the SelectionAdapter
 * interface. Each selection change refreshes the affected cards and reports the previous and the
 * new product to the optional listener.
 */
package com.brivalor.payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.domain.usecase.IabProduct

class AvailableIabProductsAdapter :
    RecyclerView.Adapter<AvailableIabProductViewHolder>() {

    private val preSubmitter = PreSubmitter()

    interface SelectionListener {
        fun onSelectionChanged(previousProduct: IabProduct?, currentProduct: IabProduct?)
    }

    var listener: SelectionListener? = null
    val products: MutableList<IabProduct> = mutableListOf()

    /**
     * Maps the selected index into products; with the single holder there is at most one, so the
     * result is null when nothing is selected.
     */
    val selectedProduct: IabProduct? get() = selectionHolder.getSelectedIds().map { products[it] }.firstOrNull()

    // Card height measured in preSubmit, applied to every new view holder
    private var selectedPosition = -1
    private val selectionHolder = SingleSelectionHolder()

    /**
     * Keeps one selected index, with -1 meaning none, and uses the outer adapter's products and
     * listener.
     */
    private inner class SingleSelectionHolder : SelectionAdapter {
        private var selectedIndex = -1

        override fun isSelected(id: Int): Boolean = selectedIndex == id

        override fun getSelectedIds(): List<Int> =
            if (selectedIndex >= 0) listOf(selectedIndex) else emptyList()

        // When the flag is true, id becomes the selection; when it is false, the selection is
        // cleared only if it was id. Example: 2 selected and 5 tapped gives a true flag, so the
        // index becomes 5, items 2 and 5 are refreshed and the listener gets (products[2],
        // products[5]). Tapping 5 again gives a false flag, so the index becomes -1 and the
        // listener gets (products[5], null).
        override fun select(id: Int, multiSelectionEnabled: Boolean) {
            val previous = selectedIndex
            if (multiSelectionEnabled)
                selectedIndex = id
            else if (previous == id)
                selectedIndex = -1

            if (previous != -1)
                notifyItemChanged(previous)
            if (selectedIndex != -1)
                notifyItemChanged(selectedIndex)

            listener?.onSelectionChanged(
                if (previous != -1) products[previous] else null,
                if (selectedIndex != -1) products[selectedIndex] else null
            )
        }
    }

    suspend fun preSubmit(products: List<IabProduct>, parent: ViewGroup) {
        selectedPosition = preSubmitter.submit(parent, products)
    }

    /**
     * Replaces the whole list and rebinds every card. The selected index is left as it is, so
     * afterwards it refers to whatever product sits at that position.
     */
    fun updateProducts(newAvailableProducts: List<IabProduct>) {
        products.clear()
        products.addAll(newAvailableProducts)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvailableIabProductViewHolder, position: Int) {
        holder.bind(products[position].product)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AvailableIabProductViewHolder {
        return AvailableIabProductViewHolder
            .create(
                LayoutInflater.from(parent.context),
                parent,
                selectionHolder
            )
            .apply {
                // New holders take the value stored by preSubmit, which stays -1 until preSubmit
                // has finished, and the holder ignores values that are not positive.
                cachedHeight = selectedPosition
            }
    }

    override fun getItemCount(): Int = products.size

}
