/*
 * Kotlin function type with two parameters, returning R from invoke.
 */
package functional;

public interface Function2<P1, P2, R> extends kotlin.Function<R> {
  R invoke(P1 p1, P2 p2);
}
