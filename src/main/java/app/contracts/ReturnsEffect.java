/*
 * Empty Effect subtype, the result of ContractDescription.implies.
 */
package app.contracts;

import kotlin.SinceKotlin;

@ContractMarker
@SinceKotlin(version = "1.3")
@kotlin.internal.b_2
public interface ReturnsEffect extends Effect {
}
