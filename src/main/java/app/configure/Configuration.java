package app.configure;

/**
 * A set of settings of type T that a Configurer applies its values to.
 */
public interface Configuration<T> {
}
