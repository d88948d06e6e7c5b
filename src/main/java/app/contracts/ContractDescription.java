package app.contracts;

import kotlin.SinceKotlin;

import app.annotation3.NonNull2;

@ContractMarker
@SinceKotlin(version = "1.3")
@kotlin.internal.b_2
public interface ContractDescription extends Effect {
    /**
     * This attaches a boolean condition and produces a ReturnsEffect.
     */
    @ContractMarker
    @kotlin.internal.b_2
    @NonNull2 ReturnsEffect implies(boolean condition);
}
