package okhttplogging;

/**
 * Logger of the API layers (ApiRequest, the Retrofit client and the repositories).
 */
public interface Logger2 {
    void debug(String message);

    void info(String message);

    void warning(String message);

    void error(String message);

    void error(String tag, String message);

    void verbose(String tag, String message);

    void log(String message);

    void log(String tag, String message);

    String stackTraceOf(Throwable throwable);

    void reportError(String where, Throwable throwable);
}
