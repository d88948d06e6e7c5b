package v4;

/**
 * Holds tasks while an animation runs and runs them once it has ended.
 */
public interface AnimationCallback {
    void addTask(AnimationTask task);

    void onTaskComplete(AnimationTask task);
}
