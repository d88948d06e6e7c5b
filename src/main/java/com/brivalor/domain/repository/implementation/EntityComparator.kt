/*
 * Orders playlist entities by ascending index; compareValues places a null index before any other.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.service.db.entity.PodcastPlayListEntity

class EntityComparator: Comparator<PodcastPlayListEntity> {
  override fun compare(first: PodcastPlayListEntity, second: PodcastPlayListEntity): Int {
    return compareValues(first.index, second.index)
  }
}
