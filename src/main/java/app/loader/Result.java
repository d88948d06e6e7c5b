package app.loader;

/**
 * The outcome of one Loader.load, handed to its callback.
 */
public final class Result<T> {
}
