package v4;

/**
 * Work held back until a screen animation ends (see AnimationController). A request attached to a
 * callback locker is such a task and has nothing of its own to run.
 */
public interface AnimationTask {
    default void execute() {
    }
}
