/*
 * Holds a product's id, proration mode, promo id and tPkg, without any of the display fields.
 */
package app.billing

/**
 * 可用产品的id信息
 *
 * @property productId 产品id
 * @property promoId 优惠产品id
 */
data class AvailableProductIds(
    val productId: String,
    val prorationMode: Int,
    val promoId: Int,
    val tPkg: Int
) {
    /**
     * The text is labeled AvailableIabProductIds, not with the class name.
     */
    override fun toString() =
            "AvailableIabProductIds(productId=$productId, prorationMode=$prorationMode" +
                    ", promoId=$promoId, tPkg=$tPkg)"
}
