package com.brivalor.playnow.mymoods

import android.os.Bundle
import com.brivalor.ui.fragment.base.BaseFragment

/**
 * The add-content page of a mood category, opened with the number of items the category holds.
 */
class MatchConditionEntity : BaseFragment() {
    companion object {
        fun newInstance(count: Int): MatchConditionEntity = MatchConditionEntity().apply {
            arguments = Bundle().apply { putInt("count", count) }
        }
    }
}
