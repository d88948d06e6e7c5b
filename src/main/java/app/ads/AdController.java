/*
 * Contract for an ad object: initialize, load, check readiness, show and destroy it.
 */
package app.ads;

public interface AdController {

    void init();

    void load();

    boolean isReady();

    void show();

    void destroy();
}
