/*
 * Strips one pair of surrounding double quotes; a lone quote character is returned unchanged.
 */
package app.koin.ext

fun String.unquote(): String {
    return if (this.length > 1 && this.first() == '\"' && this.last() == '\"') {
        this.substring(1, this.lastIndex)
    } else {
        this
    }
}
