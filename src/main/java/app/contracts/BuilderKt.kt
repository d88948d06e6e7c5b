package app.contracts

/**
 * Marks a [ContractBuilder] block; the builder itself is never invoked.
 */
@ContractMarker
@SinceKotlin("1.3")
inline fun build(builder: ContractBuilder.() -> Unit) {

}
