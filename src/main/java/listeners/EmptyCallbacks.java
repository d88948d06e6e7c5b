/*
 * Abstract base with do-nothing hooks, so subclasses override only the hooks they need.
 */
package listeners;

public abstract class EmptyCallbacks {
    public void onReset() {
    }

    public void onStateChanged(int i) {
    }

    public void onModeChanged(int i) {
    }
}
