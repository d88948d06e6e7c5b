/*
 * Kotlin function type with one parameter, returning R from invoke.
 */
package functional;

public interface Function1<P1, R> extends kotlin.Function<R> {
  R invoke(P1 p1);
}
