package com.brivalor.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivalor.domain.usecase.IabProduct
import com.tortenia.brivalor.android.databinding.ProductCardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Measures the product cards before they are shown, so that every card can take the height of the
 * tallest one.
 */
class PreSubmitter {
    /**
     * Returns the tallest card border height at the parent's width, or -1 without products.
     */
    suspend fun submit(parent: ViewGroup, products: List<IabProduct>): Int = withContext(Dispatchers.Main) {
        val inflater = LayoutInflater.from(parent.context)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        products.maxOfOrNull {
            val binding = ProductCardBinding.inflate(inflater, parent, false)
            binding.labelCardTitle.text = it.product.cardTitle
            binding.labelPackageName.text = it.product.packageName
            binding.labelPackagePrice.text = it.product.packageAmount
            binding.labelPackageSubtitle.text = it.product.packageSubtitle
            binding.root.measure(widthSpec, heightSpec)
            binding.cardBorder.measuredHeight
        } ?: -1
    }
}
