package com.brivalor.mylibrary.view.adapter

import com.brivalor.mylibrary.manager.item.RecommendationItem.RecInfo

interface RecInfoAdapterContract {
    interface Listener {
        /**
         * A recommended card was tapped; position is its index in the shown row.
         */
        fun onRecInfoClick(recInfo: RecInfo, position: Int)
    }
}
