/*
 * Declares a builder whose methods produce contract effects: callsInPlace pairs a function with an
 * invocation kind, returns and returnsNotNull give conditional effects, and a getter exposes a
 * conditional effect builder. The nested defaults class fills in a missing invocation kind and
 * then delegates to the builder.
 */
package app.contracts;

import kotlin.SinceKotlin;
import kotlin.Function;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

@ContractMarker
@SinceKotlin(version = "1.3")
@kotlin.internal.b_2
public interface ContractBuilder {
    @kotlin.internal.b_2
    @NotNull <R> CallsInPlaceEffect callsInPlace(@NotNull Function<? extends R> block, @NotNull InvocationKind invocationKind);

    @kotlin.internal.b_2
    @NotNull ConditionalEffect returns(@Nullable2 Object obj);

    @kotlin.internal.b_2
    @NotNull ConditionalEffect returnsNotNull();

    @kotlin.internal.b_2
    @NotNull ConditionalEffectBuilder getConditionalEffectBuilder();

    final class ContractBuilderDefaults {
        // Bit 2 of the mask means the invocation kind was left to its default.
        public static CallsInPlaceEffect callsInPlace(ContractBuilder contractBuilder, Function block, InvocationKind invocationKind, int mask, Object marker) {
            // A non-null marker means a super call with default arguments, and that call is
            // rejected.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
            }
            // With mask 3, the test 3 & 2 is nonzero, so UNKNOWN replaces the passed kind; with
            // mask 1, the passed kind is kept.
            if ((mask & 2) != 0) {
                invocationKind = InvocationKind.UNKNOWN;
            }
            return contractBuilder.callsInPlace(block, invocationKind);
        }
    }
}
