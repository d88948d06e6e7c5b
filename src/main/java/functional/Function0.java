/*
 * Kotlin function type with no parameters, returning R from invoke.
 */
package functional;

public interface Function0<R> extends kotlin.Function<R> {
  R invoke();
}
