package com.brivalor.service.object.ublog;

import androidx.annotation.NonNull;

/**
 * An object that adds its own fields (type, source, tag ...) to a behaviour criteria.
 */
public interface CriteriaApplier {
    Criteria applyCriteria(@NonNull Criteria criteria);
}
