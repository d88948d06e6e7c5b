/*
 * Hook that receives a non-null criteria object and returns the one to use in its place.
 */
package app.behavior;

import androidx.annotation.NonNull;

public interface CriteriaTransformer {
    BehaviorCriteria apply(@NonNull BehaviorCriteria behaviorCriteria);
}
