/*
 * Binds one purchasable product card: its texts, tints taken from the product's card color, and
 * one of two styles depending on whether its position is selected. Selection is kept in the shared
 * SelectionAdapter, not in the holder. A tap asks the selector to toggle this position, and the
 * style changes only when bind runs again for it.
 */
package com.brivalor.payment.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.billing.AvailableProduct
import com.brivalor.kt.extensions.dpToPx
import com.brivalor.service.ResourceIds
import com.brivalor.ui.customUI.constrainLayout
import com.brivalor.ui.customUI.connectTop
import com.tortenia.brivalor.android.databinding.ProductCardBinding

class AvailableIabProductViewHolder(
    private val binding: ProductCardBinding,
    private val selector: SelectionAdapter
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * A value of -1 means no height is set. bind applies only positive values to the border's
     * layout height, before it binds anything else.
     */
    var cachedHeight = -1

    fun bind(availableIabProduct: AvailableProduct) {
        if (cachedHeight > 0)
            binding.cardBorder.layoutParams.height = cachedHeight

        binding.labelCardTitle.text = availableIabProduct.cardTitle
        binding.labelPackageName.text = availableIabProduct.packageName
        binding.labelPackagePrice.text = availableIabProduct.packageAmount
        binding.labelPackageSubtitle.text = availableIabProduct.packageSubtitle

        val backgroundColors =
            ColorStateList.valueOf(availableIabProduct.cardBackgroundColor)
        binding.labelCardTitle.backgroundTintList = backgroundColors
        binding.cardBorder.backgroundTintList = backgroundColors
        // The card background image uses the same color at alpha 76 of 255 (about 30%), while the
        // title and the border use it fully opaque.
        binding.cardBackground.imageTintList = backgroundColors.withAlpha(76)

        // Selection is checked against this holder's current adapter position. Every bind applies
        // one of the two styles, so a recycled holder does not keep the tint or the title position
        // from its previous product.
        if (selector.isSelected(absoluteAdapterPosition))
            applyBorderedStyle(availableIabProduct.cardBackgroundColor)
        else
            applyDefaultStyle()

        binding.root.setOnClickListener { onItemClick(this, it) }
    }

    private fun applyBorderedStyle(cardBackgroundColor: Int) {
        // The selected card tints its background layer with the card color at alpha 51 of 255
        // (about 20%) and places the title against the placeholder view.
        binding.cardBackgroundColor.backgroundTintList =
            ColorStateList.valueOf(cardBackgroundColor).withAlpha(51)

        binding.cardLayout.constrainLayout {
            connectTop(
                binding.labelCardTitle,
                binding.labelCardTitlePlaceholder
            )
        }
    }

    private fun applyDefaultStyle() {
        // The unselected card falls back to the app background color and places the title against
        // the border with a negative offset of 8 dp converted to pixels.
        binding.cardBackgroundColor.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.root.context,
                    ResourceIds.ColorIds.app_background
                )
            )
        binding.cardLayout.constrainLayout {
            connectTop(
                binding.labelCardTitle,
                binding.cardBorder,
                -8.dpToPx(binding.root.context.resources).toInt()
            )
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            selector: SelectionAdapter
        ): AvailableIabProductViewHolder {
            val binding =
                ProductCardBinding.inflate(inflater, parent, false)
            return AvailableIabProductViewHolder(binding, selector)
        }

        /**
         * Builds a holder around a binding that was already inflated elsewhere; create inflates a
         * new one.
         */
        fun wrap(binding: ProductCardBinding, selector: SelectionAdapter) =
            AvailableIabProductViewHolder(binding, selector)

        private fun onItemClick(vh: AvailableIabProductViewHolder, v: View) {
            // Passes true when the position is not selected yet and false when it is, so the
            // selector can treat a tap as a toggle.
            vh.selector.select(vh.absoluteAdapterPosition, !vh.selector.isSelected(vh.absoluteAdapterPosition))
        }
    }
}
