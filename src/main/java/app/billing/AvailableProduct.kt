package app.billing

/**
 * 可用的产品信息
 *
 * @property productId 产品id
 * @property promoId 优惠产品id
 * @property cardBackgroundColor 卡片背景色
 * @property cardTitle 卡片标题
 * @property packageName 产品名称
 * @property packageAmount 产品价格
 * @property packageSubtitle 产品的副标题
 * @property packageInfo 产品的详细信息
 */
data class AvailableProduct(
    val productId: String,
    val prorationMode: Int,
    val promoId: Int,
    val tPkg: Int,
    val cardBackgroundColor: Int,
    val cardTitle: String,
    val packageName: String,
    val packageAmount: String,
    val packageSubtitle: String,
    val packageInfo: List<List<Service>>
) {
    /**
     * Each inner list of packageInfo is one group of these entries.
     */
    data class Service(val isActive: Boolean, val text: String) {

        override fun toString() = "Service(isActive=$isActive, text=$text)"
    }

    /**
     * Logs print the name AvailableIabProduct, not AvailableProduct; search logs for that name.
     */
    override fun toString() =
            "AvailableIabProduct(productId=$productId, prorationMode=$prorationMode" +
                    ", promoId=$promoId, tPkg=$tPkg, cardBackgroundColor=$cardBackgroundColor" +
                    ", cardTitle=$cardTitle, packageName=$packageName" +
                    ", packageAmount=$packageAmount, packageSubtitle=$packageSubtitle" +
                    ", packageInfo=$packageInfo)"
}
