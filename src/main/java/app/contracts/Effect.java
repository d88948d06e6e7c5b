/*
 * Empty root interface of the contract effect types, gated by the ContractMarker opt-in.
 */
package app.contracts;

import kotlin.SinceKotlin;

@ContractMarker
@SinceKotlin(version = "1.3")
@kotlin.internal.b_2
public interface Effect {
}
