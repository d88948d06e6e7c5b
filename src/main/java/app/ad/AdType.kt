/*
 * Ad types, each with a numeric code and kind.
 */
package app.ad

enum class AdType(val code: Int, val kind: Int) {
    None(-1, 0),
    Interstitial(0, 1),
    ;

    companion object {
        @JvmStatic
        fun fromCode(code: Int): AdType? {
            return values().find { it.code == code }
        }
    }
}
