package com.brivalor.domain.repository.implementation

import com.brivalor.service.db.entity.PodcastPlayListEntity

class EntityComparator: Comparator<PodcastPlayListEntity> {
  override fun compare(p0: PodcastPlayListEntity, p1: PodcastPlayListEntity): Int {
    // Sorts ascending by playListIndex; equal indexes return 0, so stable sorts keep input order.
    return compareValues(p0.index, p1.index)
  }
}
