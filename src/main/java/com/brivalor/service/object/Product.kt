/*
 * Wraps a billing-library product with display values derived from it. The title is cut at its
 * first "(" and split on ";" into parts. The first two parts can be returned as spannables in
 * which the text between a pair of asterisks is coloured and the asterisks are removed. The
 * formatted price, numeric price and discount are read once at construction, from the product
 * details and the optional subscription change.
 */
package com.brivalor.service.`object`

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import app.billing.subscription.SubscriptionChange
import com.android.billingclient.api.ProductDetails

class Product(
    var details: ProductDetails,
    subscription: SubscriptionChange?
) {

    val productId: String = details.productId
    val description: String = details.description
    /**
     * Holds a formatted price: the one-time offer price, else the first pricing phase of the first
     * subscription offer, else an empty string.
     */
    val offerToken: String = (
        details.oneTimePurchaseOfferDetails?.formattedPrice
            ?: details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
    ) ?: ""

    val discount: Int? = subscription?.prorationModeId()
    @JvmField
    var price: Double = 0.0
    private var titleParts: Array<String>

    init {
        // The title getter runs here, so parts come from the bracket-stripped title: "A;B*x*;C
        // (y)" gives "A", "B*x*" and "C ".
        titleParts = title.split(";".toRegex()).toTypedArray()
        // Micros are converted to currency units, so 4990000 becomes 4.99; a product with no
        // one-time offer keeps 0.0.
        price = (details.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L) / 1_000_000.0
    }

    // Drops the asterisks and colours the text that was enclosed by them.
    private fun applyHighlight(text: String, color: Int): SpannableStringBuilder {
        // Removing the first star shifts later characters left by one, hence the -1 below: for
        // "a*bc*d" the stars are at 1 and 4, giving the span 1 to 3 over "bc" in "abcd".
        val starIndex = text.indexOf("*")
        val secondStarIndex = if (starIndex >= 0) text.indexOf("*", starIndex + 1) - 1 else -1
        val cleanText = text.replace("*", "")

        val spannable = SpannableStringBuilder(cleanText)
        // With one star the end is -2, and with "**" the span would be empty, so neither case gets
        // colour.
        if (starIndex >= 0 && starIndex < secondStarIndex) {
            spannable.setSpan(
                ForegroundColorSpan(color),
                starIndex,
                secondStarIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        return spannable
    }

    val thirdTitlePart: String?
        get() = if (titleParts.size >= 3) {
            titleParts[2]
        } else {
            null
        }

    // Product title without the part starting at the first "(".
    val title: String
        get() {
            val title = details.title
            val bracketIndex = title.indexOf("(")
            return if (bracketIndex >= 0) {
                title.substring(0, bracketIndex)
            } else title
        }

    /**
     * Null when there is no second part or it is empty.
     */
    fun styledSecondPart(color: Int): SpannableStringBuilder? =
        if (titleParts.size >= 2 && !TextUtils.isEmpty(titleParts[1])) {
            applyHighlight(titleParts[1], color)
        } else {
            null
        }

    fun styledFirstPart(color: Int): SpannableStringBuilder? =
        if (titleParts.isNotEmpty() && !TextUtils.isEmpty(titleParts[0])) {
            applyHighlight(titleParts[0], color)
        } else {
            null
        }
}
