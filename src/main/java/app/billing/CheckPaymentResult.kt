/*
 * Payment check outcome: a flag for whether the purchase is allowed, plus an optional popup that
 * is null when none is given.
 */
package app.billing

/**
 * 付款校验结果
 *
 */
data class CheckPaymentResult(
        val isPurchasedAllowed: Boolean,
        val popup: Popup?
) {

    data class Popup(val title: String, val content: String) {
        override fun toString() = "Popup(title=$title, content=$content)"
    }

    override fun toString() =
            "CheckPaymentResult(isPurchasedAllowed=$isPurchasedAllowed, popup=$popup)"
}
