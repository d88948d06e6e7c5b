/*
 * Empty interface that inherits implies(boolean) from ContractDescription.
 */
package app.contracts;

import kotlin.SinceKotlin;

@ContractMarker
@SinceKotlin(version = "1.3")
@kotlin.internal.b_2
public interface ConditionalEffect extends ContractDescription {
}
