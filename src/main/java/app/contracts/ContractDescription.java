/*
 * An Effect that implies(condition) refines, returning a ReturnsEffect.
 */
package app.contracts;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

@ContractMarker
@SinceKotlin(version = "1.3")
@kotlin.internal.b_2
public interface ContractDescription extends Effect {
    @ContractMarker
    @kotlin.internal.b_2
    @NotNull ReturnsEffect implies(boolean condition);
}
